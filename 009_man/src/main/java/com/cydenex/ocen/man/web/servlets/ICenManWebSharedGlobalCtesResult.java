/*
 * Builds the result for shared global constants. The outer structure holds one "global_ctes_web"
 * container, which holds "global_cte_web" entries with two Strings: global_cte_web_method and
 * global_cte_web_value. Code sets both fields on each entry, appends entries with addGlobalCteWeb,
 * and attaches the container with setGlobalCtesWeb. The shape mirrors the request, whose entries
 * carry only the method, so a result entry can repeat the requested method beside its value. Each
 * write is followed by an update on the same definition index.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManWebSharedGlobalCtesResult extends Result, IValidable
{
	public void setGlobalCtesWeb( GlobalCtesWeb global_ctes_web ) throws InvalidResult;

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
	
		public void setGlobalCtesWeb( GlobalCtesWeb global_ctes_web ) throws InvalidResult
		{
			// The container goes in through writeOnlyInstance, while its entries go in through
			// addInstance in addGlobalCteWeb.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).writeOnlyInstance( global_ctes_web);
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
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
	
		public void addGlobalCteWeb( GlobalCteWeb global_cte_web ) throws InvalidResult
		{
			// Entries keep the order in which they are added; removeGlobalCteWeb takes a position
			// in that order.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( global_cte_web );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}
		
		public void removeGlobalCteWeb( int nIndex ) throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( nIndex );
			updateComplexStructure( complexDefinitions[ nInitialComplexDefinition + 0] );
		}

		public static class GlobalCteWeb extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
	
			protected GlobalCteWeb( String strName, boolean bRepeatable, boolean bMandatory )
			{
				super( strName, bMandatory, bRepeatable );
				// Both variables pass the extra true argument. The method sits at offset 0 and the
				// value at offset 1, which the two setters use.
				ExchangeVariable[] rgexcvDefinitions = { new ExchangeVariable_String("global_cte_web_method", "", true) ,
														 new ExchangeVariable_String("global_cte_web_value", "", true) };
				nInitialSimpleDefinition = appendSimpleDefinitions( rgexcvDefinitions );
			}
			
			public GlobalCteWeb()
			{
				// Passes true for both flags, unlike the Row entries in the prices results and the
				// request's GlobalCteWeb, which pass false then true.
				this( "global_cte_web", true, true );
				writeArranger( new StructureArrangerNudeImpl( this ) );
			}
			
			public void setGlobalCteWebMethod( String global_cte_web_method) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 0 ], global_cte_web_method);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 0] );
			}
			
			/**
			 * Writes the value at offset 1 and updates that same definition; each setter touches
			 * only its own offset.
			 */
			public void setGlobalCteWebValue( String global_cte_web_value) throws InvalidResult
			{
				writeFieldValueObj( simpleDefinitions[ nInitialSimpleDefinition + 1 ], global_cte_web_value);
				updateSimpleStructure( simpleDefinitions[ nInitialSimpleDefinition + 1] );
			}
		}
	}
}
