/*
 * Declares the result of an insert request: a single int field named exists that the service sets.
 * It is backed by an ExchangeStructure with a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcInsertUuppResult 
	extends Result, IValidable
{
	public void setExists(int n) throws InvalidResult;


	static class __CenCmbSieCcInsertUupp__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcInsertUupp__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Int("exists", "true: SIE CC UUPP exists in database, false: not exists"), 
			};
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSieCcInsertUupp__() {
			this("CenCmbSieCcInsertUupp", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		/**
		 * Stores the boxed int, then calls updateSimpleStructure on the same definition. Both
		 * calls must use index nInitialSimpleDefinition + 0, the field's position in the array
		 * above.
		 */
		public void setExists(int n) throws InvalidResult {
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(n));
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
