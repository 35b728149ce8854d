/*
 * Describes the result of a waste-entry request: a structure named "CenMamWasteWasteEntry" with
 * two simple entries. These are result, a Long whose definition text reads 1 for correct and 0 for
 * error, and entry_number, a String. Each setter writes its value at a fixed offset from the start
 * returned by appendSimpleDefinitions, then calls updateSimpleStructure on the same entry.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamWasteWasteEntryResult extends Result, IValidable { 
    void setResult(Long value) throws InvalidResult;
    void setEntryNumber(String value) throws InvalidResult;

    public static class __CenMamWasteWasteEntry__ extends ExchangeStructure {
        //Simple definitions
        private int nInitialSimpleDefinition;
    
        protected __CenMamWasteWasteEntry__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("result", "1: everything is correct. 0: error", true),
                new ExchangeVariable_String("entry_number", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenMamWasteWasteEntry__() {
            this("CenMamWasteWasteEntry", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Offset +0 is result; the update call after the write must name the same offset as the
         * write.
         */
        public void setResult(Long value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
        /**
         * Offset +1 is entry_number, written and then updated the same way as result.
         */
        public void setEntryNumber(String value) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], value);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
