/*
 * Reads a request to maintain the mail recipients of a concept: a root with the string fields
 * tipo_concepto and cod_concepto and one EmailAddresseeList, which holds repeatable EmailAddressee
 * entries of six fields each. Each constructor appends its definitions and keeps the offset that
 * is returned. Every getter reads at that offset plus the field's position in the constructor's
 * array, so the array order and the getter indexes must stay in step. All access goes through
 * readFinalStructureForRead and readFieldValue, and no setter is present.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Petición de mantenimiento de los destinatarios de correo de un concepto (tipo y código de concepto y lista de destinatarios a añadir, modificar o borrar).
 */
public interface ICenBdiManagementEmailAddresseeRequest extends Request, IValidable {

	public EmailAddresseeList getEmailAddresseeList() throws InvalidRequest;
	public java.lang.String getTipoConcepto() throws InvalidRequest;
	public java.lang.String getCodConcepto() throws InvalidRequest;

	/** Estructura raíz. */
	public static class __CenBdiManagementEmailAddressee__ extends ExchangeStructure3 {

		/**
		 * Offsets returned by appendSimpleDefinitions and appendComplexDefinitions; simple fields
		 * and nested structures are counted separately, so each getter adds its position to the
		 * matching offset.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected __CenBdiManagementEmailAddressee__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The array order fixes the indexes the getters use: tipo_concepto is at +0 and
			// cod_concepto at +1.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("tipo_concepto", ""),
					new ExchangeVariable_String("cod_concepto", ""),
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new EmailAddresseeList() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiManagementEmailAddressee__() {
			this("CenBdiManagementEmailAddressee", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public EmailAddresseeList getEmailAddresseeList() throws InvalidRequest {
			// The list is declared non-repeatable, so only instance 0 is read.
			return (EmailAddresseeList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public java.lang.String getTipoConcepto() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public java.lang.String getCodConcepto() throws InvalidRequest {
			return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
	}

	/** Lista de destinatarios. */
	public static class EmailAddresseeList extends ExchangeStructure3 {

		private int nInitialComplexDefinition;

		protected EmailAddresseeList(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new EmailAddressee() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public EmailAddresseeList() {
			this("EmailAddresseeList", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public int getEmailAddresseeCount() throws InvalidRequest {
			// Number of recipient instances in the request, which gives the bound for the index
			// passed to getEmailAddressee.
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public EmailAddressee getEmailAddressee(int nInstance) throws InvalidRequest {
			return (EmailAddressee) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstance);
		}

		/** Un destinatario; borrar = 1 lo elimina. */
		public static class EmailAddressee extends ExchangeStructure3 {

			private int nInitialSimpleDefinition;

			protected EmailAddressee(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The positions 0 to 5 of these six fields are the offsets the getters below add;
				// reordering or inserting here without changing those indexes makes each getter
				// read the wrong field.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
						new ExchangeVariable_Long("id_correo_destinatarios", ""),
						new ExchangeVariable_String("email", ""),
						new ExchangeVariable_String("nombre", ""),
						new ExchangeVariable_Long("enviar", ""),
						new ExchangeVariable_Long("borrar", ""),
						new ExchangeVariable_Long("optimist_lock", ""),
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public EmailAddressee() {
				// Declared repeatable and not mandatory, so the list can hold several recipients.
				this("EmailAddressee", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			public java.lang.Long getIdCorreoDestinatarios() throws InvalidRequest {
				// The cast to java.lang.Long matches the ExchangeVariable_Long definition at
				// position 0; if a definition's type changes in the constructor, the cast in its
				// getter must change too.
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}

			public java.lang.String getEmail() throws InvalidRequest {
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}

			public java.lang.String getNombre() throws InvalidRequest {
				return (java.lang.String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}

			public java.lang.Long getEnviar() throws InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}

			public java.lang.Long getBorrar() throws InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}

			public java.lang.Long getOptimistLock() throws InvalidRequest {
				return (java.lang.Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}
		}
	}
}
