/*
 * Defines the result of the raw-material deletion as one root structure with a single Long field,
 * RawDelete, described as a return code where 1 means success. The no-argument constructor appends
 * the field and installs the arranger before setRawDelete writes to it.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <code>ICenMamWasteDeleteProdProcessRawResult</code>.
 */
public interface ICenMamWasteDeleteProdProcessRawResult extends Result, IValidable {
	public void setRawDelete(Long RawDelete) throws InvalidResult;

	public static class __CenMamWasteDeleteProdProcessRaw__ extends ExchangeStructure {
		/**
		 * Index returned by appendSimpleDefinitions; RawDelete is the single field, at offset 0.
		 */
		private int nInitialSimpleDefinition;

		protected __CenMamWasteDeleteProdProcessRaw__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable arrayVariableDefinition[] = {
				new ExchangeVariable_Long("RawDelete", "Código de retorno." + " Si todo ha salido bien, un 1.", true),
			};

			this.nInitialSimpleDefinition = appendSimpleDefinitions(arrayVariableDefinition);
		}

		public __CenMamWasteDeleteProdProcessRaw__() {
			this("CenMamWasteDeleteProdProcessRaw", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setRawDelete(Long RawDelete) throws InvalidResult {
			// The value is stored with writeFieldValueObj before updateSimpleStructure runs on
			// that same definition; the Long, null included, is passed through unchanged.
			writeFieldValueObj(	simpleDefinitions[nInitialSimpleDefinition + 0], RawDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
