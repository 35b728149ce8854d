package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>Result of the CenMamWasteGeneralCompany service.</p>
 * <p>This structure extends from Result basic structure and it also goes to
 * inherit methods which write or read values, structures (information) on it.</p>
 *
 */
public interface ICenMamWasteGeneralCompanyResult extends Result, IValidable {

	/**
	 * Sets the result value.
	 * @param theSetWoTemporaryPath	the result value.
	 * @throws InvalidResult if the value is not valid
	 */
	public void setResult(Long theSetWoTemporaryPath) throws InvalidResult;


	/**
	 * Root exchange structure of the CenMamWasteGeneralCompany result.
	 *
	 */
	public class __CenMamWasteGeneralCompany__ extends ExchangeStructure {

		/**
		 * Base index returned by appendSimpleDefinitions. The setter adds the field's position in
		 * the array below to reach "result".
		 */
		private int nInitialSimpleDefinition;

		/**
		 * Constructor with the structure name, whether it can be repeated and whether it is mandatory.
		 */
		protected __CenMamWasteGeneralCompany__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
			// The superclass receives mandatory before repeatable, the reverse of this
			// constructor's own parameter order.
			super(strName, bMandatory, bRepeatable);

			// This local array is separate from the inherited simpleDefinitions field that the
			// setter indexes.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("result", "", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		/**
		 * Default constructor with the initial values and the nude arranger.
		 */
		public __CenMamWasteGeneralCompany__() {
			this("CenMamWasteGeneralCompany", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		/**
		 * Sets the result value.
		 * @param theSetWoTemporaryPath	the result value.
		 * @throws InvalidResult if the value is not valid
		 */
		public void setResult(Long theSetWoTemporaryPath) throws InvalidResult {
			// Offset 0 is "result", the only entry appended here. Pass the same definition to
			// updateSimpleStructure so both calls act on one field.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], theSetWoTemporaryPath);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
	}
}
