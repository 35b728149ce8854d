/*
 * Builds the reply to a password change as one user_data block with a single Long result field,
 * whose own description gives 0 for ok and 1 for error. The caller creates a UserData, calls
 * setResult on it and then passes it to setUserData, which stores it as the only instance of the
 * registered child slot. It keeps the request's structure names and its static session handling
 * but carries only the outcome.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiChangePasswordTabletResult extends Result, IValidable {
	void setUserData(UserData myUserData) throws InvalidResult;
	class __CenBdiChangePasswordTablet__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Being static, this one Session is shared by every instance, and writeSession replaces it
		 * for all of them.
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
		public void setUserData(UserData myUserData) throws InvalidResult {
			// writeOnlyInstance stores the block as the slot's single instance, and then
			// updateComplexStructure runs on the definition at the same offset.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myUserData);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	class UserData extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		protected UserData(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions =
				{new ExchangeVariable_Long("result","0 ok, 1 error",true)};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public UserData() {
			this("user_data", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		/**
		 * Because the parameter is a boxed Long, a null reaches writeFieldValueObj unchanged; the
		 * delete-search reply takes a primitive long instead and boxes it.
		 */
		public void setResult(Long myResult) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myResult);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
