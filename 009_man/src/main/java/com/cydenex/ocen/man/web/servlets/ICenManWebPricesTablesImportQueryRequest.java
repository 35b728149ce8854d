/*
 * Defines the request for a prices-table import query. The outer structure
 * "CenMan_web_prices_tables_import_query" holds one "query" structure, which has two Long fields:
 * id_cuadro and cod_contratista. Each constructor appends its child definitions and keeps the
 * start index that the append returns. Each getter reads at that index plus a fixed offset. A
 * caller gets the Query from the outer structure with getQuery and then reads each field from it.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebPricesTablesImportQueryRequest extends Request, IValidable
{
	public Query getQuery() throws InvalidRequest;
	
	// Definición de la clase
	public static class __CenManWebPricesTablesImportQuery__ extends ExchangeStructure
	{
		/**
		 * Start index returned by appendComplexDefinitions for the single Query definition;
		 * getQuery adds offset 0 to it.
		 */
		private int nInitialComplexDefinition;
	
		protected __CenManWebPricesTablesImportQuery__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = {new Query()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public __CenManWebPricesTablesImportQuery__()
		{
			this( "CenMan_web_prices_tables_import_query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public Query getQuery() throws InvalidRequest
		{
			// Reads instance 0 of the Query definition; the cast holds because the constructor
			// registered a Query at this index.
			return (Query)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}

	public static class Query extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
	
		protected Query ( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeVariable[] rgexcvDefinitions = { 	new ExchangeVariable_Long("id_cuadro", "", true),
														new ExchangeVariable_Long("cod_contratista", "cod contratista")
	                                              };
			// getIdCuadro reads offset 0 and getCodContratista reads offset 1, matching this
			// array's order; reordering or inserting entries means updating those offsets too.
			nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
		}
	
		public Query()
		{
			this( "query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public Long getIdCuadro() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
		}
	
		public Long getCodContratista() throws InvalidRequest
		{
			return (Long)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 1 ], false);
		}
	}
}
