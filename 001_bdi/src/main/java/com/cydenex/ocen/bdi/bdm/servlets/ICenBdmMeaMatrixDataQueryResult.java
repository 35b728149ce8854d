/*
 * Defines the result of the matrix data query as a tree of exchange structures: a top structure
 * holds one Tables part and one Values part, and each of those holds repeatable ROW records of
 * typed fields. Each constructor registers its children with the base class through
 * appendComplexDefinitions or appendFields and keeps the returned start index. Each setter writes
 * into the slot at that index plus a fixed offset, then calls the matching update method.
 * Tables.ROW.setDATE reads the static thread-local session of the top structure, so writeSession
 * must run on the same thread before any row date is set.
 */
package com.cydenex.ocen.bdi.bdm.servlets;

import com.cydenex.ocen.bdi.comun.domain.CenBdiTimeZoneHelper;

/**
 * Interface of the result implementor of the operation CenBdmMeaMatrixDataQuery.
 */
public interface ICenBdmMeaMatrixDataQueryResult extends isf.servlets.Result, isf.servlets.IValidable {


    /**
     * Set the complex structure Tables.
     */
    void setTables(Tables myTables) throws isf.servlets.InvalidResult;


    /**
     * Set the complex structure Values.
     */
    void setValues(Values myValues) throws isf.servlets.InvalidResult;

    /**
     * Top structure of the result; its setTables and setValues have the same signatures as the
     * interface methods, and they fill its two child parts.
     */
    static class __CenBdmMeaMatrixDataQuery__ extends isf.servlets.ExchangeStructure3 {

        /**
         * Start index returned by appendComplexDefinitions; Tables lives at this index plus 0 and
         * Values at plus 1, following the array order in the constructor.
         */
        private int nInitialComplexDefinition;
        /**
         * The session of the current thread. writeSession stores it, and the date conversion in
         * Tables.ROW.setDATE uses it. When no session has been written on the thread,
         * initialValue supplies a new Session.
         */
        private static final ThreadLocal<isf.servlets.Session> THREAD_SESSION = new ThreadLocal<isf.servlets.Session>() {

            // Runs on the first get on a thread where nothing was set, so each such thread gets
            // its own new Session rather than null.
            protected isf.servlets.Session initialValue() {
                return new isf.servlets.Session();
            }
        };


