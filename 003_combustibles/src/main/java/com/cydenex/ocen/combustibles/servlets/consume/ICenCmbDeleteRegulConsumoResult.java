/*
 * Describes the result of deleting a regularization consumption as a single Boolean variable,
 * result, written through setResult.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbDeleteRegulConsumoResult extends Result, IValidable 
{
	public void setResult(boolean result) throws InvalidResult;

	static class __CenCmbDeleteRegulConsumo__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbDeleteRegulConsumo__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _con[] = new ExchangeVariable[] {
				new ExchangeVariable_Boolean("result", "")
			};
			_nInitial = appendSimpleDefinitions(_con);
			nInitialSimpleDefinition = _nInitial;
		} // ____CenCmbDeleteRegulConsumo__

		public __CenCmbDeleteRegulConsumo__() 
		{
			this("CenCmbDeleteRegulConsumo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(boolean result) throws InvalidResult 
		{
			// The primitive is boxed before it is written, so this variable always receives a
			// non-null Boolean, unlike setDeleted in the operational delete result, which forwards
			// whatever object it receives. updateSimpleStructure then runs on the same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Boolean(result));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
