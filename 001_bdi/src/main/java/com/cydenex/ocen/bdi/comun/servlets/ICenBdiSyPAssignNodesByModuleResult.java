package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This is an XML Interface that specifies the structure of the response for table "cenBdiSyPAssignNodesByModule" operation
 */
public interface ICenBdiSyPAssignNodesByModuleResult extends Result, IValidable {

	/**
	 * Sets a value for the simple field CenBdiSyPAssignNodesByModule.
	 * @param CenBdiSyPAssignNodesByModule The new value for the field
	 */
	public void set(String CenBdiSyPAssignNodesByModule) throws InvalidResult;

	// Structures
	static class __CenBdiSyPAssignNodesByModule__ extends ExchangeStructure {

		/**
		 * The booleans are forwarded in swapped order, as in the request structures.
		 */
		protected __CenBdiSyPAssignNodesByModule__(String strName, boolean bDummy, boolean bTypeDef) {
			super(strName, bTypeDef, bDummy);
			// The result carries one string field named after the operation, and set writes its
			// value into that field.
			innerField = new ExchangeVariable_String("CenBdiSyPAssignNodesByModule", "");
		}

		public __CenBdiSyPAssignNodesByModule__() {
			this("CenBdiSyPAssignNodesByModule", false, false);
			// The arranger is installed after innerField has been created.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void set(String CenBdiSyPAssignNodesByModule) throws InvalidResult{
			writeFieldValueObj(innerField, CenBdiSyPAssignNodesByModule);
		}
	}
}
