/*
 * Describes a request to modify one parameter row identified by id_param_func_comb, carrying the
 * new parameter code, value and description. The nested class appends four definitions in that
 * order, and each getter reads the definition at the base offset plus its position.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/** Modify registry with id */
public interface IModifyCmbParamFuncCombRequest extends Request, IValidable {
	/** Clave primaria de la tabla */
	public long getIdParamFuncComb() throws InvalidRequest;
	/** Code to parameter of the registry to modify */
	public String getParametro() throws InvalidRequest;
	/** Value to parameter of the registry to modify */
	public String getValor() throws InvalidRequest;
	public String getDescripcion() throws InvalidRequest;

	class __ModifyCmbParamFuncComb__ extends ExchangeStructure {
		protected __ModifyCmbParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The first three definitions pass an extra true flag that descripcion does not.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("id_param_func_comb", "Clave primaria de la tabla", true),
				new ExchangeVariable_String("parametro", "Code to parameter of the registry to modify", true),
				new ExchangeVariable_String("valor", "Value to parameter of the registry to modify", true),
				new ExchangeVariable_String("descripcion", "Description of the registry to modify")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __ModifyCmbParamFuncComb__() {
			this("modifyCmbParamFuncComb", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public long getIdParamFuncComb() throws InvalidRequest {
			// This is the only getter that passes true to readFieldValue and returns a primitive.
			// The Long is unboxed with longValue(), so a null value would raise
			// NullPointerException here instead of reaching the caller.
			return ((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
		}
		public String getParametro() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getValor() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public String getDescripcion() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
	}

}
