/*
 * Defines the request for closing a supply-unit grouping. Callers read the grouping id and the
 * optimistic-lock value as primitive longs from the nested __CloseGroupingSupplyUnit__ structure,
 * which registers both fields and reads them by position.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICloseGroupingSupplyUnitRequest 
	extends Request
	,IValidable
{
	public long getNUnidadSuminAgrup()
			throws InvalidRequest;
	
	public long getOptimistLock()
			throws InvalidRequest;
	
	//-- u.s.m.StructureStructures --//

	static public class __CloseGroupingSupplyUnit__
		extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
	
		protected __CloseGroupingSupplyUnit__( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			// Arguments arrive as repeatable, mandatory and are passed on to the superclass as
			// mandatory, repeatable.
			super( strName, bMandatory, bRepeatable );
		  
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("n_unidad_sumin_agrup","Identificativo de la Agrupacion de unidad de suministro",true),
				new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla",true)
			}; 
	
			// appendSimpleDefinitions returns the index where these fields start; the getters add
			// 0 for the grouping id and 1 for the lock.
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		public __CloseGroupingSupplyUnit__()
		{
			this( "CloseGroupingSupplyUnit", false, false );
	
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public long getNUnidadSuminAgrup()
			throws InvalidRequest
		{
			// longValue unboxes the result, so a null from readFieldValue would raise
			// NullPointerException here.
			return ( (Long) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+0], true ) ).longValue();
		}

		public long getOptimistLock()
			throws InvalidRequest
		{
			return ( (Long) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+1], true ) ).longValue();
		}
	}
}
