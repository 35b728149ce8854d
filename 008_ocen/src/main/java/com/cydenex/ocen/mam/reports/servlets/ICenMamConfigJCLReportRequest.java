/*
 * Models, as a tree of ExchangeStructure subclasses, a request that carries report settings: a
 * root holding one Global part, which holds the id_config_report string and three groups for
 * centrals, elements and measures, each split into insert, delete and update lists of repeatable
 * records. Every constructor builds an array of child definitions, hands it to the inherited
 * appendSimpleDefinitions or appendComplexDefinitions, and keeps the returned int as a base. Each
 * getter reads that base plus a fixed offset, so array order and getter offsets must change
 * together. Building the root builds the whole tree, because each parent's array initializer calls
 * its children's no-argument constructors.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Combines the Request and IValidable contracts and adds getGlobal as the single entry point into
 * the payload. The classes nested below are interface members, so they are implicitly public and
 * static, and outside code names them through this interface, for example
 * ICenMamConfigJCLReportRequest.Global.
 */
public interface ICenMamConfigJCLReportRequest extends Request, IValidable {

    // Global 
    /* Global de un Informe Personalizable 
           */
    public Global getGlobal () throws InvalidRequest;

    /**
    * Es la estructura de un informe personalizable, modificación
    */
    public static class __CenMamConfigJCLReport__ extends ExchangeStructure {
        // Contiene el siguiente anidamiento (rango nComplexIndex): Global
        private int nInitialComplexDefinition;
        /**
         * Registers the single Global child. Subclasses may call this protected form with their
         * own name and flags, but only the public constructor below attaches an arranger, so a
         * subclass that needs one must call writeArranger itself after this constructor returns.
         */
        protected __CenMamConfigJCLReport__ (String strName, boolean bRepeatable, boolean bMandatory) {
            // The super call takes the flags in the order mandatory, repeatable, which is the
            // reverse of this constructor's own parameter list. A caller passing (name, true,
            // false) therefore reaches the superclass as (name, false, true).
            super (strName, bMandatory, bRepeatable);
            // Always exist: Global
            ExchangeStructure[] complexDefinitions = {
                new Global()
            };
            // The base is kept because getGlobal reads position base plus 0. Global must stay the
            // first entry of the array above; otherwise that getter would fetch a different
            // definition and its cast would throw ClassCastException.
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }
        public __CenMamConfigJCLReport__ () {
            // Both flags are false, so the swapped order in the super call has no visible effect
            // for the root.
            this ("CenMamConfigJCLReport", false, false);
            // This runs only after this(...) has returned, so the arranger is created once every
            // child definition, down to the deepest record class, has already been appended.
            writeArranger (new StructureArrangerNudeImpl (this));
        }
        public Global getGlobal ()
        throws
            InvalidRequest       {
            // Reads instance 0, the first one, of the definition at base plus 0. The cast to
            // Global matches the object placed in the constructor's array, and any InvalidRequest
            // raised by the read passes straight to the caller.
            return (Global) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (0);
        }
    }

    /**
    * Global de un Informe Personalizable
    */
    public static class Global extends ExchangeStructure {
        // Contiene los siguientes campos (rango nSimpleIndex)
        private int nInitialSimpleDefinition;
        // GlobalT-Contains next fields(0) ==> [id_config_report]
        // Contiene el siguiente anidamiento (rango nComplexIndex): CenMamReportCentrals, CenMamReportElements, CenMamReportMeasures
        private int nInitialComplexDefinition;
        /**
         * Appends the one simple field first and then the three groups. The two bases are kept in
         * separate fields because the field getter reads through readFieldValue and the group
         * getters through readFinalStructureForRead, each counting from its own base.
         */
        protected Global (String strName, boolean bRepeatable, boolean bMandatory) {
            super (strName, bMandatory, bRepeatable);
            // Always exist: ID_CONFIG_REPORT
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_String ("id_config_report", "", true)
            };
            // The local array shadows the inherited simpleDefinitions member only inside this
            // constructor. getIdConfigReport later indexes the inherited member at this base plus
            // 0.
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
            // Always exist: CenMamReportCentrals, CenMamReportElements, CenMamReportMeasures
            ExchangeStructure[] complexDefinitions = {
                new CenMamReportCentrals(), 
                new CenMamReportElements(), 
                new CenMamReportMeasures()
            };
            // Offsets follow this array: centrals at base plus 0, elements at plus 1, measures at
            // plus 2. Reordering the array without changing the getters would make
            // getCenMamReportCentrals, for example, cast a CenMamReportElements and throw
            // ClassCastException.
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }
        public Global () {
            // The public form passes false, false, so Global reaches the superclass with both
            // flags false, the same as the root.
            this ("Global", false, false);
            writeArranger (new StructureArrangerNudeImpl (this));
        }
        public CenMamReportCentrals getCenMamReportCentrals ()
        throws
            InvalidRequest       {
            // Each of the three group getters reads only instance 0 of its group. None of them
            // offers a count or an index, unlike the list containers further down, which expose
            // both.
            return (CenMamReportCentrals) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (0);
        }
        public CenMamReportElements getCenMamReportElements ()
        throws
            InvalidRequest       {
            // Offset plus 1 pairs with CenMamReportElements, the second entry of the constructor's
            // array.
            return (CenMamReportElements) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance (0);
        }
        public CenMamReportMeasures getCenMamReportMeasures ()
        throws
            InvalidRequest       {
            // Offset plus 2 pairs with the third array entry. A group appended after it would take
            // plus 3 without shifting the three existing offsets.
            return (CenMamReportMeasures) readFinalStructureForRead (nInitialComplexDefinition+2).readInstance (0);
        }
        public java.lang.String getIdConfigReport ()
        throws
            InvalidRequest       {
            // Here simpleDefinitions is the inherited member, since the constructor's local array
            // of the same name is out of scope. Offset plus 0 is Global's only simple field, an
            // ExchangeVariable_String, hence the String cast. Every field getter in this file
            // passes false as the second argument to readFieldValue.
            return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
        }

