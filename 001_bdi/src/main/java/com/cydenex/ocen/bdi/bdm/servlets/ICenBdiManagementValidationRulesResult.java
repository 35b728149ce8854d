/*
 * Builds the result of the validation-rule management call: a root structure holding one Global,
 * whose only field is the Long returnError. Each setter first writes the value into its slot and
 * then passes the same definition to the matching update method. New setters should keep that
 * write-then-update order.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiManagementValidationRulesResult extends Result, IValidable {
		
	public void setGlobal (Global global) throws InvalidResult;
		
	public static class __CenBdiManagementValidationRules__ extends ExchangeStructure{
		private int nInitialComplexDefinition;

		protected __CenBdiManagementValidationRules__(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isMandatory, isRepeatable);
			ExchangeStructure[] complexDefinitions = {new Global()};
			 this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
		}	
		
		public __CenBdiManagementValidationRules__() {
			this("CenBdiManagementValidationRules",false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		/**
		 * writeOnlyInstance stores the one Global kept under the root, and the same child
		 * definition at offset 0 is then passed to updateComplexStructure.
		 */
		public void setGlobal (Global global) throws InvalidResult {
			readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(global);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}	

	public static class Global extends ExchangeStructure{
		private int nInitialSimpleDefinition;
		
		protected Global(String strName, boolean isRepeatable, boolean isMandatory) {
			super(strName, isMandatory, isRepeatable);
			ExchangeVariable[] simpleDefinitions = {new  ExchangeVariable_Long("returnError","Codigo no utilizado",true)};
			 this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}	
		
		public Global() {
			this("Global",false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}	
		
		
		/**
		 * Writes the value at offset 0, the only simple field, then hands that definition to
		 * updateSimpleStructure; a null Long goes to writeFieldValueObj unchanged.
		 */
		public void setReturnError (Long returnError) throws InvalidResult {
			writeFieldValueObj( simpleDefinitions[ this.nInitialSimpleDefinition + 0],returnError);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	}	

}
