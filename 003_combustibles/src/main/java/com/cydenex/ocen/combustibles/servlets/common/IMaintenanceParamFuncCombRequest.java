/*
 * Describes a request whose only content is one nested Constante structure carrying the key,
 * optimistic lock value, parameter code, value and description of a CEMCMB_PARAM_FUNC_COMB row.
 * The nested class registers a Constante as its single complex definition, and getConstante hands
 * that structure back. The caller then reads each field through Constante's getters, which index
 * the definitions Constante appended in its own constructor. The same five fields appear flat,
 * plus a return code, in IMaintenanceParamFuncCombResult.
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

/** Borrado de registros de CEMCMB_PARAM_FUNC_COMB */
public interface IMaintenanceParamFuncCombRequest extends Request, IValidable {
	public Constante getConstante() throws InvalidRequest;

	/**
	 * A class nested in an interface is implicitly public and static, so it is created without an
	 * outer instance; it declares the same getter as the interface but does not implement it.
	 */
	class __MaintenanceParamFuncComb__ extends ExchangeStructure {
		protected __MaintenanceParamFuncComb__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new Constante()
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __MaintenanceParamFuncComb__() {
			this("maintenanceParamFuncComb", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialComplexDefinition;
		public Constante getConstante() throws InvalidRequest {
			// Returns instance 0 of the complex definition at the recorded offset, cast to
			// Constante, so this getter reads only the first instance.
			return (Constante)(readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0));
		}
	}

	/** Constante */
	public static class Constante extends ExchangeStructure {
		protected Constante(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("nParamFuncComb", "Clave primaria de CEMCMB_PARAM_FUNC_COMB del registro creado", true),
				new ExchangeVariable_Long("optimistLock", "Bloqueo optimista", true),
				new ExchangeVariable_String("parametro", "Cod_param_func de la tabla CEMCMB_PARAM_FUNC_COMB"),
				new ExchangeVariable_String("valor", "Cod_valor_param de la tabla CEMCMB_PARAM_FUNC_COMB"),
				new ExchangeVariable_String("descripcion", "Descripcion de la tabla CEMCMB_PARAM_FUNC_COMB")
			};
			// Records the index at which these five entries start; each getter adds its array
			// position (0 to 4), so reordering the array changes which getter reads which field.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public Constante() {
			this("constante", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		private int nInitialSimpleDefinition;
		public Long getNParamFuncComb() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		public Long getOptimistLock() throws InvalidRequest {
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		public String getParametro() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		public String getValor() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
		public String getDescripcion() throws InvalidRequest {
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
		}
	}

}
