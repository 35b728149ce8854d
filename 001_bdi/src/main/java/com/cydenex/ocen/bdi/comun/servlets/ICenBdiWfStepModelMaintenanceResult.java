/*
 * Declares the single output of step model maintenance, a Long written to the field named return,
 * and a nested ExchangeStructure3 that registers that field and writes it through setReturn. The
 * Session sits in a static field, so writeSession replaces it for every instance, unlike the
 * per-thread ThreadLocal on the request side.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;

/**
 * Manejo de la resltado
 */
public interface ICenBdiWfStepModelMaintenanceResult extends Result, IValidable {
    /**
     *  Sets the my code return
     */
    public void setReturn(java.lang.Long myReturn) throws InvalidResult;

// ---------------
// __CenBdiWfStepModelMaintenance__
// ---------------
    public static class __CenBdiWfStepModelMaintenance__ extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;

        /**
         * The anonymous subclass overrides initialValue to return a new Session; because the field
         * is static, this one object is shared across instances and threads.
         */
        static Session SESSION = new Session() {

            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenBdiWfStepModelMaintenance__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeVariable simpleDefinitions[] = {
                new ExchangeVariable_Long("return", "1 si OK.", true)
            };
            // Offset of the return field, the only simple definition in this structure.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiWfStepModelMaintenance__() {
            this("CenBdiWfStepModelMaintenance", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }
        //------------ Result Metods:Fields ------- 

        public void setReturn(java.lang.Long myReturn) throws InvalidResult {
            // The Long is passed as given, with no boxing step, and updateSimpleStructure then
            // runs for the same definition.
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReturn);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

    }// -- END class __CenBdiWfStepModelMaintenance__

}
