/*
 * Describes the one-string result returned for an entry-management request; the structure wraps a
 * single string variable, and set() writes the value into it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiSyPManagementEntryResult extends Result, IValidable {
	
	public void set(String strCenBdiSyPManagementEntry) throws InvalidResult;

	
	public static class __CenBdiSyPManagementEntry__ extends ExchangeStructure{

		/**
		 * Builds the structure around one innerField string rather than appending definitions,
		 * with the flags in the same swapped order.
		 */
		protected __CenBdiSyPManagementEntry__(String strName, boolean bRepeatable, boolean bMandatory){
			super(strName, bMandatory, bRepeatable);
			this.innerField = new ExchangeVariable_String("CenBdiSyPManagementEntry", "");
			
		}
		
		public __CenBdiSyPManagementEntry__(){
			this("CenBdiSyPManagementEntry", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		/**
		 * Stores strValue through the framework's field writer.
		 */
		public void set(String strValue) throws InvalidResult{
			writeFieldValueObj(innerField, strValue);
		}
		
	}

}
