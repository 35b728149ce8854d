/*
 * Describes the result of creating a console PCI as the same three-level tree as the request
 * (root, Global, NodePciConsola), but the tree is filled through setters instead of read through
 * getters. Each setter writes its value and then calls updateComplexStructure or
 * updateSimpleStructure on the same definition, so every write is followed at once by an update of
 * that slot. The leaf carries id_ot and id_pci. The session is one static field shared by all
 * threads, with no thread-local layer.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmCrearPciConsolaResult extends Result, IValidable {

    public abstract void setGlobal(Global myGlobal)
        throws InvalidResult;

    public static class __CenManEmCrearPciConsola__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * One session shared by every instance and every thread; nothing here keeps a per-thread
         * copy.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManEmCrearPciConsola__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // __CenManEmCrearPciConsola__

        public __CenManEmCrearPciConsola__() {
            this("CenManEmCrearPciConsola", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // __CenManEmCrearPciConsola__

        /**
         * Replaces the shared static session, so readSession on any thread returns whatever any
         * thread wrote last.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        public void setGlobal(Global myGlobal)
            throws InvalidResult {
            // Offset 0 is the Global definition registered in the constructor. writeOnlyInstance
            // places the argument there before updateComplexStructure runs on that same
            // definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    } // end of __CenManEmCrearPciConsola__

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

        public void setNodePciConsola(NodePciConsola myNodePciConsola)
            throws InvalidResult {
            // Same write-then-update pair as setGlobal, one level down, for the only
            // NodePciConsola slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myNodePciConsola);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Leaf with two Long variables: id_ot at offset 0 and id_pci at offset 1. Each setter must
         * use the offset that matches the order of the constructor's array.
         */
        public static class NodePciConsola extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodePciConsola(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = 
                    new ExchangeVariable[]{
                        new ExchangeVariable_Long("id_ot", "", true),
                        new ExchangeVariable_Long("id_pci", "", true)
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            } // NodePciConsola

            public NodePciConsola() {
                this("NodePciConsola", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            } // NodePciConsola

            public void setIdOt(Long myIdOt)
                throws InvalidResult {
                // Writes the value first, then runs updateSimpleStructure on the same definition
                // at offset 0; setIdPci repeats this at offset 1.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOt);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setIdPci(Long myIdPci)
                throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myIdPci);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
        } // end of NodePciConsola
    } // end of Global
} // end of ICenManEmCrearPciConsolaResult
