/*
 * Declares the read side of the datasGenerals exchange, a single functionName string read through
 * the nested __DatasGenerals__ structure. The structure appends its one definition at
 * construction, and getFunctionName reads it at the stored start index.
 */
package com.cydenex.ocen.cencor.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.InvalidRequest;
import isf.servlets.StructureArrangerNudeImpl;

public interface IDatasGeneralsRequest extends isf.servlets.Request, isf.servlets.IValidable {

     public String getFunctionName() throws InvalidRequest;

    /* Helper class for the main object read/write */
    public static class __DatasGenerals__ extends ExchangeStructure {
        /**
         * Start index of the single functionName definition.
         */
        private int nInitialSimpleDefinition;

        protected __DatasGenerals__(String strName, boolean bRepeatable, boolean bMandatory) {
            // Mandatory is passed before repeatable, swapped from this constructor's parameter
            // order.
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String("functionName", "Nombre de la función OpenLink")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }
        public __DatasGenerals__() {
            // Root structure named datasGenerals; the request wrapper replaces this nude arranger.
            this("datasGenerals", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        public String getFunctionName() throws InvalidRequest  {
            // Offset 0 is functionName, the only simple definition.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }
    }
}
