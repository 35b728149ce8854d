/*
 * Defines the request shape for a user-management call: a root structure named
 * CenBdiSyPManageUsers that holds one nested user_data structure of 24 typed fields, built on the
 * isf exchange framework. Each constructor registers its definitions and keeps the starting index
 * that the framework returns. Every getter then reads the definition at that base plus a fixed
 * offset, so the order of each definitions array and the offsets in the getters must stay in step.
 * Each exists method wraps one getter and reports false both for a null value and for an
 * InvalidRequest. The root structure also keeps a per-thread Session slot that callers write
 * before reading it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

import java.util.Date;

/**
 * Callers see the request only through these two methods; the nested __CenBdiSyPManageUsers__
 * class supplies methods with the same signatures.
 */
public interface ICenBdiSyPManageUsersRequest extends Request, IValidable {

	/**
	 * Throws InvalidRequest when the framework rejects the nested read; existsUserData gives a
	 * check that does not throw.
	 */
	UserData getUserData() throws InvalidRequest;

	boolean existsUserData();

	class __CenBdiSyPManageUsers__ extends ExchangeStructure3 {

		/**
		 * Base index returned by appendComplexDefinitions; the single UserData definition is read
		 * at this index plus 0.
		 */
		private int nInitialComplexDefinition;

		/**
		 * Only registers the nested definition and writes no arranger, so the public no-argument
		 * constructor is what yields a fully set-up root.
		 */
		protected __CenBdiSyPManageUsers__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = { new UserData() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiSyPManageUsers__() {
			this("CenBdiSyPManageUsers", false, false);
			// Runs after the delegating constructor returns, once user_data is already registered
			// on this structure.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Static, so one slot is shared by every instance of this class but holds a separate value
		 * per thread; because of initialValue, a thread that never called writeSession gets a new
		 * Session from readSession rather than null.
		 */
		private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>() {
			protected Session initialValue() {
				return new Session();
			}
		};

		/**
		 * Binds the session to the current thread, so each request thread sees only its own.
		 */
		void writeSession(Session session) {
			// The value stays bound to this thread until the next writeSession on the same thread,
			// so each request should write its own session before any read.
			THREAD_SESSION.set(session);
		}

		Session readSession() {
			return THREAD_SESSION.get();
		}

		public UserData getUserData() throws InvalidRequest {
			// Looks up the user_data definition at base + 0 and returns its first instance, index
			// 0; user_data is built non-repeatable, so that is the only instance read.
			return (UserData) ((UserData) readFinalStructureForRead(
					nInitialComplexDefinition + 0)
					.readInstance(0));
		}

		public boolean existsUserData() {
			// A null result and an InvalidRequest both give false, so this cannot tell an absent
			// block from an invalid one.
			try {
				return getUserData() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	}

	class UserData extends ExchangeStructure3 {

		/**
		 * Base index from appendSimpleDefinitions; the getters add offsets 0 to 23 to it, one per
		 * position in the array below.
		 */
		private int nInitialSimpleDefinition;

		protected UserData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Order is the contract: entry k is read by the getter that uses offset k, so
			// login_name, the ninth entry, is read with +8. Inserting or moving an entry shifts
			// every later getter, and each getter's cast (Long, String or Date) must match the
			// variable type at its slot.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("id_access_configuration",
							"ID_ACCESS_CONFIGURATION field of GCSS_USER table"),
					new ExchangeVariable_Long("company_id", "COMPANY_ID field of GCSS_USER table", true),
					new ExchangeVariable_String("name", "NAME field of GCSS_USER table", true),
					new ExchangeVariable_String("password", "PASSWORD field of GCSS_USER table", true),
					new ExchangeVariable_DateTime("creation_date", "CREATION_DATE field of GCSS_USER table", true),
					new ExchangeVariable_DateTime("programmed_drop_date", "PROGRAMMED_DROP_DATE field of GCSS_USER table"),
					new ExchangeVariable_Long("failed_authentif_attempts",
							"FAILED_AUTHENTIF_ATTEMPTS field of GCSS_USER table"),
					new ExchangeVariable_DateTime("next_authentification_date",
							"NEXT_AUTHENTIFICATION_DATE field of GCSS_USER table"),
					new ExchangeVariable_String("login_name", "LOGIN_NAME field of GCSS_USER table", true),
					new ExchangeVariable_Long("user_id", "USER_ID field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_Long("optimist_lock",
							"OPTIMIST_LOCK field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("modif_pub_group_mail",
							"MODIF_PUB_GROUP_MAIL field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("modif_pub_user_mail",
							"MODIF_PUB_USER_MAIL field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("carga_msg_error_ini",
							"CARGA_MSG_ERROR_INI field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("modulo_ini", "MODULO_INI field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("direccion_correo",
							"DIRECCION_CORREO field of CENBDT_CORREO_ELECTRONICO"),
					new ExchangeVariable_Long("id_config", "ID_CONFIG field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("alias_adm",
							"ALIAS_ADM field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_String("num_telefono",
							"NUM_TELEFONO field of CENBDT_CONFIG_USU table"),
					new ExchangeVariable_Long("id_zona_horaria", "Timezone for user"),
					new ExchangeVariable_Long("user_ingen_mobile", "User Ingen Mobile"),
					new ExchangeVariable_String("locale", "LOCALE del usuario"),
					new ExchangeVariable_String("pwd_mobile", "Password movilidad"),
					new ExchangeVariable_String("domain", "Dominio del usuario")

			};
			// The local array shadows the inherited simpleDefinitions field that the getters index
			// into, so the getters reach these entries only through the base index kept here.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public UserData() {
			// Passes false for both bRepeatable and bMandatory, the same flags the root uses for
			// itself.
			this("user_data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public Long getIdAccessConfiguration() throws InvalidRequest {
			// Offset 0 is id_access_configuration; the Long cast holds because that slot is an
			// ExchangeVariable_Long.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsIdAccessConfiguration() {
			// Same pattern as every exists method in this class: false on null and false on
			// InvalidRequest.
			try {
				return getIdAccessConfiguration() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getCompanyId() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsCompanyId() {
			try {
				return getCompanyId() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getName() throws InvalidRequest {
			// Offset 2 is name, a String slot; offset 1 above is company_id.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsName() {
			try {
				return getName() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getPassword() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsPassword() {
			try {
				return getPassword() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Date getCreationDate() throws InvalidRequest {
			// Offset 4 is creation_date, an ExchangeVariable_DateTime, read back as
			// java.util.Date.
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsCreationDate() {
			try {
				return getCreationDate() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Date getProgrammedDropDate() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
		}

		public boolean existsProgrammedDropDate() {
			try {
				return getProgrammedDropDate() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getFailedAuthentifAttempts() throws InvalidRequest {
			// Offset 6 is failed_authentif_attempts, a Long; it sits between the two DateTime
			// slots at 5 and 7.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
		}

		public boolean existsFailedAuthentifAttempts() {
			try {
				return getFailedAuthentifAttempts() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Date getNextAuthentificationDate() throws InvalidRequest {
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
		}

		public boolean existsNextAuthentificationDate() {
			try {
				return getNextAuthentificationDate() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getLoginName() throws InvalidRequest {
			// Offset 8 is login_name, the last of the entries described as GCSS_USER fields.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
		}

		public boolean existsLoginName() {
			try {
				return getLoginName() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getUserId() throws InvalidRequest {
			// Offset 9 is user_id, the first of the entries described as CENBDT_CONFIG_USU fields.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
		}

		public boolean existsUserId() {
			try {
				return getUserId() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getOptimistLock() throws InvalidRequest {
			// Offset 10 is optimist_lock; the result structure carries a field of the same name
			// back to the caller.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
		}

		public boolean existsOptimistLock() {
			try {
				return getOptimistLock() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getModifPubGroupMail() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
		}

		public boolean existsModifPubGroupMail() {
			try {
				return getModifPubGroupMail() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getModifPubUserMail() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
		}

		public boolean existsModifPubUserMail() {
			try {
				return getModifPubUserMail() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getCargaMsgErrorIni() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
		}

		public boolean existsCargaMsgErrorIni() {
			try {
				return getCargaMsgErrorIni() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getModuloIni() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
		}

		public boolean existsModuloIni() {
			try {
				return getModuloIni() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getDireccionCorreo() throws InvalidRequest {
			// Offset 15 is direccion_correo, the only entry described as a
			// CENBDT_CORREO_ELECTRONICO field.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
		}

		public boolean existsDireccionCorreo() {
			try {
				return getDireccionCorreo() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getIdConfig() throws InvalidRequest {
			// Offset 16 is id_config, a Long slot placed after the String run from 11 to 15.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 16], false);
		}

		public boolean existsIdConfig() {
			try {
				return getIdConfig() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getAliasAdm() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 17], false);
		}

		public boolean existsAliasAdm() {
			try {
				return getAliasAdm() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public String getNumTelefono() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 18], false);
		}

		public boolean existsNumTelefono() {
			try {
				return getNumTelefono() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getIdZonaHoraria() throws InvalidRequest {
			// Offset 19 is id_zona_horaria, a Long; offset 20 below is user_ingen_mobile, also a
			// Long.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 19], false);
		}

		public boolean existsIdZonaHoraria() {
			try {
				return getIdZonaHoraria() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}

		public Long getUserIngenMobile() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 20], false);
		}

		public boolean existsUserIngenMobile() {
			try {
				return getUserIngenMobile() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public String getLocale() throws InvalidRequest {
			// Offset 21 is locale, the first of the last three String slots.
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 21], false);
		}

		public boolean existsLocale() {
			try {
				return getLocale() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		public String getPwdMobile() throws InvalidRequest {
			// Offset 22 is pwd_mobile, read as a String like password at offset 3.
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 22], false);
		}

		public boolean existsPwdMobile() {
			try {
				return getPwdMobile() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
		
		public String getDomain() throws InvalidRequest {
			// Offset 23 is domain, the last entry, so the array spans base to base + 23; a new
			// field needs an array entry and offset 24 together.
			return (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 23], false);
		}
		
		public boolean existsDomain() {
			try {
				return getDomain() != null;
			}
			catch (InvalidRequest ex) {
				return false;
			}
		}
	}
}
