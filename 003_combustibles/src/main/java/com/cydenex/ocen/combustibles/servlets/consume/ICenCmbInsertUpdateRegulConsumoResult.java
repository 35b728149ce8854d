/*
 * Describes the result of inserting or updating a regularization consumption as a single Boolean
 * variable, result. The nested structure registers it when built, and setResult fills it.
 */
package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Interface definition of the result structure for CenCmbInsertUpdateRegulConsumo.
 */

public interface ICenCmbInsertUpdateRegulConsumoResult extends Result, IValidable {

	public void setResult(boolean result) throws InvalidResult;


	static class __CenCmbInsertUpdateRegulConsumo__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenCmbInsertUpdateRegulConsumo__(
				String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			int _nInitial;
			ExchangeVariable _con[] = new ExchangeVariable[] {
					new ExchangeVariable_Boolean("result", "")
			};
			_nInitial = appendSimpleDefinitions(_con);
			nInitialSimpleDefinition = _nInitial;
		} // ____CenCmbInsertUpdateRegulConsumo__

		public __CenCmbInsertUpdateRegulConsumo__()
		{
			this("CenCmbInsertUpdateRegulConsumo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResult(boolean result) throws InvalidResult
		{
			// The primitive is boxed before it is written, so result always holds a non-null
			// Boolean. The write and updateSimpleStructure both target offset 0, the only variable
			// registered in the constructor.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Boolean(result));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
