/*
 * Builds the result written back after a measurement update by setting three values into a named
 * exchange structure: a long code, a long lock value and a barcode string. The nested class
 * registers the three variable definitions when it is built. Its setters store each value by its
 * position in that registration.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiUpdateMeasurementResult extends Result, IValidable {

    void setCodMedida(long Cod_Medida)
            throws InvalidResult;

    void setOptimistLock(long Optimist_Lock)
            throws InvalidResult;

    void setCodBarras(String cod_barras)
            throws InvalidResult;

    static class __CenBdiUpdateMeasurement__ extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected __CenBdiUpdateMeasurement__(String strName,
                boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Order matters: each setter finds its variable at the index returned by
            // appendSimpleDefinitions plus its position here, so Cod_Medida is +0, Optimist_Lock
            // +1 and cod_barras +2. Reordering or inserting entries shifts those offsets.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("Cod_Medida", ""),
                    new ExchangeVariable_Long("Optimist_Lock", ""),
                    new ExchangeVariable_String("cod_barras", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiUpdateMeasurement__() {
            this("Cen_Bdi_Update_Measurement", false, false);
            // The arranger is written only after this(...) has registered the three definitions.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCodMedida(long Cod_Medida)
                throws InvalidResult {
            // The long is boxed before it is stored. The same definition is then passed to
            // updateSimpleStructure, the write-then-update order that each setter here follows.
            writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition + 0],
                    new Long(Cod_Medida));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(long Optimist_Lock)
                throws InvalidResult {
            writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition + 1],
                    new Long(Optimist_Lock));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setCodBarras(String cod_barras)
                throws InvalidResult {
            writeFieldValueObj(
                    simpleDefinitions[nInitialSimpleDefinition + 2],
                    cod_barras);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }

    }

}
