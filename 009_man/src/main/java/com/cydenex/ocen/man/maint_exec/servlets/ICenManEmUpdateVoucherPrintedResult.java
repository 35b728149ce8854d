/*
 * Describes the reply of a voucher-printed update. A root structure named
 * CenManEmUpdateVoucherPrinted holds one nested Global structure with a single String field,
 * resultado. A caller fills a Global through setResultado and passes it to the root's setGlobal,
 * which writes it as the only instance of the root's first complex slot. The request structure of
 * the same name reads tipo and voucher_number instead.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmUpdateVoucherPrintedResult extends Result, IValidable {

    public void setGlobal(Global global) throws InvalidResult;
    
    public static class Global extends ExchangeStructure {

        /**
         * Offset of this structure's first entry in the inherited simpleDefinitions array;
         * setResultado adds 0 to it.
         */
        private int nInitialSimpleDefinition;

        protected Global(String strName,
                         boolean bRepeatable,
                         boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_String("resultado",
                                                                                "")

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public Global() {

            this("Global",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setResultado(String resultado) throws InvalidResult {

            // Stores the value first, then passes the same definition to updateSimpleStructure;
            // both use the same index, so changing one alone would split them across fields.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               resultado);

            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }

    public static class __CenManEmUpdateVoucherPrinted__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenManEmUpdateVoucherPrinted__(String strName,
                                                   boolean bRepeatable,
                                                   boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            ExchangeStructure[] complexDefinitions = {new Global()
                                                     };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        public __CenManEmUpdateVoucherPrinted__() {

            this("CenManEmUpdateVoucherPrinted",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global global) throws InvalidResult {

            // Writes global into slot offset + 0, then calls updateComplexStructure on the
            // definition at that same index.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(global);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

    }

}
