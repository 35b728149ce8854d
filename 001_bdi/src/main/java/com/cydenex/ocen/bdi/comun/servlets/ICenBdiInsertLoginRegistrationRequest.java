/*
 * Describes an incoming login-registration request whose fields are a user id (long) and four
 * strings: user name, short and long browser descriptions and product version. The constructor
 * registers the five variables in one array, and each getter reads the variable at the matching
 * offset from the stored start index. Each exists method wraps its getter, answering true only
 * when the value is non-null and turning an InvalidRequest into false, so callers can probe
 * optional fields without handling the exception. A class-wide session is read and written through
 * package-private helpers.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiInsertLoginRegistrationRequest extends Request, IValidable {
	public Long getUserId() throws InvalidRequest;
	public boolean existsUserId();

	public String getUserName() throws InvalidRequest;
	public boolean existsUserName();
		
	public String getDescCorta() throws InvalidRequest;
	public boolean existsDescCorta();
	
	public String getDescLarga() throws InvalidRequest;
	public boolean existsDescLarga();
	
	public String getVersionProduct() throws InvalidRequest;
	public boolean existsVersionProduct();
	
	public static class __CenBdiInsertLoginRegistration__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		
		// session shared by all instances; replaced through writeSession
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		
		protected __CenBdiInsertLoginRegistration__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("user_id", "Id del usuario"),
				new ExchangeVariable_String("user_name", "Id del usuario"),
				new ExchangeVariable_String("desc_corta", "Descripci\u00F3n Corta del Navegador"),
				new ExchangeVariable_String("desc_larga", "Descripci\u00F3n Larga del Navegador"),
				new ExchangeVariable_String("version_product", "Versi\u00F3n de InGEN")
			};

			// Getters use offsets 0 to 4 in this array's order; for example getDescLarga reads
			// start index + 3, the fourth entry, so a new field belongs at the end or every later
			// offset must change.
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public __CenBdiInsertLoginRegistration__() {
			this("CenBdiInsertLoginRegistration", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Assigns the static field, so the new session is seen by every instance of this class,
		 * not only the one it was called on.
		 */
		void writeSession(Session session) {
			__CenBdiInsertLoginRegistration__.SESSION = session;
		}

		Session readSession() {
			return __CenBdiInsertLoginRegistration__.SESSION;
		}

		public Long getUserId() throws InvalidRequest {
			// Passes false to readFieldValue, as every getter in this class does, and casts to
			// Long; the value may be null, which existsUserId reports as absent.
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public boolean existsUserId() {
			try {
				return getUserId() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}

		public String getUserName() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		public boolean existsUserName() {
			try {
				return getUserName() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}

		public String getDescCorta() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public boolean existsDescCorta() {
			try {
				return getDescCorta() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}

		public String getDescLarga() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}

		public boolean existsDescLarga() {
			try {
				return getDescLarga() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}
		
		public String getVersionProduct() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}

		public boolean existsVersionProduct() {
			try {
				return getVersionProduct() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}
	}
}
