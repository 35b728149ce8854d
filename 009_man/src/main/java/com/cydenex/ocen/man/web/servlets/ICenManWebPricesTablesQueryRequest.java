/*
 * Defines the request for a prices-table query. The outer structure
 * "CenMan_web_prices_tables_query" holds one "query" structure whose only field is the Long
 * cod_contract. Each constructor keeps the start index returned when its definitions are appended,
 * and getQuery and getCodContract each read at their start index plus 0. A caller calls getQuery
 * on the outer structure, then getCodContract on the returned Query.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebPricesTablesQueryRequest extends Request, IValidable
{
	public Query getQuery() throws InvalidRequest;
	
	// Definición de la clase
	public static class __CenManWebPricesTablesQuery__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __CenManWebPricesTablesQuery__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = {new Query()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public __CenManWebPricesTablesQuery__()
		{
			this( "CenMan_web_prices_tables_query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public Query getQuery() throws InvalidRequest
		{
			// Reads instance 0 of the Query definition registered in the constructor and casts it
			// back to Query.
			return (Query)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}

	public static class Query extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
	
		protected Query ( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// cod_contract is the sole variable, so it sits at offset 0 and carries the extra true
			// argument.
			ExchangeVariable[] rgexcvDefinitions = { new ExchangeVariable_Long("cod_contract", "", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
		}
	
		public Query()
		{
			this( "query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public Long getCodContract() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
		}
	}
}
