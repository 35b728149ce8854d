/*
 * Declares the typed write side of the OT close-and-update result. A top-level structure takes one
 * Global block, and Global carries a SapMessage string plus three repeatable lists that each hold
 * one OT id per entry: OTs closed, OTs not closed, and OTs not closed in the PTCC state.
 * Structures register their child definitions in the constructor and keep the starting index
 * returned, and each setter, add or remove writes through that index plus a fixed offset. Every
 * write is followed by an update call on the same definition, a pairing any new mutator here
 * should keep. Failures surface as InvalidResult.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Result structure for closing and updating OTs: a Global block with a SAP
 * message and the lists of closed, not closed and not closed (PTCC state) OTs.
 */
public interface ICenManEmOtCloseUpdateResult extends Result, IValidable {
     void setGlobal(Global myGlobal) throws InvalidResult;

    /**
     * Top-level result structure, named like the request's root, whose single child definition is
     * the Global block.
     */
    class __CenManEmOtCloseUpdate__ extends ExchangeStructure3 {

        private int nInitialComplexDefinition;
        /**
         * Because the field is static, one Session is shared by every instance of this class, and
         * writeSession replaces it for all of them; it is a separate field from the request
         * structure's SESSION.
         */
        static Session SESSION = new Session() {
            @Override
            protected Session initialValue() {
                return new Session();
            }
        };

        protected __CenManEmOtCloseUpdate__(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super (strName, bRepeatable, bMandatory);
            ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                new Global()
            };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
        }

        public __CenManEmOtCloseUpdate__() {
            this("CenMan_Em_Ot_Close_Update", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        void writeSession(Session session) {
            SESSION = session;
        }

        Session readSession() {
            return SESSION;
        }

        /**
         * Writes Global as the only instance of the definition at offset 0, then calls
         * updateComplexStructure on that same definition, keeping the write-then-update order used
         * by every other mutator.
         */
        public void setGlobal(Global myGlobal) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myGlobal);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }


    /**
     * Result body: one SapMessage string at simple offset 0 and three OT id lists at complex
     * offsets 0, 1 and 2, in the order of the array below.
     */
    class Global extends ExchangeStructure3 {

        private int nInitialSimpleDefinition;
        private int nInitialComplexDefinition;

        protected Global(final String strName, final boolean bRepeatable, final boolean bMandatory) {
            super (strName, bRepeatable, bMandatory);
            ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                new ExchangeVariable_String("SapMessage", "")
            };
            nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
            // Array order fixes the offsets used by the add and remove methods: OtClosed is +0,
            // OtNotClosed +1 and OtNotClosedStatePtcc +2. Reordering here without changing those
            // methods sends entries to the wrong list.
            ExchangeStructure aComplexDefinition[] = new ExchangeStructure[] {
                new OtClosed(),
                new OtNotClosed(),
                new OtNotClosedStatePtcc()
            };
            nInitialComplexDefinition = appendComplexDefinitions(aComplexDefinition);
        }

        public Global() {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Appends one entry to the closed list; a result reporting closed OTs 10 and 11 takes two
         * calls, each with its own OtClosed holding one id.
         */
        public void addOtClosed(OtClosed myOtClosed) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myOtClosed);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        /**
         * Removes by position in the closed list, not by OT id, then refreshes the same definition
         * as the add does.
         */
        public void removeOtClosed(final int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }

        public void addOtNotClosed(OtNotClosed myOtNotClosed) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).addInstance(myOtNotClosed);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public void removeOtNotClosed(final int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }

        public void addOtNotClosedStatePtcc(OtNotClosedStatePtcc myOtNotClosedStatePtcc) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).addInstance(myOtNotClosedStatePtcc);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        public void removeOtNotClosedStatePtcc(final int index) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 2).removeInstance(index);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 2]);
        }

        /**
         * SapMessage is the only scalar field of Global; the given value is passed as is to
         * writeFieldValueObj and then the same definition is updated.
         */
        public void setSapMessage(String mySapMessage) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], mySapMessage);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }

        /**
         * Entry of the closed list, constructed repeatable, carrying one id_ot_closed Long at
         * simple offset 0.
         */
        public static class OtClosed extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected OtClosed(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super (strName, bRepeatable, bMandatory);
                ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot_closed", "Id de la OT",true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
            }

            public OtClosed() {
                this("OtClosed", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setIdOtClosed(Long myIdOtClosed) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOtClosed);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
        }

        /**
         * Entry of the not-closed list, built the same way, with id_ot_not_closed at simple offset
         * 0.
         */
        public static class OtNotClosed extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected OtNotClosed(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super (strName, bRepeatable, bMandatory);
                ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot_not_closed", "Id de la OT",true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
            }

            public OtNotClosed() {
                this("OtNotClosed", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setIdOtNotClosed(Long myIdOtNotClosed) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOtNotClosed);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
        }

        /**
         * Entry of the list for OTs not closed in the PTCC state, with id_ot_not_closed_state_ptcc
         * at simple offset 0.
         */
        public static class OtNotClosedStatePtcc extends ExchangeStructure3 {

            private int nInitialSimpleDefinition;

            protected OtNotClosedStatePtcc(final String strName, final boolean bRepeatable, final boolean bMandatory) {
                super (strName, bRepeatable, bMandatory);
                ExchangeVariable aSimpleDefinition[] = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_ot_not_closed_state_ptcc", "Id de la OT",true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(aSimpleDefinition);
            }

            public OtNotClosedStatePtcc() {
                this("OtNotClosedStatePtcc", true, false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            public void setIdOtNotClosedStatePtcc(Long myIdOtNotClosedStatePtcc) throws InvalidResult {
                writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myIdOtNotClosedStatePtcc);
                updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
            }
        }
    }

}
