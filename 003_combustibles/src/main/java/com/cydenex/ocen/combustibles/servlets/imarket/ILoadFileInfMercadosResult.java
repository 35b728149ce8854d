/*
 * Declares the result returned after a market information file is loaded: an error flag, a message
 * and four counts. The interface offers only setters, so these values are written here and never
 * read back through it. The nested structure registers the six fields in a fixed order. Each
 * setter locates its field at a fixed position past the registration offset, writes the value,
 * then calls updateSimpleStructure on the same definition. The error field's own description gives
 * 0 for success and 1 for failure.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ILoadFileInfMercadosResult extends Result, IValidable {
	public void setError(Long newValue) throws InvalidResult;

	public void setMensaje(String newValue) throws InvalidResult;

	public void setNumConcepts(Long newValue) throws InvalidResult;

	public void setNumConceptsWithValues(Long newValue) throws InvalidResult;

	public void setNumConceptsConsolidated(Long newValue) throws InvalidResult;

	public void setNumRowsFile(Long newValue) throws InvalidResult;

	static public class __LoadFileInfMercados__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		/**
		 * As in the request structures, the repeatable and mandatory parameters reach the
		 * superclass swapped, so this constructor's second argument becomes the superclass's
		 * third.
		 */
		protected __LoadFileInfMercados__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
				new ExchangeVariable_Long(
					"error",
					"0=OK, 1=ERROR"
				),
				new ExchangeVariable_String(
					"mensaje",
					"Error message"
				),
				new ExchangeVariable_Long(
					"numConcepts",
					"number of concetps"
				),
				new ExchangeVariable_Long(
					"numConceptsWithValues",
					"number of concepts with values"
				),
				new ExchangeVariable_Long(
					"numConceptsConsolidated",
					"number of consolidated concepts"
				),
				new ExchangeVariable_Long(
					"numRowsFile",
					"number of rows in the file"
				)
			};

			// The six entries occupy offset+0 to offset+5 in array order. For example,
			// setNumRowsFile writes to offset+5, so inserting a field before numRowsFile would
			// redirect that setter.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __LoadFileInfMercados__() {
			this("loadFileInfMercados", false, false);

			writeArranger(new StructureArrangerNudeImpl(this));
		}

		/**
		 * Every setter writes first and then updates, always passing the same index to both calls.
		 */
		public void setError(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setMensaje(String newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setNumConcepts(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setNumConceptsWithValues(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public void setNumConceptsConsolidated(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public void setNumRowsFile(Long newValue) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], newValue);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

	}
}
