/*
 * Defines the nested shape of an exchange request and gives typed, read-only access to it. A root
 * structure holds one Global block, which carries an id_config_report string and three sections:
 * centrals, elements and measures. Each section holds insert and delete lists, plus an update list
 * for centrals and measures, and each list holds repeated records. Each constructor registers its
 * children or variables with the ExchangeStructure base in a fixed array order and stores the base
 * offset that the call returns. Every getter then reads by that offset plus a hard-coded position:
 * single children as instance 0, list records by count and index.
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
 * The only method this interface declares returns the Global block, and the nested classes below
 * define the structure. Member types of an interface are implicitly public and static.
 */
public interface ICenMamConfigINMIReportRequest extends Request, IValidable {
    /**
     * The root class below has a getGlobal with this exact signature, but it extends only
     * ExchangeStructure and does not implement this interface.
     */
    public ICenMamConfigINMIReportRequest.Global getGlobal() throws InvalidRequest;

    /**
     * Root structure named CenMamConfigINMIReport. Its single complex child is the Global block,
     * and it registers no simple variables of its own.
     */
    static class __CenMamConfigINMIReport__ extends ExchangeStructure {
        /**
         * Base index returned by appendComplexDefinitions; the Global definition sits at this
         * index plus 0.
         */
        private int nInitialComplexDefinition;

