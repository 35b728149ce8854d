/*
 * Defines the generic content reply. Two header values, errormessage and iderror, are kept in
 * fields, while IdFormato is kept in simpleDefinitions. ContentResultDOMImpl forwards its three
 * setters to __Content__.
 */
package com.cydenex.ocen.combustibles.servlets.imarket;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IContentResult extends Result, IValidable
{
	public void setErrormessage(String strErrormessage) throws InvalidResult;
	public void setIderror(String strIderror) throws InvalidResult;
	public void setIdFormato(String strIdFormato) throws InvalidResult;

	static class __Content__ extends ExchangeStructure
	{
		public __Content__()
		{
			super("content", false, false);

			ExchangeVariable[] acfvFields = new ExchangeVariable[2];
			acfvFields[0] = new ExchangeVariable_String("errormessage", "");
			acfvFields[1] = new ExchangeVariable_String("iderror", "0");
			fields = acfvFields;

			ExchangeVariable[] acfvDefs = new ExchangeVariable[1];
			acfvDefs[0] = new ExchangeVariable_String("IdFormato", "Identificador del formato que se ha creado en la BBDD'");
			simpleDefinitions = acfvDefs;
		}
		public void setErrormessage(String mainObject) throws InvalidResult
		{
			// Values in fields are pushed with updateField, whereas IdFormato below goes through
			// updateSimpleStructure. Each setter calls readArranger(), so an arranger must already
			// be written onto the structure, as the constructor of ContentResultDOMImpl does.
			writeFieldValueObj(fields[0], mainObject);
			readArranger().updateField(fields[0]);
		}
		public void setIderror(String mainObject) throws InvalidResult
		{
			writeFieldValueObj(fields[1], mainObject);
			readArranger().updateField(fields[1]);
		}
		public void setIdFormato(String mainObject) throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[0], mainObject);
			readArranger().updateSimpleStructure(simpleDefinitions[0]);
		}
	}
}
