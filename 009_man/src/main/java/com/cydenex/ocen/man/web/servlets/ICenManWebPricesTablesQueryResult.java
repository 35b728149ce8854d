/*
 * Builds the result of the prices-table query as a list of tables. The outer structure holds one
 * "rows" structure, which holds "row" entries with a Long id_cuadro and the Strings des_cuadro and
 * cod_cuadro. Code fills each Row with its setters, appends it with addRow, and attaches the Rows
 * with setRows. Each write pairs a field or instance call with an update on the same definition
 * index. Indexes are offsets from the start returned by the constructor's append.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebPricesTablesQueryResult extends Result, IValidable
{
	public void setRows( Rows Rows ) throws InvalidResult;

	// Definición de la clase
	public static class __CenManWebPricesTablesQuery__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __CenManWebPricesTablesQuery__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			// The Rows created here is passed to appendComplexDefinitions; setRows later writes
			// through readFinalStructureForWrite at the returned index plus 0.
			ExchangeStructure[] rgexcsDefinitions = {new Rows()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public __CenManWebPricesTablesQuery__()
		{
			this( "CenMan_web_prices_tables_query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public void setRows( Rows Rows ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( Rows);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
	}

	public static class Rows extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected Rows( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = { new Row() };
			nInitialComplexDefinition = appendComplexDefinitions( rgexcsDefinitions );
		}
				
		public Rows()
		{
			this( "rows", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public void addRow( Row row ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( row );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
			
		public void removeRow( int nIndex ) throws InvalidResult
		{
			// Both addRow and removeRow follow the change with updateComplexStructure on offset 0,
			// so any new operation on the row list should keep that pairing.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nIndex );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
	
		public static class Row extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			protected Row( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Offsets are id_cuadro 0, des_cuadro 1 and cod_cuadro 2, which the three setters
				// use; none of these variables passes the extra true argument seen on request
				// fields.
				ExchangeVariable[] rgexcvDefinitions = { new ExchangeVariable_Long("id_cuadro", ""),
														 new ExchangeVariable_String("des_cuadro", ""),
														 new ExchangeVariable_String("cod_cuadro", "")
														}; 
				nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
			}
			
			public Row()
			{
				// Given the protected constructor's flag order, this call leaves bRepeatable false
				// and bMandatory true.
				this( "row", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			
			public void setIdCuadro( Long id_cuadro) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], id_cuadro);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0] );
			}

			public void setDesCuadro( String des_cuadro) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], des_cuadro);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1] );
			}

			public void setCodCuadro( String cod_cuadro) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], cod_cuadro);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2] );
			}
		}
	}
}