        /**
         * The second and third parameters reach the superclass in the reverse of this parameter
         * order, so callers pass them as (name, bRepeatable, bMandatory) to this constructor.
         */
        protected __CenMamConfigINMIReport__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Each new root builds a fresh Global prototype, and that prototype builds its whole
            // subtree, so constructing a root constructs every nested definition in the file.
            ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                    new ICenMamConfigINMIReportRequest.Global()
            };
            // The getter finds Global by this stored base plus its position in the array, not by
            // name, so the array order is what the offset relies on.
            this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
        }

        /**
         * Public entry point, with the fixed name CenMamConfigINMIReport and both flags false.
         */
        public __CenMamConfigINMIReport__() {
            this("CenMamConfigINMIReport", false, false);
            // The arranger is attached only here, after the protected constructor has registered
            // the children. Code that calls the protected constructor directly gets no arranger
            // from this class.
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        public ICenMamConfigINMIReportRequest.Global getGlobal() throws InvalidRequest {
            // Reads the first instance of the complex definition at base plus 0 and casts it to
            // Global. If Global were moved to another position in the constructor array, this cast
            // would fail with a ClassCastException.
            return (ICenMamConfigINMIReportRequest.Global)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance((int)0);
        }
    }

    /**
     * Block holding one string variable and three section structures. It is the only type here
     * with both simple and complex definitions, so it keeps two separate base offsets.
     */
    static class Global extends ExchangeStructure {
        /**
         * Base index into simpleDefinitions for this block's variables; getIdConfigReport reads
         * base plus 0.
         */
        private int nInitialSimpleDefinition;
        /**
         * Base index for the three sections: centrals at +0, elements at +1, measures at +2.
         */
        private int nInitialComplexDefinition;

        /**
         * As in the root, the flags are forwarded to the superclass in the reverse of this
         * parameter order.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // Some variables in this file are built with an extra true argument and others are
            // not. Every getter reads them the same way, passing false to readFieldValue.
            ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                    new ExchangeVariable_String("id_config_report", "", true)
            };
            // Simple definitions are appended before complex ones, and each append's return is
            // kept in its own field, so the getters never mix the two offsets.
            this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
            // The position of each entry in this array fixes the offsets used by the three section
            // getters below.
            ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                    new Global.CenMamReportCentrals(),
                    new Global.CenMamReportElements(),
                    new Global.CenMamReportMeasures()
            };
            this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
        }

        /**
         * Public constructor, called from the root's child array, that registers this block under
         * the name Global.
         */
        public Global() {
            this("Global", false, false);
            this.writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 at base plus 0. A section is read as a single object, unlike the
         * records inside its lists.
         */
        public Global.CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest {
            return (Global.CenMamReportCentrals)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance((int)0);
        }

        /**
         * Offset +1 matches CenMamReportElements being the second entry of the constructor array.
         */
        public Global.CenMamReportElements getCenMamReportElements() throws InvalidRequest {
            return (Global.CenMamReportElements)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance((int)0);
        }

        /**
         * Offset +2 matches CenMamReportMeasures being the third entry.
         */
        public Global.CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest {
            return (Global.CenMamReportMeasures)this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance((int)0);
        }

        /**
         * Reads the block's only simple variable at base plus 0 and casts it to String, matching
         * its ExchangeVariable_String declaration.
         */
        public String getIdConfigReport() throws InvalidRequest {
            return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
        }

        /**
         * Centrals section with three list structures in the order insert, delete, update.
         */
        static public class CenMamReportCentrals extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected CenMamReportCentrals(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                        new CenMamReportCentrals.InsertList(),
                        new CenMamReportCentrals.DeleteList(),
                        new CenMamReportCentrals.UpdateList()
                };
                // After this call the offsets are insert +0, delete +1, update +2.
                this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
            }

            public CenMamReportCentrals() {
                this("CenMamReportCentrals", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each list getter here reads only instance 0, so a section exposes one list object of
             * each kind, and the repetition happens one level down.
             */
            public CenMamReportCentrals.InsertList getInsertList() throws InvalidRequest {
                return (CenMamReportCentrals.InsertList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance((int)0);
            }

            public CenMamReportCentrals.DeleteList getDeleteList() throws InvalidRequest {
                return (CenMamReportCentrals.DeleteList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance((int)0);
            }

            public CenMamReportCentrals.UpdateList getUpdateList() throws InvalidRequest {
                return (CenMamReportCentrals.UpdateList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance((int)0);
            }

            /**
             * Wrapper whose single child definition is the repeated CentralInsert record; callers
             * iterate it with the count getter and the indexed getter.
             */
            static public class InsertList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new InsertList.CentralInsert()
                    };
                    // The single child sits at base plus 0, and both getters below use that
                    // offset.
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public InsertList() {
                    this("InsertList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Pair this with getCentralInsert, looping the index from 0 up to the returned
                 * count minus one. For a count of 3, that means indexes 0, 1 and 2.
                 */
                public int getCentralInsertCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Passes the caller's index straight to readInstance without comparing it to the
                 * count, then casts the result to CentralInsert.
                 */
                public InsertList.CentralInsert getCentralInsert(int nIndexCentralInsert) throws InvalidRequest {
                    return (InsertList.CentralInsert)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexCentralInsert);
                }

                /**
                 * One central record for insertion, with 14 variables of mixed String and Long
                 * types. Each getter's offset equals that variable's position in the constructor
                 * array.
                 */
                static public class CentralInsert extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected CentralInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // Array order is the contract here: active is at position 0 and
                        // optimist_lock2 at position 13, and the getters hard-code those
                        // positions.
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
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
                                new ExchangeVariable_Long("optimist_lock2", "")
                        };
                        // For example, if this call returns 20, getName reads
                        // simpleDefinitions[22] and getOptimistLock2 reads simpleDefinitions[33].
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    /**
                     * Record constructors pass true as the last argument where list wrappers pass
                     * false, and these records are the ones read by count and index.
                     */
                    public CentralInsert() {
                        this("CentralInsert", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * The cast to Long matches the ExchangeVariable_Long declared at position 0.
                     */
                    public Long getActive() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    /**
                     * id_secuencial_elementos is at +1 here but at +0 in CentralUpdate, because
                     * this record starts with active.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    /**
                     * name is at +2 here and +1 in CentralUpdate. A getter copied between the two
                     * records without adjusting its offset would read a different field.
                     */
                    public String getName() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public String getAddress() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    public String getPostalCode() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    public String getCity() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }

                    public String getProvince() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                    }

                    /**
                     * oficial_hour is declared as a Long variable, so it is cast to Long rather
                     * than String.
                     */
                    public Long getOficialHour() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                    }

                    public Long getIdCentral() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                    }

                    /**
                     * This record names the field optimist_lock, while CentralUpdate uses
                     * optimist_lock1 at its own offset of 10.
                     */
                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                    }

                    public String getCentralCode() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
                    }

                    /**
                     * id_report is declared as a String, whereas id_central and id_report_central
                     * are declared as Long.
                     */
                    public String getIdReport() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
                    }

                    public Long getIdReportCentral() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
                    }

                    /**
                     * Last position, 13, of the 14-entry array.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 13], false);
                    }
                }
            }

            /**
             * Delete list for centrals, holding repeated CentralDelete records with the same
             * count-and-index access as the insert list.
             */
            static public class DeleteList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new DeleteList.CentralDelete()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public DeleteList() {
                    this("DeleteList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public int getCentralDeleteCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * The index is forwarded unchecked, as in the insert list.
                 */
                public DeleteList.CentralDelete getCentralDelete(int nIndexCentralDelete) throws InvalidRequest {
                    return (DeleteList.CentralDelete)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexCentralDelete);
                }

                /**
                 * Delete record with only name, id_report_central and optimist_lock, each built
                 * with the extra true argument.
                 */
                static public class CentralDelete extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected CentralDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_String("name", "", true),
                                new ExchangeVariable_Long("id_report_central", "", true),
                                new ExchangeVariable_Long("optimist_lock", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public CentralDelete() {
                        this("CentralDelete", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * Offsets 0 to 2 follow the three-entry array above.
                     */
                    public String getName() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getIdReportCentral() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }
                }
            }

            /**
             * Update list for centrals, following the same pattern with CentralUpdate records.
             */
            static public class UpdateList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new UpdateList.CentralUpdate()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public UpdateList() {
                    this("UpdateList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Count of CentralUpdate records, used as the exclusive upper bound for the
                 * indexed getter below.
                 */
                public int getCentralUpdateCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                public UpdateList.CentralUpdate getCentralUpdate(int nIndexCentralUpdate) throws InvalidRequest {
                    return (UpdateList.CentralUpdate)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexCentralUpdate);
                }

                /**
                 * Update record with 13 variables. It has no active field, so each field it shares
                 * with CentralInsert sits one position lower than there.
                 */
                static public class CentralUpdate extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected CentralUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // id_central and optimist_lock1 carry the true argument here, while
                        // CentralInsert's id_central and optimist_lock do not.
                        // id_secuencial_elementos and id_report carry it in both records.
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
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
                                new ExchangeVariable_Long("optimist_lock2", "")
                        };
                        // For example, with a base of 7, getIdCentral reads simpleDefinitions[14]
                        // and getOptimistLock2 reads simpleDefinitions[19].
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public CentralUpdate() {
                        this("CentralUpdate", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public String getName() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public String getAddress() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public String getPostalCode() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    public String getCity() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    public String getProvince() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }

                    public Long getOficialHour() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                    }

                    /**
                     * Offset 7 here versus 8 in CentralInsert for the same id_central field.
                     */
                    public Long getIdCentral() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 7], false);
                    }

                    public String getCentralCode() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 8], false);
                    }

                    public String getIdReport() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 9], false);
                    }

                    /**
                     * optimist_lock1 at position 10 sits where CentralInsert has central_code.
                     */
                    public Long getOptimistLock1() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 10], false);
                    }

                    public Long getIdReportCentral() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 11], false);
                    }

                    /**
                     * Final position, 12, of the 13 entries.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 12], false);
                    }
                }
            }
        }

        /**
         * Elements section with only insert and delete lists, so it uses offsets 0 and 1 and has
         * no update getter.
         */
        static public class CenMamReportElements extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected CenMamReportElements(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                        new CenMamReportElements.InsertList(),
                        new CenMamReportElements.DeleteList()
                };
                this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
            }

            public CenMamReportElements() {
                this("CenMamReportElements", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Reads instance 0 of the first complex child, the elements insert list.
             */
            public CenMamReportElements.InsertList getInsertList() throws InvalidRequest {
                return (CenMamReportElements.InsertList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance((int)0);
            }

            /**
             * Offset +1, the second and last entry of this section's array.
             */
            public CenMamReportElements.DeleteList getDeleteList() throws InvalidRequest {
                return (CenMamReportElements.DeleteList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance((int)0);
            }

            /**
             * Shares its simple name with the centrals InsertList but is a distinct nested type,
             * so code outside must qualify it as CenMamReportElements.InsertList.
             */
            static public class InsertList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new InsertList.ElementInsert()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public InsertList() {
                    this("InsertList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Count of ElementInsert records, paired with the indexed getter below.
                 */
                public int getElementInsertCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * The caller's index goes unchecked to readInstance, and the result is cast to
                 * ElementInsert.
                 */
                public InsertList.ElementInsert getElementInsert(int nIndexElementInsert) throws InvalidRequest {
                    return (InsertList.ElementInsert)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexElementInsert);
                }

                /**
                 * Element insert record with three String variables, each built with the extra
                 * true argument.
                 */
                static public class ElementInsert extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // id_secuencial_central is declared as a String here, while the centrals
                        // records carry a Long id_central.
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_String("id_secuencial_elementos", "", true),
                                new ExchangeVariable_String("id_secuencial_central", "", true),
                                new ExchangeVariable_String("nom_funcional", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public ElementInsert() {
                        this("ElementInsert", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public String getIdSecuencialCentral() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }
                }
            }

            /**
             * Delete list for elements, holding repeated ElementDelete records.
             */
            static public class DeleteList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new DeleteList.ElementDelete()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public DeleteList() {
                    this("DeleteList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Count of ElementDelete records, the exclusive bound for the index passed below.
                 */
                public int getElementDeleteCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                public DeleteList.ElementDelete getElementDelete(int nIndexElementDelete) throws InvalidRequest {
                    return (DeleteList.ElementDelete)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexElementDelete);
                }

                /**
                 * Element delete record: the nom_funcional string plus two Longs, id_rep_element
                 * and optimist_lock.
                 */
                static public class ElementDelete extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_String("nom_funcional", "", true),
                                new ExchangeVariable_Long("id_rep_element", "", true),
                                new ExchangeVariable_Long("optimist_lock", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public ElementDelete() {
                        this("ElementDelete", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * Position 0. nom_funcional also appears at position 2 in ElementInsert, so
                     * the offsets differ between the two records.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    /**
                     * Cast to Long, matching the ExchangeVariable_Long at position 1.
                     */
                    public Long getIdRepElement() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }
                }
            }
        }

        /**
         * Measures section with insert, delete and update lists at offsets 0, 1 and 2, the same
         * layout as the centrals section.
         */
        static public class CenMamReportMeasures extends ExchangeStructure {
            private int nInitialComplexDefinition;

            protected CenMamReportMeasures(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                // Reordering this array would shift which list each getter below returns and break
                // their casts.
                ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                        new CenMamReportMeasures.InsertList(),
                        new CenMamReportMeasures.DeleteList(),
                        new CenMamReportMeasures.UpdateList()
                };
                this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
            }

            public CenMamReportMeasures() {
                this("CenMamReportMeasures", false, false);
                this.writeArranger(new StructureArrangerNudeImpl(this));
            }

            public CenMamReportMeasures.InsertList getInsertList() throws InvalidRequest {
                return (CenMamReportMeasures.InsertList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance((int)0);
            }

            public CenMamReportMeasures.DeleteList getDeleteList() throws InvalidRequest {
                return (CenMamReportMeasures.DeleteList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 1).readInstance((int)0);
            }

            /**
             * Third entry, the update list; the elements section has no counterpart at this
             * offset.
             */
            public CenMamReportMeasures.UpdateList getUpdateList() throws InvalidRequest {
                return (CenMamReportMeasures.UpdateList)this.readFinalStructureForRead(this.nInitialComplexDefinition + 2).readInstance((int)0);
            }

            /**
             * Insert list for measures, holding repeated MeasuresInsert records.
             */
            static public class InsertList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new InsertList.MeasuresInsert()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public InsertList() {
                    this("InsertList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public int getMeasuresInsertCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Forwards the index unchecked to readInstance and casts the result to
                 * MeasuresInsert.
                 */
                public InsertList.MeasuresInsert getMeasuresInsert(int nIndexMeasuresInsert) throws InvalidRequest {
                    return (InsertList.MeasuresInsert)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexMeasuresInsert);
                }

                /**
                 * Measure insert record with five variables, all built with the extra true
                 * argument; id_report is a String here, as in the centrals records.
                 */
                static public class MeasuresInsert extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected MeasuresInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_String("nom_funcional", "", true),
                                new ExchangeVariable_Long("id_measure", "", true),
                                new ExchangeVariable_String("id_elem_arbol", "", true),
                                new ExchangeVariable_String("id_report", "", true),
                                new ExchangeVariable_Long("id_parameter_inmi", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public MeasuresInsert() {
                        this("MeasuresInsert", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    /**
                     * id_measure is at +1 here but at +4 in MeasuresUpdate.
                     */
                    public Long getIdMeasure() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public String getIdElemArbol() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public String getIdReport() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    /**
                     * Final entry, position 4.
                     */
                    public Long getIdParameterInmi() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }
                }
            }

            /**
             * Delete list for measures, holding repeated MeasuresDelete records.
             */
            static public class DeleteList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new DeleteList.MeasuresDelete()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public DeleteList() {
                    this("DeleteList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public int getMeasuresDeleteCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                public DeleteList.MeasuresDelete getMeasuresDelete(int nIndexMeasuresDelete) throws InvalidRequest {
                    return (DeleteList.MeasuresDelete)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexMeasuresDelete);
                }

                /**
                 * Measure delete record made only of Long variables: two ids, each followed by a
                 * lock value.
                 */
                static public class MeasuresDelete extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected MeasuresDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // The order is id_rep_measures, optimist_lock1, id_measures_inmi,
                        // optimist_lock2, and the getters read positions 0 to 3 in that sequence.
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_Long("id_rep_measures", "", true),
                                new ExchangeVariable_Long("optimist_lock1", "", true),
                                new ExchangeVariable_Long("id_measures_inmi", "", true),
                                new ExchangeVariable_Long("optimist_lock2", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public MeasuresDelete() {
                        this("MeasuresDelete", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public Long getIdRepMeasures() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public Long getOptimistLock1() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getIdMeasuresInmi() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    /**
                     * Position 3, the last of four.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }
                }
            }

            /**
             * Update list for measures, holding repeated MeasuresUpdate records.
             */
            static public class UpdateList extends ExchangeStructure {
                private int nInitialComplexDefinition;

                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] avoStructures = new ExchangeStructure[]{
                            new UpdateList.MeasuresUpdate()
                    };
                    this.nInitialComplexDefinition = this.appendComplexDefinitions(avoStructures);
                }

                public UpdateList() {
                    this("UpdateList", false, false);
                    this.writeArranger(new StructureArrangerNudeImpl(this));
                }

                public int getMeasuresUpdateCount() throws InvalidRequest {
                    return this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * The index goes unchecked to readInstance, and the result is cast to
                 * MeasuresUpdate.
                 */
                public UpdateList.MeasuresUpdate getMeasuresUpdate(int nIndexMeasuresUpdate) throws InvalidRequest {
                    return (UpdateList.MeasuresUpdate)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(nIndexMeasuresUpdate);
                }

                /**
                 * Measure update record of seven variables, two Strings followed by five Longs,
                 * all built with the extra true argument.
                 */
                static public class MeasuresUpdate extends ExchangeStructure {
                    private int nInitialSimpleDefinition;

                    protected MeasuresUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // This record has the delete record's four Longs plus nom_funcional,
                        // id_elem_arbol and id_measure, interleaved among them. As a result, the
                        // shared fields move: id_rep_measures is at +2 here versus +0 in
                        // MeasuresDelete.
                        ExchangeVariable[] avoVariables = new ExchangeVariable[]{
                                new ExchangeVariable_String("nom_funcional", "", true),
                                new ExchangeVariable_String("id_elem_arbol", "", true),
                                new ExchangeVariable_Long("id_rep_measures", "", true),
                                new ExchangeVariable_Long("optimist_lock1", "", true),
                                new ExchangeVariable_Long("id_measure", "", true),
                                new ExchangeVariable_Long("id_measures_inmi", "", true),
                                new ExchangeVariable_Long("optimist_lock2", "", true)
                        };
                        this.nInitialSimpleDefinition = this.appendSimpleDefinitions(avoVariables);
                    }

                    public MeasuresUpdate() {
                        this("MeasuresUpdate", false, true);
                        this.writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    public String getNomFuncional() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 0], false);
                    }

                    public String getIdElemArbol() throws InvalidRequest {
                        return (String)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 1], false);
                    }

                    public Long getIdRepMeasures() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 2], false);
                    }

                    public Long getOptimistLock1() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 3], false);
                    }

                    public Long getIdMeasure() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 4], false);
                    }

                    public Long getIdMeasuresInmi() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 5], false);
                    }

                    /**
                     * Last position, 6. A new variable appended to the end of the array would take
                     * +7 and leave every earlier offset unchanged.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        return (Long)this.readFieldValue(this.simpleDefinitions[this.nInitialSimpleDefinition + 6], false);
                    }
                }
            }
        }
    }
}
