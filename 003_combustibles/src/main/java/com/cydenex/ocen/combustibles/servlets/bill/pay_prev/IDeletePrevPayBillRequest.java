/*
 * Declares the delete request contract and the exchange structure behind it. __DeletePrevPayBill__
 * defines two Long fields in a fixed order, and its getters read them by array position.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_prev;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeletePrevPayBillRequest 
	extends Request,IValidable
{
    
    
    public Long getNPrevisPago()throws InvalidRequest;
    public Long getOptimistLock() throws InvalidRequest;

    class __DeletePrevPayBill__ 
        extends ExchangeStructure 
    {
        public  __DeletePrevPayBill__() {
            super("deletePrevPayBill", false,  false);
            
            // The array order fixes the indexes the getters use, with n_previs_pago at 0 and
            // optimist_lock at 1; reordering the entries silently swaps the values returned.
            ExchangeVariable[] simpleDefinitions={
            	new ExchangeVariable_Long("n_previs_pago","Identificativo del registro de prevision de pagos",true),
            	new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla",true)  

            };
            
            // The array is assigned directly rather than appended, so no offset is kept and the
            // getters use absolute indexes.
            this.simpleDefinitions=simpleDefinitions;
            

        }
        
        public   Long getNPrevisPago()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[0],false);
        }
                
                
        public   Long getOptimistLock()
            throws InvalidRequest
        {
            return (Long)readFieldValue(simpleDefinitions[1],false);
        }
           

    }


}
