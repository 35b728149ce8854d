/*
 * Describes the CenBdiUpdateUserMail request: an outer structure holding a list of UpdateUserMail
 * entries. Each entry has nine fields covering the mail record id, an update-control number, the
 * user code, name, mail address, a private flag, the owning user, a scope type and a phone number.
 * Both classes build on ExchangeStructure3 with StructureArrangerNudeImpl2. Callers check
 * existsUpdateUserMail or getUpdateUserMailCount, then fetch entries by index and read each field
 * through its getter. Every getter has an exists method beside it.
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
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * CenBdiUpdateUserMailRequest
 * 
 * Request de la llamada CenBdiUpdateUserMail
 * 
 */
public interface ICenBdiUpdateUserMailRequest extends Request, IValidable {

	public int getUpdateUserMailCount() throws InvalidRequest;
	public UpdateUserMail getUpdateUserMail(int nIndex) throws InvalidRequest;
	public boolean existsUpdateUserMail();

	/**
	 * Outer structure for CenBdiUpdateUserMail. It holds repeated UpdateUserMail entries at the
	 * base complex index, with a Session held per thread.
	 */
	static class __CenBdiUpdateUserMail__ extends ExchangeStructure3 {

		private int nInitialComplexDefinition;
		/**
		 * Because this slot is static, every instance on the same thread shares it. initialValue
		 * gives each thread a new Session on its first readSession, and a writeSession through one
		 * instance stays visible to any other instance read on that thread until it is replaced.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiUpdateUserMail__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new UpdateUserMail() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiUpdateUserMail__() {
			this("CenBdiUpdateUserMail", false, false);
			{
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		}

		void writeSession(Session _session) {
			// Replaces the Session for the calling thread only; other threads keep their own.
			THREAD_SESSION.set(_session);
		}

		Session readSession() {
			return THREAD_SESSION.get();
		}

		public int getUpdateUserMailCount() throws InvalidRequest {
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}

		public UpdateUserMail getUpdateUserMail(int nIndex) throws InvalidRequest {
			return (UpdateUserMail) ((UpdateUserMail) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex));
		}

		/**
		 * Returns false when there are zero entries and also when counting throws InvalidRequest.
		 */
		public boolean existsUpdateUserMail() {
			try {
				return getUpdateUserMailCount() > 0;
			} catch (InvalidRequest ex) {
			}
			return false;
		}
	}

	static class UpdateUserMail extends ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		protected UpdateUserMail(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets 0 to 8 follow this order, from Id_Correo_Electronico to Num_Telefono. Tipo
			// and Num_Telefono are built without the third argument that the first seven receive.
			ExchangeVariable[] simpleDefinitions = {
													new ExchangeVariable_Long("Id_Correo_Electronico", "Contiene el Id del Usuario", true),
													new ExchangeVariable_Long("Optimist_Lock", "Contiene un numero de control de actualización", true),
													new ExchangeVariable_String("Cod_Usuario", "Contiene el login_name del usuario, si es un usuario del sistema, o un secuencial, si es externo.", true),
													new ExchangeVariable_String("Nombre_Usuario", "Contiene el Nombre del Usuario", true),
													new ExchangeVariable_String("Direccion_Correo", "Contiene la Dirección de Correo del Usuario", true),
													new ExchangeVariable_String("Privado", "Indica si el Usuario es Privado", true),
													new ExchangeVariable_Long("User_Id", "Contiene el usuario dueño del Usuario.", true),
													new ExchangeVariable_Long("Tipo", "Tipo de ámbito publico/privado al que pertenece el Correo"),
													new ExchangeVariable_String("Num_Telefono", "Numero de telefono del usuario en la tabla de Correo")
													};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public UpdateUserMail() {
			// Both flags are true, and the outer getters fetch entries by index, so the list may
			// hold several entries.
			this("UpdateUserMail", true, true);
			{
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
		}

		public long getIdCorreoElectronico() throws InvalidRequest {
			// The cast result is auto-unboxed to long, and the read passes true, as the primitive
			// getters in this file do.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],true);
		}

		/**
		 * Returns true once the read completes without InvalidRequest. There is no null test
		 * because the value is already a primitive. Exceptions other than InvalidRequest are not
		 * caught.
		 */
		public boolean existsIdCorreoElectronico() {
			try {
				getIdCorreoElectronico();
				return true;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public long getOptimistLock() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],true);
		}

		public boolean existsOptimistLock() {
			try {
				getOptimistLock();
				return true;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getCodUsuario() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}

		/**
		 * A String field counts as present only when it is non-null; an InvalidRequest also yields
		 * false.
		 */
		public boolean existsCodUsuario() {
			try {
				return getCodUsuario() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getNombreUsuario() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3],false);
		}

		public boolean existsNombreUsuario() {
			try {
				return getNombreUsuario() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getDireccionCorreo() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4],false);
		}

		public boolean existsDireccionCorreo() {
			try {
				return getDireccionCorreo() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getPrivado() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5],false);
		}

		public boolean existsPrivado() {
			try {
				return getPrivado() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public long getUserId() throws InvalidRequest {
			// Uses the same unboxing pattern as getIdCorreoElectronico, at offset 6.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6],true);
		}

		public boolean existsUserId() {
			try {
				getUserId();
				return true;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		/**
		 * Kept as a boxed Long, so existsTipo can test it for null.
		 */
		public Long getTipo() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7],false);
		}

		public boolean existsTipo() {
			try {
				return getTipo() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}

		public String getNumTelefono() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8],false);
		}

		/**
		 * Follows the same null-or-exception rule as the other String exists checks, for offset 8.
		 */
		public boolean existsNumTelefono() {
			try {
				return getNumTelefono() != null;
			} catch (InvalidRequest ex) {
			}
			return false;
		}
	}

}
