/*
 * Declares a request that carries one "code" structure with two string fields, camp and value,
 * wrapped in a top-level "generate_code" structure. Both constructors assign their arrays directly
 * instead of appending them, so the getters index fields and child definitions from 0 with no
 * stored base offset.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;

public interface IGenerateCodeRequest extends Request,IValidable {

    Code getCode() throws InvalidRequest;

    static class Code extends ExchangeStructure {

        public  Code() { super("code", false, false);
		ExchangeVariable[] fields = new ExchangeVariable[] {
				new ExchangeVariable_String("camp","campo de donde procede el codigo"),
				new ExchangeVariable_String("value","valor del campo")
		};
		this.fields = fields; }

        public String getCamp() throws InvalidRequest
         { return (String) readFieldValue(fields[0], false); }

        public String getValue() throws InvalidRequest
         { return (String) readFieldValue(fields[1], false); }

    }

    static class __GenerateCode__ extends ExchangeStructure {

       public __GenerateCode__() { super("generate_code", false, false);
		ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				 new Code()
		};
		this.complexDefinitions = complexDefinitions; }

        /**
         * Reads only instance 0 of the sole child definition, so any further code instances in the
         * request are not reached through this getter.
         */
        public Code getCode() throws InvalidRequest
          { return (Code)readFinalStructureForRead(0).readInstance(0); }

    }

}
