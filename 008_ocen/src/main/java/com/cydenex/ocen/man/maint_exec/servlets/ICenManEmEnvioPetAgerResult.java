/*
 * Describes the CenManEmEnvioPetAger result. The root holds one Global, Global holds one NodeOt,
 * and NodeOt holds two String variables, codigo_ager and desc_error_ager, which the setters fill.
 * Every setter writes its value and then calls the matching update method on the same definition.
 * The session is kept per thread through a ThreadLocal whose initial value is a new Session, so a
 * write on one thread is not seen by other threads.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmEnvioPetAgerResult extends Result, IValidable {

    public abstract void setGlobal(Global myGlobal)
        throws InvalidResult;

    public static class __CenManEmEnvioPetAger__ extends ExchangeStructure3 {
        private int nInitialComplexDefinition;
        /**
         * This static field is separate from the request's SESSION and holds a separate value for
         * each thread.
         */
        static ThreadLocal<Session> SESSION = new ThreadLocal<Session>() {
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Registers Global as the only complex child and keeps its start index for setGlobal.
         */
        protected __CenManEmEnvioPetAger__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            ExchangeStructure[] complexDefinitions = 
                new ExchangeStructure[]{new Global()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        } // __CenManEmEnvioPetAger__

        public __CenManEmEnvioPetAger__() {
            this("CenManEmEnvioPetAger", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        } // __CenManEmEnvioPetAger__

        /**
         * Affects only the current thread. The value stays with that thread until it is
         * overwritten, so a reused thread sees its earlier session unless writeSession runs again.
         */
        void writeSession(Session session) {
            SESSION.set(session);
        }

        /**
         * On a thread with no earlier write, initialValue creates a new Session and stores it, so
         * each such thread gets its own instance rather than null.
         */
        Session readSession() {
            return SESSION.get();
        }

        public void setGlobal(Global myGlobal)
            throws InvalidResult {
            // Places the argument as the single instance at offset 0, then updates that same
            // definition.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    } // end of __CenManEmEnvioPetAger__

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

        public void setNodeOt(NodeOt myNodeOt)
            throws InvalidResult {
            // Same write-then-update pair as setGlobal, one level down, for the only NodeOt slot.
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myNodeOt);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Leaf with two String variables: codigo_ager at 0 and desc_error_ager at 1. They are
         * built with a name and an empty second argument only, without the third argument used for
         * the Long variables.
         */
        public static class NodeOt extends ExchangeStructure3 {
            private int nInitialSimpleDefinition;

            protected NodeOt(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                ExchangeVariable[] simpleDefinitions = 
                    new ExchangeVariable[]{
                        new ExchangeVariable_String("codigo_ager", ""),
                        new ExchangeVariable_String("desc_error_ager", "")
                    };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            } // NodeOt

            public NodeOt() {
                this("NodeOt", false, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            } // NodeOt

            public void setCodigoAger(String myCodigoAger)
                throws InvalidResult {
                // Writes the value, then runs updateSimpleStructure on the definition at offset 0;
                // setDescErrorAger repeats this at offset 1.
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myCodigoAger);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }

            public void setDescErrorAger(String myDescErrorAger)
                throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], myDescErrorAger);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
            }
        } // end of NodeOt
    } // end of Global
} // end of ICenManEmEnvioPetAgerResult
