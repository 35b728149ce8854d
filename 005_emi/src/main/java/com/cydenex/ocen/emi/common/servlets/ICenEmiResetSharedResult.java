/*
 * Defines the result of the reset-shared operation. A root structure named cenEmi_reset_shared
 * nests one Salida structure, and Salida carries a single string variable named mensaje. A handler
 * fills a Salida through setMensaje and passes it to setSalida. Each setter writes its value and
 * then calls the matching update method on that same definition, on the root and on the child
 * alike.
 */
package com.cydenex.ocen.emi.common.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenEmiResetSharedResult extends Result, IValidable {

    public void setSalida(Salida salida) throws InvalidResult;

    public static class __CenEmiResetShared__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenEmiResetShared__(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeStructure[] arrayEx = new ExchangeStructure[1];
            arrayEx[0] = new Salida();

            // The returned index is the base for setSalida, which adds 0 to it to reach the Salida
            // child.
            nInitialComplexDefinition = appendComplexDefinitions(arrayEx);
        }

        public __CenEmiResetShared__() {
            this("cenEmi_reset_shared", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setSalida(Salida salida) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(salida);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    static class Salida extends ExchangeStructure {
        private int nInitialSimpleDefinition;

        protected Salida(String strName, boolean bRepeat, boolean bNull) {
            super(strName, bNull, bRepeat);

            ExchangeVariable[] arrayEx = new ExchangeVariable[1];
            arrayEx[0] = new ExchangeVariable_String("mensaje", "message", true);

            nInitialSimpleDefinition = appendSimpleDefinitions(arrayEx);
        }

        public Salida() {
            this("salida", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * mensaje is the first and only entry of the array appended in the constructor, hence the
         * offset plus 0.
         */
        public void setMensaje(String mensaje) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mensaje);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
