/*
 * Declares the result contract sent back after a delivery is modified. It reuses the root name
 * modifyDelivery and the request's first three fields in the same order: nEntregas, codVersion and
 * optimistLock. Each setter writes its Long at the base index plus its offset and then calls
 * updateSimpleStructure on that definition.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyDeliveryResult extends Result, IValidable
{
	public void setNEntregas( Long nEntregas) throws InvalidResult;
	public void setCodVersion( Long codVersion) throws InvalidResult;
	public void setOptimistLock( Long optimistLock) throws InvalidResult;

	public static class __ModifyDelivery__ extends ExchangeStructure
	{
		/**
		 * Start of the three-field block; offsets 0, 1 and 2 follow the array below.
		 */
		private int nInitialSimpleDefinition;
		protected __ModifyDelivery__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			// Keep this order aligned with the setter offsets; it also matches the request's first
			// three fields, so names line up between request and result.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "nEntregas", "Codigo de la entrega"),
				new ExchangeVariable_Long( "codVersion", "CÃ³dido de versiÃ³n de la entrega"),
				new ExchangeVariable_Long( "optimistLock", "Optimist lock de la entrega")
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
		}

		public __ModifyDelivery__()
		{
			this( "modifyDelivery", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public void setNEntregas( Long nEntregas) throws InvalidResult
		{
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nEntregas);
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		public void setCodVersion( Long codVersion) throws InvalidResult
		{
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], codVersion);
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
		public void setOptimistLock( Long optimistLock) throws InvalidResult
		{
			// A null Long is passed through unchanged, as in the other two setters.
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 2], optimistLock);
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 2]);
		}
	}
}
