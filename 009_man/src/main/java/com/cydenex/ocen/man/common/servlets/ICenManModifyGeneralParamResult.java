/*
 * Describes the result returned after a general parameter is modified: an outer wrapper with one
 * complex definition, whose record carries only id_parametro and optimist_lock, both as Long.
 * Writing runs in the opposite direction to the request: the caller fills a record through its
 * setters, then setCenManModifyGeneralParam writes it as the only instance and updates the
 * wrapper's complex definition. This record has the same structure name as the request's record,
 * but it is a separate nested type with two fields, so the request's five-field record cannot be
 * passed here.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManModifyGeneralParamResult extends Result, IValidable {

	public void setCenManModifyGeneralParam(CenManModifyGeneralParam generalParam) throws InvalidResult;

	public static class __CenManModifyGeneralParam__ extends ExchangeStructure {

		protected __CenManModifyGeneralParam__(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeStructure[] arrayCompDef = {new CenManModifyGeneralParam()};
			nInitialComplexDefinition = appendComplexDefinitions(arrayCompDef);
		}

		private int nInitialComplexDefinition;

	public __CenManModifyGeneralParam__() {

		this("CenManModifyGeneralParam", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	public void setCenManModifyGeneralParam(CenManModifyGeneralParam CenMan_Modify_General_Param) throws InvalidResult {
			// The write and the following update both address start plus 0; changing one index
			// without the other would update a definition other than the one just written.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMan_Modify_General_Param);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
	}
}

	public static class CenManModifyGeneralParam extends ExchangeStructure {

		protected CenManModifyGeneralParam(String name, boolean multiple, boolean massive) {
			super(name, massive, multiple);
			final ExchangeVariable[] arrayVarDef = {
			 new ExchangeVariable_Long("id_parametro", "Id_parametro", true)
			 ,new ExchangeVariable_Long("optimist_lock", "Optimist Lock", true)
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(arrayVarDef);
		}

		private int nInitialSimpleDefinition;

	public CenManModifyGeneralParam() {

		this("CenMan_Modify_General_Param", false, false);

		writeArranger(new StructureArrangerNudeImpl(this));
	}

	// Id_parametro
	public void setIdParametro(Long id_parametro) throws InvalidResult {
		// Each setter writes the value and then calls updateSimpleStructure on the same slot;
		// setOptimistLock uses start plus 1 because optimist_lock is the second entry of
		// arrayVarDef, so the array order and these offsets must change together.
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_parametro);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
	}
	// Optimist Lock
	public void setOptimistLock(Long optimist_lock) throws InvalidResult {
		writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimist_lock);
		updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
	}
}
}
