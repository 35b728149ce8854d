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
 * Request whose content is laid out by the nested structures below. getGlobal returns the Global
 * part, which holds id_config_report and the central, element and measure groups.
 */
public interface ICenMamConfigJCCMReportRequest extends Request, IValidable {

    /**
     * Devuelve el valor de la estructura Global.
     */
    Global getGlobal() throws InvalidRequest;

    /**
     * Building this structure builds the whole tree at once, because each constructor creates its
     * children. The tree holds one Global, three groups and eight lists (three under centrals, two
     * under elements, three under measures), plus one item structure per list. That makes 21
     * structures in all, counting this one.
     */
    public static class __CenMamConfigJCCMReport__ extends ExchangeStructure {
        //Almacena el indice de los complex definitions de las estructuras de nivel superior.
        private int nInitialComplexDefinition;

        /**
         * Constructor de la clase CenMamConfigJCCMReport.
         * Utilizado interna y exclusivamente en la clase CenMamConfigJCCMReport.
         */
        protected __CenMamConfigJCCMReport__(String strName, boolean bRepeatable, boolean bMandatory) {
            // The flags reach the superclass as mandatory first and repeatable second, which is
            // the reverse of this constructor's own parameter order. Every structure in this file
            // makes the same swap. A constructor copied from here therefore passes its flags in
            // the same positions as all the others.
            super(strName, bMandatory, bRepeatable);

            //COMPLEX DEFINITION.
            ExchangeStructure[] struComplexDefinition = {
                new Global()
            };

            // The returned base is the only value getGlobal needs. The root declares nothing else,
            // so Global stays at +0.
            nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinition);
        }

        /**
         * Constructor de la clase CenMamConfigJCCMReport.
         */
        public __CenMamConfigJCCMReport__() {
            // Java requires this(...) to come first, so the arranger is written only after the
            // protected constructor has appended every definition. The protected constructor never
            // writes an arranger itself; only the no-argument path does. Every parent in this file
            // creates its children through that no-argument path.
            this("CenMamConfigJCCMReport", false, false);
            //ARRANGE SETTER.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Devuelve el valor de la estructura Global.
         */
        public Global getGlobal() throws InvalidRequest {
            // The root has no simple definitions and exactly one complex one, so Global is at +0.
            // readInstance(0) reads its first instance, since Global is created with bRepeatable
            // false.
            return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

    }

    /**
     * Top-level content: one simple variable, id_config_report, and three groups for centrals,
     * elements and measures. id_config_report is created with the extra true argument.
     */
    public static class Global extends ExchangeStructure {        
        //Atributos de tipo SIMPLE.
        private int nInitialSimpleDefinition;

        //Atributos de tipo COMPLEX.
        private int nInitialComplexDefinition;

        /**
         * Constructor de la clase Global.
         */
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            //SIMPLE DEFINITIONS.
            ExchangeVariable[] struSimpleDefinitions = {   
                new ExchangeVariable_String("id_config_report", "", true)                
            };

            // Simple and complex definitions are appended separately and return separate bases, so
            // Global keeps one of each. Its structure getters add offsets only to
            // nInitialComplexDefinition, never to the simple base.
            nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);

            //COMPLEX DEFINITION.
            ExchangeStructure[] struComplexDefinitions = {
                new CenMamReportCentrals(),
                new CenMamReportElements(),
                new CenMamReportMeasures()
            };

            // The base returned by appendComplexDefinitions is kept, and each getter adds the
            // position of its group in this array: centrals +0, elements +1, measures +2.
            // Reordering the array without updating the getters leaves their casts pointing at a
            // structure of another class.
            nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
        }

