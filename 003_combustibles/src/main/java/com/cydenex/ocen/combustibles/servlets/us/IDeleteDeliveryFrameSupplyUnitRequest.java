/*
 * Defines the request for deleting a delivery frame. It exposes the frame id and the
 * optimistic-lock value as longs read from __DeleteDeliveryFrameSupplyUnit__.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteDeliveryFrameSupplyUnitRequest 
	extends Request
	,IValidable
{
	public long getNMarcosEntrega()
			throws InvalidRequest;
	
	public long getOptimistLock()
			throws InvalidRequest;
	
	//-- u.s.m.StructureStructures --//

	static public class __DeleteDeliveryFrameSupplyUnit__
		extends ExchangeStructure
	{
		public __DeleteDeliveryFrameSupplyUnit__()
		{
			super( "DeleteDeliveryFrameSupplyUnit", false, false );

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long( "n_marcos_entrega",
					"Identificativo del marco de entrega", true ),
				new ExchangeVariable_Long( "optimist_lock", "Optimist Lock de la tabla", true )  }; 
	
			// The array is assigned directly rather than appended, so the fields sit at absolute
			// positions 0 and 1 and the getters index them without an offset.
			this.simpleDefinitions = simpleDefinitions;
		}

		public long getNMarcosEntrega()
			throws InvalidRequest
		{
			// Unboxing a null read here would raise NullPointerException.
			return ( (Long) readFieldValue( simpleDefinitions[0], true ) ).longValue();
		}

		public long getOptimistLock()
			throws InvalidRequest
		{
			return ( (Long) readFieldValue( simpleDefinitions[1], true ) ).longValue();
		}
	}
}
