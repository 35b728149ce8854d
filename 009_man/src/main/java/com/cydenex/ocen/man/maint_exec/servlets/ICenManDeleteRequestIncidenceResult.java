/*
 * Describes the result for the CenManDeleteRequestIncidence operation: one flat structure with a
 * single Long field, resultado, written through setResultado.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;

public interface ICenManDeleteRequestIncidenceResult extends isf.servlets.Result, isf.servlets.IValidable {
	public void setResultado(long resultado) throws InvalidResult;

	public static class __CenManDeleteRequestIncidence__ extends isf.servlets.ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenManDeleteRequestIncidence__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			isf.servlets.ExchangeVariable[] definitions =  { new isf.servlets.ExchangeVariable_Long("resultado", "true 1, false 0", true) };

			nInitialSimpleDefinition = appendSimpleDefinitions(definitions);
		}

		public __CenManDeleteRequestIncidence__() {
			this("CenManDeleteRequestIncidence", false, false);
			writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
		}

		/**
		 * Boxes the primitive into a Long before writing, then calls updateSimpleStructure on the
		 * same definition; for example, setResultado(1) stores Long 1 at index
		 * nInitialSimpleDefinition + 0.
		 */
		public void setResultado(long resultado) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(resultado));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
