/*
 * Declares the result contract returned after modifying a delivery detail: a root named
 * modifyDeliveryDetail with two Long fields, nEntregas at offset 0 and codVersion at offset 1.
 * Each setter writes its value and then calls updateSimpleStructure on that same definition.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyDeliveryDetailResult extends Result, IValidable
{
	public void setNEntregas( Long nEntregas) throws InvalidResult;
	public void setCodVersion( Long codVersion) throws InvalidResult;

	public static class __ModifyDeliveryDetail__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		protected __ModifyDeliveryDetail__( String strName, boolean bRepeatable, boolean bMandatory)
		{
			super( strName, bMandatory, bRepeatable);
			// Both definitions pass the trailing true argument, unlike the same fields in the
			// modifyDelivery structures.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long( "nEntregas", "Identificador de la entrega", true),
				new ExchangeVariable_Long( "codVersion", "Numero de version", true)
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions( simpleDefinitions);
		}

		public __ModifyDeliveryDetail__()
		{
			this( "modifyDeliveryDetail", false, false);
			writeArranger( new StructureArrangerNudeImpl( this));
		}
		public void setNEntregas( Long nEntregas) throws InvalidResult
		{
			// The Long is handed over as is, so a null argument reaches writeFieldValueObj
			// unchanged.
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 0], nEntregas);
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
		public void setCodVersion( Long codVersion) throws InvalidResult
		{
			// Offset 1 must stay aligned with codVersion's position in the array above.
			writeFieldValueObj( this.simpleDefinitions[this.nInitialSimpleDefinition + 1], codVersion);
			updateSimpleStructure( this.simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
	}
}
