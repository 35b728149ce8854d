/*
 * Describes the request for annulling a pre-bill. The interface names the two Long values a
 * handler reads, and the nested structure declares them as two Long exchange variables and reads
 * them back by position.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IAnnulPreBillRequest extends Request, IValidable 
{
    Long getIdPrefactura ()	throws InvalidRequest;
    Long getOptimistLock ()	throws InvalidRequest;

	static public class __AnnulPreBill__ extends ExchangeStructure
	{

		public __AnnulPreBill__() 
		{
			super("annulPreBill", false, false);
			
			ExchangeVariable []simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long(	"IdPrefactura",
									"Id de la prefactura",
									true),
		 		new ExchangeVariable_Long(	"OptimistLock",
		 							"Optimist Lock de la prefactura",
		 							true)
			};
			// The array is assigned directly rather than appended, so the getters below read the
			// fixed positions 0 and 1. Reordering this array swaps the two values.
			this.simpleDefinitions = simpleDefinitions;
		}
		
		public Long	getIdPrefactura()	throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[0], false); }

		public Long	getOptimistLock()	throws InvalidRequest { return (Long)readFieldValue(simpleDefinitions[1], false); }
	}
}
