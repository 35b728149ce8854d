/*
 * Reads an incoming password change whose body is one user_data block with three string fields:
 * the login name, the old password and the new password. The top structure registers a UserData
 * definition, and getUserData returns the first instance of it. Each existsX method wraps its
 * getter and turns an InvalidRequest into false, so callers can test a value before they read it.
 * Both classes build on ExchangeStructure3 and install a StructureArrangerNudeImpl2 after they
 * register their definitions.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiChangePasswordTabletRequest extends Request, IValidable {
	UserData getUserData() throws InvalidRequest;
  boolean existsUserData();
	class __CenBdiChangePasswordTablet__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * SESSION is static, so writeSession replaces the one value shared by every instance of
		 * this class, and readSession returns whatever any instance wrote last. The anonymous
		 * subclass overrides initialValue to return a new Session.
		 */
		static Session SESSION = new Session() {
      protected Session initialValue() {
        return new Session();
      }
    };
		protected __CenBdiChangePasswordTablet__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions =
				{new UserData()};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiChangePasswordTablet__() {
			this("CenBdiChangePasswordTablet", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(Session SESSION) {
			this.SESSION = SESSION;
		}
		Session readSession() {
			return SESSION;
		}
		/**
		 * This reads instance 0 of the single UserData slot at the stored base index, and any
		 * InvalidRequest from the read passes on to the caller.
		 */
		public UserData getUserData() throws InvalidRequest {
			return (UserData)
				(UserData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
		/**
		 * The result is false both when the read gives null and when it throws InvalidRequest.
		 */
		public boolean existsUserData() {
			try {
				UserData userData = getUserData();
				return userData != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
	class UserData extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected UserData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// Offsets follow the order of this array: login_name at +0, old_password at +1 and
			// new_password at +2, and the getters below depend on that order.
			ExchangeVariable[] simpleDefinitions =
				{new ExchangeVariable_String("login_name","LOGIN NAME OF THE USER",true)
				,new ExchangeVariable_String("old_password","OLD PASSWORD",true)
				,new ExchangeVariable_String("new_password","NEW PASSWORD",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public UserData() {
			this("user_data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public String getLoginName() throws InvalidRequest {
			// The raw String read from the field may be null, and existsLoginName treats null as
			// absent.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public boolean existsLoginName() {
			try {
				return getLoginName() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getOldPassword() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public boolean existsOldPassword() {
			try {
				return getOldPassword() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
		public String getNewPassword() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public boolean existsNewPassword() {
			try {
				return getNewPassword() != null;
			} catch (InvalidRequest e) {
				return false;
			}
		}
	}
}
