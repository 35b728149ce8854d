/*
 * Defines the newUS result, whose only field, IdUnidadSuministro, carries a Long set through
 * setIdUnidadSuministro; the nested structure assigns a one-entry definitions array directly, so
 * that field always sits at index 0.
 */
package com.cydenex.ocen.combustibles.servlets.us;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface INewUSResult extends Result, IValidable {
	void setIdUnidadSuministro(Long idUnidadSuministro) throws InvalidResult;
	
	public static class __NewUS__ extends ExchangeStructure {
		
		public __NewUS__() {
			super("newUS", false, false);
			ExchangeVariable simpleDefinitions[]  = {
				new ExchangeVariable_Long("IdUnidadSuministro", "Identificador de la unidad de suministro que se ha creado en la BBDD", true)
			};
			
			
			super.simpleDefinitions = simpleDefinitions;
		}
		
		public void setIdUnidadSuministro(Long IdUnidadSuministro) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[0], IdUnidadSuministro);
			// Runs after the write so the arranger refreshes this variable with its new value.
			readArranger().updateSimpleStructure (simpleDefinitions[0]);
		}
	}
}
