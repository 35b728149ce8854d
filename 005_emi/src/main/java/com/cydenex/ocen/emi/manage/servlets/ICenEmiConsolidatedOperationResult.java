/*
 * Declares the typed response shape for a consolidated-operation call: a root element with one
 * Global block that carries a single int field named result. Callers build a Global, set result on
 * it, and pass it to setGlobal, which stores it as the root's only Global instance. Each write
 * method follows its value write with an update call on the same definition.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiConsolidatedOperationResult extends Result, IValidable {

    public void setGlobal(Global Global) throws InvalidResult;



    static public class __CenEmiConsolidatedOperation__ extends ExchangeStructure {

        /**
         * Offset returned by appendComplexDefinitions; Global is at offset plus 0.
         */
        private int nInitialComplexDefinition;


        protected __CenEmiConsolidatedOperation__(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            ExchangeStructure[] aescComplexDefinitions = {
                new Global()
            };
            nInitialComplexDefinition = super.appendComplexDefinitions(aescComplexDefinitions);
        }

        public __CenEmiConsolidatedOperation__() {
            this("CenEmiConsolidatedOperation", false, false);
            writeArranger(new StructureArrangerNudeImpl(__CenEmiConsolidatedOperation__.this));
        }


        public void setGlobal(Global Global) throws InvalidResult {
            // writeOnlyInstance puts the given Global in place as the single instance, and the
            // following updateComplexStructure call gets the same definition index. Both use
            // offset plus 0, so they stay aligned if more children are appended later.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(Global);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }


    static public class Global extends ExchangeStructure {

        /**
         * Offset of this class's first simple field; result is at offset plus 0.
         */
        private int nInitialSimpleDefinition;


        protected Global(String strTagName, boolean bMultiple, boolean bOptional ) {
            super(strTagName, bOptional, bMultiple);

            ExchangeVariable[] aSimpleDefinitions = {
                new ExchangeVariable_Int("result", "Identifica si hay error")
            };
            nInitialSimpleDefinition = super.appendSimpleDefinitions(aSimpleDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(Global.this));
        }


        public void setResult(int pResult) throws InvalidResult {
            // Boxes the int and writes it to simple position 0, then passes that same definition
            // to updateSimpleStructure, in the same write-then-update order as setGlobal.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Integer(pResult));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

}
