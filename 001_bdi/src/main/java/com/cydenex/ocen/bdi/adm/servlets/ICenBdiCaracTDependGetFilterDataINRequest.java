/*
 * Describes the input of a filter-data request: a root structure with one nested common_data block
 * that carries a table code string and a Long id. Reading goes from root to block. getCommonData
 * fetches the first instance of the nested slot, and the caller then reads nom_tabla and
 * id_tipo_resto from that block.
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

public interface ICenBdiCaracTDependGetFilterDataINRequest extends Request, IValidable
{
	public CommonData getCommonData()
		throws InvalidRequest;

	static class __CenBdiCaracTDependGetFilterDataIN__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenBdiCaracTDependGetFilterDataIN__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new CommonData()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenBdiCaracTDependGetFilterDataIN__()
		{
			this( "CenBdiCaracTDependGetFilterDataIN", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public CommonData getCommonData()
		throws InvalidRequest
		{
			// Only instance 0 is read, so this method never returns a second common_data instance.
			return ( CommonData ) ( CommonData )
				readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}

	static class CommonData extends ExchangeStructure
	{
		/**
		 * Fields are read by position: offset 0 is nom_tabla and offset 1 is id_tipo_resto, as
		 * listed in the constructor. Reordering that array changes what each getter returns and
		 * breaks the String and Long casts.
		 */
		private int nInitialSimpleDefinition;

		protected CommonData( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "nom_tabla", "Código de la tabla", true ),
				new ExchangeVariable_Long( "id_tipo_resto", "Id_tipo_resto de la característica", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public CommonData()
		{
			this( "common_data", true, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public String getNomTabla()
		throws InvalidRequest
		{
			return ( String ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 0], false );
		}

		public Long getIdTipoResto()
		throws InvalidRequest
		{
			// Returns the boxed Long as read, with the flag false and no unboxing.
			return ( Long ) readFieldValue( simpleDefinitions[nInitialSimpleDefinition + 1], false );
		}
	}
}