        /**
         * Registers Tables before Values; the setters depend on this order, so reordering the
         * array would send each setter to the other part.
         */
        protected __CenBdmMeaMatrixDataQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = {new Tables(), new Values()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        /**
         * Names the structure CenBdmMeaMatrixDataQuery, neither repeatable nor mandatory, and
         * installs the arranger after the chained constructor has registered both child
         * definitions.
         */
        public __CenBdmMeaMatrixDataQuery__() {
            this("CenBdmMeaMatrixDataQuery", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        /**
         * THREAD_SESSION is static, so the value set here is seen by every instance on this thread
         * and stays on the thread until it is set again.
         */
        void writeSession(isf.servlets.Session session) {
            THREAD_SESSION.set(session);
        }

        /**
         * Returns the session written on this thread, or the fresh one from initialValue if none
         * was written.
         */
        isf.servlets.Session readSession() {
            return THREAD_SESSION.get();
        }


        /**
         * Writes the Tables instance into the first registered slot, then updates the definition
         * at the same index in the inherited complexDefinitions field; the constructor's local
         * array of that name only supplies the definitions to register.
         */
        public void setTables(Tables myTables) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myTables);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        /**
         * Same steps as setTables, at offset 1, which is the Values definition.
         */
        public void setValues(Values myValues) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 1).writeOnlyInstance(myValues);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 1]);
        }


    }


    /**
     * Part holding repeatable table-level ROW records; it registers a single child definition, so
     * every accessor uses offset 0.
     */
    public static class Tables extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected Tables(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = {new ROW()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        public Tables() {
            this("Tables", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        /**
         * Adds one more ROW instance to the repeatable slot, then updates the definition so the
         * change is recorded.
         */
        public void addROW(ROW myROW) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myROW);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        /**
         * Removes the instance selected by nNUM from the same slot; how the number maps to an
         * instance is decided by the base class.
         */
        public void removeROW(int nNUM) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nNUM);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        /**
         * One table record with eleven fields; the array order fixes the offsets 0 to 10 that the
         * setters use, for example NODE is the seventh entry and so setNODE uses offset 6.
         */
        public static class ROW extends isf.servlets.ExchangeStructure3 {

            private int nInitialField;


            protected ROW(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeVariable[] fields = {new isf.servlets.ExchangeVariable_String("CRIT_1", ""),
                                                          new isf.servlets.ExchangeVariable_DateTime("DATE", ""),
                                                          new isf.servlets.ExchangeVariable_String("FLAG_1", ""),
                                                          new isf.servlets.ExchangeVariable_Long("FLAG_BLOCK", ""),
                                                          new isf.servlets.ExchangeVariable_Long("FLAG_VALID", ""),
                                                          new isf.servlets.ExchangeVariable_Long("ID_DOCUM", ""),
                                                          new isf.servlets.ExchangeVariable_Long("NODE", ""),
                                                          new isf.servlets.ExchangeVariable_String("NODE_DESC", ""),
                                                          new isf.servlets.ExchangeVariable_String("PANEL", ""),
                                                          new isf.servlets.ExchangeVariable_String("TABLE_NAME", ""),
                                                          new isf.servlets.ExchangeVariable_Long("VERSION", "")};
                nInitialField = appendFields(fields);
            }


            /**
             * Named ROW and marked repeatable but not mandatory, which lets Tables hold many of
             * these records, or none.
             */
            public ROW() {
                this("ROW", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }


            /**
             * The Java name drops the underscore, but the value goes to the field registered as
             * CRIT_1 at offset 0.
             */
            public void setCRIT1(String myCRIT1) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 0], myCRIT1);
                updateField(fields[nInitialField + 0]);
            }



            public void setDATE(java.util.Date myDATE) throws isf.servlets.InvalidResult {
                // Before the date is stored, it is converted to the client's time zone for the
                // user held in the session written by the current thread. A session with a user
                // must therefore be written before any row date is set.
                myDATE = CenBdiTimeZoneHelper.getInstance().convertToClientDate(myDATE, __CenBdmMeaMatrixDataQuery__.THREAD_SESSION.get().getUser().getId());

                // The stored value is the converted date, not the argument, and it goes into
                // offset 1, the only DateTime field.
                writeFieldValueObj(fields[nInitialField + 1], myDATE);
                updateField(fields[nInitialField + 1]);
            }


            public void setFLAG1(String myFLAG1) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 2], myFLAG1);
                updateField(fields[nInitialField + 2]);
            }


            /**
             * FLAG_BLOCK, FLAG_VALID, ID_DOCUM, NODE and VERSION are Long fields and accept null
             * as an object; FLAG_1 and CRIT_1 are Strings.
             */
            public void setFLAGBLOCK(Long myFLAGBLOCK) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 3], myFLAGBLOCK);
                updateField(fields[nInitialField + 3]);
            }


            public void setFLAGVALID(Long myFLAGVALID) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 4], myFLAGVALID);
                updateField(fields[nInitialField + 4]);
            }


            public void setIDDOCUM(Long myIDDOCUM) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 5], myIDDOCUM);
                updateField(fields[nInitialField + 5]);
            }


            public void setNODE(Long myNODE) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 6], myNODE);
                updateField(fields[nInitialField + 6]);
            }


            public void setNODEDESC(String myNODEDESC) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 7], myNODEDESC);
                updateField(fields[nInitialField + 7]);
            }


            public void setPANEL(String myPANEL) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 8], myPANEL);
                updateField(fields[nInitialField + 8]);
            }


            /**
             * TABLE_NAME sits at offset 9 here, while Values.ROW keeps its own TABLE_NAME at
             * offset 4.
             */
            public void setTABLENAME(String myTABLENAME) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 9], myTABLENAME);
                updateField(fields[nInitialField + 9]);
            }


            /**
             * VERSION is the last registered field, offset 10; adding a field to the constructor
             * array in front of it would shift this index.
             */
            public void setVERSION(Long myVERSION) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 10], myVERSION);
                updateField(fields[nInitialField + 10]);
            }


        }
    }


    /**
     * Part holding repeatable value records, laid out like Tables with one child definition at
     * offset 0 but using its own ROW class.
     */
    public static class Values extends isf.servlets.ExchangeStructure3 {

        private int nInitialComplexDefinition;


        protected Values(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            isf.servlets.ExchangeStructure[] complexDefinitions = {new ROW()};
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }


        public Values() {
            this("Values", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
        }


        /**
         * Inside Values, the simple name ROW means Values.ROW, so this method accepts only value
         * records, never Tables.ROW.
         */
        public void addROW(ROW myROW) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myROW);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        public void removeROW(int nNUM) throws isf.servlets.InvalidResult {
            readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nNUM);
            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }


        /**
         * Value record with five fields typed Long, Double, Long, String, String; COL is offset 0,
         * NUMERIC_VAL 1, ROW 2, STRING_VAL 3 and TABLE_NAME 4.
         */
        public static class ROW extends isf.servlets.ExchangeStructure3 {

            private int nInitialField;


            protected ROW(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                isf.servlets.ExchangeVariable[] fields = {new isf.servlets.ExchangeVariable_Long("COL", ""),
                                                          new isf.servlets.ExchangeVariable_Double("NUMERIC_VAL", ""),
                                                          new isf.servlets.ExchangeVariable_Long("ROW", ""),
                                                          new isf.servlets.ExchangeVariable_String("STRING_VAL", ""),
                                                          new isf.servlets.ExchangeVariable_String("TABLE_NAME", "")};
                nInitialField = appendFields(fields);
            }


            /**
             * Repeatable and not mandatory, like Tables.ROW, so Values may hold any number of
             * records.
             */
            public ROW() {
                this("ROW", true, false);
                writeArranger(new isf.servlets.StructureArrangerNudeImpl2(this));
            }


            public void setCOL(Long myCOL) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 0], myCOL);
                updateField(fields[nInitialField + 0]);
            }


            /**
             * The numeric value is held as a Double, unlike the Long fields around it.
             */
            public void setNUMERICVAL(Double myNUMERICVAL) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 1], myNUMERICVAL);
                updateField(fields[nInitialField + 1]);
            }


            /**
             * Writes the field named ROW at offset 2; this field shares its name with the
             * enclosing class but is a plain Long value.
             */
            public void setROW(Long myROW) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 2], myROW);
                updateField(fields[nInitialField + 2]);
            }


            public void setSTRINGVAL(String mySTRINGVAL) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 3], mySTRINGVAL);
                updateField(fields[nInitialField + 3]);
            }


            /**
             * Last of the five fields; the setters hold fixed offsets, so they must change
             * together with the field array.
             */
            public void setTABLENAME(String myTABLENAME) throws isf.servlets.InvalidResult {
                writeFieldValueObj(fields[nInitialField + 4], myTABLENAME);
                updateField(fields[nInitialField + 4]);
            }


        }
    }

}
