package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 *	Peticion de Duplicar una unidad de suministro extendida
 *
 */
public interface IDuplicateSupplyUnitExtendedRequest 
	extends Request
	,IValidable
{
	//-- GETTERS & SETTERS --//
	/** Id of the table of CENCMB_UNIDAD_SUMIN */
	public Long getNUnidadSumin() throws InvalidRequest;

	/** Id of the table of CENCMB_UNIDAD_SUMIN */
	public void setNUnidadSumin(Long n_unidad_sumin) throws InvalidResult;

	/** Decripción corta del subtipo para el códifo de la US */
	public String getDescSubtypeFuel() throws InvalidRequest;

	/** Decripción corta del subtipo para el códifo de la US */
	public void setDescSubtypeFuel(String desc_subtype_fuel) throws InvalidResult;
	
	//-- MANDATORY SERVLETS METHODS --//
	
	/** Utility method that returns a Result with its contents initialized
	 * in basis of the contents present in this Request object.
	 *
	 */
	public Result toResult()
		throws InvalidResult;


	//-- u.s.m.StructureStructures --//

	static public class __DuplicateSupplyUnit__
		extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
	
		protected __DuplicateSupplyUnit__( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
		  
			// Getters and setters rely on this order: n_unidad_sumin at +0, desc_subtype_fuel at
			// +1.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long( "n_unidad_sumin", "Id of the table of CENCMB_UNIDAD_SUMIN", true),
				new ExchangeVariable_String( "desc_subtype_fuel", "Decripci\u00f3n corta del subtipo para el c\u00f3difo de la US", true)
			}; 
	
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		public __DuplicateSupplyUnit__()
		{
			// Same element name as the structure in IDuplicateSupplyUnitResult, which carries only
			// n_unidad_sumin.
			this( "duplicateSupplyUnit", false, false );
	
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public Long getNUnidadSumin()
			throws InvalidRequest
		{
			// Read with false; the boxed Long is returned as read.
			return (Long) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+0], false );
		}

		public void setNUnidadSumin( Long n_unidad_sumin )
			throws InvalidResult
		{
			// Every setter writes the value and then calls updateSimpleStructure on the same
			// definition. Keep the two calls together and in this order.
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+0], n_unidad_sumin );
			updateSimpleStructure(
				simpleDefinitions[nInitialSimpleDefinition+0] );
		}

		public String getDescSubtypeFuel()
			throws InvalidRequest
		{
			// Read with false, like getNUnidadSumin, and returned without conversion.
			return  (String) readFieldValue(
				simpleDefinitions[nInitialSimpleDefinition+1], false );
		}

		public void setDescSubtypeFuel( String desc_subtype_fuel )
			throws InvalidResult
		{
			writeFieldValueObj(
				simpleDefinitions[nInitialSimpleDefinition+1], desc_subtype_fuel );
			updateSimpleStructure(
				simpleDefinitions[nInitialSimpleDefinition+1] );
		}
	}

}
