/*
 * Describes a request that names an element type and lists the technical characteristics attached
 * to it. The root holds one DataElmntType block, which getDataElmntType reads as instance 0. That
 * block combines two simple fields with a nested TechCharDataSet slot. Callers ask
 * getTechCharDataSetCount first and then fetch each entry by index from 0 to count minus one,
 * reading its id and name strings.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiDeleteElmntTechChrtcsInRequest extends Request, IValidable
{
	public DataElmntType getDataElmntType()
		throws InvalidRequest;

	static class __CenBdiDeleteElmntTechChrtcsIn__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiDeleteElmntTechChrtcsIn__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new DataElmntType()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenBdiDeleteElmntTechChrtcsIn__()
		{
			this( "CenBdiDeleteElmntTechChrtcsIn", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public DataElmntType getDataElmntType()
		throws InvalidRequest
		{
			return ( DataElmntType ) ( DataElmntType )
				readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}

	static class DataElmntType extends ExchangeStructure
	{
		/**
		 * DataElmntType keeps two start indexes because it appends both simple and complex
		 * definitions. The simple index offsets Cod_Error and Cod_Elmnt_Type, and the complex
		 * index offsets TechCharDataSet.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;

		protected DataElmntType( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "Cod_Error", "codigo de error, que es 0 si no hay error y 1 si lo hay", true ),
				new ExchangeVariable_String( "Cod_Elmnt_Type", "codigo del tipo de elemento", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new TechCharDataSet()
			};
			// The complex definitions are appended after the simple ones, and each append returns
			// its own base, so the two indexes are independent.
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public DataElmntType()
		{
			this( "DataElmntType", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}


		public int getTechCharDataSetCount()
		throws InvalidRequest
		{
			// Number of TechCharDataSet instances present. With zero entries, a loop over
			// getTechCharDataSet runs no times.
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		public TechCharDataSet getTechCharDataSet( int index )
		throws InvalidRequest
		{
			return ( TechCharDataSet ) ( TechCharDataSet )
				readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( index );
		}


		public long getCodError()
		throws InvalidRequest
		{
			// Reads with the flag true and unboxes with longValue, so a null from readFieldValue
			// would throw NullPointerException here. The String getter below passes false and
			// returns its value unchanged.
			return ( ( Long ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], true ) ).longValue();
		}

		public String getCodElmntType()
		throws InvalidRequest
		{
			return ( String ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}

		public static class TechCharDataSet extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;

			protected TechCharDataSet( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );

				// Both string variables use the two-argument constructor, without the third true
				// argument that the other fields here pass.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String( "Id_Rest_Type", "Contiene el id de la característica para el tipo de elemento" ),
					new ExchangeVariable_String( "Tech_Char_Name", "Contiene el nombre o descripción corta de la característica." )
				};
				nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
			}

			public TechCharDataSet()
			{
				this( "TechCharDataSet", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}

			public String getIdRestType()
			throws InvalidRequest
			{
				// Id_Rest_Type is declared as a String variable, so the id comes back as text.
				return ( String ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
			}

			public String getTechCharName()
			throws InvalidRequest
			{
				return ( String ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
			}
		}
	}
}
