/*
 * Returns a single long, nPeticionesComb, as the result of duplicateRequests.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IDuplicateRequestsResult extends Result, IValidable {

	public void setNPeticionesComb(long nPeticionesComb) throws InvalidResult;

	public class __DuplicateRequests__ extends ExchangeStructure {

		public __DuplicateRequests__() {
			super("duplicateRequests", false, false);
			ExchangeVariable [] s = {
					new ExchangeVariable_Long("nPeticionesComb", "Clave primaria de CEMCMB_PETICIONES_COMB de la peticion creado", true),
			};
			simpleDefinitions = s;
		}

		public void setNPeticionesComb(long nPeticionesComb) throws InvalidResult{
			// The value is boxed into a Long for the ExchangeVariable_Long at index 0. It is
			// written first, and only then does the arranger obtained from readArranger update
			// that same field.
			this.writeFieldValueObj(simpleDefinitions[0], new Long(nPeticionesComb));
			this.readArranger().updateSimpleStructure(simpleDefinitions[0]);
		}

	}
}
