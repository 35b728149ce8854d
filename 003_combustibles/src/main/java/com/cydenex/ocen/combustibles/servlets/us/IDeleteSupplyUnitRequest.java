/*
 * Defines the request for deleting a supply unit. It exposes the unit's id and the optimistic-lock
 * value as longs from the nested __DeleteSupplyUnit__ structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteSupplyUnitRequest 
	extends Request
	,IValidable
{
	public long getNUnidadSumin()
			throws InvalidRequest;
	
	public long getOptimistLock()
			throws InvalidRequest;
	
	//-- u.s.m.StructureStructures --//

	static public class __DeleteSupplyUnit__
		extends ExchangeStructure
	{
		/**
		 * This is the only constructor, and it uses a fixed element name; no arranger is installed
		 * here.
		 */
		public __DeleteSupplyUnit__()
		{
			super( "DeleteSupplyUnit", false, false );

			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long( "n_unidad_sumin",
					"Identificativo del Contrato de Servicios", true ),
				new ExchangeVariable_Long( "optimist_lock", "Optimist Lock de la tabla", true )  }; 
	
			// The array is assigned directly, not appended, so the getters use fixed positions: 0
			// is n_unidad_sumin and 1 is optimist_lock.
			this.simpleDefinitions = simpleDefinitions;
		}

		public long getNUnidadSumin()
			throws InvalidRequest
		{
			return ( (Long) readFieldValue( simpleDefinitions[0], true ) ).longValue();
		}

		public long getOptimistLock()
			throws InvalidRequest
		{
			return ( (Long) readFieldValue( simpleDefinitions[1], true ) ).longValue();
		}
	}
}
