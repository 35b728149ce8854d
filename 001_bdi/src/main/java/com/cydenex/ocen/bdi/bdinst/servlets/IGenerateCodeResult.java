/*
 * Builds the result side of code generation as a "generate_code" structure whose single child
 * definition is a "code" structure. That structure has camp and value string setters mirroring the
 * request fields. A caller fills a Code through its setters and then hands it to setCode on the
 * top-level structure.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IGenerateCodeResult extends Result,IValidable {

	void setCode(Code instance) throws InvalidResult;

	static class Code extends ExchangeStructure {

		public  Code() { super("code", false, false);
			ExchangeVariable[] fields = new ExchangeVariable[] {
					new ExchangeVariable_String("camp","campo de donde procede el codigo"),
					new ExchangeVariable_String("value","valor del campo")
			};
			this.fields = fields; }

		public void setCamp(String camp) throws InvalidResult
		{ writeFieldValueObj(fields[0], camp); }

		public void setValue(String value) throws InvalidResult
		{ writeFieldValueObj(fields[1], value); }
	}

	static class __GenerateCode__ extends ExchangeStructure {

		public  __GenerateCode__() { super("generate_code", false, false);
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
					 new Code()
			};
			this.complexDefinitions = complexDefinitions; }
		
		/**
		 * Stores the instance as the sole instance of definition 0 first, and only then tells the
		 * arranger to update that definition, so the update sees the new content.
		 */
		public void setCode(Code instance) throws InvalidResult
		  { complexDefinitions[0].writeOnlyInstance(instance);
		  	readArranger().updateComplexStructure(complexDefinitions[0]); }

    }

}
