/*
 * Builds the reply to a descargo modification: a root structure holding one Descargo whose only
 * fields are two Longs, id_descargo and optimist_lock. Each class registers its definitions in the
 * constructor and keeps the base index; every setter writes base plus a fixed offset and then runs
 * the update on that same definition.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmModifyDescargoOrdenTrabajoResult extends Result, IValidable {

    public void setDescargo(Descargo x) throws InvalidResult;


    public class __CenmanEmModifyDescargoOrdenTrabajo__ extends ExchangeStructure {

        /**
         * Base index from appendComplexDefinitions; setDescargo adds offset 0.
         */
        private int nInitialComplexDefinition;

        protected __CenmanEmModifyDescargoOrdenTrabajo__(String strName, boolean bRepeatable, boolean
                bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new Descargo()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenmanEmModifyDescargoOrdenTrabajo__() {
            this("cenman_EmModifyDescargoOrdenTrabajo", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setDescargo(Descargo x) throws InvalidResult {
            // The slot at offset 0 takes x through writeOnlyInstance as its one Descargo; the
            // update follows on the same definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(x);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    public class Descargo extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected Descargo(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Offset 0 is id_descargo and offset 1 optimist_lock; the setters below depend on this
            // order.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("id_descargo", "Id del descargo de la ot"),
                new ExchangeVariable_Long("optimist_lock", "Optimist lock")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Descargo() {
            this("Descargo", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdDescargo(Long x) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], x);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Writes offset 1; like setIdDescargo, it updates only the definition it just wrote.
         */
        public void setOptimistLock(Long x) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], x);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }
    }
}
