/*
 * Describes the request for creating a console PCI as a three-level tree of exchange structures.
 * The root holds one Global, Global holds one NodePciConsola, and NodePciConsola holds two Long
 * and two date-time variables. Each level registers its children in its constructor and keeps the
 * start index returned by appendComplexDefinitions or appendSimpleDefinitions, and getters find a
 * child by adding a fixed offset to that index. The date getters convert the raw value to server
 * time using the user of the current session, which comes from writeSession on this thread or
 * otherwise from the static fallback.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmCrearPciConsolaRequest extends Request, IValidable {

    public abstract Global getGlobal()
        throws InvalidRequest;
    /**
     * Returns false both when Global reads as null and when reading it throws InvalidRequest, so
     * callers cannot tell the two apart.
     */
    public abstract boolean existsGlobal();

    public static class __CenManEmCrearPciConsola__ extends ExchangeStructure3 {
        /**
         * Start index of this structure's complex definitions, set once in the constructor;
         * getGlobal adds offset 0 because Global is the only child registered.
         */
        private int nInitialComplexDefinition;
        /**
         * This field is static, so every instance of this class shares one Session. The date
         * getters in NodePciConsola use it only when no session was written on the current thread.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Per-thread session set by writeSession. currentSession checks it first, so a thread that
         * wrote its own session keeps it even after another thread overwrites SESSION.
         */
        private static final ThreadLocal<Session> THREAD_SESSION = new ThreadLocal<Session>();

        /**
         * Registers Global as the one complex child and passes the name and the repeatable and
         * mandatory flags to ExchangeStructure3; the protected constructor alone installs no
         * arranger.
         */
        protected __CenManEmCrearPciConsola__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // __CenManEmCrearPciConsola__

        /**
         * Fixes the name, marks the structure neither repeatable nor mandatory, then binds a
         * StructureArrangerNudeImpl2 to this instance.
         */
        public __CenManEmCrearPciConsola__() {
            this("CenManEmCrearPciConsola", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // __CenManEmCrearPciConsola__

        /**
         * Replaces the shared static session for all instances, not only this one. From then on
         * the date getters on the current thread convert with this session's user.
         */
        void writeSession(Session session) {
            SESSION = session;
            THREAD_SESSION.set(session);
        }

        Session readSession() {
            return currentSession();
        }

        /**
         * Example: thread A calls writeSession(s1) and thread B then writes s2. A still gets s1
         * from its thread-local, while a thread C that never wrote gets s2 from SESSION.
         */
        private static Session currentSession() {
            Session session = THREAD_SESSION.get();
            return session != null ? session : SESSION;
        }

        public Global getGlobal()
            throws InvalidRequest {
            // Reads instance 0 of the child at offset 0; the doubled cast has the same effect as a
            // single one.
            return (Global)(Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsGlobal() {
            try {
                return getGlobal() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }
    } // end of __CenManEmCrearPciConsola__

    /**
     * Middle level of the request tree, with one NodePciConsola definition at offset 0 of its
     * complex definitions.
     */
    public static class Global extends ExchangeStructure3 {
        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new NodePciConsola()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // Global

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // Global

        public NodePciConsola getNodePciConsola()
            throws InvalidRequest {
            // Like getGlobal one level down: instance 0 of the only registered child.
            return (NodePciConsola)(NodePciConsola)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        public boolean existsNodePciConsola() {
            try {
                return getNodePciConsola() != null;
            } catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Leaf read by position: id_ot at 0, tipo_pci at 1, fecha_inicio at 2, fecha_fin at 3.
         * Reordering the array in the constructor would shift every getter.
         */
        public static class NodePciConsola extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodePciConsola(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = 
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_ot", "", true),
                        new ExchangeVariable_Long("tipo_pci", "", true),
                        new ExchangeVariable_DateTime("fecha_inicio", "", true),
                        new ExchangeVariable_DateTime("fecha_fin", "", true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            } // NodePciConsola

            public NodePciConsola() {
                this("NodePciConsola", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            } // NodePciConsola

            public Long getIdOt()
                throws InvalidRequest {
                // Passes false as the second argument to readFieldValue, as every getter in this
                // node does.
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            }

            /**
             * An absent value and a read error both give false.
             */
            public boolean existsIdOt() {
                try {
                    return getIdOt() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public Long getTipoPci()
                throws InvalidRequest {
                return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            }

            public boolean existsTipoPci() {
                try {
                    return getTipoPci() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            public java.util.Date getFechaInicio()
                throws InvalidRequest {
                // Unlike the Long fields, the raw date goes through convertToServerDate with the
                // id of the user held in the session. The result therefore depends on which
                // session was written last on the current thread.
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false),
                        __CenManEmCrearPciConsola__.currentSession().getUser().getId());
            }

            public boolean existsFechaInicio() {
                try {
                    return getFechaInicio() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }

            /**
             * Same conversion as getFechaInicio, applied to the variable at offset 3 and using the
             * same session lookup.
             */
            public java.util.Date getFechaFin()
                throws InvalidRequest {
                return CenBdiTimeZoneHelper.getInstance().convertToServerDate((java.util.Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false),
                        __CenManEmCrearPciConsola__.currentSession().getUser().getId());
            }

            /**
             * Calls getFechaFin, so the date conversion and the session lookup run before the null
             * check.
             */
            public boolean existsFechaFin() {
                try {
                    return getFechaFin() != null;
                } catch (InvalidRequest ex) {
                    return false;
                }
            }
        } // end of NodePciConsola
    } // end of Global
} // end of ICenManEmCrearPciConsolaRequest
