/*
 * Declares the result for the CenmanEmICehCategoriesQuery call as one string value held in the
 * inherited innerField rather than in a list of simple definitions.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.Result;

public interface ICenmanEmICehCategoriesQueryResult extends Result,isf.servlets.IValidable{

	public void set(String __fvValue__)throws isf.servlets.InvalidResult;
	public static class __CenmanEmICehCategoriesQuery__ extends isf.servlets.ExchangeStructure3 {
	// Campo sencillo. Se debe ubicar en un level Superior

		protected __CenmanEmICehCategoriesQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bRepeatable,bMandatory);
			innerField = new isf.servlets.ExchangeVariable_String("CenmanEmICehCategoriesQuery","");
		}
		
		public __CenmanEmICehCategoriesQuery__() {
			this("CenmanEmICehCategoriesQuery",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
		}	
		/**
		 * Writes straight into innerField with writeFieldValueObj; unlike the indexed setters, no
		 * update call follows.
		 */
		public void set(String __fvValue__)throws isf.servlets.InvalidResult {
			writeFieldValueObj(innerField,__fvValue__);
		}
	}

	
}
