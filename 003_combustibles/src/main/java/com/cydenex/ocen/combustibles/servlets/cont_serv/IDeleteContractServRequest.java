/*
 * Describes a delete request that carries a contract-services key and its optimistic-lock value.
 * Both are defined as Long variables and read back by their position in the array.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteContractServRequest extends Request, IValidable {

	public long getNContServicios() throws InvalidRequest;
	public long getOptimistLock() throws InvalidRequest;

	public static class __DeleteContractServ__ extends ExchangeStructure {

		public __DeleteContractServ__() {
			super("DeleteContractServ", false, false);
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_Long("n_cont_servicios", "Identificativo del Contrato de Servicios", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla", true)
			};
			this.simpleDefinitions = simpleDefinitions;
		}

		public long getNContServicios() throws InvalidRequest {
			// The read result is cast to Long and unboxed to long, so a null value throws
			// NullPointerException instead of being returned.
			return (Long)this.readFieldValue(this.simpleDefinitions[ 0], true);
		}
		public long getOptimistLock() throws InvalidRequest {
			return (Long)this.readFieldValue(this.simpleDefinitions[ 1], true);
		}
	}
}
