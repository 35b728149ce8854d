/*
 * Defines the output of ChangeSupplyUnit as a single string value, which set writes into the
 * structure's one inner variable.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * This interface manages the output structure from the servlet ChangeSupplyUnit
 * 
 */

public interface IChangeSupplyUnitResult extends Result, IValidable {

    
	/*
	 * set the value of field ChangeSupplyUnit.
	 */
	 
	void set(String value) throws InvalidResult;

    
    public static class __ChangeSupplyUnit__ extends ExchangeStructure {
        protected __ChangeSupplyUnit__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The superclass constructor receives bMandatory before bRepeatable, the reverse of
            // this constructor's parameter order.
            super(strName, bMandatory, bRepeatable);
            /*
             * creates inner variables.
             */
            innerField = new ExchangeVariable_String("changeSupplyUnit", "");
        }
	
		public __ChangeSupplyUnit__() {
			this("changeSupplyUnit", false, false);
            // Unlike the rejection result, this structure installs a StructureArrangerNudeImpl on
            // its public path.
            writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Writes the value into innerField. This is the only field of the result.
		 */
		public void set(String value) throws InvalidResult {
            writeFieldValueObj(innerField, value);
        }
    }
}
