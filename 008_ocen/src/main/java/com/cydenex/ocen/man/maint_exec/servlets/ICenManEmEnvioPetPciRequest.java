/*
 * Defines a request read as three nested exchange structures: the top structure holds one Global,
 * Global holds one NodeOt, and NodeOt holds three Long variables, accion, id_ot and id_pci. Each
 * getter reaches its child or value through the value its constructor stored from the append call,
 * taking instance 0 for a child structure. Each exists method calls its getter and returns true
 * only for a non-null result, turning an InvalidRequest into false. The top structure's session is
 * a static field, so writeSession replaces it for every instance at once.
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

public interface ICenManEmEnvioPetPciRequest extends Request, IValidable {

    public Global getGlobal() throws InvalidRequest;

    public boolean existsGlobal();

    static class __CenManEmEnvioPetPci__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        /**
         * Static: one Session shared by all instances of this class.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManEmEnvioPetPci__(String strName, boolean bCacheable, boolean bReadAlways) {
            super(strName, bCacheable, bReadAlways);

            ExchangeStructure[] complexDefinitions = 
            {
                new Global()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenManEmEnvioPetPci__() {
            this("CenManEmEnvioPetPci", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session aSession) {
            SESSION = aSession;
        }

        Session readSession() {
            return SESSION;
        }

        public Global getGlobal() throws InvalidRequest {
            // Reads instance 0 of the complex definition at the stored position and casts it to
            // Global; no other instance is read.
            return (Global) (Global) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
        }

        public boolean existsGlobal() {
            try {
				// Only InvalidRequest is caught, so a runtime exception from the getter, such as a
				// failed cast, still propagates.
				return getGlobal() != null;
            } catch (InvalidRequest e) {
				return false;
			}
        }
    }

    static class Global extends ExchangeStructure3 {

        private int nInitialComplexDefinition;

        protected Global(String strName, boolean bCacheable, boolean bReadAlways) {
            super(strName, bCacheable, bReadAlways);

            ExchangeStructure[] complexDefinitions = 
            {
                new NodeOt()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        public NodeOt getNodeOt() throws InvalidRequest {
            // Same lookup one level down: instance 0 of the single NodeOt definition.
            return (NodeOt) (NodeOt) readFinalStructureForRead(0 + nInitialComplexDefinition).readInstance(0);
        }

        public boolean existsNodeOt() {
            try {
				return getNodeOt() != null;
            } catch (InvalidRequest e) {
				return false;
			}
        }

        static public class NodeOt extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected NodeOt(String strName, boolean bCacheable, boolean bReadAlways) {
                super(strName, bCacheable, bReadAlways);

                ExchangeVariable[] simpleDefinitions = 
                {
                    new ExchangeVariable_Long("accion", "", true),
                    new ExchangeVariable_Long("id_ot", "", true),
                    new ExchangeVariable_Long("id_pci", "", true)
                };

                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            }

            public NodeOt() {
                this("NodeOt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public Long getAccion() throws InvalidRequest {
                // Reads position 0, accion, passing false as the second argument, and casts the
                // result to Long.
                return (Long) (Long) readFieldValue(simpleDefinitions[0 + nInitialSimpleDefinition], false);
            }

            public boolean existsAccion() {
                try {
					return getAccion() != null;
                } catch (InvalidRequest e) {
					return false;
				}
            }

            public Long getIdOt() throws InvalidRequest {
                return (Long) (Long) readFieldValue(simpleDefinitions[1 + nInitialSimpleDefinition], false);
            }

            public boolean existsIdOt() {
                try {
					return getIdOt() != null;
                } catch (InvalidRequest e) {
					return false;
				}
            }

            public Long getIdPci() throws InvalidRequest {
                return (Long) (Long) readFieldValue(simpleDefinitions[2 + nInitialSimpleDefinition], false);
            }

            public boolean existsIdPci() {
                try {
					return getIdPci() != null;
                } catch (InvalidRequest e) {
					return false;
				}
            }
        }
    }
}
