/*
 * Exposes a read-side view of a nested request built on the ExchangeStructure3 base: a root holds
 * one Global, which carries an id_config_report string and four groups, each with insert, delete
 * and update lists of repeatable rows made of String and Long fields. Every protected constructor
 * hands arrays of child structure or field definitions to the base class and keeps the returned
 * base index; each getter reads at that base plus a fixed offset, so array order and getter
 * offsets must change together. Each existsX turns a missing result or an InvalidRequest into
 * false. The root keeps one static Session shared by all instances.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

/**
 * Contract for the request as a whole. Besides what Request and IValidable bring, callers get the
 * top-level Global block and a presence test for it. The nested root class below declares public
 * methods of the same shape over the structure tree.
 */
public interface ICenMamConfigPAIReportRequest extends Request, IValidable {
    /**
     * Returns the Global block and may throw InvalidRequest. Callers that only need to branch on
     * presence can use existsGlobal, which declares no checked exception.
     */
    Global getGlobal() throws InvalidRequest;

    /**
     * Presence test matching getGlobal, but it reports problems as false rather than throwing, so
     * callers cannot tell an absent block from a failed read.
     */
    boolean existsGlobal();

    /**
     * Root structure of the tree, named CenMamConfigPAIReport by its public constructor, with both
     * the repeatable and mandatory flags false. It registers exactly one complex child, Global,
     * and adds a static Session holder that every instance of this class shares.
     */
    static class __CenMamConfigPAIReport__ extends ExchangeStructure3 {
        /**
         * Base index returned when this structure's complex children were appended. Global sits at
         * offset 0 from it. It is set once in the constructor and only read afterwards, by
         * getGlobal.
         */
        private int nInitialComplexDefinition;
        /**
         * Static, so a single value is shared by every root instance rather than held per object;
         * writeSession replaces it for all of them at once. Its first value is an anonymous
         * Session subclass that overrides initialValue.
         */
        static Session SESSION = new Session() {
            // Hands out a fresh plain Session each time it is called. When the base Session class
            // calls this is decided by that class; this override only chooses what comes back.
            protected Session initialValue() {
                return new Session();
            }
        };

