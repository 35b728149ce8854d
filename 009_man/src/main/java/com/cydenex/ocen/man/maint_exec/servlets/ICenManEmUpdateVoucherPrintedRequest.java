/*
 * Describes the request of a voucher-printed update as exchange structures. A root structure named
 * CenManEmUpdateVoucherPrinted holds one nested Global structure carrying a Long tipo and a String
 * voucher_number. Reading starts at the root's getGlobal, which returns the first Global instance.
 * Each Global getter then fetches one field by its position after the offset recorded at
 * construction.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmUpdateVoucherPrintedRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;
    
    public static class Global extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Global(String strName,
                         boolean bRepeatable,
                         boolean bMandatory) {

            super(strName,
                  bMandatory,
                  bRepeatable);

            // Array order sets the getter positions: tipo is 0 and voucher_number is 1. Per its
            // description, tipo 1 marks a printed voucher and 2 a printed statement.
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("tipo",
                                                                              "Tipo de actualización: 1 printed voucher 2 printed statement"),
                    new ExchangeVariable_String("voucher_number",
                                                "Número de vale/ot")

            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }


        public Global() {

            this("Global",
                 false,
                 false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public Long getTipo() throws InvalidRequest {

            // The cast to Long matches the ExchangeVariable_Long declared at position 0; a stored
            // value of another type would throw ClassCastException.
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0],
                                        false);
        }

        public String getVoucherNumber() throws InvalidRequest {

            // Position 1, so this reads the second entry appended in the constructor.
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1],
                                          false);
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

        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the first complex slot, the only Global defined here, and casts
            // it to Global.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

}