        /**
        * Atributos modificados en las centrales del informe
        */
        public static class CenMamReportCentrals extends ExchangeStructure {
            // Contiene el siguiente anidamiento (rango nComplexIndex): InsertList, DeleteList, UpdateList
            private int nInitialComplexDefinition;
            /**
             * Inside this class the bare names InsertList, DeleteList and UpdateList resolve to
             * its own nested classes, not to the same-named classes under CenMamReportElements or
             * CenMamReportMeasures, so copying code between groups silently changes which type is
             * built and cast.
             */
            protected CenMamReportCentrals (String strName, boolean bRepeatable, boolean bMandatory) {
                super (strName, bMandatory, bRepeatable);
                // Always exist: InsertList, DeleteList, UpdateList
                ExchangeStructure[] complexDefinitions = {
                    new InsertList(), 
                    new DeleteList(), 
                    new UpdateList()
                };
                // Offsets for the three list getters are plus 0 for inserts, plus 1 for deletes
                // and plus 2 for updates, matching the array above.
                nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
            }
            public CenMamReportCentrals () {
                this ("CenMamReportCentrals", false, false);
                // Attached after all three list definitions are appended, following the same order
                // as every public constructor in this file.
                writeArranger (new StructureArrangerNudeImpl (this));
            }
            public InsertList getInsertList ()
            throws
                InvalidRequest       {
                // Returns instance 0 of the insert container. The CentralInsert records themselves
                // are reached through that container's count and indexed getters.
                return (InsertList) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (0);
            }
            public DeleteList getDeleteList ()
            throws
                InvalidRequest       {
                // Offset plus 1 pairs with the DeleteList entry, the second in the constructor's
                // array.
                return (DeleteList) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance (0);
            }
            public UpdateList getUpdateList ()
            throws
                InvalidRequest       {
                // Offset plus 2 pairs with UpdateList, the last of the three entries.
                return (UpdateList) readFinalStructureForRead (nInitialComplexDefinition+2).readInstance (0);
            }

