/*
 * Declares a result with one string, and __Content__, a structure named "content" whose value sits
 * in a single innerField instead of in a list of simple definitions.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;

public interface IContentResult extends Result, IValidable {

    /* simple variable write accessors section */

    public void set(String content)
        throws InvalidResult;

    /* structure definitions section */

    public static class __Content__ extends ExchangeStructure {
        public __Content__() {
            super("content", false, false);
            // innerField holds the whole value of the structure, and set writes into it directly.
            innerField = new ExchangeVariable_String(
                "content",
                ""
            );
        }

        public void set(String content)
            throws InvalidResult {
            writeFieldValueObj(innerField, content);
        }
    }
}
