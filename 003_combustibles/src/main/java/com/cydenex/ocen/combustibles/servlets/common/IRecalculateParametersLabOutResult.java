/*
 * Describes the result of recalculating parameters for a laboratory sample as two string fields,
 * codigo and returned. The nested class appends both definitions and keeps the base offset. The
 * two setters write at offsets 0 and 1, each followed by updateSimpleStructure on the same
 * definition.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Result of new parametes for a Laboratory Sample. */
public interface IRecalculateParametersLabOutResult extends Result, IValidable {
	public void setCodigo(String codigo) throws InvalidResult;
	public void setReturned(String returned) throws InvalidResult;

	class __RecalculateParametersLabOut__ extends ExchangeStructure {
		protected __RecalculateParametersLabOut__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_String("codigo", ""),
				new ExchangeVariable_String("returned", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __RecalculateParametersLabOut__() {
			this("recalculateParametersLabOut", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public void setCodigo(String codigo) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], codigo);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		/**
		 * returned sits at offset 1 because it is the second array entry; swapping the array order
		 * would swap what the two setters write.
		 */
		public void setReturned(String returned) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], returned);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}

}
