/*
 * Defines the output of CheckAuthorizeDelivery as one Long field, errorExistences. Its setter
 * writes the value and then hands the same definition to updateSimpleStructure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface manages the output structure from the servlet CheckAuthorizeDelivery
 * 
 */

public interface ICheckAuthorizeDeliveryResult extends Result, IValidable {

    
	/*
	 * set the value of field ErrorExistences.
	 */
	 
	void setErrorExistences(Long value) throws InvalidResult;

    
    public static class __CheckAuthorizeDelivery__ extends ExchangeStructure {
        /**
         * Base offset of errorExistences in the inherited simpleDefinitions array. The setter
         * writes at this base plus 0.
         */
        private int nInitialSimpleDefinition;

        protected __CheckAuthorizeDelivery__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            /*
             * creates inner variables.
             */
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("errorExistences", "Indica si alguna entrega dejará en existencias negativas al almcén origen")            };
			// This local array shadows the inherited field that the setter indexes from the
			// returned base.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
	    }
	
		public __CheckAuthorizeDelivery__() {
			this("checkAuthorizeDelivery", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Writes the value into the definition at offset 0, then calls updateSimpleStructure on
		 * that same definition. The two string result structures stop after the write.
		 */
		public void setErrorExistences(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
