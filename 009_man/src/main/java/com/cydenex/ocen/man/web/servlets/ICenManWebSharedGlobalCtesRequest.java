/*
 * Defines the request for shared global constants. The outer structure
 * "CenMan_web_shared_global_ctes" holds one "global_ctes_web" container, which holds
 * "global_cte_web" entries that each carry a String global_cte_web_method. A caller gets the
 * container with getGlobalCtesWeb, asks it for the entry count, and reads entries by index, each
 * giving its method string. Every read goes through the start index the constructor's append
 * returned, plus offset 0.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebSharedGlobalCtesRequest extends Request, IValidable
{
	public GlobalCtesWeb getGlobalCtesWeb() throws InvalidRequest;
	
	// Definición de la clase
	public static class __CenManWebSharedGlobalCtes__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected __CenManWebSharedGlobalCtes__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = {new GlobalCtesWeb()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public __CenManWebSharedGlobalCtes__()
		{
			this( "CenMan_web_shared_global_ctes", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		public GlobalCtesWeb getGlobalCtesWeb() throws InvalidRequest
		{
			return (GlobalCtesWeb)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( 0 );
		}
	}
	
	public static class GlobalCtesWeb extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected GlobalCtesWeb( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );
			ExchangeStructure[] rgexcsDefinitions = {new GlobalCteWeb()};
			nInitialComplexDefinition =  appendComplexDefinitions( rgexcsDefinitions );
		}
	
		public GlobalCtesWeb()
		{
			this( "global_ctes_web", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}
	
		/**
		 * Returns how many global_cte_web entries the request holds; use it as the bound for
		 * getGlobalCteWeb, e.g. a count of 3 means indexes 0, 1 and 2.
		 */
		public int getGlobalCteWebCount() throws InvalidRequest
		{
			return readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstanceCount();
		}

		public GlobalCteWeb getGlobalCteWeb( int nIndex ) throws InvalidRequest
		{
			// nIndex goes straight to readInstance with no check here; the cast matches the
			// GlobalCteWeb registered in the constructor.
			return (GlobalCteWeb)readFinalStructureForRead( nInitialComplexDefinition + 0 ).readInstance( nIndex );
		}

		public static class GlobalCteWeb extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			protected GlobalCteWeb( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Only the method field is declared on the request side; the result's entry adds
				// global_cte_web_value at offset 1.
				ExchangeVariable[] rgexcvDefinitions = { new ExchangeVariable_String("global_cte_web_method", "", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
			}
			
			public GlobalCteWeb()
			{
				// Flags read as bRepeatable false and bMandatory true, whereas the result's
				// GlobalCteWeb() passes true for both.
				this( "global_cte_web", false, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			
			public String getGlobalCteWebMethod() throws InvalidRequest
			{
				return (String)readFieldValue( simpleDefinitions[ nInitialSimpleDefinition + 0 ], false);
			}
		}
	}
}
