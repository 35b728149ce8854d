/*
 * Defines the request that carries a list of supply-unit formula configurations. The structures
 * nest three deep: __ConfigurationCDG__ holds one ListConfiguration, which holds a sequence of
 * Configurations entries, each with a supply-unit code, a grouping code and a formula code. Every
 * level registers its children at construction and reads them back by the index returned from the
 * append call, so the order of each definition array fixes which getter sees which field.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IConfigurationCDGRequest 
	extends Request
	,IValidable
{

	public ListConfiguration getListConfiguration()
			throws InvalidRequest;
	
	static public class __ConfigurationCDG__
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __ConfigurationCDG__( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
		  
			ExchangeStructure[] complexDefinitions = {
				new ListConfiguration()  };
	
			// Records where ListConfiguration landed among the complex definitions;
			// getListConfiguration reads offset 0 from this index.
			nInitialComplexDefinition =
				appendComplexDefinitions( complexDefinitions );
		}
		public __ConfigurationCDG__()
		{
			this( "configurationCDG", false, false );
	
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public ListConfiguration getListConfiguration()
			throws InvalidRequest
		{
			// Always returns instance 0 of the list structure.
			return (ListConfiguration) readFinalStructureForRead(
				nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}
	static public class ListConfiguration
		extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected ListConfiguration( String strName,
			boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
		  
			ExchangeStructure[] complexDefinitions = {
				new Configurations()  };
	
			nInitialComplexDefinition =
				appendComplexDefinitions( complexDefinitions );
		}
		public ListConfiguration()
		{
			this( "listConfiguration", false, false );
	
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public int getConfigurationsCount()
			throws InvalidRequest
		{
			// Number of Configurations instances present; for a list of three entries this is 3,
			// and valid indices for getConfigurations run from 0 to 2.
			return readFinalStructureForRead(
				nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		public Configurations getConfigurations( int n )
			throws InvalidRequest
		{
			return (Configurations) readFinalStructureForRead(
				nInitialComplexDefinition + 0 ).readInstance( n );
		}
		static public class Configurations
			extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
		
			protected Configurations( String strName,
				boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
			  
				// Order matters: offsets 0, 1 and 2 in the getters map to nUnidadSumin,
				// nUnidadSuminAgrup and codFormula.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long( "nUnidadSumin",
						"C\u00f3digo de la unidad de suministro" ),
					new ExchangeVariable_Long( "nUnidadSuminAgrup",
						"C\u00f3digo de la agrupaci\u00f3n" ),
					new ExchangeVariable_Long( "codFormula",
						"C\u00f3digo de la f\u00f3rmula de la unidad de suministro / agrupaci\u00f3n US" )  };
		
				nInitialSimpleDefinition = appendSimpleDefinitions(
					simpleDefinitions );
			}
			public Configurations()
			{
				// The only structure in this file built with true as its third argument, which
				// reaches the superclass as its second.
				this( "configurations", false, true );
		
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public Long getNUnidadSumin()
				throws InvalidRequest
			{
				// Returns the boxed Long without unboxing, so a null from readFieldValue passes
				// straight through to the caller.
				return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+0], false );
			}

			public Long getNUnidadSuminAgrup()
				throws InvalidRequest
			{
				return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+1], false );
			}

			public Long getCodFormula()
				throws InvalidRequest
			{
				return (Long) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition+2], false );
			}
		}
	}
}
