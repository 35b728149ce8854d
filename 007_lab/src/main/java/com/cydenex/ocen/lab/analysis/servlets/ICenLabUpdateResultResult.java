/*
 * Defines the CenLabUpdateResult response as a flat node with a Long result and a String message.
 * Each setter stores its value and then calls updateSimpleStructure for the same definition.
 */
package com.cydenex.ocen.lab.analysis.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * <p>
 *	<ul><strong>Name :</strong> CenLabUpdateResult</ul>
 *	<ul><strong>Repeatable :</strong> N</ul>
 *	<ul><strong>Mandatory? :</strong> N</ul>
 * </p>
 */
public interface ICenLabUpdateResultResult extends Result, IValidable {
//-------------------------------------------------------------------
//methods to access of CenLabUpdateResult
//-------------------------------------------------------------------
    //access to result
    public void setResult(Long longParam) throws InvalidResult;
    //access to message
    public void setMessage(String stringParam) throws InvalidResult;
//-------------------------------------------------------------------
//internal methods of CenLabUpdateResult
//-------------------------------------------------------------------

    static class __CenLabUpdateResult__ extends ExchangeStructure {
        /**
         * Base index of the two scalar definitions; setResult writes at offset 0 and setMessage at
         * offset 1.
         */
        private int nInitialSimpleDefinition;
    //-------------------------------------------------------------------
    //constructor
    //-------------------------------------------------------------------
        protected __CenLabUpdateResult__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName,bMandatory,bRepeatable);
            // The result description states that 0 means success. message is the only entry built
            // without the trailing true flag.
            ExchangeVariable simpleDefinitions[] = {
              new ExchangeVariable_Long("result", "0 si es correcto.", true),
              new ExchangeVariable_String("message", "Mensaje Informativo cuando hay error")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        /**
         * As an interface member class it is implicitly public and static; this is the constructor
         * that also installs the arranger.
         */
        public __CenLabUpdateResult__() {
            this("CenLabUpdateResult",false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
    //-------------------------------------------------------------------
    //access to result
    //-------------------------------------------------------------------
        public void setResult(Long longParam) throws InvalidResult {
            // Writes the value into the result slot and then calls updateSimpleStructure with the
            // same definition. Both calls must use the same offset, or the stored value and the
            // refreshed entry would belong to different fields.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], longParam);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    //-------------------------------------------------------------------
    //access to message
    //-------------------------------------------------------------------
        public void setMessage(String stringParam) throws InvalidResult {
            // Same write-then-update pair, for message at offset 1.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], stringParam);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

    }

}
