/*
 * Wraps the result as a single string value: the constructor sets the inherited innerField to a
 * string variable, and set writes the given value into it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface ICenBdiModifyConfigUsuResult extends Result, IValidable {

	public void set(String CenBdiModifyConfigUsu)	throws InvalidResult;

	public class __CenBdiModifyConfigUsu__ extends ExchangeStructure {

		public __CenBdiModifyConfigUsu__() {
			super("CenBdiModifyConfigUsu",false,false);
			innerField = new ExchangeVariable_String("CenBdiModifyConfigUsu","");
		}

		public void set(String CenBdiModifyConfigUsu)	throws InvalidResult {
			writeFieldValueObj(innerField, CenBdiModifyConfigUsu);
		}
	}
}
