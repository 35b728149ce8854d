/*
 * Defines the request read by a PCI management call: a nested structure declares eleven named
 * fields, eight flagged mandatory, and gives each a typed getter and an exists check. The
 * constructor appends the field definitions to the inherited ExchangeStructure3 and keeps the
 * offset it returns. Each getter adds its field's position in the definition array to that offset,
 * so the getters and the array must stay in the same order. The public constructor also installs a
 * StructureArrangerNudeImpl2, and all instances share one static Session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManGestionarPCIRequest extends Request, IValidable {

	public Long getAccion() throws InvalidRequest;

	public boolean existsAccion();

	public String getCodigo() throws InvalidRequest;

	public boolean existsCodigo();

	public String getCodPci() throws InvalidRequest;

	public boolean existsCodPci();

	public Long getTipoPci() throws InvalidRequest;

	public boolean existsTipoPci();

	public Long getNumeroDemanda() throws InvalidRequest;

	public boolean existsNumeroDemanda();

	public String getEstado() throws InvalidRequest;

	public boolean existsEstado();

	public String getFechaInicioPrev() throws InvalidRequest;

	public boolean existsFechaInicioPrev();

	public String getFechaFinPrev() throws InvalidRequest;

	public boolean existsFechaFinPrev();

	public String getObservaciones() throws InvalidRequest;

	public boolean existsObservaciones();

	public String getDocCodPci() throws InvalidRequest;

	public boolean existsDocCodPci();

	public String getDocCodigos() throws InvalidRequest;

	public boolean existsDocCodigos();

	/**
	 * Getter results come from the inherited field storage, which is filled outside this class.
	 */
	class __CenManGestionarPCI__ extends ExchangeStructure3 {
		/**
		 * Holds what appendSimpleDefinitions returned. Getters add their field's position to it;
		 * with 0, getEstado reads entry 5 and getDocCodigos entry 10.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Default session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return(new Session());
			}
		};

		/**
		 * Adding, removing or reordering an entry in this array shifts every getter's index, so
		 * each getter's position must be updated to match.
		 */
		protected __CenManGestionarPCI__(final String strName, boolean bRepeatable, boolean bMandatory) {
			//Builds the ExchangeStructure with the specified attributes.
			super(strName, bRepeatable, bMandatory);

			//Creates the ExchangeVariable values.
			ExchangeVariable simpleDefinitions[] = {
				//Attributes name, description and is mandatory.
				new ExchangeVariable_Long("accion", "Se indica un 1 para la actualizaciÃ³n del estado del PCI", true),
				new ExchangeVariable_String("codigo", "SerÃ¡ el cÃ³digo del PCI enviado por Consola y serÃ¡ el valor principal identificativo a la hora de gestionar toda la informaciÃ³n del PCI", true),
				new ExchangeVariable_String("cod_pci", "SerÃ¡ el cÃ³digo del PCI oficial", true),
				new ExchangeVariable_Long("tipo_pci", "SerÃ¡ un ID identificador del tipo de PCI necesario para la OT.", true),
				new ExchangeVariable_Long("numero_demanda", "Se indica el nÃºmero del paquete de trabajo afectado por el PCI", true),
				new ExchangeVariable_String("estado", "SerÃ¡ un ID identificador del estado del PCI solicitado para la OT", true),
				new ExchangeVariable_String("fecha_inicio_prev", "Campo fecha con formato DD/MM/AAAA HH24:MM"),
				new ExchangeVariable_String("fecha_fin_prev", "Campo fecha con formato DD/MM/AAAA HH24:MM"),
				new ExchangeVariable_String("observaciones", "ContendrÃ¡ la informaciÃ³n cumplimentada en consola."),
				new ExchangeVariable_String("doc_cod_pci", "Se indica el nombre exacto del documento que se va a enviar a DigitalizaciÃ³n", true),
				new ExchangeVariable_String("doc_codigos", "Se indica el cÃ³digo del tipo de formulario al que hace referencia el documento adjunto", true)
			};

			//Appends the ExchangeVariable values into the ExchangeStructure3.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);

		}

		/**
		 * Passes false for both repeatable and mandatory, so this structure is neither repeated
		 * nor required. Only this constructor installs the arranger.
		 */
		public __CenManGestionarPCI__() {
			this("CenManGestionarPCI", false, false); //Name, repeatable and mandatory.

			// Passing this lets the arranger work on the structure it was created for.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Writes the session to use.
		 */
		void writeSession(Session session) {
			// SESSION is static, so this call changes what readSession returns on every instance,
			// not just this one.
			SESSION = session;
		}

		/**
		 * Reads the current session.
		 */
		Session readSession() {
			return(SESSION);
		}

		/**
		 * The simpleDefinitions used here is the inherited array. The constructor's array of the
		 * same name is local to it. The cast to Long matches the ExchangeVariable_Long declared at
		 * position 0.
		 */
		public Long getAccion() throws InvalidRequest {
			return((Long)readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false));
		}

		/**
		 * Returns false both when the value is null and when reading it throws InvalidRequest, so
		 * callers cannot tell an absent field from one that fails to read.
		 */
		public boolean existsAccion() {
			try {
				return(getAccion() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Position 1 is "codigo", an ExchangeVariable_String, so the value is cast to String.
		 */
		public String getCodigo() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false));
		}

		public boolean existsCodigo() {
			try {
				return(getCodigo() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		public String getCodPci() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false));
		}

		public boolean existsCodPci() {
			try {
				return(getCodPci() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Position 3 is "tipo_pci", declared as an ExchangeVariable_Long, so the value is cast to
		 * Long.
		 */
		public Long getTipoPci() throws InvalidRequest {
			return((Long)readFieldValue(simpleDefinitions[3 + nInitialSimpleDefinition], false));
		}

		public boolean existsTipoPci() {
			try {
				return(getTipoPci() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Position 4 is "numero_demanda", also a Long field.
		 */
		public Long getNumeroDemanda() throws InvalidRequest {
			return((Long)readFieldValue(simpleDefinitions[4 + nInitialSimpleDefinition], false));
		}

		public boolean existsNumeroDemanda() {
			try {
				return(getNumeroDemanda() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		public String getEstado() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[5 + nInitialSimpleDefinition], false));
		}

		public boolean existsEstado() {
			try {
				return(getEstado() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Positions 6 to 8 are declared without the mandatory flag. Their exists checks are the
		 * way to test for an absent value before use.
		 */
		public String getFechaInicioPrev() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[6 + nInitialSimpleDefinition], false));
		}

		public boolean existsFechaInicioPrev() {
			try {
				return(getFechaInicioPrev() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * The date text is returned exactly as stored. Its description names a format, but this
		 * getter does not parse or check it.
		 */
		public String getFechaFinPrev() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[7 + nInitialSimpleDefinition], false));
		}

		public boolean existsFechaFinPrev() {
			try {
				return(getFechaFinPrev() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		public String getObservaciones() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[8 + nInitialSimpleDefinition], false));
		}

		public boolean existsObservaciones() {
			try {
				return(getObservaciones() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Position 9, "doc_cod_pci", is declared mandatory again, after the three fields that are
		 * not.
		 */
		public String getDocCodPci() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[9 + nInitialSimpleDefinition], false));
		}

		public boolean existsDocCodPci() {
			try {
				return(getDocCodPci() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}

		/**
		 * Position 10 is the last entry of the array, so the offset plus 10 is the highest index
		 * any getter reads.
		 */
		public String getDocCodigos() throws InvalidRequest {
			return((String)readFieldValue(simpleDefinitions[10 + nInitialSimpleDefinition], false));
		}

		/**
		 * Follows the same pattern as the other exists checks: false on null or on InvalidRequest.
		 */
		public boolean existsDocCodigos() {
			try {
				return(getDocCodigos() != null);
			} catch (InvalidRequest ir) {
				return(false);
			}
		}
	}
}
