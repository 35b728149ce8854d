/*
 * Declares the result contract for assigning a concept to a bill, plus its own
 * __AssignConceptToBill__ structure. That structure holds only nFacturas and optimist_lock, at
 * offsets 0 and 1. Each setter writes the value into its field and then calls
 * updateSimpleStructure for the same definition.
 */
package com.cydenex.ocen.combustibles.servlets.billing_cycle;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IAssignConceptToBillResult extends Result, IValidable {


	public void setNFacturas(Long prm) throws InvalidResult;


	public void setOptimistLock(Long prm) throws InvalidResult;


	static class __AssignConceptToBill__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __AssignConceptToBill__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// These use the same names as the request structure's first and last fields, but here
			// they sit at offsets 0 and 1.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nFacturas",
							"code of the bill", true),
					new ExchangeVariable_Long("optimist_lock",
							"Optimist Lock", true), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __AssignConceptToBill__() {
			this("AssignConceptToBill", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setNFacturas(java.lang.Long prm) throws InvalidResult {
			// Writing the value comes before updateSimpleStructure; both calls use the same
			// offset.
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 0], prm);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 0]);
		}

		public void setOptimistLock(java.lang.Long prm) throws InvalidResult {
			// Offset 1 is optimist_lock; adding a definition before it would shift this index.
			writeFieldValueObj(
					simpleDefinitions[nInitialSimpleDefinition + 1], prm);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
					+ 1]);
		}

	}

}
