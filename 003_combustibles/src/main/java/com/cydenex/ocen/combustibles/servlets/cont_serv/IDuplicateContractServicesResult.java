/*
 * Describes the reply to a duplication, which carries the key of the newly created
 * contract-services record. The setter stores the value and then notifies the structure's arranger
 * about that field.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IDuplicateContractServicesResult extends Result, IValidable {


	public void setNContServicios(long nContServicios) throws InvalidResult;

	public static class __DuplicateContractServices__ extends ExchangeStructure {

		public __DuplicateContractServices__() {
			super("duplicateContractServices", false, false);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nContServicios", "Clave primaria de CENCMB_CONT_SERVICIOS del contrato creado", true)
			};
			this.simpleDefinitions = simpleDefinitions;
		}

		public void setNContServicios(long nContServicios) throws InvalidResult {
			this.writeFieldValueObj(this.simpleDefinitions[ 0], new Long(nContServicios) );
			// This runs after writeFieldValueObj, so the arranger is updated for the field once
			// the new value is already in place.
			this.readArranger().updateSimpleStructure( this.simpleDefinitions[ 0]);
		}

	}
}
