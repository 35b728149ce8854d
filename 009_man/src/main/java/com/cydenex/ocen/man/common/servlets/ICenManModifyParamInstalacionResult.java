/*
 * Describes the result returned after an installation parameter is modified: a wrapper holding one
 * complex definition, whose record carries id_parametro and optimist_lock as Long values. The
 * caller fills a record with its setters and passes it to setCenManModifyParamInstalacion, which
 * writes it as the only instance of the wrapper's complex definition and then updates that
 * definition. The result record keeps only two of the six request fields, so values such as
 * descripcion and valor are not carried back in it.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManModifyParamInstalacionResult extends Result, IValidable {

	public void setCenManModifyParamInstalacion(CenManModifyParamInstalacion paramInstalacion) throws InvalidResult;

	public static class __CenManModifyParamInstalacion__ extends ExchangeStructure {

		protected __CenManModifyParamInstalacion__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new CenManModifyParamInstalacion()};
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManModifyParamInstalacion__() {

		this("CenManModifyParamInstalacion", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setCenManModifyParamInstalacion(CenManModifyParamInstalacion CenMan_Modify_Param_Instalacion) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_Modify_Param_Instalacion);
			// Updates the same complex definition, start plus 0, that the preceding line wrote
			// into.
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}
}

	public static class CenManModifyParamInstalacion extends ExchangeStructure {

		protected CenManModifyParamInstalacion(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_Long("id_parametro", "Id_parametro", true)
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};
			// Setters address their fields as the returned start plus their position in this
			// array: setIdParametro uses offset 0 and setOptimistLock offset 1, so this order must
			// stay in step with those setters.
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public CenManModifyParamInstalacion() {

		this("CenMan_Modify_Param_Instalacion", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id_parametro
	public void setIdParametro(Long id_parametro) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_parametro);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}
	// Optimist Lock
	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		// The slot is written first and then passed to updateSimpleStructure, following the same
		// write-then-update order as setIdParametro.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	}
}
}
