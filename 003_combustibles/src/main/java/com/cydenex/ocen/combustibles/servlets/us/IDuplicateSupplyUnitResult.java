/*
 * Defines the result of duplicating a supply unit, which carries only a supply-unit id.
 * DuplicateSupplyUnitResultDOMImpl implements it by delegating to the nested
 * __DuplicateSupplyUnit__ structure.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDuplicateSupplyUnitResult 
	extends Result
	,IValidable
{
	/** Id of the table of CENCMB_UNIDAD_SUMIN */
	public void setNUnidadSumin( Long n_unidad_sumin )
			throws InvalidResult;

	
	//-- u.s.m.StructureStructures --//

	static public class __DuplicateSupplyUnit__
		extends ExchangeStructure
	{
		/**
		 * Start index of the single n_unidad_sumin field, as returned by appendSimpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
	
		protected __DuplicateSupplyUnit__( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
		  
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long( "n_unidad_sumin", "Id of the table of CENCMB_UNIDAD_SUMIN", true) 
			}; 
	
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		public __DuplicateSupplyUnit__()
		{
			this( "duplicateSupplyUnit", false, false );
	
			// This nude arranger is replaced when DuplicateSupplyUnitResultDOMImpl binds the
			// structure to a DOM document.
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setNUnidadSumin( Long n_unidad_sumin )
			throws InvalidResult
		{
			// Writes the value, then calls updateSimpleStructure for the same definition at offset
			// 0, the only field registered.
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+0], n_unidad_sumin );
			updateSimpleStructure(
				simpleDefinitions[nInitialSimpleDefinition+0] );
		}
	}
}
