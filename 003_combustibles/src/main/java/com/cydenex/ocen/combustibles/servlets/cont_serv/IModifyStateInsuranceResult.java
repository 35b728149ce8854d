/*
 * Defines the result returned for an insurance-state change: a message, the insurance-state key
 * and the optimistic-lock value. The nested structure appends three definitions. Each setter
 * writes its value at a fixed offset from the start index, then hands that definition to
 * updateSimpleStructure. The no-arg constructor names the structure "modifyStateInsurance", the
 * same name the matching request structure uses.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IModifyStateInsuranceResult extends Result, IValidable {

	public void setMensaje(String mensaje) throws InvalidResult;

	public void setNEstadoSeguros(Long nEstadoSeguros) throws InvalidResult;

	public void setOptimistLock(Long optimistLock) throws InvalidResult;

	public static class __ModifyStateInsurance__ extends ExchangeStructure {
		/**
		 * Start index for offsets 0 to 2, which are mensaje, nEstadoSeguros and optimistLock.
		 */
		private int nInitialSimpleDefinition;

		protected __ModifyStateInsurance__(String _name, boolean _repetitive, boolean _mandatory) {
			super(_name, _mandatory, _repetitive);
			// The mensaje definition has an empty description, unlike the other two.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("mensaje", ""),
					new ExchangeVariable_Long("nEstadoSeguros", "id CENCMB_ESTADO_SEGUROS"),
					new ExchangeVariable_Long("optimistLock", "optimist_lock"), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ModifyStateInsurance__() {
			this("modifyStateInsurance", false, false);
			StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}

		public void setMensaje(String mensaje) throws InvalidResult {
			// The message is written as given, with no length or content check here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setNEstadoSeguros(Long nEstadoSeguros) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], nEstadoSeguros);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setOptimistLock(Long optimistLock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], optimistLock);
			// Both calls must use the same entry, offset 2, so the update sees the value just
			// written.
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}
	}
}
