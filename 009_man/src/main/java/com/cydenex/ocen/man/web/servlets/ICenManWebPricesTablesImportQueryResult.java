/*
 * Builds the result for the prices-table import query. The outer structure holds one "rows"
 * structure, which holds "row" entries of seven fields: category and hour-type codes and
 * descriptions, a Double importe, and the Longs id_tarifa and optimist_lock. Code fills a Row
 * through its setters, appends it to a Rows with addRow, and attaches the Rows to the outer
 * structure with setRows. Every write is followed by an update call on the same definition. Every
 * offset counts from the start index that the constructor's append returned.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebPricesTablesImportQueryResult extends Result, IValidable
{
	public void setRows( Rows Rows ) throws InvalidResult;

	// Definición de la clase
	public static class __CenManWebPricesTablesImportQuery__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __CenManWebPricesTablesImportQuery__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = {new Rows()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public __CenManWebPricesTablesImportQuery__()
		{
			this( "CenMan_web_prices_tables_import_query", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public void setRows( Rows Rows ) throws InvalidResult
		{
			// Attaches the Rows through writeOnlyInstance, while Rows.addRow uses addInstance for
			// each row. The update that follows uses the same offset 0, so both steps act on the
			// Rows definition.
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
			// Appends one row per call, so rows keep the order they were added; removeRow takes a
			// position in that order, e.g. after three adds, removeRow(1) targets the second row.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( row );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
			
		public void removeRow( int nIndex ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nIndex );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
	
		public static class Row extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			/**
			 * The protected constructor hands bMandatory to the superclass before bRepeatable. So
			 * in Row(), the call this("row", false, true) sets bRepeatable false and bMandatory
			 * true, as the parameters here are named.
			 */
			protected Row( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				ExchangeVariable[] rgexcvDefinitions = {
														new ExchangeVariable_String("cod_categoria", ""),
														new ExchangeVariable_String("cod_tipo_hora", ""),
														new ExchangeVariable_String("des_categoria", ""),
														new ExchangeVariable_String("des_tipo_hora", ""),
														new ExchangeVariable_Double("importe", ""),
														new ExchangeVariable_Long("id_tarifa", ""),
														new ExchangeVariable_Long("optimist_lock", "")
	                                                   };
				// Setter offsets follow this array's order: cod_categoria 0, cod_tipo_hora 1,
				// des_categoria 2, des_tipo_hora 3, importe 4, id_tarifa 5, optimist_lock 6.
				// Inserting an entry shifts every setter after it.
				nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
			}
			
			public Row()
			{
				this( "row", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			
			public void setCodCategoria( String cod_categoria) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], cod_categoria);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0] );
			}

			public void setCodTipoHora( String cod_tipo_hora) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], cod_tipo_hora);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1] );
			}

			public void setDesCategoria( String des_categoria) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 2 ], des_categoria);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 2] );
			}

			public void setDesTipoHora( String des_tipo_hora) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 3 ], des_tipo_hora);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 3] );
			}

			public void setImporte( Double importe) throws InvalidResult
			{
				// importe is passed as a Double object, so a null argument reaches
				// writeFieldValueObj as it is.
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 4 ], importe);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 4] );
			}
			
			public void setIdTarifa( Long id_tarifa) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 5 ], id_tarifa);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 5] );
			}
			
			public void setOptimistLock( Long optimist_lock) throws InvalidResult
			{
				// optimist_lock is written like any other field at offset 6; nothing in this class
				// compares or changes it.
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 6 ], optimist_lock);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 6] );
			}
		}
	}
}
