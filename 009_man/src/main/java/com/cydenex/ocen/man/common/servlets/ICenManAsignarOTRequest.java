package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Interface que modela una petición de tipo
 * <code>CenManAsignarOT</code>.
 */

public interface ICenManAsignarOTRequest extends Request, IValidable {

	/**
	 * Tipo de clase que modela los datos de entrada de una petición de tipo
	 * &lt;CenManAsignarOT&gt;.
	 */
	public static class __CenManAsignarOT__ extends ExchangeStructure3 {

		/**
		 * Offset returned by appendSimpleDefinitions. Every getter adds the entry's position in
		 * the constructor's array to it, so the array order and the getter indexes must match.
		 */
		private int nInitialSimpleDefinition;
		/**
		 * This is static, so one value is shared by every instance of this class, and writeSession
		 * replaces it for all of them at once.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenManAsignarOT__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// This local array is used only by appendSimpleDefinitions; the getters index the
			// inherited simpleDefinitions field. Each position here is a getter index: usuario 0,
			// idioma 1, sis_invoca 2, id_incidencia 3, id_ot 4, tipo_act 5, equip_trbj 6,
			// usuario_mob 7, estado 8. Inserting an entry shifts every later index. equip_trbj and
			// usuario_mob are the only entries built without the third boolean argument.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("usuario",
							"Usuario que solicita los datos", true),
					new ExchangeVariable_String("idioma",
							"Idioma en el que se solicitan los datos", true),
					new ExchangeVariable_String("sis_invoca",
							"Sistema invocante", true),
					new ExchangeVariable_String("id_incidencia",
							"Identificativo de la incidencia en el sistema que invoca",
							true),
					new ExchangeVariable_String("id_ot",
							"Número de la OT en inGEN", true),
					new ExchangeVariable_String("tipo_act",
							"A - Asignación / R - Reasignación", true),
					new ExchangeVariable_String("equip_trbj",
							"Cód. Identificativo de equipo de Trabajo"),
					new ExchangeVariable_String("usuario_mob",
							"Cód. usuario Mobile"),
					new ExchangeVariable_String("estado", "Estado de la OT: Ejecución", true)
				};
			// Example: if this returns 5, getIdOt reads simpleDefinitions[9] and getEstado reads
			// simpleDefinitions[13].
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenManAsignarOT__() {
			this("CenManAsignarOT", false, false);
			// The arranger is attached only after the chained constructor has appended all nine
			// definitions.
			writeArranger(new StructureArrangerNudeImpl2(this));

		}

		/**
		 * This writes the static SESSION, so every instance sees the new session, not just this
		 * one.
		 */
		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Método para obtener el valor de la propiedad usuario.
		 */
		public String getUsuario() throws InvalidRequest {
			// Index 0 must stay the position of "usuario" in the constructor's array.
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		/**
		 * Método para comprobar si existe la propiedad usuario.
		 */
		public boolean existsUsuario() {
			try {
				// Returns false both when the field holds null and when reading it throws
				// InvalidRequest, so callers cannot tell these cases apart. Every exists method
				// below behaves the same way.
				return (getUsuario() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Método para obtener el valor de la propiedad idioma.
		 */
		public String getIdioma() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * Método para comprobar si existe la propiedad idioma.
		 */
		public boolean existsIdioma() {
			try {
				return (getIdioma() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}

		/**
		 * Método para obtener el valor de la propiedad sisInvoca.
		 */
		public String getSisInvoca() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * Método para comprobar si existe la propiedad sisInvoca.
		 */
		public boolean existsSisInvoca() {
			try {
				return (getSisInvoca() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Método para obtener el valor de la propiedad idIncidencia.
		 */
		public String getIdIncidencia() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		/**
		 * Método para comprobar si existe la propiedad idIncidencia.
		 */
		public boolean existsIdIncidencia() {
			try {
				return (getIdIncidencia() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Método para obtener el valor de la propiedad idOt.
		 */
		public String getIdOt() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		/**
		 * Método para comprobar si existe la propiedad idOt.
		 */
		public boolean existsIdOt() {
			try {
				return (getIdOt() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		/**
		 * Método para obtener el valor de la propiedad tipoAct.
		 */
		public String getTipoAct() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		/**
		 * Método para comprobar si existe la propiedad tipoAct.
		 */
		public boolean existsTipoAct() {
			try {
				return (getTipoAct() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Método para obtener el valor de la propiedad equipTrbj.
		 */
		public String getEquipTrbj() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		/**
		 * Método para comprobar si existe la propiedad equipTrbj.
		 */
		public boolean existsEquipTrbj() {
			try {
				return (getEquipTrbj() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		
		/**
		 * Método para obtener el valor de la propiedad usuarioMob.
		 */
		public String getUsuarioMob() throws InvalidRequest {
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		/**
		 * Método para comprobar si existe la propiedad usuarioMob.
		 */
		public boolean existsUsuarioMob() {
			try {
				return (getUsuarioMob() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		/**
		 * Método para obtener el valor de la propiedad estado.
		 */
		public String getEstado() throws InvalidRequest {
			// Index 8 is the last entry, "estado". New fields appended after it get 9 and up.
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		/**
		 * Método para comprobar si existe la propiedad estado.
		 */
		public boolean existsEstado() {
			try {
				return (getEstado() != null) ? true : false;
			} catch (InvalidRequest e) {
				return false;
			}
		}

	
	}

	/**
	 * Método para obtener el valor de la propiedad usuario.
	 */
	public String getUsuario() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad usuario.
	 */
	public boolean existsUsuario();

	/**
	 * Método para obtener el valor de la propiedad idioma.
	 */
	public String getIdioma() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad idioma.
	 */
	public boolean existsIdioma();

	/**
	 * Método para obtener el valor de la propiedad sisInvoca.
	 */
	public String getSisInvoca() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad sisInvoca.
	 */
	public boolean existsSisInvoca();

	/**
	 * Método para obtener el valor de la propiedad idIncidencia.
	 */
	public String getIdIncidencia() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad idIncidencia.
	 */
	public boolean existsIdIncidencia();
	
	/**
	 * Método para obtener el valor de la propiedad idOt.
	 */
	public String getIdOt() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad idOt.
	 */
	public boolean existsIdOt();
	
	/**
	 * Método para obtener el valor de la propiedad tipoAct.
	 */
	public String getTipoAct() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad tipoAct.
	 */
	public boolean existsTipoAct();
	
	/**
	 * Método para obtener el valor de la propiedad equipTrbj.
	 */
	public String getEquipTrbj() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad equipTrbj.
	 */
	public boolean existsEquipTrbj();
	
	/**
	 * Método para obtener el valor de la propiedad usuarioMob.
	 */
	public String getUsuarioMob() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad usuarioMob.
	 */
	public boolean existsUsuarioMob();
	
	/**
	 * Método para obtener el valor de la propiedad estado.
	 */
	public String getEstado() throws InvalidRequest;

	/**
	 * Método para comprobar si existe la propiedad estado.
	 */
	public boolean existsEstado();

}
