/*
 * Declares the result contract for the bulk analysis insert, whose root structure holds one Long
 * field, number_insert, filled by setNumberInsert.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IInsertMassResultAnalysisDeliveryResult extends Result, IValidable
{
	public void setNumberInsert( long nNumberInsert) throws InvalidResult;

	public static class __InsertMassResultAnalysisDelivery__ extends ExchangeStructure
	{
		/**
		 * Start of this structure's one-field block in simpleDefinitions.
		 */
		private int nInitialSimpleDefinition;
		protected __InsertMassResultAnalysisDelivery__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "number_insert", "Number of insert analysis", true)
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
		}

		public __InsertMassResultAnalysisDelivery__()
		{
			this( "insertMassResultAnalysisDelivery", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public void setNumberInsert( long nNumberInsert) throws InvalidResult
		{
			// Boxes the primitive count into a Long before storing it at offset 0.
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], new Long( nNumberInsert));
			// Each write is followed by updateSimpleStructure on the same definition, as in the
			// other setters.
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	}
}
