/*
 * Defines the result of an analysis insertion. The root structure holds a single Long field,
 * result, written through setResult. The field's description string states 0 for an incorrect
 * value and 1 for a correct one.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenLabInsertAnalysisResult extends Result, IValidable {

	/**
	 * setResult
	 * @param    Long
	 */
	public void setResult(Long aValueResult) throws InvalidResult;

	// -----------
	// inner class __CenLabInsertAnalysis__
	// -----------
	public static class __CenLabInsertAnalysis__ extends ExchangeStructure {
		/**
		 * Base index returned by appendSimpleDefinitions; offset 0 is the result field.
		 */
		private int nInitialSimpleDefinition;

		/**
		 * constructor
		 * @param    java.lang.String
		 * @param    boolean
		 * @param    boolean
		 */
		protected __CenLabInsertAnalysis__(String strName, boolean bRepeatable, boolean bMandatory) {
			// The flags reach the superclass as mandatory, repeatable, the reverse of this
			// constructor's parameter order.
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] SimpleDefs = {
				(ExchangeVariable) new ExchangeVariable_Long("result", "resultado de la inserci\u00f3n. 0 valor incorreto, 1 valor correcto.")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(SimpleDefs);
		}

		/**
		 * constructor
		 */
		public __CenLabInsertAnalysis__() {
			this("CenLabInsertAnalysis", false, false);
			// The arranger is installed after the result definition has been registered.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * setResult
		 * @param    Long
		 */
		public void setResult(Long aValueResult) throws InvalidResult {
			// Offset 0 is the only simple field registered, so result is the field written here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], aValueResult);
			// Updates the same definition just written, so the stored value and the structure stay
			// in step.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

	}

}
