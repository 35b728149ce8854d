/*
 * Describes the result of a filter-data request: a root structure with three nested slots, namely
 * one common_data block, a list of filters and a list of columns. The constructor appends them in
 * the order CommonData, Filters, Columns and keeps the returned start index. Each root method
 * reaches its slot by adding 0, 1 or 2 to that index. setCommonData writes its block through
 * writeOnlyInstance, while filters and columns grow through addInstance and shrink by index.
 * Callers fill each nested object through its setters before handing it to the root.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCaracTDependGetFilterDataOUTResult extends Result, IValidable
{
	public void setCommonData( CommonData common_data )
		throws InvalidResult;

	public void addFilters( Filters filter_name )
		throws InvalidResult;

	public void removeFilters( int index )
		throws InvalidResult;

	public void addColumns( Columns Columns )
		throws InvalidResult;

	public void removeColumns( int index )
		throws InvalidResult;

	static class __CenBdiCaracTDependGetFilterDataOUT__ extends ExchangeStructure
	{
		/**
		 * Start index of the three nested definitions. Offsets 0, 1 and 2 depend on array order.
		 * Inserting a definition before Filters would move Filters to +2 and Columns to +3, so
		 * every method below would need its offset changed.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiCaracTDependGetFilterDataOUT__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new CommonData(),
				new Filters(),
				new Columns()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenBdiCaracTDependGetFilterDataOUT__()
		{
			this( "CenBdiCaracTDependGetFilterDataOUT", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setCommonData( CommonData common_data )
		throws InvalidResult
		{
			// Unlike the two list slots, common_data is written with writeOnlyInstance instead of
			// addInstance, and the root has no remove method for it.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( common_data );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
		
		public void addFilters( Filters filters )
		throws InvalidResult
		{
			// Filters sit at offset 1. The add and the update must both use that offset.
			readFinalStructureForWrite( nInitialComplexDefinition + 1 ).addInstance( filters );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
		}

		public void removeFilters( int index )
		throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 1 ).removeInstance( index );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 1] );
		}

		public void addColumns( Columns columns )
		throws InvalidResult
		{
			// Columns sit at offset 2, the last entry of the constructor's array.
			readFinalStructureForWrite( nInitialComplexDefinition + 2 ).addInstance( columns );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
		}

		public void removeColumns( int index )
		throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 2 ).removeInstance( index );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 2] );
		}
	}

	static class CommonData extends ExchangeStructure
	{
		/**
		 * This CommonData is a separate nested type from the request's CommonData. It declares
		 * table_cod and id_tipo_resto and offers setters instead of getters.
		 */
		private int nInitialSimpleDefinition;

		protected CommonData( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "table_cod", "", true ),
				new ExchangeVariable_Long( "id_tipo_resto", "", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public CommonData()
		{
			// Passes false for both flags, whereas the request's common_data passes true as its
			// second argument.
			this( "common_data", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setTableCod( String table_cod )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], table_cod );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		public void setIdTipoResto( Long id_tipo_resto )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], id_tipo_resto );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
		}
	}

	static class Filters extends ExchangeStructure
	{
		/**
		 * Five fields by offset: 0 filter_name, 1 id_tipo_resto_asoc, 2 des_caracteristica, 3
		 * b_obligatorio, 4 id_decod_ct_def. Each setter below writes one of them and then updates
		 * the same definition.
		 */
		private int nInitialSimpleDefinition;

		protected Filters( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "filter_name", "", true ),
				new ExchangeVariable_Long( "id_tipo_resto_asoc", "", true ),
				new ExchangeVariable_String( "des_caracteristica", "", true ),
				new ExchangeVariable_String( "b_obligatorio", "", true ),
				new ExchangeVariable_Long( "id_decod_ct_def", "", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		
		public Filters()
		{
			this( "filters", false, true );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
		
		public void setFilterName( String filter_name )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], filter_name );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		public void setIdTipoRestoAsoc( Long id_tipo_resto_asoc )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], id_tipo_resto_asoc );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
		}

		public void setDesCaracteristica( String des_caracteristica )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 2], des_caracteristica );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 2] );
		}

		/**
		 * b_obligatorio is declared as a String variable, so the value is passed as text, not as a
		 * boolean.
		 */
		public void setBObligatorio( String b_obligatorio )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 3], b_obligatorio );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 3] );
		}

		public void setIdDecodCtDef( Long id_decod_ct_def )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 4], id_decod_ct_def );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 4] );
		}
	}

	static class Columns extends ExchangeStructure
	{
		/**
		 * Base index of the single column_name field, reached at offset 0.
		 */
		private int nInitialSimpleDefinition;

		protected Columns( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "column_name", "Nombre de las columnas que son posibles filtros.", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}
		
		public Columns()
		{
			this( "columns", false, true );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
		
		public void setColumnName( String column_name )
		throws InvalidResult
		{
			// Each Columns instance carries one name, so a caller adds one instance per column
			// through addColumns.
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], column_name );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}
	}
}
