/*
 * Describes the reply for the periodicity management call: an outer structure with one Periodicity
 * slot, filled by setPeriodicity. This Periodicity carries only operation, cod_periodo and
 * optimist_lock. The handler fills a Periodicity through its setters and then passes it to
 * setPeriodicity. Every setter writes its value and then calls the matching update method for the
 * same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiPeriodicitiesManagementResult extends Result,
        IValidable {

    public void setPeriodicity(Periodicity instance) throws InvalidResult;

    public class __CenBdiPeriodicitiesManagement__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenBdiPeriodicitiesManagement__(String strName,
                boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = new ExchangeStructure[] { new Periodicity(), };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenBdiPeriodicitiesManagement__() {
            this("CenBdiPeriodicitiesManagement", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setPeriodicity(Periodicity instance) throws InvalidResult {
            // Uses writeOnlyInstance on the slot instead of the add call the list results use, and
            // follows it with updateComplexStructure on the same slot.
            readFinalStructureForWrite(
                    nInitialComplexDefinition + 0).writeOnlyInstance(
                    instance);
            updateComplexStructure(
                    complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    public class Periodicity extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Periodicity(String strName, boolean bRepeatable,
                boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offsets here are operation 0, cod_periodo 1 and optimist_lock 2, unlike the
            // request's Periodicity, where optimist_lock is at 10. The two classes share a name
            // but not a layout.
            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Int("operation",
                            "Insert 1, Modify 2, Delete 3", true),
                    new ExchangeVariable_Long("cod_periodo", ""),
                    new ExchangeVariable_Long("optimist_lock", ""), };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Periodicity() {
            this("Periodicity", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setOperation(int operation) throws InvalidResult {
            // The int is boxed into an Integer to match the Int definition at offset 0.
            super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition
                    + 0], new java.lang.Integer(operation));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
                    + 0]);
        }

        public void setCodPeriodo(java.lang.Long cod_periodo)
                throws InvalidResult {
            // The Long is written as passed, with no unboxing or conversion.
            super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition
                    + 1], cod_periodo);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
                    + 1]);
        }

        public void setOptimistLock(java.lang.Long optimist_lock)
                throws InvalidResult {
            // Written at offset 2 and sent as given, like cod_periodo.
            super.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition
                    + 2], optimist_lock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition
                    + 2]);
        }
    }
}
