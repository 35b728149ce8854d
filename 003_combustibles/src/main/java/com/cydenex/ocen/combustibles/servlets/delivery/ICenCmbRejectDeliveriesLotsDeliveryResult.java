/*
 * Defines the output of CenCmbRejectDeliveriesLotsDelivery as a single string value, which the
 * nested structure holds in one inner variable and set writes.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

/**
 * This interface manages the output structure from the servlet CenCmbRejectDeliveriesLotsDelivery
 * 
 */

public interface ICenCmbRejectDeliveriesLotsDeliveryResult extends Result, IValidable {

    
	/*
	 * set the value of field CenCmbRejectDeliveriesLotsDelivery.
	 */
	 
	void set(String value) throws InvalidResult;

    
    public static class __CenCmbRejectDeliveriesLotsDelivery__ extends ExchangeStructure {
        /**
         * This structure has only one constructor and installs no arranger, unlike the request
         * structures. It assigns the inherited innerField directly.
         */
        public __CenCmbRejectDeliveriesLotsDelivery__() {
            super("CenCmbRejectDeliveriesLotsDelivery", false, false);
            /*
             * creates inner variables.
             */
            innerField = new ExchangeVariable_String("CenCmbRejectDeliveriesLotsDelivery", "It is empty");
        }
	
		/**
		 * Stores the value in innerField through writeFieldValueObj.
		 */
		public void set(String value) throws InvalidResult {
            writeFieldValueObj(innerField, value);
        }
    }
}