        /**
         * Protected so that only the no-arg constructor and subclasses pick the name and flags.
         * The super call must come first; the child array is then appended, and the index it
         * returns is what getGlobal adds its offset to.
         */
        protected __CenMamConfigPAIReport__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
            // One entry, so offset 0 is the only valid complex offset in this class. Adding a
            // second child means appending it here and giving it a getter at offset 1.
            ExchangeStructure[] complexDefinitions = {
            new Global(),
};
            // The returned index is not assumed to be 0; every complex getter in this class adds
            // its offset to it, so the layout keeps working whatever the base class returns.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Builds the root with its fixed name and both flags false, then attaches the arranger.
         * This is the only public constructor, so callers outside the package always get this name
         * and flag combination.
         */
        public __CenMamConfigPAIReport__() {
            this("CenMamConfigPAIReport", false,  false);
            // Runs after the delegated constructor has returned, so the arranger receives a
            // structure whose child definitions are already appended. Every public constructor in
            // this file repeats the same two steps in the same order: delegate first, then write
            // the arranger.
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Package-private setter for the static SESSION. Because the field is static, a call
         * through any one instance changes what readSession returns on every instance, including
         * ones created earlier.
         */
        void writeSession(Session session) {
            SESSION = session;
        }

        /**
         * Returns whatever Session the last writeSession call stored, or the anonymous initial
         * instance if writeSession has never been called.
         */
        Session readSession() {
            return SESSION;
        }

        /**
         * Reads instance 0 of the complex child at base plus 0, which is Global, and casts it. Any
         * InvalidRequest raised during the read propagates to the caller; a null result is
         * returned as it is.
         */
        public Global getGlobal() throws InvalidRequest {
            return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Collapses two outcomes into false: the read returned null, or it threw InvalidRequest.
         * Callers that must tell a malformed request from an absent block should call getGlobal
         * and handle the exception themselves.
         */
        public boolean existsGlobal() {
            try {
                return (getGlobal() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

    }

    /**
     * Top-level content block: one String field, id_config_report, and four complex children in a
     * fixed order, centrals, elements, measures and alarms. The group getters below depend on that
     * order through their offsets 0 to 3, and the field getter on its single simple offset 0.
     */
    static class Global extends ExchangeStructure3 {
        /**
         * Base index for the single simple field; getIdConfigReport reads at this value plus 0.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index for the four complex children. Each group getter adds its position: 0 for
         * centrals, 1 for elements, 2 for measures, 3 for alarms.
         */
        private int nInitialComplexDefinition;

        /**
         * Appends simple definitions before complex ones. Each append returns its own base, so the
         * two indices are tracked in separate fields and neither is derived from the other.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bRepeatable, bMandatory);
            
            // A single field, so offset 0 is the only valid simple offset in Global; a second
            // field would need a new getter at offset 1.
            ExchangeVariable[] simpleDefinitions = {
            new ExchangeVariable_String("id_config_report", "", true),
};
            // Stored for getIdConfigReport, which counts its offset into the inherited
            // simpleDefinitions array from this value.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        
            // Array order fixes the offsets used by the group getters: CenMamReportCentrals 0,
            // CenMamReportElements 1, CenMamReportMeasures 2, CenMamReportAlarms 3. Reordering the
            // array without updating those getters would point each one at a different child than
            // its cast expects.
            ExchangeStructure[] complexDefinitions = {
            new CenMamReportCentrals(),
            new CenMamReportElements(),
            new CenMamReportMeasures(),
            new CenMamReportAlarms(),
};
            // Kept separately from the simple base so that group getters and field getters never
            // share an index range.
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        /**
         * Named Global, not repeatable and not mandatory. The arranger is attached only after the
         * protected constructor has appended all five definitions, one simple and four complex.
         */
        public Global() {
            this("Global", false,  false);
            writeArranger(new StructureArrangerNudeImpl2(this));
        }

        /**
         * Offset 0 is the first entry of the complex array. It reads instance 0 because the
         * group's public constructor declares it non-repeatable, unlike the row types deeper in
         * the tree.
         */
        public CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest {
            return (CenMamReportCentrals) (CenMamReportCentrals) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * False for a null group or an InvalidRequest. A present group may still hold lists with
         * no rows, so true here says nothing about any insert, delete or update work.
         */
        public boolean existsCenMamReportCentrals() {
            try {
                return (getCenMamReportCentrals() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 1 selects the second complex entry, CenMamReportElements, read as instance 0.
         */
        public CenMamReportElements getCenMamReportElements() throws InvalidRequest {
            return (CenMamReportElements) (CenMamReportElements) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Same null-or-InvalidRequest rule as the other group checks.
         */
        public boolean existsCenMamReportElements() {
            try {
                return (getCenMamReportElements() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 2 selects CenMamReportMeasures, the third complex entry.
         */
        public CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest {
            return (CenMamReportMeasures) (CenMamReportMeasures) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        public boolean existsCenMamReportMeasures() {
            try {
                return (getCenMamReportMeasures() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Offset 3 selects the last complex entry, CenMamReportAlarms; a fifth child appended to
         * the array would take offset 4.
         */
        public CenMamReportAlarms getCenMamReportAlarms() throws InvalidRequest {
            return (CenMamReportAlarms) (CenMamReportAlarms) readFinalStructureForRead(nInitialComplexDefinition + 3).readInstance(0);
        }

        public boolean existsCenMamReportAlarms() {
            try {
                return (getCenMamReportAlarms() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Indexes the inherited simpleDefinitions array, not the local array of the same name in
         * the constructor, which is out of scope here. Example: if appendSimpleDefinitions had
         * returned a base of b, this reads definition b plus 0, the id_config_report field, and
         * casts its value to String.
         */
        public String getIdConfigReport() throws InvalidRequest {
            return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
        }

        /**
         * Only null is tested, so an empty string value still counts as present; an InvalidRequest
         * while reading counts as absent.
         */
        public boolean existsIdConfigReport() {
            try {
                return (getIdConfigReport() != null);
            }
            catch (InvalidRequest ex) {
                return false;
            }
        }

        /**
         * Group for central records with three list children in fixed order: InsertList at 0,
         * DeleteList at 1, UpdateList at 2. The same three simple class names repeat in each of
         * the other groups; inside this class they resolve to the nested classes declared here.
         */
        public static class CenMamReportCentrals extends ExchangeStructure3 {
            /**
             * Base index for the three lists; getInsertList, getDeleteList and getUpdateList add
             * 0, 1 and 2.
             */
            private int nInitialComplexDefinition;

            protected CenMamReportCentrals(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                
// Each new list instance builds its own row definitions in its constructor, so creating this array
// builds the whole subtree below the group.
ExchangeStructure[] complexDefinitions = {
new InsertList(),
new DeleteList(),
new UpdateList(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenMamReportCentrals() {
                this("CenMamReportCentrals", false,  false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Reads instance 0 of the list at offset 0. The list itself is non-repeatable, while
             * its rows are repeatable and are reached through the list's own count and indexed get
             * methods.
             */
            public InsertList getInsertList() throws InvalidRequest {
                return (InsertList) (InsertList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            /**
             * Tests only whether the list object is there; whether it holds any rows is answered
             * separately by InsertList.existsCentralInsert, so the two checks can disagree.
             */
            public boolean existsInsertList() {
                try {
                    return (getInsertList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            /**
             * Offset 1 selects the DeleteList declared later in this class.
             */
            public DeleteList getDeleteList() throws InvalidRequest {
                return (DeleteList) (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public boolean existsDeleteList() {
                try {
                    return (getDeleteList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            /**
             * Offset 2 selects the UpdateList, whose rows use a different field layout from the
             * insert rows.
             */
            public UpdateList getUpdateList() throws InvalidRequest {
                return (UpdateList) (UpdateList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public boolean existsUpdateList() {
                try {
                    return (getUpdateList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        

            /**
             * Container for repeatable CentralInsert rows, with one complex child, so every read
             * here uses offset 0. Its count, indexed get and exists methods together let a caller
             * loop over the rows.
             */
            public static class InsertList extends ExchangeStructure3 {
                /**
                 * Base index for the single row child; all three readers add 0.
                 */
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new CentralInsert(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public InsertList() {
                    this("InsertList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count for the repeatable child. Looping n from 0 to this count minus 1 gives
                 * the indices to pass to getCentralInsert; with zero rows such a loop does
                 * nothing.
                 */
                public int getCentralInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n goes straight to readInstance with no range check in this class, so callers
                 * should keep it below getCentralInsertCount.
                 */
                public CentralInsert getCentralInsert(int n) throws InvalidRequest {
                    return (CentralInsert) (CentralInsert) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * Uses the count rather than a null test, so an empty list reports false; an
                 * InvalidRequest while counting also reports false.
                 */
                public boolean existsCentralInsert() {
                    try {
                        return (getCentralInsertCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * One central record in an insert list. It defines 14 simple fields and no complex
                 * children, and its getters use offsets 0 to 13 in array order.
                 */
                public static class CentralInsert extends ExchangeStructure3 {
                    /**
                     * Base index of the 14 row fields; getActive reads this value plus 0 and
                     * getOptimistLock2 this value plus 13.
                     */
                    private int nInitialSimpleDefinition;

                    protected CentralInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
// This order is the contract for every getter below: active 0, id_secuencial_elementos 1, name 2,
// address 3, postal_code 4, city 5, province 6, oficial_hour 7, id_central 8, optimist_lock 9,
// central_code 10, id_report 11, id_report_central 12, optimist_lock2 13. Each getter casts to the
// type it expects, so Long slots must stay under Long getters.
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_Long("active", ""),
new ExchangeVariable_String("id_secuencial_elementos", "", true),
new ExchangeVariable_String("name", ""),
new ExchangeVariable_String("address", ""),
new ExchangeVariable_String("postal_code", ""),
new ExchangeVariable_String("city", ""),
new ExchangeVariable_String("province", ""),
new ExchangeVariable_Long("oficial_hour", ""),
new ExchangeVariable_Long("id_central", ""),
new ExchangeVariable_Long("optimist_lock", ""),
new ExchangeVariable_String("central_code", ""),
new ExchangeVariable_String("id_report", "", true),
new ExchangeVariable_Long("id_report_central", ""),
new ExchangeVariable_Long("optimist_lock2", ""),
};
// Every field getter in this row counts from the index stored here.
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    /**
                     * Passes true for repeatable, unlike the list containers, which is why rows
                     * are reached by index through InsertList rather than read as instance 0.
                     */
                    public CentralInsert() {
                        this("CentralInsert", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Casts to Long because slot 0 is built as an ExchangeVariable_Long. The
                     * result may be null, which existsActive turns into false; callers must check
                     * for null before unboxing it to a primitive.
                     */
                    public Long getActive() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsActive() {
                        try {
                            return (getActive() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Despite the shallower indentation, this and the following accessors are still
                 * members of CentralInsert; the braces, not the layout, decide nesting. Slot 1 is
                 * read as a String.
                 */
                public String getIdSecuencialElementos() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 2. A name field also exists in CentralDelete and CentralUpdate at other
                 * slots, so code shared across row types cannot assume one position for it.
                 */
                public String getName() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsName() {
                    try {
                        return (getName() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 3, read as a String.
                 */
                public String getAddress() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsAddress() {
                    try {
                        return (getAddress() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4, read as a String, so any formatting of the value is kept as stored.
                 */
                public String getPostalCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsPostalCode() {
                    try {
                        return (getPostalCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 5, read as a String.
                 */
                public String getCity() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsCity() {
                    try {
                        return (getCity() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 6, read as a String.
                 */
                public String getProvince() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsProvince() {
                    try {
                        return (getProvince() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 7, returned as a Long with no conversion or range check in this class.
                 */
                public Long getOficialHour() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsOficialHour() {
                    try {
                        return (getOficialHour() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 8, the Long id_central. In CentralUpdate the same field sits at slot 7,
                 * because that row has no active field in front of it.
                 */
                public Long getIdCentral() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsIdCentral() {
                    try {
                        return (getIdCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 9, optimist_lock. The update row names its counterpart optimist_lock1, so
                 * the two row types do not share a getter name for this field.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsOptimistLock() {
                    try {
                        return (getOptimistLock() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 10, read as a String.
                 */
                public String getCentralCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public boolean existsCentralCode() {
                    try {
                        return (getCentralCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 11, read as a String although several other id fields in this row are
                 * Longs.
                 */
                public String getIdReport() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                public boolean existsIdReport() {
                    try {
                        return (getIdReport() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 12, the Long id_report_central; CentralDelete keeps it at slot 1 and
                 * CentralUpdate at slot 11.
                 */
                public Long getIdReportCentral() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }

                public boolean existsIdReportCentral() {
                    try {
                        return (getIdReportCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Last slot, 13. A new field appended to the definition array would take slot 14
                 * and need a new getter using that offset.
                 */
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Delete list for centrals. It is a member of CenMamReportCentrals even though it is
         * indented like a sibling of the groups, and it holds one repeatable child, CentralDelete,
         * at offset 0.
         */
        public static class DeleteList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new CentralDelete(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public DeleteList() {
                    this("DeleteList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Number of CentralDelete rows; it bounds the index passed to getCentralDelete.
                 */
                public int getCentralDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * The index reaches readInstance unchecked here; callers should stay in the range
                 * 0 to getCentralDeleteCount minus 1.
                 */
                public CentralDelete getCentralDelete(int n) throws InvalidRequest {
                    return (CentralDelete) (CentralDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * False for zero rows or for an InvalidRequest while counting.
                 */
                public boolean existsCentralDelete() {
                    try {
                        return (getCentralDeleteCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Delete row with three fields only: name at 0, id_report_central at 1,
                 * optimist_lock at 2. Its getters use those offsets.
                 */
                public static class CentralDelete extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected CentralDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("name", "", true),
new ExchangeVariable_Long("id_report_central", "", true),
new ExchangeVariable_Long("optimist_lock", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public CentralDelete() {
                        // Repeatable row, so a DeleteList may carry any number of these.
                        this("CentralDelete", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0 here, whereas the insert row keeps name at slot 2.
                     */
                    public String getName() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsName() {
                        try {
                            return (getName() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1, a Long. The insert row keeps id_report_central at slot 12 and the update
                 * row at slot 11, so each row type needs its own offset.
                 */
                public Long getIdReportCentral() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdReportCentral() {
                    try {
                        return (getIdReportCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 2, the last field of this row; this one is named optimist_lock like the
                 * insert row, not optimist_lock1 as in the update row.
                 */
                public Long getOptimistLock() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsOptimistLock() {
                    try {
                        return (getOptimistLock() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Update list for centrals, also a member of CenMamReportCentrals despite its indentation,
         * wrapping repeatable CentralUpdate rows at offset 0.
         */
        public static class UpdateList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new CentralUpdate(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public UpdateList() {
                    this("UpdateList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count used to bound the index passed to getCentralUpdate.
                 */
                public int getCentralUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n reaches readInstance without a range check in this class.
                 */
                public CentralUpdate getCentralUpdate(int n) throws InvalidRequest {
                    return (CentralUpdate) (CentralUpdate) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * Empty list or InvalidRequest both give false.
                 */
                public boolean existsCentralUpdate() {
                    try {
                        return (getCentralUpdateCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Update row with 13 fields. Compared with CentralInsert it has no active field,
                 * so every shared field sits one slot lower, and optimist_lock appears as
                 * optimist_lock1.
                 */
                public static class CentralUpdate extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected CentralUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
// Offsets: id_secuencial_elementos 0, name 1, address 2, postal_code 3, city 4, province 5,
// oficial_hour 6, id_central 7, central_code 8, id_report 9, optimist_lock1 10, id_report_central
// 11, optimist_lock2 12.
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("id_secuencial_elementos", "", true),
new ExchangeVariable_String("name", ""),
new ExchangeVariable_String("address", ""),
new ExchangeVariable_String("postal_code", ""),
new ExchangeVariable_String("city", ""),
new ExchangeVariable_String("province", ""),
new ExchangeVariable_Long("oficial_hour", ""),
new ExchangeVariable_Long("id_central", "", true),
new ExchangeVariable_String("central_code", ""),
new ExchangeVariable_String("id_report", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_report_central", ""),
new ExchangeVariable_Long("optimist_lock2", ""),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public CentralUpdate() {
                        this("CentralUpdate", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0, read as a String. The closing brace and the methods after it are
                     * indented as if outside the class but remain members of CentralUpdate.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                }

                public boolean existsIdSecuencialElementos() {
                    try {
                        return (getIdSecuencialElementos() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            
                
                /**
                 * Slot 1; CentralInsert reads name from slot 2.
                 */
                public String getName() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsName() {
                    try {
                        return (getName() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getAddress() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsAddress() {
                    try {
                        return (getAddress() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getPostalCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsPostalCode() {
                    try {
                        return (getPostalCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getCity() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsCity() {
                    try {
                        return (getCity() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getProvince() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsProvince() {
                    try {
                        return (getProvince() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 6, a Long returned without conversion.
                 */
                public Long getOficialHour() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsOficialHour() {
                    try {
                        return (getOficialHour() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 7; compare CentralInsert, where id_central is at slot 8.
                 */
                public Long getIdCentral() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsIdCentral() {
                    try {
                        return (getIdCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getCentralCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsCentralCode() {
                    try {
                        return (getCentralCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 9, read as a String.
                 */
                public String getIdReport() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsIdReport() {
                    try {
                        return (getIdReport() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 10, the optimist_lock1 field.
                 */
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 11, the Long id_report_central.
                 */
                public Long getIdReportCentral() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                public boolean existsIdReportCentral() {
                    try {
                        return (getIdReportCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 12, the last of the 13 fields.
                 */
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }

        }

        /**
         * Group for elements, with the same three-list shape as the centrals group. Its
         * InsertList, DeleteList and UpdateList are separate classes from the centrals ones
         * despite having equal simple names.
         */
        public static class CenMamReportElements extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected CenMamReportElements(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                
// Offsets 0, 1 and 2, as in the other groups.
ExchangeStructure[] complexDefinitions = {
new InsertList(),
new DeleteList(),
new UpdateList(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenMamReportElements() {
                this("CenMamReportElements", false,  false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Resolves to CenMamReportElements.InsertList, a different type from
             * CenMamReportCentrals.InsertList; code handling both must use the qualified names.
             */
            public InsertList getInsertList() throws InvalidRequest {
                return (InsertList) (InsertList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public boolean existsInsertList() {
                try {
                    return (getInsertList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            /**
             * Offset 1, the element DeleteList.
             */
            public DeleteList getDeleteList() throws InvalidRequest {
                return (DeleteList) (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public boolean existsDeleteList() {
                try {
                    return (getDeleteList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            /**
             * Offset 2, the element UpdateList.
             */
            public UpdateList getUpdateList() throws InvalidRequest {
                return (UpdateList) (UpdateList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public boolean existsUpdateList() {
                try {
                    return (getUpdateList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        

            /**
             * Container for repeatable ElementInsert rows at offset 0.
             */
            public static class InsertList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new ElementInsert(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public InsertList() {
                    this("InsertList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count for ElementInsert; valid indices for getElementInsert run from 0 to
                 * this count minus 1.
                 */
                public int getElementInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n reaches readInstance without a range check in this class.
                 */
                public ElementInsert getElementInsert(int n) throws InvalidRequest {
                    return (ElementInsert) (ElementInsert) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                /**
                 * False for an empty list or an InvalidRequest while counting.
                 */
                public boolean existsElementInsert() {
                    try {
                        return (getElementInsertCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Element insert row with 15 fields at offsets 0 to 14 in array order. Several
                 * Long fields carry description strings marking them as 1 or 0 flags, but the
                 * getters return the raw Long and check no range.
                 */
                public static class ElementInsert extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
// Offsets: id_secuencial_elementos 0, id_secuencial_central 1, nom_funcional 2, descripcion_foco
// 3, id_sec_elem_group 4, elem_code 5, bruto 6, borrador 7, cons_aut 8, rd815 9, joint_config 10,
// id_informe_plantilla 11, commentary 12, cons_batch 13, exencion 14.
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("id_secuencial_elementos", "", true),
new ExchangeVariable_String("id_secuencial_central", "", true),
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_String("descripcion_foco", "", true),
new ExchangeVariable_String("id_sec_elem_group", "", true),
new ExchangeVariable_String("elem_code", "", true),
new ExchangeVariable_Long("bruto", "1 or 0 for Corrected or Brute value.", true),
new ExchangeVariable_Long("borrador", "1 or 0 Draft", true),
new ExchangeVariable_Long("cons_aut", "1 or 0 Automatic consolidation", true),
new ExchangeVariable_Long("rd815", "1 or 0 RD815"),
new ExchangeVariable_Long("joint_config", "1 or 0 indicates if is a joint configuration between CIEMAT and PAI", true),
new ExchangeVariable_Long("id_informe_plantilla", "Identificador del informe excel asociado"),
new ExchangeVariable_String("commentary", "Comentarios"),
new ExchangeVariable_Long("cons_batch", "1 or 0 Batch consolidation", true),
new ExchangeVariable_Long("exencion", "1 or 0 Exencion"),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    /**
                     * Repeatable row; the arranger is attached after all 15 definitions are
                     * appended.
                     */
                    public ElementInsert() {
                        this("ElementInsert", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsIdSecuencialElementos() {
                        try {
                            return (getIdSecuencialElementos() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1. This and the rest of the accessors belong to ElementInsert despite the
                 * shallower indentation.
                 */
                public String getIdSecuencialCentral() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdSecuencialCentral() {
                    try {
                        return (getIdSecuencialCentral() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 2, read as a String.
                 */
                public String getNomFuncional() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsNomFuncional() {
                    try {
                        return (getNomFuncional() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getDescripcionFoco() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsDescripcionFoco() {
                    try {
                        return (getDescripcionFoco() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getIdSecElemGroup() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdSecElemGroup() {
                    try {
                        return (getIdSecElemGroup() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 5, read as a String.
                 */
                public String getElemCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsElemCode() {
                    try {
                        return (getElemCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 6, a Long flag per its description. An absent value comes back as null, so
                 * callers must test for null before unboxing.
                 */
                public Long getBruto() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsBruto() {
                    try {
                        return (getBruto() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 7, another Long flag, returned as stored.
                 */
                public Long getBorrador() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsBorrador() {
                    try {
                        return (getBorrador() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getConsAut() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsConsAut() {
                    try {
                        return (getConsAut() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 9. rd815 is built without the trailing true argument that most of its
                 * neighbours have.
                 */
                public Long getRd815() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsRd815() {
                    try {
                        return (getRd815() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getJointConfig() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public boolean existsJointConfig() {
                    try {
                        return (getJointConfig() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 11, a Long id; commentary follows at slot 12.
                 */
                public Long getIdInformePlantilla() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                public boolean existsIdInformePlantilla() {
                    try {
                        return (getIdInformePlantilla() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 12, a String; only null counts as absent, so an empty comment still reports
                 * present.
                 */
                public String getCommentary() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }

                public boolean existsCommentary() {
                    try {
                        return (getCommentary() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getConsBatch() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
                }

                public boolean existsConsBatch() {
                    try {
                        return (getConsBatch() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 14, the last field, a Long flag per its description.
                 */
                public Long getExencion() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
                }

                public boolean existsExencion() {
                    try {
                        return (getExencion() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Element delete list, a member of CenMamReportElements despite its indentation, wrapping
         * repeatable ElementDelete rows at offset 0.
         */
        public static class DeleteList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new ElementDelete(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public DeleteList() {
                    this("DeleteList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Number of ElementDelete rows; it bounds getElementDelete.
                 */
                public int getElementDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * The index is passed on unchecked.
                 */
                public ElementDelete getElementDelete(int n) throws InvalidRequest {
                    return (ElementDelete) (ElementDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsElementDelete() {
                    try {
                        return (getElementDeleteCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Element delete row with five fields: nom_funcional 0, id_rep_element 1,
                 * optimist_lock1 2, id_element_pai 3, optimist_lock2 4.
                 */
                public static class ElementDelete extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_Long("id_rep_element", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_element_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public ElementDelete() {
                        this("ElementDelete", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsNomFuncional() {
                        try {
                            return (getNomFuncional() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1, a Long; ElementUpdate keeps id_rep_element at slot 4.
                 */
                public Long getIdRepElement() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdRepElement() {
                    try {
                        return (getIdRepElement() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 2, optimist_lock1.
                 */
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 3. id_element_pai is the first field of ElementUpdate, at slot 0 there.
                 */
                public Long getIdElementPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsIdElementPai() {
                    try {
                        return (getIdElementPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4, the last field of this row.
                 */
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Element update list, a member of CenMamReportElements, wrapping repeatable ElementUpdate
         * rows at offset 0.
         */
        public static class UpdateList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new ElementUpdate(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public UpdateList() {
                    this("UpdateList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count that bounds getElementUpdate.
                 */
                public int getElementUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n is not range-checked here.
                 */
                public ElementUpdate getElementUpdate(int n) throws InvalidRequest {
                    return (ElementUpdate) (ElementUpdate) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsElementUpdate() {
                    try {
                        return (getElementUpdateCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Element update row with 16 fields at offsets 0 to 15. Its layout differs from
                 * ElementInsert: it starts with id_element_pai and optimist_lock2, and each shared
                 * flag field sits one slot later than in the insert row.
                 */
                public static class ElementUpdate extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected ElementUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
// Offsets: id_element_pai 0, optimist_lock2 1, descripcion_foco 2, id_sec_elem_group 3,
// id_rep_element 4, elem_code 5, optimist_lock1 6, bruto 7, borrador 8, cons_aut 9, rd815 10,
// joint_config 11, id_informe_plantilla 12, commentary 13, cons_batch 14, exencion 15. This row
// has no nom_funcional, id_secuencial_elementos or id_secuencial_central.
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_Long("id_element_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
new ExchangeVariable_String("descripcion_foco", "", true),
new ExchangeVariable_String("id_sec_elem_group", "", true),
new ExchangeVariable_Long("id_rep_element", "", true),
new ExchangeVariable_String("elem_code", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("bruto", "1 or 0 indicates Corrected or Brute value.", true),
new ExchangeVariable_Long("borrador", "1 or 0 Draft", true),
new ExchangeVariable_Long("cons_aut", "1 or 0 Automatic consolidation", true),
new ExchangeVariable_Long("rd815", "1 or 0 RD815"),
new ExchangeVariable_Long("joint_config", "1 or 0 indicates if is a joint configuration between CIEMAT and PAI", true),
new ExchangeVariable_Long("id_informe_plantilla", "Identificador del informe excel asociado"),
new ExchangeVariable_String("commentary", "Comentarios"),
new ExchangeVariable_Long("cons_batch", "1 or 0 Batch consolidation", true),
new ExchangeVariable_Long("exencion", "1 or 0 Exencion"),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public ElementUpdate() {
                        this("ElementUpdate", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0, a Long. The following accessors remain members of ElementUpdate
                     * despite their indentation.
                     */
                    public Long getIdElementPai() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsIdElementPai() {
                        try {
                            return (getIdElementPai() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1 here, while optimist_lock1 is at slot 6, so the two lock fields are not
                 * adjacent in this row.
                 */
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getDescripcionFoco() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsDescripcionFoco() {
                    try {
                        return (getDescripcionFoco() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getIdSecElemGroup() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsIdSecElemGroup() {
                    try {
                        return (getIdSecElemGroup() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdRepElement() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdRepElement() {
                    try {
                        return (getIdRepElement() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getElemCode() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsElemCode() {
                    try {
                        return (getElemCode() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 7. ElementInsert reads bruto from slot 6, so the two getters cannot share
                 * an offset.
                 */
                public Long getBruto() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsBruto() {
                    try {
                        return (getBruto() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getBorrador() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsBorrador() {
                    try {
                        return (getBorrador() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getConsAut() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);
                }

                public boolean existsConsAut() {
                    try {
                        return (getConsAut() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getRd815() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);
                }

                public boolean existsRd815() {
                    try {
                        return (getRd815() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 11; in ElementInsert joint_config is at slot 10.
                 */
                public Long getJointConfig() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);
                }

                public boolean existsJointConfig() {
                    try {
                        return (getJointConfig() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdInformePlantilla() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);
                }

                public boolean existsIdInformePlantilla() {
                    try {
                        return (getIdInformePlantilla() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getCommentary() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);
                }

                public boolean existsCommentary() {
                    try {
                        return (getCommentary() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getConsBatch() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);
                }

                public boolean existsConsBatch() {
                    try {
                        return (getConsBatch() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 15, the last of 16 fields.
                 */
                public Long getExencion() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);
                }

                public boolean existsExencion() {
                    try {
                        return (getExencion() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }

        }

        /**
         * Measures group, with the same three-list shape and its own InsertList, DeleteList and
         * UpdateList classes.
         */
        public static class CenMamReportMeasures extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected CenMamReportMeasures(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                
ExchangeStructure[] complexDefinitions = {
new InsertList(),
new DeleteList(),
new UpdateList(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenMamReportMeasures() {
                this("CenMamReportMeasures", false,  false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0, read as instance 0 of the non-repeatable list.
             */
            public InsertList getInsertList() throws InvalidRequest {
                return (InsertList) (InsertList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public boolean existsInsertList() {
                try {
                    return (getInsertList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            public DeleteList getDeleteList() throws InvalidRequest {
                return (DeleteList) (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public boolean existsDeleteList() {
                try {
                    return (getDeleteList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            public UpdateList getUpdateList() throws InvalidRequest {
                return (UpdateList) (UpdateList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public boolean existsUpdateList() {
                try {
                    return (getUpdateList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        

            /**
             * Container for repeatable MeasuresInsert rows at offset 0.
             */
            public static class InsertList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new MeasuresInsert(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public InsertList() {
                    this("InsertList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count; valid indices for getMeasuresInsert run from 0 to this count minus 1.
                 */
                public int getMeasuresInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n is not range-checked here.
                 */
                public MeasuresInsert getMeasuresInsert(int n) throws InvalidRequest {
                    return (MeasuresInsert) (MeasuresInsert) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsMeasuresInsert() {
                    try {
                        return (getMeasuresInsertCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Measures insert row with six fields: nom_funcional 0, id_measure 1,
                 * id_elem_arbol 2, id_report 3, id_parameter_pai 4, visible 5.
                 */
                public static class MeasuresInsert extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected MeasuresInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_Long("id_measure", "", true),
new ExchangeVariable_String("id_elem_arbol", "", true),
new ExchangeVariable_String("id_report", "", true),
new ExchangeVariable_Long("id_parameter_pai", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public MeasuresInsert() {
                        this("MeasuresInsert", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsNomFuncional() {
                        try {
                            return (getNomFuncional() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1, a Long id; the update row keeps id_measure at slot 4.
                 */
                public Long getIdMeasure() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdMeasure() {
                    try {
                        return (getIdMeasure() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getIdElemArbol() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdElemArbol() {
                    try {
                        return (getIdElemArbol() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 3, read as a String.
                 */
                public String getIdReport() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsIdReport() {
                    try {
                        return (getIdReport() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdParameterPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdParameterPai() {
                    try {
                        return (getIdParameterPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 5, visible, read as a Long with no range enforced here.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Measures delete list, a member of CenMamReportMeasures despite its indentation, holding
         * repeatable MeasuresDelete rows at offset 0.
         */
        public static class DeleteList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new MeasuresDelete(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public DeleteList() {
                    this("DeleteList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count that bounds getMeasuresDelete.
                 */
                public int getMeasuresDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public MeasuresDelete getMeasuresDelete(int n) throws InvalidRequest {
                    return (MeasuresDelete) (MeasuresDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsMeasuresDelete() {
                    try {
                        return (getMeasuresDeleteCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Measures delete row whose five fields are all Long: id_rep_measures 0,
                 * optimist_lock1 1, id_measures_pai 2, optimist_lock2 3, visible 4.
                 */
                public static class MeasuresDelete extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected MeasuresDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_Long("id_rep_measures", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_measures_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public MeasuresDelete() {
                        this("MeasuresDelete", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0. Each getter in this row casts to Long, matching the all-Long
                     * definition array.
                     */
                    public Long getIdRepMeasures() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsIdRepMeasures() {
                        try {
                            return (getIdRepMeasures() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdMeasuresPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdMeasuresPai() {
                    try {
                        return (getIdMeasuresPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4, the last field.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Measures update list, wrapping repeatable MeasuresUpdate rows at offset 0.
         */
        public static class UpdateList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new MeasuresUpdate(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public UpdateList() {
                    this("UpdateList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count that bounds getMeasuresUpdate.
                 */
                public int getMeasuresUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public MeasuresUpdate getMeasuresUpdate(int n) throws InvalidRequest {
                    return (MeasuresUpdate) (MeasuresUpdate) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsMeasuresUpdate() {
                    try {
                        return (getMeasuresUpdateCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Measures update row with nine fields: nom_funcional 0, id_elem_arbol 1,
                 * id_rep_measures 2, optimist_lock1 3, id_measure 4, id_measures_pai 5,
                 * id_parameter_pai 6, optimist_lock2 7, visible 8. Two Strings lead, followed by
                 * seven Longs.
                 */
                public static class MeasuresUpdate extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected MeasuresUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_String("id_elem_arbol", "", true),
new ExchangeVariable_Long("id_rep_measures", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_measure", "", true),
new ExchangeVariable_Long("id_measures_pai", "", true),
new ExchangeVariable_Long("id_parameter_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public MeasuresUpdate() {
                        this("MeasuresUpdate", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0, a String; the later accessors stay in MeasuresUpdate despite their
                     * indentation.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsNomFuncional() {
                        try {
                            return (getNomFuncional() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                public String getIdElemArbol() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdElemArbol() {
                    try {
                        return (getIdElemArbol() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdRepMeasures() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdRepMeasures() {
                    try {
                        return (getIdRepMeasures() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4; MeasuresInsert reads id_measure from slot 1.
                 */
                public Long getIdMeasure() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdMeasure() {
                    try {
                        return (getIdMeasure() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdMeasuresPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsIdMeasuresPai() {
                    try {
                        return (getIdMeasuresPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdParameterPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsIdParameterPai() {
                    try {
                        return (getIdParameterPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 8, the last field.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }

        }

        /**
         * Alarms group, with the same three-list shape and its own list classes.
         */
        public static class CenMamReportAlarms extends ExchangeStructure3 {
            private int nInitialComplexDefinition;

            protected CenMamReportAlarms(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bRepeatable, bMandatory);
                
ExchangeStructure[] complexDefinitions = {
new InsertList(),
new DeleteList(),
new UpdateList(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }

            public CenMamReportAlarms() {
                this("CenMamReportAlarms", false,  false);
                writeArranger(new StructureArrangerNudeImpl2(this));
            }

            /**
             * Offset 0, the alarms InsertList.
             */
            public InsertList getInsertList() throws InvalidRequest {
                return (InsertList) (InsertList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            public boolean existsInsertList() {
                try {
                    return (getInsertList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            public DeleteList getDeleteList() throws InvalidRequest {
                return (DeleteList) (DeleteList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            public boolean existsDeleteList() {
                try {
                    return (getDeleteList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        
            public UpdateList getUpdateList() throws InvalidRequest {
                return (UpdateList) (UpdateList) readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            public boolean existsUpdateList() {
                try {
                    return (getUpdateList() != null);
                }
                catch (InvalidRequest ex) {
                    return false;
                }
            }

        

            /**
             * Container for repeatable AlarmsInsert rows at offset 0.
             */
            public static class InsertList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new AlarmsInsert(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public InsertList() {
                    this("InsertList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count; valid indices for getAlarmsInsert run from 0 to this count minus 1.
                 */
                public int getAlarmsInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * n is not range-checked here.
                 */
                public AlarmsInsert getAlarmsInsert(int n) throws InvalidRequest {
                    return (AlarmsInsert) (AlarmsInsert) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsAlarmsInsert() {
                    try {
                        return (getAlarmsInsertCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Alarms insert row with six fields, in the same slots as MeasuresInsert except
                 * that slot 1 holds id_alarms: nom_funcional 0, id_alarms 1, id_elem_arbol 2,
                 * id_report 3, id_parameter_pai 4, visible 5.
                 */
                public static class AlarmsInsert extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected AlarmsInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_Long("id_alarms", "", true),
new ExchangeVariable_String("id_elem_arbol", "", true),
new ExchangeVariable_String("id_report", "", true),
new ExchangeVariable_Long("id_parameter_pai", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public AlarmsInsert() {
                        this("AlarmsInsert", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsNomFuncional() {
                        try {
                            return (getNomFuncional() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                /**
                 * Slot 1, a Long; the update row keeps id_alarms at slot 4.
                 */
                public Long getIdAlarms() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdAlarms() {
                    try {
                        return (getIdAlarms() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getIdElemArbol() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdElemArbol() {
                    try {
                        return (getIdElemArbol() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public String getIdReport() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsIdReport() {
                    try {
                        return (getIdReport() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdParameterPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdParameterPai() {
                    try {
                        return (getIdParameterPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 5, visible, a Long.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Alarms delete list, a member of CenMamReportAlarms, holding repeatable AlarmsDelete rows
         * at offset 0.
         */
        public static class DeleteList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new AlarmsDelete(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public DeleteList() {
                    this("DeleteList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count that bounds getAlarmsDelete.
                 */
                public int getAlarmsDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public AlarmsDelete getAlarmsDelete(int n) throws InvalidRequest {
                    return (AlarmsDelete) (AlarmsDelete) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsAlarmsDelete() {
                    try {
                        return (getAlarmsDeleteCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Alarms delete row whose five fields are all Long, in the same order as
                 * MeasuresDelete: id_rep_alarms 0, optimist_lock1 1, id_alarms_pai 2,
                 * optimist_lock2 3, visible 4.
                 */
                public static class AlarmsDelete extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected AlarmsDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_Long("id_rep_alarms", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_alarms_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public AlarmsDelete() {
                        this("AlarmsDelete", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0; the later accessors remain in AlarmsDelete despite their
                     * indentation.
                     */
                    public Long getIdRepAlarms() throws InvalidRequest {
                        return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsIdRepAlarms() {
                        try {
                            return (getIdRepAlarms() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdAlarmsPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdAlarmsPai() {
                    try {
                        return (getIdAlarmsPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4, the last field.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }
        /**
         * Alarms update list, wrapping repeatable AlarmsUpdate rows at offset 0.
         */
        public static class UpdateList extends ExchangeStructure3 {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bRepeatable, bMandatory);
                    
ExchangeStructure[] complexDefinitions = {
new AlarmsUpdate(),
};
nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }

                public UpdateList() {
                    this("UpdateList", false,  false);
                    writeArranger(new StructureArrangerNudeImpl2(this));
                }

                /**
                 * Row count that bounds getAlarmsUpdate.
                 */
                public int getAlarmsUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                public AlarmsUpdate getAlarmsUpdate(int n) throws InvalidRequest {
                    return (AlarmsUpdate) (AlarmsUpdate) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(n);
                }

                public boolean existsAlarmsUpdate() {
                    try {
                        return (getAlarmsUpdateCount() > 0);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

            

                /**
                 * Alarms update row with nine fields in the same order as MeasuresUpdate:
                 * nom_funcional 0, id_elem_arbol 1, id_rep_alarms 2, optimist_lock1 3, id_alarms
                 * 4, id_alarms_pai 5, id_parameter_pai 6, optimist_lock2 7, visible 8.
                 */
                public static class AlarmsUpdate extends ExchangeStructure3 {
                    private int nInitialSimpleDefinition;

                    protected AlarmsUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bRepeatable, bMandatory);
                        
ExchangeVariable[] simpleDefinitions = {
new ExchangeVariable_String("nom_funcional", "", true),
new ExchangeVariable_String("id_elem_arbol", "", true),
new ExchangeVariable_Long("id_rep_alarms", "", true),
new ExchangeVariable_Long("optimist_lock1", "", true),
new ExchangeVariable_Long("id_alarms", "", true),
new ExchangeVariable_Long("id_alarms_pai", "", true),
new ExchangeVariable_Long("id_parameter_pai", "", true),
new ExchangeVariable_Long("optimist_lock2", "", true),
new ExchangeVariable_Long("visible", "", true),
};
nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }

                    public AlarmsUpdate() {
                        this("AlarmsUpdate", true,  false);
                        writeArranger(new StructureArrangerNudeImpl2(this));
                    }

                    /**
                     * Slot 0, a String; the later accessors stay in AlarmsUpdate despite their
                     * indentation.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
                    }

                    public boolean existsNomFuncional() {
                        try {
                            return (getNomFuncional() != null);
                        }
                        catch (InvalidRequest ex) {
                            return false;
                        }
                    }

                
                public String getIdElemArbol() throws InvalidRequest {
                    return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
                }

                public boolean existsIdElemArbol() {
                    try {
                        return (getIdElemArbol() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdRepAlarms() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
                }

                public boolean existsIdRepAlarms() {
                    try {
                        return (getIdRepAlarms() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock1() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
                }

                public boolean existsOptimistLock1() {
                    try {
                        return (getOptimistLock1() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 4; AlarmsInsert reads id_alarms from slot 1.
                 */
                public Long getIdAlarms() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
                }

                public boolean existsIdAlarms() {
                    try {
                        return (getIdAlarms() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdAlarmsPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
                }

                public boolean existsIdAlarmsPai() {
                    try {
                        return (getIdAlarmsPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getIdParameterPai() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
                }

                public boolean existsIdParameterPai() {
                    try {
                        return (getIdParameterPai() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                public Long getOptimistLock2() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);
                }

                public boolean existsOptimistLock2() {
                    try {
                        return (getOptimistLock2() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }

                
                /**
                 * Slot 8, the last field of the last row type in the tree.
                 */
                public Long getVisible() throws InvalidRequest {
                    return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);
                }

                public boolean existsVisible() {
                    try {
                        return (getVisible() != null);
                    }
                    catch (InvalidRequest ex) {
                        return false;
                    }
                }


                }

            

            }

        }

    }
}
