/*
 * Defines the result shape for the same user-management call: a root CenBdiSyPManageUsers
 * structure holding one user_data structure with two Long fields, user_id and optimist_lock.
 * Callers fill a UserData through its setters, then hand it to setUserData on the root. Each
 * setter writes its value and then calls the matching update method on that same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManageUsersResult extends Result,
		IValidable {

	void setUserData(UserData value) throws InvalidResult;

	class __CenBdiSyPManageUsers__ extends ExchangeStructure {

		private int nInitialComplexDefinition;

		protected __CenBdiSyPManageUsers__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = { new UserData() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenBdiSyPManageUsers__() {
			this("CenBdiSyPManageUsers", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setUserData(UserData value) throws InvalidResult {
			// Stores value as the only instance of user_data at base + 0, then runs
			// updateComplexStructure on that definition after the write.
			readFinalStructureForWrite(nInitialComplexDefinition + 0)
					.writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	class UserData extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected UserData(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("user_id",
							"USER_ID field of CENBDT_CONFIG_USU table", true),
					new ExchangeVariable_Long("optimist_lock",
							"OPTIMIST_LOCK field of CENBDT_CONFIG_USU table",
							true) };
			// Base index for the two slots: user_id at offset 0 and optimist_lock at offset 1.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public UserData() {
			this("user_data", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setUserId(Long value) throws InvalidResult {
			// Same two steps as setUserData: store the value at base + 0, then update that
			// definition.
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(Long value) throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
