/*
 * Describes the output of a filter lookup as a root structure holding a list of value_list
 * entries, each carrying a code and a description string. The root registers one ValueList as its
 * only nested definition and keeps the index where it was placed. addValueList and removeValueList
 * reach that slot through the stored index plus zero, then pass the same definition to
 * updateComplexStructure. Callers build ValueList instances, fill them with setCod and setDesc,
 * and then hand them to addValueList.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiCaracTDependFiltroOUTResult extends Result, IValidable
{
	public void addValueList( ValueList value_list )
		throws InvalidResult;

	public void removeValueList( int index )
		throws InvalidResult;

	static class __CenBdiCaracTDependFiltroOUT__ extends ExchangeStructure
	{
		/**
		 * Start index returned when the nested definition is appended. Each method adds the
		 * ValueList position in the array, here 0, to reach its slot.
		 */
		private int nInitialComplexDefinition;

		protected __CenBdiCaracTDependFiltroOUT__( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ValueList()
			};
			nInitialComplexDefinition = appendComplexDefinitions( complexDefinitions );
		}

		public __CenBdiCaracTDependFiltroOUT__()
		{
			this( "CenBdiCaracTDependFiltroOUT", false, false );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void addValueList( ValueList value_list )
		throws InvalidResult
		{
			// Adds the given entry as a new instance of the ValueList slot, then updates that
			// slot. Both calls must use the same offset, or the update would target another
			// definition.
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).addInstance( value_list );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}

		public void removeValueList( int index )
		throws InvalidResult
		{
			readFinalStructureForWrite( nInitialComplexDefinition + 0 ).removeInstance( index );
			updateComplexStructure( complexDefinitions[nInitialComplexDefinition + 0] );
		}
	}

	static class ValueList extends ExchangeStructure
	{
		/**
		 * Base index of the two string fields: cod is at offset 0 and desc at offset 1, matching
		 * their order in the definition array below.
		 */
		private int nInitialSimpleDefinition;

		protected ValueList( String strName, boolean bRepeatable, boolean bMandatory )
		{
			super( strName, bMandatory, bRepeatable );

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_String( "cod", "Código", true ),
				new ExchangeVariable_String( "desc", "Descripción", true )
			};
			nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions );
		}

		public ValueList()
		{
			this( "value_list", false, true );
			writeArranger( new StructureArrangerNudeImpl( this ) );
		}

		public void setCod( String cod )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 0], cod );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 0] );
		}

		public void setDesc( String desc )
		throws InvalidResult
		{
			writeFieldValueObj( simpleDefinitions[nInitialSimpleDefinition + 1], desc );
			updateSimpleStructure( simpleDefinitions[nInitialSimpleDefinition + 1] );
		}
	}
}
