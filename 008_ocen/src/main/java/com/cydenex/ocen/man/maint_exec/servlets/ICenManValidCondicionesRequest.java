/*
 * Reads a condition-validation request whose root holds one Global structure, which in turn holds
 * a repeatable list of Ot entries with three Long fields each. Callers go from getGlobal to
 * getOtCount and getOt, then read each field by fixed offset. The session for this request lives
 * in a single static field, so every instance and every thread reads and writes the same Session.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManValidCondicionesRequest extends Request, IValidable {
    Global getGlobal() throws InvalidRequest;
    boolean existsGlobal();

    /**
     * Root structure with one child slot, whose template is a single Global.
     */
    class __CenManValidCondiciones__ extends ExchangeStructure3 {
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManValidCondiciones__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefs = {new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
        }

        public __CenManValidCondiciones__() {
            this("CenManValidCondiciones", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * This assigns a static field rather than a per-thread value, so it replaces the session
         * seen by every instance on every thread.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public Global getGlobal() throws InvalidRequest {
            // Only instance 0 is read, since Global is registered as not repeatable.
            return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsGlobal() {
            // Gives false when the Global is null or when reading it throws InvalidRequest.
            try {
                return getGlobal() != null;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        private int nInitialComplexDefinition;

    }


    /**
     * Middle level between the root and the Ot list; its only child slot has an Ot as template.
     */
    class Global extends ExchangeStructure3 {
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefs = {new Ot()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefs);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public int getOtCount() throws InvalidRequest {
            // Number of Ot entries in the child slot; valid positions for getOt run from 0 to this
            // count minus 1.
            return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
        }

        public Ot getOt(int n) throws InvalidRequest {
            // The result is cast to Ot because that slot is registered with only the Ot
            // definition.
            return (Ot) (Ot) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
        }

        public boolean existsOt() {
            // Gives false for an empty Ot list and also when the count can't be read.
            try {
                return getOtCount() > 0;
            } catch (InvalidRequest e) {
                return false;
            }
        }

        private int nInitialComplexDefinition;

        /**
         * One work entry with three Long fields at offsets 0 (id_ot), 1 (id_step_model) and 2
         * (id_jefe_trabajo). Each definition passes the extra true argument, and instances are
         * repeatable.
         */
        public static class Ot extends ExchangeStructure3 {
            protected Ot(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefs = {
                        new ExchangeVariable_Long("id_ot", "Id de la Ot", true),
                        new ExchangeVariable_Long("id_step_model", "ID_STEP_MODEL", true),
                        new ExchangeVariable_Long("id_jefe_trabajo", "ID_JEFE_TRABAJO", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefs);
            }

            public Ot() {
                this("Ot", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getIdOt() throws InvalidRequest {
                // The stored value is cast to Long and returned as is, so the result may be null.
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsIdOt() {
                // Each of the three exists methods gives false for a null value or when reading
                // throws InvalidRequest.
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public Long getIdStepModel() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdStepModel() {
                try {
                    return getIdStepModel() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            public Long getIdJefeTrabajo() throws InvalidRequest {
                return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdJefeTrabajo() {
                try {
                    return getIdJefeTrabajo() != null;
                } catch (InvalidRequest e) {
                    return false;
                }
            }

            private int nInitialSimpleDefinition;

        }


    }


}
