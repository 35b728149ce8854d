/*
 * Describes the input of deleteRequestFuel: n_peticiones_comb and optimist_lock. Both are declared
 * as long exchange variables and read back by array position.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IDeleteRequestFuelRequest extends Request, IValidable {

	public long getNPeticionesComb() throws InvalidRequest;

	public long getOptimistLock() throws InvalidRequest;

	public class __DeleteRequestFuel__ extends ExchangeStructure {

		public __DeleteRequestFuel__() {
			super("deleteRequestFuel", false, false);
			ExchangeVariable [] s = {
					new ExchangeVariable_Long("n_peticiones_comb", "Identificativo de la peticion de combustible", true),
					new ExchangeVariable_Long("optimist_lock", "Optimist Lock de la tabla", true),
			};
			// Assigning simpleDefinitions directly puts n_peticiones_comb at index 0 and
			// optimist_lock at index 1, and both getters rely on those positions.
			simpleDefinitions = s;
		}

		public long getNPeticionesComb() throws InvalidRequest{
		// Unboxing with longValue means this getter returns a primitive and can never return null.
		return ((Long)readFieldValue(simpleDefinitions[0], true)).longValue();
		}

		public long getOptimistLock() throws InvalidRequest{
		return ((Long)readFieldValue(simpleDefinitions[1], true)).longValue();
		}

	}
}
