/*
 * Describes the result of the reset request as a wrapper named cenMan_reset_shared that holds one
 * complex definition: a salida record with a single string field, mensaje. The caller fills a
 * Salida through setMensaje and hands it to setSalida, which writes it as the only instance and
 * then updates the wrapper's definition. The request side of this exchange keeps its value in
 * innerField, while this side uses appended definitions addressed by index.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManResetSharedResult extends Result, IValidable {

	public void setSalida(Salida salida) throws InvalidResult;

	public static class __CenManResetShared__ extends ExchangeStructure {

		protected __CenManResetShared__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new Salida()};
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManResetShared__() {

		this("cenMan_reset_shared", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setSalida(Salida salida) throws InvalidResult {
			// The write and the update share index start plus 0, which is the only complex entry
			// the protected constructor appends.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(salida);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}
}

	public static class Salida extends ExchangeStructure {

		protected Salida(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_String("mensaje", "message", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public Salida() {

		this("salida", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// mensaje
	public void setMensaje(String mensaje) throws InvalidResult {
		// mensaje is the sole simple field of Salida, so it always sits at offset 0 from the
		// stored start.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}
}
}
