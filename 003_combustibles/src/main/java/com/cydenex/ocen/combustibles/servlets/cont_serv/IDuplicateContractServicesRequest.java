/*
 * Describes a request to duplicate a contract-services record. It holds only the key of the record
 * to copy and reads it back as a primitive long.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDuplicateContractServicesRequest extends Request, IValidable {

	public long getNContServicios() throws InvalidRequest;

	public static class __DuplicateContractServices__ extends ExchangeStructure {

		public __DuplicateContractServices__() {
			super("duplicateContractServices", false, false);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("nContServicios", "Clave primaria de CENCMB_CONT_SERVICIOS del contrato a duplicar", true)
			};
			this.simpleDefinitions = simpleDefinitions;
		}

		public long getNContServicios() throws InvalidRequest {
			// Index 0 is the only definition, and a null read fails with NullPointerException when
			// it is unboxed to long.
			return (Long)this.readFieldValue(this.simpleDefinitions[ 0], true);
		}
	}
}
