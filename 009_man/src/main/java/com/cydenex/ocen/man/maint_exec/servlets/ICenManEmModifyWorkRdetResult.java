/*
 * Declares the write side of the same operation: a root structure named cenMan_em_modify_workRdet
 * holding one Global with three Long fields that are filled through setters instead of read. Each
 * setter writes its value and then updates the structure for that same definition. setGlobal
 * attaches a filled Global to the root in the same two steps.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManEmModifyWorkRdetResult extends Result, IValidable {

    public void setGlobal(Global paramGlobal) throws InvalidResult;

    public static class Global extends ExchangeStructure {
        /**
         * Base for the setter offsets: 0 id_solicitud, 1 optimist_lock, 2 central, following the
         * array order below.
         */
        private int nInitialSimpleDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions = {new ExchangeVariable_Long("id_solicitud", "ID_SOLICITUD", true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK", true),
                    new ExchangeVariable_Long("central", "CENTRAL", true)
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setIdSolicitud(Long paramIdSolicitud) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], paramIdSolicitud);
            // The update names the same definition as the write just before it; a new setter needs
            // both calls with one shared offset.
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        public void setOptimistLock(Long paramOptimistLock) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], paramOptimistLock);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
        }

        public void setCentral(Long paramCentral) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], paramCentral);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
        }        
        
    }

    public static class __CenManEmModifyWorkRdet__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenManEmModifyWorkRdet__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmModifyWorkRdet__() {
            this("cenMan_em_modify_workRdet", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setGlobal(Global paramGlobal) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(paramGlobal);
            // Reads the inherited complexDefinitions field, not the constructor's local array, at
            // the same offset used for the write above.
            updateComplexStructure(complexDefinitions[(nInitialComplexDefinition + 0)]);
        }
    }
}
