/*
 * Defines the request for changing a services contract's observations and rescission conditions,
 * along with its key and the optimistic-lock value. The nested structure appends four definitions
 * in one array. Each getter reads at the start index plus its position: getObservations reads the
 * OBSERVACIONES entry and getRescission reads the COND_RESCISION entry. The no-arg constructor
 * names the structure "obsRescContractServ" and attaches a plain arranger after the definitions
 * are in place.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface IObsRescContractServRequest extends Request, IValidable {

	public Long getNContServicios() throws InvalidRequest;

	public Long getOptimistLock() throws InvalidRequest;

	public String getObservations() throws InvalidRequest;

	public String getRescission() throws InvalidRequest;

	public static class __ObsRescContractServ__ extends ExchangeStructure {
		/**
		 * Start index of the four definitions; positions 0 to 3 are nContServicios, optimistLock,
		 * observations and rescission.
		 */
		private int nInitialSimpleDefinition;

		protected __ObsRescContractServ__(String _name, boolean _repetitive, boolean _mandatory) {
			super(_name, _mandatory, _repetitive);
			// optimistLock is the only one of the four definitions with an empty description.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_Long("nContServicios", "primary key in table CENCMB_CONT_SERVICIOS"),
					new ExchangeVariable_Long("optimistLock", ""),
					new ExchangeVariable_String("observations", "OBSERVACIONES"),
					new ExchangeVariable_String("rescission", "COND_RESCISION"), };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __ObsRescContractServ__() {
			this("obsRescContractServ", false, false);
			StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			writeArranger(arranger);
		}

		/**
		 * primary key in table CENCMB_CONT_SERVICIOS
		 * 
		 * @return primary key in table CENCMB_CONT_SERVICIOS
		 * @throws InvalidRequest
		 */
		public Long getNContServicios() throws InvalidRequest {
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Long getOptimistLock() throws InvalidRequest {
			// Offset 1 is the optimistic-lock value, cast to Long to match its
			// ExchangeVariable_Long definition.
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

		/**
		 * OBSERVACIONES
		 * 
		 * @return OBSERVACIONES
		 * @throws InvalidRequest
		 */
		public String getObservations() throws InvalidRequest {
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		/**
		 * COND_RESCISION
		 * 
		 * @return COND_RESCISION
		 * @throws InvalidRequest
		 */
		public String getRescission() throws InvalidRequest {
			// Offset 3 is the last of the four definitions.
			return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
	}

}
