/*
 * Describes the CenManEmEnvioPetAger request with three Long inputs, accion, id_ot and
 * id_perm_radiologicos, nested under the root, Global and NodeOt. Each constructor registers its
 * children and keeps the start index it gets back, and each getter adds a fixed offset to that
 * index. Each exists method turns both a null value and an InvalidRequest into false. Unlike the
 * console-PCI request, the session here is a plain static field, with no thread-local layer and no
 * date conversion on read.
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

public interface ICenManEmEnvioPetAgerRequest extends Request, IValidable {

    public abstract Global getGlobal()
        throws InvalidRequest;
    public abstract boolean existsGlobal();

    public static class __CenManEmEnvioPetAger__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * Shared by every instance and every thread; readSession returns the last session any
         * thread passed to writeSession.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Registers Global as the only complex child; its start index is kept for getGlobal.
         */
        protected __CenManEmEnvioPetAger__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // __CenManEmEnvioPetAger__

        /**
         * Fixes the name, clears the repeatable and mandatory flags, then binds the arranger to
         * this instance.
         */
        public __CenManEmEnvioPetAger__() {
            this("CenManEmEnvioPetAger", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // __CenManEmEnvioPetAger__

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public Global getGlobal()
            throws InvalidRequest {
            // Reads instance 0 of the child at offset 0, which is the single Global registered in
            // the constructor.
            return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Returns false for a null Global and for an InvalidRequest thrown while reading it.
         */
        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    } // end of __CenManEmEnvioPetAger__

    /**
     * Middle level of the request tree, with one NodeOt definition at offset 0.
     */
    public static class Global extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new NodeOt()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // Global

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // Global

        public NodeOt getNodeOt()
            throws InvalidRequest {
            return (NodeOt)(NodeOt)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsNodeOt() {
            try {
                return getNodeOt() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Leaf read by position: accion at 0, id_ot at 1, id_perm_radiologicos at 2. The getters
         * depend on this array order.
         */
        public static class NodeOt extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeOt(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = 
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long("accion", "", true),
                        new ExchangeVariable_Long("id_ot", "", true),
                        new ExchangeVariable_Long("id_perm_radiologicos", "", true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            } // NodeOt

            public NodeOt() {
                this("NodeOt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            } // NodeOt

            public Long getAccion()
                throws InvalidRequest {
                // The cast to Long matches the ExchangeVariable_Long declared at offset 0.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            public boolean existsAccion() {
                try {
                    return getAccion() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Long getIdOt()
                throws InvalidRequest {
                // Offset 1 is id_ot; a shifted array would make this read another variable without
                // any error.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsIdOt() {
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Long getIdPermRadiologicos()
                throws InvalidRequest {
                // Offset 2, the last of the three variables declared in the constructor.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            }

            public boolean existsIdPermRadiologicos() {
                try {
                    return getIdPermRadiologicos() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }
        } // end of NodeOt
    } // end of Global
} // end of ICenManEmEnvioPetAgerRequest