        /**
         * Constructor de la clase Global.
         */
        public Global() {
            this("Global", false, false);
            //ARRANGE SETTER.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Devuelve el valor de la estructura CenMamReportCentrals.
         */
        public CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest {          
            // Groups are read as a single instance with readInstance(0). By contrast, the items
            // inside the lists are read by index.
            return (CenMamReportCentrals)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }

        /**
         * Devuelve el valor de la estructura CenMamReportElements.
         */
        public CenMamReportElements getCenMamReportElements() throws InvalidRequest {          
            return (CenMamReportElements)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
        }

        /**
         * Devuelve el valor de la estructura CenMamReportMeasures.
         */
        public CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest {          
            return (CenMamReportMeasures)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
        }

        /**
         * Devuelve el valor de la variable id_config_report.
         */
        public String getIdConfigReport() throws InvalidRequest {
            // simpleDefinitions is indexed from the base that appendSimpleDefinitions returned.
            // Offset 0 is id_config_report, Global's only simple variable. The String cast matches
            // the ExchangeVariable_String declared for it.
            return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
        }

        /**
         * Group for centrals, holding its own InsertList, DeleteList and UpdateList. Each list is
         * read as a single instance and holds the repeated items.
         */
        public static class CenMamReportCentrals extends ExchangeStructure {
            //Atributos de tipo COMPLEX.
            private int nInitialComplexDefinition;

            /**
             * Constructor de la clase CenMamReportCentrals.
             */
            protected CenMamReportCentrals(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                //COMPLEX DEFINITIONS.
                ExchangeStructure[] struComplexDefinitions = {
                    new InsertList(),
                    new DeleteList(),
                    new UpdateList()                    
                };

                // The getters below add 0, 1 and 2 to this base, following the order of the array
                // just above.
                nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
            }

            /**
             * Constructor de la clase CenMamReportCentrals.
             */
            public CenMamReportCentrals() {
                this("CenMamReportCentrals", false, false);
                //ARRANGE SETTER.
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Devuelve el valor de la estructura InsertList.
             */
            public InsertList getInsertList() throws InvalidRequest {          
                // Offsets follow the array in the constructor: InsertList +0, DeleteList +1,
                // UpdateList +2.
                return (InsertList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }

            /**
             * Devuelve el valor de la estructura DeleteList.
             */
            public DeleteList getDeleteList() throws InvalidRequest {          
                return (DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }
            
            /**
             * Devuelve el valor de la estructura UpdateList.
             */
            public UpdateList getUpdateList() throws InvalidRequest {          
                return (UpdateList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            /**
             * List wrapping the repeated CentralInsert items, read through the count getter and
             * the indexed getter below.
             */
            public static class InsertList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase InsertList.
                 */
                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new CentralInsert()                       
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase InsertList.
                 */
                public InsertList() {
                    this("InsertList", false, false);
                    
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura CentralInsert.
                 */
                public int getCentralInsertCount() throws InvalidRequest {
                    // This getter and getCentralInsert both use offset +0, because CentralInsert
                    // is the only complex definition in this list. If a second definition is ever
                    // added before it, both offsets must move together.
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura CentralInsert.
                 * Recibe como parametro el numero de la lectura.
                 */
                public CentralInsert getCentralInsert(int nInstanceRead) throws InvalidRequest {          
                    // nInstanceRead selects one repetition of CentralInsert, and
                    // getCentralInsertCount gives how many there are. With a count of 3, the
                    // repetitions are read at 0, 1 and 2.
                    return (CentralInsert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Item of the central insert list, with 15 simple variables. Each getter casts to
                 * String or Long to match the variable type at its offset. Only
                 * id_secuencial_elementos and id_report are created with the extra true argument.
                 */
                public static class CentralInsert extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase CentralInsert.
                     */
                    protected CentralInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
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
                            new ExchangeVariable_String("default_dir", ""),
                            new ExchangeVariable_Long("id_report_central", ""),
                            new ExchangeVariable_Long("optimist_lock2", ""),
                        };
                        // Fifteen variables are appended, at offsets +0 (active) through +14
                        // (optimist_lock2), and each getter below hardcodes its offset. Inserting
                        // or removing a variable in the middle shifts every later one, and any
                        // getter whose cast no longer matches the variable type at its offset then
                        // fails. The trailing comma after the last entry adds no element.
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase CentralInsert.
                     */
                    public CentralInsert() {
                        // This passes bRepeatable false and bMandatory true, so after the swap the
                        // superclass receives ("CentralInsert", true, false). All eight item
                        // structures pass this same pair: CentralInsert, CentralDelete,
                        // CentralUpdate, ElementInsert, ElementDelete, MeasuresInsert,
                        // MeasuresDelete and MeasuresUpdate. Global, the three groups and the
                        // eight lists pass false, false instead.
                        this("CentralInsert", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }
                    /**
                     * Devuelve el valor de la variable active.
                     */
                    public Long getActive() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }   
                    /**
                     * Devuelve el valor de la variable id_secuencial_elementos.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }   
                    /**
                     * Devuelve el valor de la variable name.
                     */
                    public String getName() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }                
                    /**
                     * Devuelve el valor de la variable address.
                     */
                    public String getAddress() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }
                    /**
                     * Devuelve el valor de la variable postal_code.
                     */
                    public String getPostalCode() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }
                    /**
                     * Devuelve el valor de la variable city.
                     */
                    public String getCity() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }  
                    /**
                     * Devuelve el valor de la variable province.
                     */
                    public String getProvince() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
                    }                
                    /**
                     * Devuelve el valor de la variable oficial_hour.
                     */
                    public Long getOficialHour() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_central.
                     */
                    public Long getIdCentral() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock.
                     */
                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
                    }
                    /**
                     * Devuelve el valor de la variable central_code.
                     */
                    public String getCentralCode() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report.
                     */
                    public String getIdReport() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
                    }
                    /**
                     * Devuelve el valor de la variable default_dir.
                     */
                    public String getDefaultDir() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report_central.
                     */
                    public Long getIdReportCentral() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock2.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        // +14 is the last offset, so a variable appended after optimist_lock2
                        // would take +15.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false));
                    }
                }
            }
            /**
             * List wrapping the repeated CentralDelete items. It is distinct from the element and
             * measure DeleteList classes of the same simple name.
             */
            public static class DeleteList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase DeleteList.
                 */
                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new CentralDelete()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase DeleteList.
                 */
                public DeleteList() {
                    this("DeleteList", false, false);
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura CentralDelete.
                 */
                public int getCentralDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura CentralDelete.
                 * Recibe como parametro el numero de la lectura.
                 */
                public CentralDelete getCentralDelete(int nInstanceRead) throws InvalidRequest {          
                    return (CentralDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Item of the central delete list: name (String), then id_report_central and
                 * optimist_lock (Long). All three are created with the extra true argument.
                 */
                public static class CentralDelete extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase CentralDelete.
                     */
                    protected CentralDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {   
                            new ExchangeVariable_String("name", "", true),
                            new ExchangeVariable_Long("id_report_central", "", true),
                            new ExchangeVariable_Long("optimist_lock", "", true),
                        };
                        
                        // Three variables at +0 to +2. The trailing comma after the last entry
                        // adds no element.
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase CentralDelete.
                     */
                    public CentralDelete() {
                        this("CentralDelete", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }
                    /**
                     * Devuelve el valor de la variable name.
                     */
                    public String getName() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report_central.
                     */
                    public Long getIdReportCentral() throws InvalidRequest {
                        // id_report_central is a Long here, while id_report in the insert and
                        // update items is a String.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock.
                     */
                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }                
                }
            }
            /**
             * List wrapping the repeated CentralUpdate items.
             */
            public static class UpdateList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase UpdateList.
                 */
                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new CentralUpdate() 
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase UpdateList.
                 */
                public UpdateList() {
                    this("UpdateList", false, false);
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura CentralUpdate.
                 */
                public int getCentralUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura CentralUpdate.
                 * Recibe como parametro el numero de la lectura.
                 */
                public CentralUpdate getCentralUpdate(int nInstanceRead) throws InvalidRequest {          
                    return (CentralUpdate)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Item of the central update list, with 14 variables. It is the CentralInsert set
                 * without active. Its lock is named optimist_lock1 and comes after id_report, at
                 * +10, whereas CentralInsert has optimist_lock before central_code, at +9. Here
                 * id_central is created with the extra true argument, unlike in CentralInsert.
                 */
                public static class CentralUpdate extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase CentralUpdate.
                     */
                    protected CentralUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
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
                            new ExchangeVariable_String("default_dir", ""),
                            new ExchangeVariable_Long("id_report_central", ""),
                            new ExchangeVariable_Long("optimist_lock2", ""),
                        };
                        // Most names shared with CentralInsert sit one offset lower here, because
                        // this structure has no active variable. For example, name is at +1 here
                        // and +2 there, and optimist_lock2 is at +13 here and +14 there.
                        // central_code and id_report sit two lower (+8 and +9 here, +10 and +11
                        // there), because the first lock comes after them in this class. Offsets
                        // cannot be copied between the two classes.
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase CentralUpdate.
                     */
                    public CentralUpdate() {
                        this("CentralUpdate", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }
                    /**
                     * Devuelve el valor de la variable id_secuencial_elementos.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }                  
                    /**
                     * Devuelve el valor de la variable name.
                     */
                    public String getName() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }                
                    /**
                     * Devuelve el valor de la variable address.
                     */
                    public String getAddress() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }
                    /**
                     * Devuelve el valor de la variable postal_code.
                     */
                    public String getPostalCode() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }
                    /**
                     * Devuelve el valor de la variable city.
                     */
                    public String getCity() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }              
                    /**
                     * Devuelve el valor de la variable province.
                     */
                    public String getProvince() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }                
                    /**
                     * Devuelve el valor de la variable oficial_hour.
                     */
                    public Long getOficialHour() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_central.
                     */
                    public Long getIdCentral() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                    }
                    /**
                     * Devuelve el valor de la variable central_code.
                     */
                    public String getCentralCode() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report.
                     */
                    public String getIdReport() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock1.
                     */
                    public Long getOptimistLock1() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false));
                    }     
                    /**
                     * Devuelve el valor de la variable default_dir.
                     */
                    public String getDefaultDir() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report_central.
                     */
                    public Long getIdReportCentral() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock2.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        // optimist_lock2 is the last of the fourteen variables, at +13, one below
                        // its place in CentralInsert.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false));
                    }
                    
                }
            }
        }
        /**
         * InsertList and DeleteList below are this class's own nested types. Unqualified names in
         * the constructor and getters resolve to the nearest enclosing declaration. The same code
         * pasted into CenMamReportCentrals or CenMamReportMeasures would therefore pick up their
         * classes of the same name. This group has no UpdateList, so its complex offsets stop at
         * +1.
         */
        public static class CenMamReportElements extends ExchangeStructure {
            //Atributos de tipo COMPLEX.
            private int nInitialComplexDefinition;

            /**
             * Constructor de la clase CenMamReportElements.
             */
            protected CenMamReportElements(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                //COMPLEX DEFINITIONS.
                ExchangeStructure[] struComplexDefinitions = {
                    new InsertList(),
                    new DeleteList()
                };

                // The getters below add only 0 and 1 to this base, matching the two lists in the
                // array above.
                nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
            }

            /**
             * Constructor de la clase CenMamReportElements.
             */
            public CenMamReportElements() {
                this("CenMamReportElements", false, false);
                //ARRANGE SETTER.
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Devuelve el valor de la estructura InsertList.
             */
            public InsertList getInsertList() throws InvalidRequest {          
                return (InsertList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }
            /**
             * Devuelve el valor de la estructura DeleteList.
             */
            public DeleteList getDeleteList() throws InvalidRequest {          
                return (DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }

            /**
             * List wrapping the repeated ElementInsert items. It is not the InsertList of the
             * central or measure groups.
             */
            public static class InsertList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase InsertList.
                 */
                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new ElementInsert()                       
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase InsertList.
                 */
                public InsertList() {
                    this("InsertList", false, false);
                    
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura ElementInsert.
                 */
                public int getElementInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura ElementInsert.
                 * Recibe como parametro el numero de la lectura.
                 */
                public ElementInsert getElementInsert(int nInstanceRead) throws InvalidRequest {          
                    return (ElementInsert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Element insert item with three String variables, all created with the extra true
                 * argument. nom_funcional is at +2 here but at +0 in ElementDelete.
                 */
                public static class ElementInsert extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase ElementInsert.
                     */
                    protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
                            new ExchangeVariable_String("id_secuencial_elementos", "", true),
                            new ExchangeVariable_String("id_secuencial_central", "", true),
                            new ExchangeVariable_String("nom_funcional", "", true)                           
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase ElementInsert.
                     */
                    public ElementInsert() {
                        this("ElementInsert", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }
                    /**
                     * Devuelve el valor de la variable id_secuencial_elementos.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }   
                    /**
                     * Devuelve el valor de la variable id_secuencial_central.
                     */
                    public String getIdSecuencialCentral() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }   
                    /**
                     * Devuelve el valor de la variable nom_funcional.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }
                }
            }
            /**
             * List wrapping the repeated ElementDelete items.
             */
            public static class DeleteList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase DeleteList.
                 */
                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new ElementDelete()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase DeleteList.
                 */
                public DeleteList() {
                    this("DeleteList", false, false);
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura ElementDelete.
                 */
                public int getElementDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura ElementDelete.
                 * Recibe como parametro el numero de la lectura.
                 */
                public ElementDelete getElementDelete(int nInstanceRead) throws InvalidRequest {          
                    return (ElementDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Element delete item: nom_funcional (String) at +0, then id_rep_element and
                 * optimist_lock (Long) at +1 and +2. All three are created with the extra true
                 * argument.
                 */
                public static class ElementDelete extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase ElementDelete.
                     */
                    protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
                            new ExchangeVariable_String("nom_funcional", "", true),
                            new ExchangeVariable_Long("id_rep_element", "", true),
                            new ExchangeVariable_Long("optimist_lock", "", true)                           
                        };
        
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase ElementDelete.
                     */
                    public ElementDelete() {
                        this("ElementDelete", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }
                    /**
                     * Devuelve el valor de la variable nom_funcional.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        // nom_funcional comes first here, while ElementInsert has it last, at +2.
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }   
                    /**
                     * Devuelve el valor de la variable id_rep_element.
                     */
                    public Long getIdRepElement() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }   
                    /**
                     * Devuelve el valor de la variable optimist_lock.
                     */
                    public Long getOptimistLock() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }                
                }
            }
        }
        /**
         * Group for measures, with the same list order as the central group: InsertList +0,
         * DeleteList +1, UpdateList +2. These three list names again resolve to this class's own
         * nested types.
         */
        public static class CenMamReportMeasures extends ExchangeStructure {
            //Atributos de tipo COMPLEX.
            private int nInitialComplexDefinition;

            /**
             * Constructor de la clase CenMamReportMeasures.
             */
            protected CenMamReportMeasures(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);

                //COMPLEX DEFINITIONS.
                ExchangeStructure[] struComplexDefinitions = {
                    new InsertList(),
                    new DeleteList(),
                    new UpdateList()
                };

                // The getters below add 0, 1 and 2 to this base, following the order of the array
                // above.
                nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
            }

            /**
             * Constructor de la clase CenMamReportMeasures.
             */
            public CenMamReportMeasures() {
                this("CenMamReportMeasures", false, false);
                //ARRANGE SETTER.
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Devuelve el valor de la estructura InsertList.
             */
            public InsertList getInsertList() throws InvalidRequest {          
                return (InsertList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
            }
            /**
             * Devuelve el valor de la estructura DeleteList.
             */
            public DeleteList getDeleteList() throws InvalidRequest {          
                return (DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
            }
            /**
             * Devuelve el valor de la estructura UpdateList.
             */
            public UpdateList getUpdateList() throws InvalidRequest {          
                return (UpdateList)readFinalStructureForRead(nInitialComplexDefinition + 2).readInstance(0);
            }

            /**
             * List wrapping the repeated MeasuresInsert items.
             */
            public static class InsertList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase InsertList.
                 */
                protected InsertList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new MeasuresInsert()                       
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase InsertList.
                 */
                public InsertList() {
                    this("InsertList", false, false);
                    
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura MeasuresInsert.
                 */
                public int getMeasuresInsertCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura MeasuresInsert.
                 * Recibe como parametro el numero de la lectura.
                 */
                public MeasuresInsert getMeasuresInsert(int nInstanceRead) throws InvalidRequest {          
                    return (MeasuresInsert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Measure insert item with six variables, all created with the extra true
                 * argument. id_report is a String here, while id_measure, id_parameter_jccm and
                 * order_parameter are Longs.
                 */
                public static class MeasuresInsert extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase MeasuresInsert.
                     */
                    protected MeasuresInsert(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
                            new ExchangeVariable_String("nom_funcional", "", true),
                            new ExchangeVariable_Long("id_measure", "", true),
                            new ExchangeVariable_String("id_elem_arbol", "", true),
                            new ExchangeVariable_String("id_report", "", true),
                            new ExchangeVariable_Long("id_parameter_jccm", "", true),
                            new ExchangeVariable_Long("order_parameter", "", true)
                        };

                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase MeasuresInsert.
                     */
                    public MeasuresInsert() {
                        this("MeasuresInsert", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }                                      
                    /**
                     * Devuelve el valor de la variable nom_funcional.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_measure.
                     */
                    public Long getIdMeasure() throws InvalidRequest {
                        // id_measure is at +1 here, but at +4 in MeasuresUpdate.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_elem_arbol.
                     */
                    public String getIdElemArbol() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_report.
                     */
                    public String getIdReport() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_parameter_jccm.
                     */
                    public Long getIdParameterJccm() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }
                    /**
                     * Devuelve el valor de la variable order_parameter.
                     */
                    public Long getOrderParameter() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    }   
                }
            }
            /**
             * List wrapping the repeated MeasuresDelete items.
             */
            public static class DeleteList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase DeleteList.
                 */
                protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new MeasuresDelete()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase DeleteList.
                 */
                public DeleteList() {
                    this("DeleteList", false, false);
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura MeasuresDelete.
                 */
                public int getMeasuresDeleteCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura MeasuresDelete.
                 * Recibe como parametro el numero de la lectura.
                 */
                public MeasuresDelete getMeasuresDelete(int nInstanceRead) throws InvalidRequest {          
                    return (MeasuresDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Measure delete item with four Long variables, so every getter below casts to
                 * Long. All four are created with the extra true argument.
                 */
                public static class MeasuresDelete extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase MeasuresDelete.
                     */
                    protected MeasuresDelete(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
                            new ExchangeVariable_Long("id_rep_measures", "", true),
                            new ExchangeVariable_Long("optimist_lock1", "", true),
                            new ExchangeVariable_Long("id_measures_jccm", "", true),
                            new ExchangeVariable_Long("optimist_lock2", "", true),
                        };
        
                        // Four variables at +0 to +3. The trailing comma after the last entry adds
                        // no element.
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase MeasuresDelete.
                     */
                    public MeasuresDelete() {
                        this("MeasuresDelete", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }                                   
                    /**
                     * Devuelve el valor de la variable id_rep_measures.
                     */
                    public Long getIdRepMeasures() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }   
                    /**
                     * Devuelve el valor de la variable optimist_lock1.
                     */
                    public Long getOptimistLock1() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_measures_jccm.
                     */
                    public Long getIdMeasuresJccm() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }  
                    /**
                     * Devuelve el valor de la variable optimist_lock2.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }   
                }
            }
            /**
             * List wrapping the repeated MeasuresUpdate items.
             */
            public static class UpdateList extends ExchangeStructure {
                //Atributos de tipo COMPLEX.
                private int nInitialComplexDefinition;

                /**
                 * Constructor de la clase UpdateList.
                 */
                protected UpdateList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);

                    //COMPLEX DEFINITIONS.
                    ExchangeStructure[] struComplexDefinitions = {
                        new MeasuresUpdate()
                    };

                    nInitialComplexDefinition = appendComplexDefinitions(struComplexDefinitions);
                }

                /**
                 * Constructor de la clase UpdateList.
                 */
                public UpdateList() {
                    this("UpdateList", false, false);
                    //ARRANGE SETTER.
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Devuelve el numero de veces que se ha repetido la estructura MeasuresUpdate.
                 */
                public int getMeasuresUpdateCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
                }

                /**
                 * Devuelve el valor de la estructura MeasuresUpdate.
                 * Recibe como parametro el numero de la lectura.
                 */
                public MeasuresUpdate getMeasuresUpdate(int nInstanceRead) throws InvalidRequest {          
                    return (MeasuresUpdate)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nInstanceRead);
                }

                /**
                 * Measure update item with eight variables, all created with the extra true
                 * argument. The first two are Strings and the remaining six are Longs.
                 */
                public static class MeasuresUpdate extends ExchangeStructure {
                    //Atributos de tipo SIMPLE.
                    private int nInitialSimpleDefinition;

                    /**
                     * Constructor de la clase MeasuresUpdate.
                     */
                    protected MeasuresUpdate(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);

                        //SIMPLE DEFINITIONS.
                        ExchangeVariable[] struSimpleDefinitions = {  
                            new ExchangeVariable_String("nom_funcional", "", true),
                            new ExchangeVariable_String("id_elem_arbol", "", true),
                            new ExchangeVariable_Long("id_rep_measures", "", true),
                            new ExchangeVariable_Long("optimist_lock1", "", true),
                            new ExchangeVariable_Long("id_measure", "", true),
                            new ExchangeVariable_Long("id_measures_jccm", "", true),
                            new ExchangeVariable_Long("order_parameter", "", true),
                            new ExchangeVariable_Long("optimist_lock2", "", true),                              
                        };
        
                        // The order differs from MeasuresInsert. id_measure is at +4 here but +1
                        // there, and id_elem_arbol is at +1 here but +2 there. Each getter below
                        // must keep the offset of this array, not the insert one. The trailing
                        // comma after the last entry adds no element, so there are eight
                        // variables, at +0 to +7.
                        nInitialSimpleDefinition = appendSimpleDefinitions(struSimpleDefinitions);
                    }
                    /**
                     * Constructor de la clase MeasuresUpdate.
                     */
                    public MeasuresUpdate() {
                        this("MeasuresUpdate", false, true);
                        //ARRANGE SETTER.
                        writeArranger(new StructureArrangerNudeImpl(this));                        
                    }                                      
                    /**
                     * Devuelve el valor de la variable nom_funcional.
                     */
                    public String getNomFuncional() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false));
                    }      
                    /**
                     * Devuelve el valor de la variable id_elem_arbol.
                     */
                    public String getIdElemArbol() throws InvalidRequest {
                        return (String)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
                    }      
                    /**
                     * Devuelve el valor de la variable id_rep_measures.
                     */
                    public Long getIdRepMeasures() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
                    }   
                    /**
                     * Devuelve el valor de la variable optimist_lock1.
                     */
                    public Long getOptimistLock1() throws InvalidRequest {
                        // optimist_lock1 sits at +3 here but at +1 in MeasuresDelete, where it
                        // follows id_rep_measures directly.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_measure.
                     */
                    public Long getIdMeasure() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false));
                    }
                    /**
                     * Devuelve el valor de la variable id_measures_jccm.
                     */
                    public Long getIdMeasuresJccm() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false));
                    } 
                    /**
                     * Devuelve el valor de la variable order_parameter.
                     */
                    public Long getOrderParameter() throws InvalidRequest {
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false));
                    }
                    /**
                     * Devuelve el valor de la variable optimist_lock2.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {
                        // optimist_lock2 is the last of the eight variables, at +7.
                        return (Long)(readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false));
                    }                      
                }
            }
        }
    }
}
