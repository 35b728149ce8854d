/*
 * Describes the result of a maintenance operation on CEMCMB_PARAM_FUNC_COMB as six flat fields:
 * key, optimistic lock value, parameter code, value, description and a numeric return code. The
 * interface declares one setter per field and the nested class implements them by position. The
 * constructor appends the six definitions and remembers the base offset, and each setter writes at
 * base plus a fixed index. Per the field text, retorno is 1 when the deletion failed and 0 when it
 * succeeded.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Mantenimiento de los parï¿½metros de la tabla CEMCMB_PARAM_FUNC_COMB */
public interface IMaintenanceParamFuncCombResult extends Result, IValidable {
	/** Clave primaria de CEMCMB_PARAM_FUNC_COMB del registro creado */
	public void setNParamFuncComb(Long nParamFuncComb) throws InvalidResult;
	/** Bloqueo optimista */
	public void setOptimistLock(Long optimistLock) throws InvalidResult;
	/** Cod_param_func de la tabla CEMCMB_PARAM_FUNC_COMB */
	public void setParametro(String parametro) throws InvalidResult;
	/** Cod_valor_param de la tabla CEMCMB_PARAM_FUNC_COMB */
	public void setValor(String valor) throws InvalidResult;
	/** Descripcion de la tabla CEMCMB_PARAM_FUNC_COMB */
	public void setDescripcion(String descripcion) throws InvalidResult;
	/** 1 Error al borrar, 0 borrado. */
	public void setRetorno(Long retorno) throws InvalidResult;

	class __MaintenanceParamFuncComb__ extends ExchangeStructure {
		protected __MaintenanceParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("nParamFuncComb", "Clave primaria de CEMCMB_PARAM_FUNC_COMB del registro creado", true),
				new ExchangeVariable_Long("optimistLock", "Bloqueo optimista", true),
				new ExchangeVariable_String("parametro", "Cod_param_func de la tabla CEMCMB_PARAM_FUNC_COMB"),
				new ExchangeVariable_String("valor", "Cod_valor_param de la tabla CEMCMB_PARAM_FUNC_COMB"),
				new ExchangeVariable_String("descripcion", "Descripcion de la tabla CEMCMB_PARAM_FUNC_COMB"),
				new ExchangeVariable_Long("retorno", "1 Error al borrar, 0 borrado.")
			};
			// Base offset for the six entries; setNParamFuncComb uses +0 through setRetorno at +5,
			// matching the array order above, so a new field must go at the end or every later
			// offset must shift.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __MaintenanceParamFuncComb__() {
			this("maintenanceParamFuncComb", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		/**
		 * Each setter writes the value into its definition and then calls updateSimpleStructure on
		 * that same definition, so both calls must use one offset.
		 */
		public void setNParamFuncComb(Long nParamFuncComb) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nParamFuncComb);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		public void setOptimistLock(Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], optimistLock);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
		public void setParametro(String parametro) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], parametro);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
		public void setValor(String valor) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], valor);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}
		public void setDescripcion(String descripcion) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], descripcion);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}
		/**
		 * Offset 5 is the last array entry, retorno; for example, a failed delete is reported with
		 * setRetorno(1L).
		 */
		public void setRetorno(Long retorno) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], retorno);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}
	}

}
