/*
 * Describes the reply written after deleting a Descargo. A wrapper named
 * "cenman_EmDeleteDescargoOrdenTrabajo", the same name as the request wrapper, holds one Descargo
 * with a single Long field, resultado. The Descargo is filled through setResultado and then placed
 * in the wrapper through setDescargo.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmDeleteDescargoOrdenTrabajoResult extends Result, IValidable {
	void setDescargo(Descargo value) throws InvalidResult;

	public static class __CenmanEmDeleteDescargoOrdenTrabajo__ extends ExchangeStructure {
		private int nInitialComplexDefinition;
		protected __CenmanEmDeleteDescargoOrdenTrabajo__(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			ExchangeStructure[] complexDefinitions = {
				new Descargo()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmDeleteDescargoOrdenTrabajo__() {
			this("cenman_EmDeleteDescargoOrdenTrabajo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setDescargo(Descargo value) throws InvalidResult {
			// Obtains the slot for writing through readFinalStructureForWrite, but passes the raw
			// complexDefinitions entry at the same index to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition +0).writeOnlyInstance(value);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition +0]);
		}
	}

	public static class Descargo extends ExchangeStructure {
		private int nInitialSimpleDefinition;
		protected Descargo(String strName, boolean bRepeatible, boolean bMandatory) {
			super(strName, bMandatory, bRepeatible);

			// This class does not check the number before writing it, so setResultado forwards any
			// Long, including null, to writeFieldValueObj.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("resultado","1-correcto")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public Descargo() {
			this("Descargo", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setResultado(Long value) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition +0], value);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +0]);
		}
	}
}
