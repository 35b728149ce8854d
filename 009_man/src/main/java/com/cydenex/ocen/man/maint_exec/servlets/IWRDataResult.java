/*
 * Describes the work-request data result as a tree of exchange structures. The __WRData__ root,
 * named "WRData", holds a repeatable list of Values records, and each record carries five string
 * fields. Callers build a Values, fill it through its setters and pass it to addValues, which
 * appends it to the root and then refreshes the root's view of that child definition; removeValues
 * drops an entry by position in the same two steps. Both classes register their definitions once
 * in the constructor and later reach them by the returned start index plus a fixed offset, so the
 * order of each definition array is part of the contract.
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

public interface IWRDataResult extends Result, IValidable {


    /**
     * Appends one Values record to the result; InvalidResult means the structure refused the
     * change.
     */
    public void addValues(Values myValues) throws InvalidResult;


    public void removeValues(int i) throws InvalidResult;


    public static class __WRData__ extends ExchangeStructure3 {
        /**
         * Slot at which the Values child definition landed in the inherited complexDefinitions
         * array; child access adds an offset to it instead of assuming slot 0.
         */
        private int nInitialComplexDefinition;


        /**
         * Static, so one session object is shared by every __WRData__ instance, and writeSession
         * on any instance replaces it for all of them.
         */
        static Session SESSION = new Session() {
            protected Session initialValue() {
                return new Session();
            }
        };


        /**
         * appendComplexDefinitions returns the first slot of the appended block: if slots 0 and 1
         * were already taken, Values lands in slot 2 and nInitialComplexDefinition holds 2.
         */
        protected __WRData__(String strName, boolean bRepeatable,
                             boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            ExchangeStructure[] complexDefinitions =
                new ExchangeStructure[] { new Values() };

            nInitialComplexDefinition =
                    appendComplexDefinitions(complexDefinitions);


        }


        /**
         * The nude arranger can only be attached after this(...) has run and registered the
         * definitions.
         */
        public __WRData__() {
            this("WRData", false, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));


        }


        void writeSession(Session mySession) {
            SESSION = mySession;
        }


        Session readSession() {
            return SESSION;
        }


        /**
         * Offset 0 selects the Values definition; the instance is added first and the complex
         * structure is updated afterwards, so the update sees the new entry.
         */
        public void addValues(Values myValues) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myValues);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition +
                                                                   0]);
        }


        /**
         * i addresses an existing Values entry; the result of an out-of-range index is decided by
         * removeInstance.
         */
        public void removeValues(int i) throws InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(i);
            this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition +
                                                                   0]);
        }


    }


    /**
     * One work-request record; the no-argument constructor makes it repeatable and optional, which
     * is what lets the root hold several of them.
     */
    public static class Values extends ExchangeStructure3 {
        private int nInitialSimpleDefinition;


        protected Values(String strName, boolean bRepeatable,
                         boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);

            // This order fixes the setter offsets: awr 0, wr_number 1, wr_status 2, stat_date 3,
            // com_date 4. Reordering or inserting a field shifts every setter after it. The dates
            // are plain strings, so the stated format is not checked here.
            ExchangeVariable[] simpleDefinitions =
                new ExchangeVariable[] { new ExchangeVariable_String("awr",
                                                                     "AWR Number"),
                                        new ExchangeVariable_String("wr_number",
                                                                    "Number of the work request"),
                                        new ExchangeVariable_String("wr_status",
                                                                    ""),
                                        new ExchangeVariable_String("stat_date",
                                                                    "Date when the status was changed, format: DD/MM/YYYY hh:mm:ss"),
                                        new ExchangeVariable_String("com_date",
                                                                    "Communication date and hour, format: DD/MM/YYYY hh:mm:ss") };

            nInitialSimpleDefinition =
                    appendSimpleDefinitions(simpleDefinitions);


        }


        public Values() {
            this("values", true, false);
            this.writeArranger(new StructureArrangerNudeImpl2(this));


        }


        /**
         * Each setter writes the value into its field definition and then updates the simple
         * structure for that same definition, mirroring the two-step pattern of addValues.
         */
        public void setAwr(String myAwr) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0],
                               myAwr);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +
                                                                   0]);
        }


        public void setWrNumber(String myWrNumber) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1],
                               myWrNumber);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +
                                                                   1]);
        }


        public void setWrStatus(String myWrStatus) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2],
                               myWrStatus);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +
                                                                   2]);
        }


        public void setStatDate(String myStatDate) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3],
                               myStatDate);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +
                                                                   3]);
        }


        public void setComDate(String myComDate) throws InvalidResult {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4],
                               myComDate);
            this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition +
                                                                   4]);
        }


    }


}
