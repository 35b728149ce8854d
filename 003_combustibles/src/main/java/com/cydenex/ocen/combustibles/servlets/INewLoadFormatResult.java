/*
 * Defines the result of creating a load format, which carries one Long, the identifier of the new
 * format. A handler calls setIdFormato, which writes the value into the single simple definition
 * and then notifies the read arranger of that field.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface INewLoadFormatResult extends Result, IValidable
{
	public void setIdFormato(Long idFormato) throws InvalidResult;

	public static class __NewLoadFormat__ extends ExchangeStructure
	{

		public __NewLoadFormat__()
		{
			super("newLoadFormat", false, false);
			ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("IdFormato", "Identificador del formato que se ha creado en la BBDD", true)};
			this.simpleDefinitions = simpleDefinitions;
		}

		public void setIdFormato(Long IdFormato) throws InvalidResult
		{
			// The value is written first and the arranger is updated afterwards, so the update
			// sees the new value; skipping the second call would leave the arranger's copy of the
			// structure out of step with the written field.
			writeFieldValueObj(simpleDefinitions[0], IdFormato);
			this.readArranger().updateSimpleStructure(simpleDefinitions[0]);
		}
	}
}
