/*
 * Describes the reply to a bill request, which carries one Long value, n_solicitudes. The nested
 * __RequestBill__ registers that single definition and writes it through setNSolicitudes, to which
 * implementations forward.
 */
package com.cydenex.ocen.combustibles.servlets.bill;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IRequestBillResult extends Result, IValidable {

    void setNSolicitudes(Long n_solicitudes) throws InvalidResult;

    class __RequestBill__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected __RequestBill__(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("n_solicitudes", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __RequestBill__() {
            this("requestBill", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setNSolicitudes(Long n_solicitudes) throws InvalidResult {
            // The value is stored first and then updateSimpleStructure is called with the same
            // definition, offset + 0, so both calls must name the same position.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], n_solicitudes);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
