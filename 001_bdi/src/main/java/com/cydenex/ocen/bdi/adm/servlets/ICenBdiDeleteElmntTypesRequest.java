/*
 * Describes a request to delete an element type: a root with one ElmntTypeDataDel block that holds
 * a code, a name, a table and an optimistic-lock counter. Unlike the other structures here, both
 * classes assign their definition arrays directly to the inherited fields instead of appending
 * them, and install no arranger. The getters therefore use absolute positions 0 to 3.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface ICenBdiDeleteElmntTypesRequest extends Request, IValidable {

	public ElmntTypeDataDel getElmntTypeDataDel()
			throws InvalidRequest;

	static class __CenBdiDeleteElmntTypes__ extends ExchangeStructure {

		public __CenBdiDeleteElmntTypes__()
		{
			super( "CenBdiDeleteElmntTypes", false, false );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ElmntTypeDataDel()
			};
			// Replaces the inherited complexDefinitions array outright, so position 0 is
			// ElmntTypeDataDel, which readFinalStructureForRead(0) below relies on.
			this.complexDefinitions = complexDefinitions;
		}

		public ElmntTypeDataDel getElmntTypeDataDel()
		throws InvalidRequest
		{
			return ( ElmntTypeDataDel ) ( ElmntTypeDataDel )
				readFinalStructureForRead( 0 ).readInstance( 0 );
		}
	}

	static class ElmntTypeDataDel extends ExchangeStructure {

		public ElmntTypeDataDel()
		{
			super( "ElmntTypeDataDel", false, false );

			// Positions 0 to 3 here are the indexes the getters use, so this order must not change
			// without updating them.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "Cod_Elmnt_Type", "Contiene el código del tipo de elemento", true),
				new ExchangeVariable_String( "Elmnt_Type_Name", "Contiene el nombre del tipo de elemento", true),
				new ExchangeVariable_String( "Elmnt_Table", "Contiene la tabla asociada al tipo de elemento en caso de que sea parametrizable"), 
				new ExchangeVariable_Long( "Optimist_Lock", "Contiene un numero de control de actualización", true )
			};
			this.simpleDefinitions = simpleDefinitions;
		}
		
		public String getCodElmntType()
		throws InvalidRequest
		{
			return ( String ) readFieldValue( simpleDefinitions[0], false );
		}
		
		public String getElmntTypeName()
		throws InvalidRequest
		{
			return ( String ) readFieldValue( simpleDefinitions[1], false );
		}
		
		public String getElmntTable()
		throws InvalidRequest
		{
			return ( String ) readFieldValue( simpleDefinitions[2], false );
		}
		
		public long getOptimistLock()
		throws InvalidRequest
		{
			// Unboxes with longValue after reading with the flag true, so a null would raise
			// NullPointerException.
			return( ( Long ) readFieldValue( simpleDefinitions[3], true ) ).longValue();
		}

	}
}
