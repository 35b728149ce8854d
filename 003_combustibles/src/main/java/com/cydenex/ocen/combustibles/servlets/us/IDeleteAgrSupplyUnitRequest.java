/*
 * Defines the request for deleting a supply-unit grouping. It exposes the grouping id and the
 * optimistic-lock value as primitive longs, read from the nested __DeleteAgrSupplyUnit__
 * structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDeleteAgrSupplyUnitRequest 
	extends Request
	,IValidable
{
	public long getNUnidadSuminAgrup()
			throws InvalidRequest;
	
	public long getOptimistLock()
			throws InvalidRequest;
	
	//-- u.s.m.StructureStructures --//

	static public class __DeleteAgrSupplyUnit__
		extends ExchangeStructure
	{
		/**
		 * Start index of this structure's two fields inside the inherited simpleDefinitions array,
		 * as returned by appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
	
		protected __DeleteAgrSupplyUnit__( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
		  
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("n_unidad_sumin_agrup","Identificativo de la Agrupacion de unidad de suministro",true),
				new ExchangeVariable_Long("optimist_lock","Optimist Lock de la tabla",true)
			}; 
	
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		public __DeleteAgrSupplyUnit__()
		{
			this( "DeleteAgrSupplyUnit", false, false );
	
			// The public constructor names the element DeleteAgrSupplyUnit and installs a nude
			// arranger; the protected one only registers the fields.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public long getNUnidadSuminAgrup()
			throws InvalidRequest
		{
			return ( (Long) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+0], true ) ).longValue();
		}

		public long getOptimistLock()
			throws InvalidRequest
		{
			// Offset 1 is optimist_lock, the second entry of the definition array; reordering that
			// array would swap what the two getters return.
			return ( (Long) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+1], true ) ).longValue();
		}
	}
}