            /**
            * Las inserciones
            */
            public static class InsertList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): CentralInsert
                private int nInitialComplexDefinition;
                /**
                 * The list holds one complex definition, CentralInsert, so the count getter and
                 * the indexed getter below both read the single offset plus 0.
                 */
                protected InsertList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: CentralInsert
                    ExchangeStructure[] complexDefinitions = {
                        new CentralInsert()
                    };
                    // With one entry in the array, the stored base is the only position this list
                    // ever reads.
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public InsertList () {
                    // Containers pass false, false, while the record classes they hold pass false,
                    // true, which after the swap in the super call reaches the superclass as true,
                    // false.
                    this ("InsertList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getCentralInsertCount ()
                throws
                    InvalidRequest       {
                    // Counts the CentralInsert instances. Callers loop from 0 to this count minus
                    // 1; with a count of 3 the valid indexes are 0, 1 and 2, and a count of 0
                    // means no indexed reads at all.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public CentralInsert getCentralInsert (int nCentralInsertIndex)
                throws
                    InvalidRequest       {
                    // The index goes to readInstance unchanged; this method does no bounds check,
                    // so what happens for a value outside 0 to count minus 1 is decided by
                    // readInstance.
                    return (CentralInsert) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nCentralInsertIndex);
                }

                /**
                * Cada central insertada
                */
                public static class CentralInsert extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // CentralInsertT-Contains next fields(0) ==> [active:id_secuencial_elementos:name:address:postal_code:city:province:oficial_hour:id_central:optimist_lock:central_code:id_report:id_report_central:optimist_lock2]
                    protected CentralInsert (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Fourteen fields take offsets 0 to 13 in the order listed: Long for
                        // active, oficial_hour, id_central, optimist_lock, id_report_central and
                        // optimist_lock2, String for the other eight. Only id_secuencial_elementos
                        // and id_report are built with the extra true argument.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: ACTIVE, ID_SECUENCIAL_ELEMENTOS, NAME, ADDRESS, POSTAL_CODE, CITY, PROVINCE, OFICIAL_HOUR, ID_CENTRAL, OPTIMIST_LOCK, CENTRAL_CODE, ID_REPORT, ID_REPORT_CENTRAL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_Long ("active", ""), 
                            new ExchangeVariable_String ("id_secuencial_elementos", "", true), 
                            new ExchangeVariable_String ("name", ""), 
                            new ExchangeVariable_String ("address", ""), 
                            new ExchangeVariable_String ("postal_code", ""), 
                            new ExchangeVariable_String ("city", ""), 
                            new ExchangeVariable_String ("province", ""), 
                            new ExchangeVariable_Long ("oficial_hour", ""), 
                            new ExchangeVariable_Long ("id_central", ""), 
                            new ExchangeVariable_Long ("optimist_lock", ""), 
                            new ExchangeVariable_String ("central_code", ""), 
                            new ExchangeVariable_String ("id_report", "", true), 
                            new ExchangeVariable_Long ("id_report_central", ""), 
                            new ExchangeVariable_Long ("optimist_lock2", "")
                        };
                        // The base returned here lets each getter address its field as base plus
                        // its array position; inserting a field in the middle of the array would
                        // shift every later getter by one.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public CentralInsert () {
                        // Passes false, true, which the swapped super call delivers as
                        // ("CentralInsert", true, false). Every record class in this file uses
                        // this same pair.
                        this ("CentralInsert", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.Long getActive ()
                    throws
                        InvalidRequest       {
                        // Offset 0 is active, an ExchangeVariable_Long, hence the Long cast.
                        // CentralUpdate has no such field, which is why most of its shared fields
                        // sit one offset lower.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.String getIdSecuencialElementos ()
                    throws
                        InvalidRequest       {
                        // Offset 1, one of the two fields here built with the extra true argument;
                        // in CentralUpdate the same field sits at offset 0.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getName ()
                    throws
                        InvalidRequest       {
                        // Offset 2; the field named name is at 1 in CentralUpdate and at 0 in
                        // CentralDelete, so same-named getters are not interchangeable by offset
                        // across record classes.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.String getAddress ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getPostalCode ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.String getCity ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                    public java.lang.String getProvince ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
                    }
                    public java.lang.Long getOficialHour ()
                    throws
                        InvalidRequest       {
                        // oficial_hour is declared as ExchangeVariable_Long, so it comes back as a
                        // Long from offset 7 and not as text.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
                    }
                    public java.lang.Long getIdCentral ()
                    throws
                        InvalidRequest       {
                        // id_central at offset 8 uses the plain two-argument Long form here,
                        // whereas CentralUpdate builds its id_central with the extra true
                        // argument.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
                    }
                    public java.lang.Long getOptimistLock ()
                    throws
                        InvalidRequest       {
                        // This record names its first lock field optimist_lock at offset 9;
                        // CentralUpdate calls the matching field optimist_lock1 and places it at
                        // offset 10.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
                    }
                    public java.lang.String getCentralCode ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false);
                    }
                    public java.lang.String getIdReport ()
                    throws
                        InvalidRequest       {
                        // id_report is a String at offset 11 even though id_report_central beside
                        // it is a Long; each cast follows its variable's declared kind, so kind
                        // and cast must be edited together.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+11], false);
                    }
                    public java.lang.Long getIdReportCentral ()
                    throws
                        InvalidRequest       {
                        // Offset 12, a Long, the field that CentralDelete carries as its offset 1.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+12], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // Last of the fourteen fields at offset 13; adding a field after it is the
                        // one change that leaves every existing offset intact.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+13], false);
                    }
                }
            }

            /**
            * Las bajas
            */
            public static class DeleteList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): CentralDelete
                private int nInitialComplexDefinition;
                /**
                 * Same shape as the insert container, with CentralDelete as its single repeated
                 * child.
                 */
                protected DeleteList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: CentralDelete
                    ExchangeStructure[] complexDefinitions = {
                        new CentralDelete()
                    };
                    // One definition appended, so the delete getters always read this base plus 0.
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public DeleteList () {
                    this ("DeleteList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getCentralDeleteCount ()
                throws
                    InvalidRequest       {
                    // Number of CentralDelete records; valid indexes run from 0 to this value
                    // minus 1, as for inserts.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public CentralDelete getCentralDelete (int nCentralDeleteIndex)
                throws
                    InvalidRequest       {
                    // The index passes through unchanged; the cast to CentralDelete matches the
                    // only definition this container appends.
                    return (CentralDelete) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nCentralDeleteIndex);
                }

                /**
                * Cada central borrada
                */
                public static class CentralDelete extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // CentralDeleteT-Contains next fields(0) ==> [name:id_report_central:optimist_lock]
                    protected CentralDelete (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Three fields, all built with the extra true argument: name as String at
                        // 0, then id_report_central and optimist_lock as Long at 1 and 2.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: NAME, ID_REPORT_CENTRAL, OPTIMIST_LOCK
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("name", "", true), 
                            new ExchangeVariable_Long ("id_report_central", "", true), 
                            new ExchangeVariable_Long ("optimist_lock", "", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public CentralDelete () {
                        this ("CentralDelete", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getName ()
                    throws
                        InvalidRequest       {
                        // name is at offset 0 here, whereas CentralInsert keeps it at 2 because
                        // active and id_secuencial_elementos come first there.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.Long getIdReportCentral ()
                    throws
                        InvalidRequest       {
                        // id_report_central is read from offset 1 as a Long, the same kind it has
                        // in CentralInsert and CentralUpdate.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.Long getOptimistLock ()
                    throws
                        InvalidRequest       {
                        // The lock value uses the name optimist_lock, like CentralInsert and
                        // unlike the optimist_lock1 of CentralUpdate, and is read from offset 2.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                }
            }

            /**
            * Las actualizaciones
            */
            public static class UpdateList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): CentralUpdate
                private int nInitialComplexDefinition;
                /**
                 * Container for CentralUpdate records, built like the other two lists of this
                 * group.
                 */
                protected UpdateList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: CentralUpdate
                    ExchangeStructure[] complexDefinitions = {
                        new CentralUpdate()
                    };
                    // Single entry, so the update getters below read only this base plus 0.
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public UpdateList () {
                    this ("UpdateList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getCentralUpdateCount ()
                throws
                    InvalidRequest       {
                    // Number of CentralUpdate records; a count of 0 means the indexed getter
                    // should not be called.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public CentralUpdate getCentralUpdate (int nCentralUpdateIndex)
                throws
                    InvalidRequest       {
                    // The index is handed to readInstance unchanged and the result is cast to
                    // CentralUpdate.
                    return (CentralUpdate) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nCentralUpdateIndex);
                }

                /**
                * Cada central actualizada.
                */
                public static class CentralUpdate extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // CentralUpdateT-Contains next fields(0) ==> [id_secuencial_elementos:name:address:postal_code:city:province:oficial_hour:id_central:central_code:id_report:optimist_lock1:id_report_central:optimist_lock2]
                    protected CentralUpdate (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Thirteen fields at offsets 0 to 12. Compared with CentralInsert there is
                        // no active field, the first lock is named optimist_lock1 and sits after
                        // id_report, and id_secuencial_elementos, id_central, id_report and
                        // optimist_lock1 carry the extra true argument.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: ID_SECUENCIAL_ELEMENTOS, NAME, ADDRESS, POSTAL_CODE, CITY, PROVINCE, OFICIAL_HOUR, ID_CENTRAL, CENTRAL_CODE, ID_REPORT, OPTIMIST_LOCK1, ID_REPORT_CENTRAL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("id_secuencial_elementos", "", true), 
                            new ExchangeVariable_String ("name", ""), 
                            new ExchangeVariable_String ("address", ""), 
                            new ExchangeVariable_String ("postal_code", ""), 
                            new ExchangeVariable_String ("city", ""), 
                            new ExchangeVariable_String ("province", ""), 
                            new ExchangeVariable_Long ("oficial_hour", ""), 
                            new ExchangeVariable_Long ("id_central", "", true), 
                            new ExchangeVariable_String ("central_code", ""), 
                            new ExchangeVariable_String ("id_report", "", true), 
                            new ExchangeVariable_Long ("optimist_lock1", "", true), 
                            new ExchangeVariable_Long ("id_report_central", ""), 
                            new ExchangeVariable_Long ("optimist_lock2", "")
                        };
                        // Base for offsets 0 to 12; the getters below must match the array order
                        // above field for field.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public CentralUpdate () {
                        // Same false, true pair as the other record classes, reaching the
                        // superclass as true, false.
                        this ("CentralUpdate", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getIdSecuencialElementos ()
                    throws
                        InvalidRequest       {
                        // Offset 0 here versus 1 in CentralInsert; code handling both records must
                        // call each class's own getter rather than share an offset.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.String getName ()
                    throws
                        InvalidRequest       {
                        // name at offset 1, one below its place in CentralInsert because active is
                        // absent.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getAddress ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.String getPostalCode ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getCity ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.String getProvince ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                    public java.lang.Long getOficialHour ()
                    throws
                        InvalidRequest       {
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
                    }
                    public java.lang.Long getIdCentral ()
                    throws
                        InvalidRequest       {
                        // id_central at offset 7 is a Long built with the extra true argument,
                        // unlike the two-argument form CentralInsert uses for the same name.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
                    }
                    public java.lang.String getCentralCode ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
                    }
                    public java.lang.String getIdReport ()
                    throws
                        InvalidRequest       {
                        // id_report is read as a String at offset 9; in CentralInsert the same
                        // name sits at 11.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
                    }
                    public java.lang.Long getOptimistLock1 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock1 at offset 10 is the first of two lock values this record
                        // carries; the second is optimist_lock2 at 12.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false);
                    }
                    public java.lang.Long getIdReportCentral ()
                    throws
                        InvalidRequest       {
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+11], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // Last of the thirteen offsets, cast to Long; any InvalidRequest raised by
                        // readFieldValue passes to the caller unchanged.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+12], false);
                    }
                }
            }
        }

        /**
        * Atributos modificados en los elementos del informe
        */
        public static class CenMamReportElements extends ExchangeStructure {
            // Contiene el siguiente anidamiento (rango nComplexIndex): InsertList, DeleteList, UpdateList
            private int nInitialComplexDefinition;
            /**
             * Mirrors CenMamReportCentrals: three lists at offsets plus 0, plus 1 and plus 2,
             * whose bare names resolve to the element-specific nested classes declared inside this
             * class.
             */
            protected CenMamReportElements (String strName, boolean bRepeatable, boolean bMandatory) {
                super (strName, bMandatory, bRepeatable);
                // Always exist: InsertList, DeleteList, UpdateList
                ExchangeStructure[] complexDefinitions = {
                    new InsertList(), 
                    new DeleteList(), 
                    new UpdateList()
                };
                // Base for the three list getters; their offsets track the array order inserts,
                // deletes, updates.
                nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
            }
            public CenMamReportElements () {
                this ("CenMamReportElements", false, false);
                writeArranger (new StructureArrangerNudeImpl (this));
            }
            public InsertList getInsertList ()
            throws
                InvalidRequest       {
                // Instance 0 of this group's own InsertList, typed as
                // CenMamReportElements.InsertList, which differs from the centrals' InsertList of
                // the same simple name.
                return (InsertList) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (0);
            }
            public DeleteList getDeleteList ()
            throws
                InvalidRequest       {
                // Offset plus 1, this group's DeleteList.
                return (DeleteList) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance (0);
            }
            public UpdateList getUpdateList ()
            throws
                InvalidRequest       {
                // Offset plus 2, this group's UpdateList.
                return (UpdateList) readFinalStructureForRead (nInitialComplexDefinition+2).readInstance (0);
            }

            /**
            * Las inserciones
            */
            public static class InsertList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): ElementInsert
                private int nInitialComplexDefinition;
                /**
                 * Holds one repeated child, ElementInsert, at offset plus 0.
                 */
                protected InsertList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: ElementInsert
                    ExchangeStructure[] complexDefinitions = {
                        new ElementInsert()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public InsertList () {
                    this ("InsertList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getElementInsertCount ()
                throws
                    InvalidRequest       {
                    // Number of ElementInsert records; loop from 0 to this value minus 1.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public ElementInsert getElementInsert (int nElementInsertIndex)
                throws
                    InvalidRequest       {
                    // The index passes through unchanged and the result is cast to ElementInsert.
                    return (ElementInsert) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nElementInsertIndex);
                }

                /**
                * Cada elemento insertado
                */
                public static class ElementInsert extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // ElementInsertT-Contains next fields(0) ==> [id_secuencial_elementos:id_secuencial_central:element_code:nom_funcional:header_text]
                    protected ElementInsert (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Five String fields at offsets 0 to 4, every one built with the extra
                        // true argument; no Long and no lock field appears in an inserted element.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_CENTRAL, ELEMENT_CODE, NOM_FUNCIONAL, HEADER_TEXT
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("id_secuencial_elementos", "", true), 
                            new ExchangeVariable_String ("id_secuencial_central", "", true), 
                            new ExchangeVariable_String ("element_code", "", true), 
                            new ExchangeVariable_String ("nom_funcional", "", true), 
                            new ExchangeVariable_String ("header_text", "", true)
                        };
                        // Base for offsets 0 to 4 of this record.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public ElementInsert () {
                        this ("ElementInsert", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getIdSecuencialElementos ()
                    throws
                        InvalidRequest       {
                        // Offset 0 is id_secuencial_elementos, the same first field ElementUpdate
                        // declares.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.String getIdSecuencialCentral ()
                    throws
                        InvalidRequest       {
                        // id_secuencial_central is a String at offset 1, the same place it takes
                        // in ElementUpdate.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getElementCode ()
                    throws
                        InvalidRequest       {
                        // element_code is at offset 2 here but at 8 in ElementUpdate.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // nom_funcional sits at offset 3 here, at 2 in ElementUpdate and at 0 in
                        // ElementDelete.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getHeaderText ()
                    throws
                        InvalidRequest       {
                        // header_text is the last field at offset 4; in ElementUpdate it is at 5.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                }
            }

            /**
            * Las bajas
            */
            public static class DeleteList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): ElementDelete
                private int nInitialComplexDefinition;
                /**
                 * Container for ElementDelete records, built like the insert container.
                 */
                protected DeleteList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: ElementDelete
                    ExchangeStructure[] complexDefinitions = {
                        new ElementDelete()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public DeleteList () {
                    this ("DeleteList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getElementDeleteCount ()
                throws
                    InvalidRequest       {
                    // Number of ElementDelete records; a count of 2 allows indexes 0 and 1.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public ElementDelete getElementDelete (int nElementDeleteIndex)
                throws
                    InvalidRequest       {
                    // Index passes through to readInstance; the cast matches the single
                    // ElementDelete definition.
                    return (ElementDelete) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nElementDeleteIndex);
                }

                /**
                * Cada elemento borrado
                */
                public static class ElementDelete extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // ElementDeleteT-Contains next fields(0) ==> [nom_funcional:id_rep_element:optimist_lock1:id_element_jcl:optimist_lock2]
                    protected ElementDelete (String strName, boolean bRepeatable, boolean bMandatory) {
                        // One String, nom_funcional at 0, then four Long values, id_rep_element,
                        // optimist_lock1, id_element_jcl and optimist_lock2, at 1 to 4, all built
                        // with the extra true argument.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: NOM_FUNCIONAL, ID_REP_ELEMENT, OPTIMIST_LOCK1, ID_ELEMENT_JCL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("nom_funcional", "", true), 
                            new ExchangeVariable_Long ("id_rep_element", "", true), 
                            new ExchangeVariable_Long ("optimist_lock1", "", true), 
                            new ExchangeVariable_Long ("id_element_jcl", "", true), 
                            new ExchangeVariable_Long ("optimist_lock2", "", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public ElementDelete () {
                        this ("ElementDelete", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // nom_funcional read as a String from offset 0.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.Long getIdRepElement ()
                    throws
                        InvalidRequest       {
                        // id_rep_element at offset 1 is a Long, the same kind used in
                        // ElementUpdate and both measure update and delete records.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.Long getOptimistLock1 ()
                    throws
                        InvalidRequest       {
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.Long getIdElementJcl ()
                    throws
                        InvalidRequest       {
                        // id_element_jcl at offset 3 is a Long; in ElementUpdate the same name is
                        // at 9.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock2 closes this record at offset 4.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                }
            }

            /**
            * Las actualizaciones
            */
            public static class UpdateList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): ElementUpdate
                private int nInitialComplexDefinition;
                /**
                 * Container for ElementUpdate records at offset plus 0.
                 */
                protected UpdateList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: ElementUpdate
                    ExchangeStructure[] complexDefinitions = {
                        new ElementUpdate()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public UpdateList () {
                    this ("UpdateList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getElementUpdateCount ()
                throws
                    InvalidRequest       {
                    // Number of ElementUpdate records; valid indexes run from 0 to this value
                    // minus 1.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public ElementUpdate getElementUpdate (int nElementUpdateIndex)
                throws
                    InvalidRequest       {
                    // The index is handed to readInstance unchanged and the result is cast to
                    // ElementUpdate.
                    return (ElementUpdate) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nElementUpdateIndex);
                }

                /**
                * Cada elemento actualizado
                */
                public static class ElementUpdate extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // ElementUpdateT-Contains next fields(0) ==> [id_secuencial_elementos:id_secuencial_central:nom_funcional:id_central:id_report:header_text:id_rep_element:optimist_lock1:element_code:id_element_jcl:optimist_lock2]
                    protected ElementUpdate (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Eleven fields at offsets 0 to 10, mixing String and Long; nom_funcional
                        // is the only one built without the extra true argument. The order differs
                        // from ElementInsert, so shared names such as element_code land at other
                        // offsets.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_CENTRAL, NOM_FUNCIONAL, ID_CENTRAL, ID_REPORT, HEADER_TEXT, ID_REP_ELEMENT, OPTIMIST_LOCK1, ELEMENT_CODE, ID_ELEMENT_JCL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("id_secuencial_elementos", "", true), 
                            new ExchangeVariable_String ("id_secuencial_central", "", true), 
                            new ExchangeVariable_String ("nom_funcional", ""), 
                            new ExchangeVariable_Long ("id_central", "", true), 
                            new ExchangeVariable_String ("id_report", "", true), 
                            new ExchangeVariable_String ("header_text", "", true), 
                            new ExchangeVariable_Long ("id_rep_element", "", true), 
                            new ExchangeVariable_Long ("optimist_lock1", "", true), 
                            new ExchangeVariable_String ("element_code", "", true), 
                            new ExchangeVariable_Long ("id_element_jcl", "", true), 
                            new ExchangeVariable_Long ("optimist_lock2", "", true)
                        };
                        // Base for offsets 0 to 10; keep the getters aligned with the array when
                        // editing either.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public ElementUpdate () {
                        this ("ElementUpdate", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getIdSecuencialElementos ()
                    throws
                        InvalidRequest       {
                        // Offset 0, matching ElementInsert's position for this field.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.String getIdSecuencialCentral ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // nom_funcional at offset 2, the one field of this record declared with
                        // the two-argument form.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.Long getIdCentral ()
                    throws
                        InvalidRequest       {
                        // id_central is a Long at offset 3; ElementInsert carries no such field.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getIdReport ()
                    throws
                        InvalidRequest       {
                        // id_report is read as a String at offset 4, as in the central records.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.String getHeaderText ()
                    throws
                        InvalidRequest       {
                        // header_text at offset 5, one above its place in ElementInsert.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                    public java.lang.Long getIdRepElement ()
                    throws
                        InvalidRequest       {
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
                    }
                    public java.lang.Long getOptimistLock1 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock1 at offset 7 is the first of two lock values;
                        // optimist_lock2 follows at 10.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
                    }
                    public java.lang.String getElementCode ()
                    throws
                        InvalidRequest       {
                        // element_code at offset 8, a String; ElementInsert has it at 2.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
                    }
                    public java.lang.Long getIdElementJcl ()
                    throws
                        InvalidRequest       {
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // Last offset, 10, read as a Long.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false);
                    }
                }
            }
        }

        /**
        * Atributos modificados en las medidas del informe
        */
        public static class CenMamReportMeasures extends ExchangeStructure {
            // Contiene el siguiente anidamiento (rango nComplexIndex): InsertList, DeleteList, UpdateList
            private int nInitialComplexDefinition;
            /**
             * Mirrors the other two groups: three lists at offsets plus 0, plus 1 and plus 2,
             * whose bare names resolve to the measure-specific nested classes declared inside this
             * class.
             */
            protected CenMamReportMeasures (String strName, boolean bRepeatable, boolean bMandatory) {
                super (strName, bMandatory, bRepeatable);
                // Always exist: InsertList, DeleteList, UpdateList
                ExchangeStructure[] complexDefinitions = {
                    new InsertList(), 
                    new DeleteList(), 
                    new UpdateList()
                };
                // Base for the three list getters below.
                nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
            }
            public CenMamReportMeasures () {
                this ("CenMamReportMeasures", false, false);
                writeArranger (new StructureArrangerNudeImpl (this));
            }
            public InsertList getInsertList ()
            throws
                InvalidRequest       {
                // Instance 0 of CenMamReportMeasures.InsertList, not the same-named class of the
                // other groups.
                return (InsertList) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (0);
            }
            public DeleteList getDeleteList ()
            throws
                InvalidRequest       {
                // Offset plus 1, this group's DeleteList.
                return (DeleteList) readFinalStructureForRead (nInitialComplexDefinition+1).readInstance (0);
            }
            public UpdateList getUpdateList ()
            throws
                InvalidRequest       {
                // Offset plus 2, this group's UpdateList.
                return (UpdateList) readFinalStructureForRead (nInitialComplexDefinition+2).readInstance (0);
            }

            /**
            * Las inserciones
            */
            public static class InsertList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): MeasuresInsert
                private int nInitialComplexDefinition;
                /**
                 * Holds one repeated child, MeasuresInsert, at offset plus 0.
                 */
                protected InsertList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: MeasuresInsert
                    ExchangeStructure[] complexDefinitions = {
                        new MeasuresInsert()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public InsertList () {
                    this ("InsertList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getMeasuresInsertCount ()
                throws
                    InvalidRequest       {
                    // Number of MeasuresInsert records; loop from 0 to this value minus 1.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public MeasuresInsert getMeasuresInsert (int nMeasuresInsertIndex)
                throws
                    InvalidRequest       {
                    // The index passes through unchanged and the result is cast to MeasuresInsert.
                    return (MeasuresInsert) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nMeasuresInsertIndex);
                }

                /**
                * Cada medida insertada
                */
                public static class MeasuresInsert extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // MeasuresInsertT-Contains next fields(0) ==> [nom_funcional:id_measure:id_elem_arbol:texto_cabecera:texto_cabecera_cv:orden:id_rep_element]
                    protected MeasuresInsert (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Seven fields at offsets 0 to 6: nom_funcional, id_elem_arbol,
                        // texto_cabecera and texto_cabecera_cv as String, id_measure, orden and
                        // id_rep_element as Long. id_rep_element is the only one built without the
                        // extra true argument.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: NOM_FUNCIONAL, ID_MEASURE, ID_ELEM_ARBOL, TEXTO_CABECERA, TEXTO_CABECERA_CV, ORDEN, ID_REP_ELEMENT
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("nom_funcional", "", true), 
                            new ExchangeVariable_Long ("id_measure", "", true), 
                            new ExchangeVariable_String ("id_elem_arbol", "", true), 
                            new ExchangeVariable_String ("texto_cabecera", "", true), 
                            new ExchangeVariable_String ("texto_cabecera_cv", "", true), 
                            new ExchangeVariable_Long ("orden", "", true), 
                            new ExchangeVariable_Long ("id_rep_element", "")
                        };
                        // Base for offsets 0 to 6; MeasuresUpdate repeats these first seven in the
                        // same order.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public MeasuresInsert () {
                        this ("MeasuresInsert", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // nom_funcional at offset 0, as in every measure record.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.Long getIdMeasure ()
                    throws
                        InvalidRequest       {
                        // id_measure is a Long at offset 1, while id_elem_arbol after it is a
                        // String.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getIdElemArbol ()
                    throws
                        InvalidRequest       {
                        // id_elem_arbol is read as a String from offset 2 despite its id prefix.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.String getTextoCabecera ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getTextoCabeceraCv ()
                    throws
                        InvalidRequest       {
                        // texto_cabecera_cv at offset 4, the second of two header strings.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.Long getOrden ()
                    throws
                        InvalidRequest       {
                        // orden is declared as ExchangeVariable_Long, so it comes back as a Long
                        // from offset 5.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                    public java.lang.Long getIdRepElement ()
                    throws
                        InvalidRequest       {
                        // id_rep_element at offset 6 is the last field and the only one here
                        // without the extra true argument.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
                    }
                }
            }

            /**
            * Las bajas
            */
            public static class DeleteList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): MeasuresDelete
                private int nInitialComplexDefinition;
                /**
                 * Container for MeasuresDelete records at offset plus 0.
                 */
                protected DeleteList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: MeasuresDelete
                    ExchangeStructure[] complexDefinitions = {
                        new MeasuresDelete()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public DeleteList () {
                    this ("DeleteList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getMeasuresDeleteCount ()
                throws
                    InvalidRequest       {
                    // Number of MeasuresDelete records; valid indexes run from 0 to this value
                    // minus 1.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public MeasuresDelete getMeasuresDelete (int nMeasuresDeleteIndex)
                throws
                    InvalidRequest       {
                    // The index goes to readInstance unchanged and the result is cast to
                    // MeasuresDelete.
                    return (MeasuresDelete) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nMeasuresDeleteIndex);
                }

                /**
                * Cada medida eliminada
                */
                public static class MeasuresDelete extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // MeasuresDeleteT-Contains next fields(0) ==> [nom_funcional:id_rep_element:id_rep_measures:optimist_lock1:id_measures_jcl:optimist_lock2]
                    protected MeasuresDelete (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Six fields, all built with the extra true argument: nom_funcional as
                        // String at 0, then five Long values at 1 to 5.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: NOM_FUNCIONAL, ID_REP_ELEMENT, ID_REP_MEASURES, OPTIMIST_LOCK1, ID_MEASURES_JCL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("nom_funcional", "", true), 
                            new ExchangeVariable_Long ("id_rep_element", "", true), 
                            new ExchangeVariable_Long ("id_rep_measures", "", true), 
                            new ExchangeVariable_Long ("optimist_lock1", "", true), 
                            new ExchangeVariable_Long ("id_measures_jcl", "", true), 
                            new ExchangeVariable_Long ("optimist_lock2", "", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public MeasuresDelete () {
                        this ("MeasuresDelete", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // nom_funcional read as a String from offset 0.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.Long getIdRepElement ()
                    throws
                        InvalidRequest       {
                        // id_rep_element at offset 1, the same position as in ElementDelete.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.Long getIdRepMeasures ()
                    throws
                        InvalidRequest       {
                        // id_rep_measures at offset 2; in MeasuresUpdate the same name is at 7.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.Long getOptimistLock1 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock1 at offset 3, first of the two lock values in this record.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.Long getIdMeasuresJcl ()
                    throws
                        InvalidRequest       {
                        // id_measures_jcl at offset 4, read as a Long.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock2 closes this record at offset 5.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                }
            }

            /**
            * Las actualizaciones
            */
            public static class UpdateList extends ExchangeStructure {
                // Contiene el siguiente anidamiento (rango nComplexIndex): MeasuresUpdate
                private int nInitialComplexDefinition;
                /**
                 * Container for MeasuresUpdate records at offset plus 0.
                 */
                protected UpdateList (String strName, boolean bRepeatable, boolean bMandatory) {
                    super (strName, bMandatory, bRepeatable);
                    // Always repeat: MeasuresUpdate
                    ExchangeStructure[] complexDefinitions = {
                        new MeasuresUpdate()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
                }
                public UpdateList () {
                    this ("UpdateList", false, false);
                    writeArranger (new StructureArrangerNudeImpl (this));
                }
                public int getMeasuresUpdateCount ()
                throws
                    InvalidRequest       {
                    // Number of MeasuresUpdate records; a count of 0 means no indexed reads.
                    return readFinalStructureForRead (nInitialComplexDefinition+0).readInstanceCount();
                }
                public MeasuresUpdate getMeasuresUpdate (int nMeasuresUpdateIndex)
                throws
                    InvalidRequest       {
                    // The index passes through unchanged and the result is cast to MeasuresUpdate.
                    return (MeasuresUpdate) readFinalStructureForRead (nInitialComplexDefinition+0).readInstance (nMeasuresUpdateIndex);
                }

                /**
                * Cada medida actualizada
                */
                public static class MeasuresUpdate extends ExchangeStructure {
                    // Contiene los siguientes campos (rango nSimpleIndex)
                    private int nInitialSimpleDefinition;
                    // MeasuresUpdateT-Contains next fields(0) ==> [nom_funcional:id_measure:id_elem_arbol:texto_cabecera:texto_cabecera_cv:orden:id_rep_element:id_rep_measures:optimist_lock1:id_measures_jcl:optimist_lock2]
                    protected MeasuresUpdate (String strName, boolean bRepeatable, boolean bMandatory) {
                        // Eleven fields, all with the extra true argument. The first seven repeat
                        // MeasuresInsert's names, kinds and order, so offsets 0 to 6 match across
                        // the two classes; id_rep_measures, optimist_lock1, id_measures_jcl and
                        // optimist_lock2 follow at 7 to 10.
                        super (strName, bMandatory, bRepeatable);
                        // Always exist: NOM_FUNCIONAL, ID_MEASURE, ID_ELEM_ARBOL, TEXTO_CABECERA, TEXTO_CABECERA_CV, ORDEN, ID_REP_ELEMENT, ID_REP_MEASURES, OPTIMIST_LOCK1, ID_MEASURES_JCL, OPTIMIST_LOCK2
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String ("nom_funcional", "", true), 
                            new ExchangeVariable_Long ("id_measure", "", true), 
                            new ExchangeVariable_String ("id_elem_arbol", "", true), 
                            new ExchangeVariable_String ("texto_cabecera", "", true), 
                            new ExchangeVariable_String ("texto_cabecera_cv", "", true), 
                            new ExchangeVariable_Long ("orden", "", true), 
                            new ExchangeVariable_Long ("id_rep_element", "", true), 
                            new ExchangeVariable_Long ("id_rep_measures", "", true), 
                            new ExchangeVariable_Long ("optimist_lock1", "", true), 
                            new ExchangeVariable_Long ("id_measures_jcl", "", true), 
                            new ExchangeVariable_Long ("optimist_lock2", "", true)
                        };
                        // Base for offsets 0 to 10 of this record.
                        nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
                    }
                    public MeasuresUpdate () {
                        // Same false, true pair as every other record class.
                        this ("MeasuresUpdate", false, true);
                        writeArranger (new StructureArrangerNudeImpl (this));
                    }
                    public java.lang.String getNomFuncional ()
                    throws
                        InvalidRequest       {
                        // Offset 0, identical to MeasuresInsert.
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+0], false);
                    }
                    public java.lang.Long getIdMeasure ()
                    throws
                        InvalidRequest       {
                        // id_measure at offset 1, a Long as in MeasuresInsert.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+1], false);
                    }
                    public java.lang.String getIdElemArbol ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+2], false);
                    }
                    public java.lang.String getTextoCabecera ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+3], false);
                    }
                    public java.lang.String getTextoCabeceraCv ()
                    throws
                        InvalidRequest       {
                        return (java.lang.String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+4], false);
                    }
                    public java.lang.Long getOrden ()
                    throws
                        InvalidRequest       {
                        // orden at offset 5, read as a Long.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+5], false);
                    }
                    public java.lang.Long getIdRepElement ()
                    throws
                        InvalidRequest       {
                        // id_rep_element at offset 6; here it carries the extra true argument,
                        // unlike in MeasuresInsert.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+6], false);
                    }
                    public java.lang.Long getIdRepMeasures ()
                    throws
                        InvalidRequest       {
                        // id_rep_measures at offset 7, the first field MeasuresInsert lacks.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+7], false);
                    }
                    public java.lang.Long getOptimistLock1 ()
                    throws
                        InvalidRequest       {
                        // optimist_lock1 at offset 8, first of two lock values.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+8], false);
                    }
                    public java.lang.Long getIdMeasuresJcl ()
                    throws
                        InvalidRequest       {
                        // id_measures_jcl at offset 9; MeasuresDelete has it at 4.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+9], false);
                    }
                    public java.lang.Long getOptimistLock2 ()
                    throws
                        InvalidRequest       {
                        // Last offset, 10; a new field appended after optimist_lock2 would take 11
                        // and leave these getters unchanged.
                        return (java.lang.Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition+10], false);
                    }
                }
            }
        }
    }

}
