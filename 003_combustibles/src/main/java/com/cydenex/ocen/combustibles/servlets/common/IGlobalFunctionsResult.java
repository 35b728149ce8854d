package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

import java.util.Date;

/**
 * Result carrying two values, written only through setters: last_date_ratio at slot 0 and
 * open_month at slot 1.
 */
public interface IGlobalFunctionsResult extends Result, IValidable {

	public static class __GlobalFunctions__ extends isf.servlets.ExchangeStructure {

		/**
		 * Index of the first simple definition contained in this complex definition
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Class constructor
		 */
		protected __GlobalFunctions__(String strName, boolean bRepeatable, boolean bMandatory) {

			// Flags reach the superclass swapped: mandatory first, then repeatable.
			super(strName, bMandatory, bRepeatable);
			//Simple definitions
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[2];
			simpleDefinitions[0] = new ExchangeVariable_Date("last_date_ratio","Last date ratio FIR");
			simpleDefinitions[1] = new ExchangeVariable_Boolean("open_month","Open month");
			// Setters address fields as this offset plus their slot, so the array order must not
			// change.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Class constructor
		 */
		public __GlobalFunctions__() {
			this("globalFunctions",false,false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Sets the value of the field last_date_ratio which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 0.
		 * @param Date
		 */
		public void setLastDateRatio(Date value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Sets the value of the field open_month which corresponds to the simple definition
		 * isf.servlets.ExchangeVariable at position 1.
		 * @param Boolean
		 */
		public void setOpenMonth(Boolean value) throws InvalidResult {
			// A Boolean rather than a boolean, so null is written as given.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

	/**
	 * Sets the value of the field last_date_ratio which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 0.
	 * @param Date
	 */
	public void setLastDateRatio(Date value) throws InvalidResult;

	/**
	 * Sets the value of the field open_month which corresponds to the simple source definition
	 * isf.servlets.ExchangeVariable at position 1.
	 * @param Boolean
	 */
	public void setOpenMonth(Boolean value) throws InvalidResult;
}
