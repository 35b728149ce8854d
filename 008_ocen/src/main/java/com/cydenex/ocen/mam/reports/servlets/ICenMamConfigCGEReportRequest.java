/*
 * Declares the typed view of one request as a tree of ExchangeStructure types: a root record holds
 * Global, which carries one string id and three groups for centrals, elements and measures, each
 * split into insert, delete and update lists of repeated records. Every constructor builds its
 * whole subtree eagerly, registering field definitions and child structures in a fixed array order
 * and keeping the base index that the append call returns. Each getter adds a fixed offset to that
 * base and casts what the inherited read methods return, so array order and getter offsets must
 * stay in step. Instances should come from the public no-argument constructors, which also attach
 * the arranger.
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
 * Combines the Request and IValidable contracts and adds one typed entry point, getGlobal; the
 * static nested classes below supply the structure types that an implementation reads from.
 */
public interface ICenMamConfigCGEReportRequest extends Request, IValidable
{
    /**
     * Returns the Global record of the request; any InvalidRequest raised while reading it reaches
     * the caller unchanged.
     */
    public Global getGlobal() throws InvalidRequest;

    /**
     * Root record with a single child definition, Global, stored at offset 0 from its base index;
     * it offers a getGlobal of the same shape as the interface method.
     */
    static class __CenMamConfigCGEReport__ extends ExchangeStructure
    {

        // Lista de Complex Definitions 
        private int nInitialComplexDefinition; 

        
        /**
         * The protected constructor takes repeatable before mandatory but passes them to the super
         * constructor as name, mandatory, repeatable; every constructor in this file keeps that
         * swap, so a new call must follow it to get the intended flags.
         */
        protected __CenMamConfigCGEReport__(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);                                      
            // The position of each entry in this array is the offset its getter adds to the base,
            // so Global must stay first for getGlobal's +0 to reach it.
            ExchangeStructure[] anComplexDefinitions = {
                        new Global()
            } ;
            nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
         }

      
        /**
         * Java requires this(...) to come first, so the arranger can only be attached after the
         * whole subtree exists; it wraps the finished instance.
         */
        public __CenMamConfigCGEReport__() 
        {
             this("CenMamConfigCGEReport",false,false);
             writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads the child definition at base+0 and returns its instance 0, because Global is a
         * single record, not a list; the cast relies on Global being the structure registered at
         * that offset.
         */
        public Global getGlobal() throws InvalidRequest { return (Global) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); };

    }

    /**
     * Middle layer of the request, holding the id_config_report string and three group records,
     * one each for centrals, elements and measures.
     */
    static class Global extends ExchangeStructure
    {

        // Lista de Simple Definitions 
        private int nInitialSimpleDefinition; 

        // Lista de Complex Definitions 
        private int nInitialComplexDefinition; 

        
        protected Global(String strName,boolean bRepeatable,boolean bMandatory)
        {
            super(strName,bMandatory,bRepeatable);                                      
            // The single simple field is registered before the complex children; the third
            // constructor argument true also appears on some fields of the nested records and on
            // no others.
            ExchangeVariable[] anSimpleDefinitions = { 
                            new ExchangeVariable_String("id_config_report","",true)
            } ;
            nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions);                                      
            // The order centrals, elements, measures fixes the offsets 0, 1, 2 that the three
            // getters below use; reordering this array without changing them would make each
            // getter cast a different structure and fail.
            ExchangeStructure[] anComplexDefinitions = { 
                            new CenMamReportCentrals(),
                            new CenMamReportElements(),
                            new CenMamReportMeasures()
            } ;
            // The two base indices come from separate append calls, one for simple fields and one
            // for child structures, so they count in different lists and are never added together.
            nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
         }

      
        /**
         * Public constructor used when Global is built as a child of the root; it passes the name
         * Global with both flags false and then attaches the arranger.
         */
        public Global() 
        {
             this("Global",false,false);
             writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Each group is read as instance 0 of its definition, because a group is one record that
         * contains the three lists.
         */
        public CenMamReportCentrals getCenMamReportCentrals() throws InvalidRequest { return (CenMamReportCentrals) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); };
        public CenMamReportElements getCenMamReportElements() throws InvalidRequest { return (CenMamReportElements) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); };
        public CenMamReportMeasures getCenMamReportMeasures() throws InvalidRequest { return (CenMamReportMeasures) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); };
        

        /**
         * Reads simpleDefinitions at base+0 and casts the value to String, which matches the
         * ExchangeVariable_String registered first in the constructor.
         */
        public String getIdConfigReport() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };


        /**
         * Group record for centrals: it only contains the insert, delete and update lists, each
         * holding repeated central records.
         */
        static public class CenMamReportCentrals extends ExchangeStructure
        {

            // Lista de Complex Definitions 
            private int nInitialComplexDefinition; 

            
            protected CenMamReportCentrals(String strName,boolean bRepeatable,boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);                                      
                // Array order insert, delete, update gives the offsets 0, 1, 2 used by
                // getInsertList, getDeleteList and getUpdateList; the same order is repeated in
                // the element and measure groups.
                ExchangeStructure[] anComplexDefinitions = {
                                new InsertList(),
                                new DeleteList(),
                                new UpdateList()
                } ;
                nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
             }

          
            /**
             * Built by Global's constructor through this no-argument form, so each central group
             * gets its own arranger and its own three list objects.
             */
            public CenMamReportCentrals() 
            {
                 this("CenMamReportCentrals",false,false);
                 writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * The three getters read instance 0 of the list definition at base+0, +1 and +2; the
             * returned types are the InsertList, DeleteList and UpdateList nested in this class,
             * which are distinct from the same-named classes nested in the element and measure
             * groups.
             */
            public InsertList getInsertList() throws InvalidRequest { return (InsertList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); };
            public DeleteList getDeleteList() throws InvalidRequest { return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); };
            public UpdateList getUpdateList() throws InvalidRequest { return (UpdateList) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); };
            

            /**
             * Wrapper for the repeated CentralInsert records; outside code reaches it as
             * CenMamReportCentrals.InsertList, because the element and measure groups each nest
             * their own InsertList.
             */
            static public class InsertList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected InsertList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    // The only child definition is CentralInsert, so both the count getter and the
                    // indexed getter use offset 0.
                    ExchangeStructure[] anComplexDefinitions = {
                                    new CentralInsert()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                /**
                 * Passes both flags false like the group records, while its child CentralInsert
                 * passes false and true; that difference in flags is the only way this file marks
                 * the child definition as the one that is read by index.
                 */
                public InsertList() 
                {
                     this("InsertList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Returns how many CentralInsert instances the definition at base+0 holds; callers
                 * loop from 0 to this count minus 1 and pass each index to getCentralInsert.
                 */
                public int getCentralInsertCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                /**
                 * Passes nIndex straight to readInstance with no range check here, so an index
                 * outside 0..count-1 is handled, or rejected, by readInstance and not by this
                 * method.
                 */
                public CentralInsert getCentralInsert(int nIndex) throws InvalidRequest { return (CentralInsert) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One central to add, carried as 15 typed fields; it is the record with the most
                 * fields among the central records.
                 */
                static public class CentralInsert extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected CentralInsert(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Entry order sets the getter offsets: active is +0, name +2,
                        // optimist_lock +9, id_report +11 and optimist_lock2 +14; only
                        // id_secuencial_elementos and id_report carry the third argument true
                        // here.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_Long("active",""),
                                        new ExchangeVariable_String("id_secuencial_elementos","",true),
                                        new ExchangeVariable_String("name",""),
                                        new ExchangeVariable_String("address",""),
                                        new ExchangeVariable_String("postal_code",""),
                                        new ExchangeVariable_String("city",""),
                                        new ExchangeVariable_String("province",""),
                                        new ExchangeVariable_Long("oficial_hour",""),
                                        new ExchangeVariable_Long("id_central",""),
                                        new ExchangeVariable_Long("optimist_lock",""),
                                        new ExchangeVariable_String("central_code",""),
                                        new ExchangeVariable_String("id_report","",true),
                                        new ExchangeVariable_String("default_dir",""),
                                        new ExchangeVariable_Long("id_report_central",""),
                                        new ExchangeVariable_Long("optimist_lock2","")
                        } ;
                        // The returned base is kept because the simple definitions are appended to
                        // a list inherited from ExchangeStructure, so this record's fields start
                        // at whatever index that call reports, not necessarily at 0.
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    /**
                     * Public form used by InsertList's constructor; name CentralInsert,
                     * bRepeatable false and bMandatory true, reordered by the protected
                     * constructor before they reach super.
                     */
                    public CentralInsert() 
                    {
                         this("CentralInsert",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Reads entry base+0 and casts to Long, which matches the
                     * ExchangeVariable_Long named active; with a base of b the getters cover b to
                     * b+14.
                     */
                    public Long getActive() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1 is the string id_secuencial_elementos, one of the two fields
                     * flagged true in this record.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public String getName() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public String getAddress() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    public String getPostalCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public String getCity() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    public String getProvince() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    /**
                     * Entry +7 is the Long oficial_hour; the name is used as registered, and the
                     * getter name follows it.
                     */
                    public Long getOficialHour() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    public Long getIdCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };
                    
                    /**
                     * Entry +9 is optimist_lock, a Long; the record also carries optimist_lock2 at
                     * +14, and each has its own getter.
                     */
                    public Long getOptimistLock() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false); };
                    
                    public String getCentralCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false); };
                    
                    /**
                     * Entry +11 is id_report, registered as a String, so the value is cast to
                     * String even though the other id fields of this record are Long.
                     */
                    public String getIdReport() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false); };
                    
                    public String getDefaultDir() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false); };
                    
                    public Long getIdReportCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false); };
                    
                    /**
                     * Last offset, +14, matches the fifteenth and final entry of the array; adding
                     * a field means appending it at the end and giving its getter +15.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14],false); };

                }

            }


            /**
             * Wrapper for the repeated CentralDelete records, with the same count and index access
             * pattern as the insert list.
             */
            static public class DeleteList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected DeleteList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new CentralDelete()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public DeleteList() 
                {
                     this("DeleteList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the CentralDelete instances held at base+0; the indexed getter below
                 * shares the same definition and offset.
                 */
                public int getCentralDeleteCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public CentralDelete getCentralDelete(int nIndex) throws InvalidRequest { return (CentralDelete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One central to remove, named by three fields, all of them flagged true: name,
                 * id_report_central and optimist_lock.
                 */
                static public class CentralDelete extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected CentralDelete(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets follow this order: name +0, id_report_central +1, optimist_lock
                        // +2; here id_report_central is flagged true, while in CentralInsert it
                        // has no third argument.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("name","",true),
                                        new ExchangeVariable_Long("id_report_central","",true),
                                        new ExchangeVariable_Long("optimist_lock","",true)
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public CentralDelete() 
                    {
                         // Passes the same flag pair, false then true, as every other leaf record
                         // in this file.
                         this("CentralDelete",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Entry +0 is name; in CentralInsert name sits at +2, so offsets cannot be
                     * copied between records that share field names.
                     */
                    public String getName() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    public Long getIdReportCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    /**
                     * Entry +2, the Long optimist_lock, is the last field of this record.
                     */
                    public Long getOptimistLock() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };

                }

            }


            /**
             * Wrapper for the repeated CentralUpdate records; it mirrors the insert and delete
             * lists apart from the child type.
             */
            static public class UpdateList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected UpdateList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new CentralUpdate()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public UpdateList() 
                {
                     this("UpdateList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the CentralUpdate instances at base+0; use it to bound the index given to
                 * getCentralUpdate.
                 */
                public int getCentralUpdateCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public CentralUpdate getCentralUpdate(int nIndex) throws InvalidRequest { return (CentralUpdate) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One central to change, with 14 fields: the CentralInsert set minus active, and
                 * with optimist_lock1 in place of optimist_lock.
                 */
                static public class CentralUpdate extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected CentralUpdate(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Because active is absent, most shared fields sit one position lower than
                        // in CentralInsert: name is +1 here against +2 there, and id_report is +9
                        // against +11; id_central and optimist_lock1 are flagged true here but not
                        // in the insert record.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("id_secuencial_elementos","",true),
                                        new ExchangeVariable_String("name",""),
                                        new ExchangeVariable_String("address",""),
                                        new ExchangeVariable_String("postal_code",""),
                                        new ExchangeVariable_String("city",""),
                                        new ExchangeVariable_String("province",""),
                                        new ExchangeVariable_Long("oficial_hour",""),
                                        new ExchangeVariable_Long("id_central","",true),
                                        new ExchangeVariable_String("central_code",""),
                                        new ExchangeVariable_String("id_report","",true),
                                        new ExchangeVariable_Long("optimist_lock1","",true),
                                        new ExchangeVariable_String("default_dir",""),
                                        new ExchangeVariable_Long("id_report_central",""),
                                        new ExchangeVariable_Long("optimist_lock2","")
                        } ;
                        // Stores the base of this record's simple definitions, used by all 14
                        // getters below.
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public CentralUpdate() 
                    {
                         // Same construction pattern as the other leaf records: delegate with
                         // false and true, then attach the arranger to the finished instance.
                         this("CentralUpdate",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    public String getIdSecuencialElementos() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1 is name; compare CentralInsert, where the getter with the same name
                     * reads +2.
                     */
                    public String getName() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public String getAddress() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public String getPostalCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    public String getCity() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public String getProvince() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    public Long getOficialHour() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    /**
                     * Entry +7 is id_central, a Long flagged true in this record.
                     */
                    public Long getIdCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    public String getCentralCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };
                    
                    public String getIdReport() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false); };
                    
                    /**
                     * Entry +10 is optimist_lock1; it takes the place that optimist_lock has in
                     * the insert record, under a different registered name and getter.
                     */
                    public Long getOptimistLock1() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false); };
                    
                    public String getDefaultDir() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11],false); };
                    
                    public Long getIdReportCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12],false); };
                    
                    /**
                     * Entry +13, optimist_lock2, closes the 14-entry array; with a base of b the
                     * getters cover b to b+13.
                     */
                    public Long getOptimistLock2() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13],false); };

                }

            }


        }


        /**
         * Group record for elements, built the same way as the central group but with its own
         * nested list and record classes.
         */
        static public class CenMamReportElements extends ExchangeStructure
        {

            // Lista de Complex Definitions 
            private int nInitialComplexDefinition; 

            
            protected CenMamReportElements(String strName,boolean bRepeatable,boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);                                      
                // Same insert, delete, update order as the other groups, so the getter offsets 0,
                // 1, 2 carry the same meaning across all three groups.
                ExchangeStructure[] anComplexDefinitions = {
                                new InsertList(),
                                new DeleteList(),
                                new UpdateList()
                } ;
                nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
             }

          
            public CenMamReportElements() 
            {
                 this("CenMamReportElements",false,false);
                 writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * These getters return CenMamReportElements.InsertList and its siblings, not the
             * central versions, because the simple names resolve to the classes nested here.
             */
            public InsertList getInsertList() throws InvalidRequest { return (InsertList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); };
            public DeleteList getDeleteList() throws InvalidRequest { return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); };
            public UpdateList getUpdateList() throws InvalidRequest { return (UpdateList) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); };
            

            /**
             * Wrapper for the repeated ElementInsert records; each entry describes one element
             * tied to a central.
             */
            static public class InsertList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected InsertList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new ElementInsert()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public InsertList() 
                {
                     this("InsertList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the ElementInsert instances at base+0; valid indices for getElementInsert
                 * run from 0 to this count minus 1.
                 */
                public int getElementInsertCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public ElementInsert getElementInsert(int nIndex) throws InvalidRequest { return (ElementInsert) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One element to add, with five string fields; the first three are flagged true.
                 */
                static public class ElementInsert extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected ElementInsert(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets: id_secuencial_elementos +0, id_secuencial_central +1,
                        // nom_funcional +2, element_code +3, text_name +4; unlike the central
                        // records, every field here is a String.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("id_secuencial_elementos","",true),
                                        new ExchangeVariable_String("id_secuencial_central","",true),
                                        new ExchangeVariable_String("nom_funcional","",true),
                                        new ExchangeVariable_String("element_code",""),
                                        new ExchangeVariable_String("text_name","")
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public ElementInsert() 
                    {
                         this("ElementInsert",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Entry +0; the same name appears at +0 in CentralUpdate and ElementUpdate and
                     * at +1 in CentralInsert, so offsets are local to each record.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1, id_secuencial_central, is a String and is flagged true.
                     */
                    public String getIdSecuencialCentral() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public String getElementCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    public String getTextName() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };

                }

            }


            /**
             * Wrapper for the repeated ElementDelete records.
             */
            static public class DeleteList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected DeleteList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new ElementDelete()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public DeleteList() 
                {
                     this("DeleteList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the ElementDelete instances held at base+0.
                 */
                public int getElementDeleteCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public ElementDelete getElementDelete(int nIndex) throws InvalidRequest { return (ElementDelete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One element to remove, named by three fields, all flagged true.
                 */
                static public class ElementDelete extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected ElementDelete(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets: nom_funcional +0 (String), id_rep_element +1 (Long),
                        // optimist_lock +2 (Long).
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("nom_funcional","",true),
                                        new ExchangeVariable_Long("id_rep_element","",true),
                                        new ExchangeVariable_Long("optimist_lock","",true)
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public ElementDelete() 
                    {
                         this("ElementDelete",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1 is id_rep_element, read as Long; ElementUpdate reads the same name
                     * at +5.
                     */
                    public Long getIdRepElement() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public Long getOptimistLock() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };

                }

            }


            /**
             * Wrapper for the repeated ElementUpdate records.
             */
            static public class UpdateList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected UpdateList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new ElementUpdate()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public UpdateList() 
                {
                     this("UpdateList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the ElementUpdate instances at base+0; pair it with getElementUpdate when
                 * iterating.
                 */
                public int getElementUpdateCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public ElementUpdate getElementUpdate(int nIndex) throws InvalidRequest { return (ElementUpdate) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One element to change, with nine fields that mix String and Long values.
                 */
                static public class ElementUpdate extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected ElementUpdate(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Seven of the nine entries are flagged true; nom_funcional and text_name
                        // are not, while in ElementInsert nom_funcional is flagged and
                        // element_code is not.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("id_secuencial_elementos","",true),
                                        new ExchangeVariable_String("id_secuencial_central","",true),
                                        new ExchangeVariable_String("nom_funcional",""),
                                        new ExchangeVariable_Long("id_central","",true),
                                        new ExchangeVariable_String("id_report","",true),
                                        new ExchangeVariable_Long("id_rep_element","",true),
                                        new ExchangeVariable_Long("optimist_lock","",true),
                                        new ExchangeVariable_String("element_code","",true),
                                        new ExchangeVariable_String("text_name","")
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public ElementUpdate() 
                    {
                         this("ElementUpdate",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Entry +0, a String; each getter here casts to the type registered at its
                     * offset, so editing the array means checking both offset and cast.
                     */
                    public String getIdSecuencialElementos() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    public String getIdSecuencialCentral() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    /**
                     * Entry +3, id_central, is a Long, while the neighbouring id_report at +4 is a
                     * String.
                     */
                    public Long getIdCentral() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    public String getIdReport() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public Long getIdRepElement() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    public Long getOptimistLock() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    /**
                     * Entry +7 is element_code, flagged true in this record only.
                     */
                    public String getElementCode() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    /**
                     * Entry +8, text_name, is the last of the nine entries.
                     */
                    public String getTextName() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };

                }

            }


        }


        /**
         * Group record for measures, the third child of Global, with its own insert, delete and
         * update lists.
         */
        static public class CenMamReportMeasures extends ExchangeStructure
        {

            // Lista de Complex Definitions 
            private int nInitialComplexDefinition; 

            
            protected CenMamReportMeasures(String strName,boolean bRepeatable,boolean bMandatory)
            {
                super(strName,bMandatory,bRepeatable);                                      
                // The same three-list order as the other groups keeps getInsertList at +0,
                // getDeleteList at +1 and getUpdateList at +2.
                ExchangeStructure[] anComplexDefinitions = {
                                new InsertList(),
                                new DeleteList(),
                                new UpdateList()
                } ;
                nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
             }

          
            public CenMamReportMeasures() 
            {
                 this("CenMamReportMeasures",false,false);
                 writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Each list is read as instance 0; only the records inside a list are read by index.
             */
            public InsertList getInsertList() throws InvalidRequest { return (InsertList) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0); };
            public DeleteList getDeleteList() throws InvalidRequest { return (DeleteList) readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0); };
            public UpdateList getUpdateList() throws InvalidRequest { return (UpdateList) readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0); };
            

            /**
             * Wrapper for the repeated MeasuresInsert records.
             */
            static public class InsertList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected InsertList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new MeasuresInsert()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public InsertList() 
                {
                     this("InsertList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the MeasuresInsert instances at base+0.
                 */
                public int getMeasuresInsertCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public MeasuresInsert getMeasuresInsert(int nIndex) throws InvalidRequest { return (MeasuresInsert) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One measure to add, with nine fields; five of them are flagged true.
                 */
                static public class MeasuresInsert extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected MeasuresInsert(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets: nom_funcional +0, id_measure +1, id_elem_arbol +2, id_report
                        // +3, id_parameter_CGE +4, order_parameter +5, id_type_comb +6, id_formula
                        // +7, cod_measure_bdm +8; the mixed-case id_parameter_CGE is registered
                        // exactly as written.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("nom_funcional","",true),
                                        new ExchangeVariable_Long("id_measure",""),
                                        new ExchangeVariable_String("id_elem_arbol","",true),
                                        new ExchangeVariable_String("id_report","",true),
                                        new ExchangeVariable_Long("id_parameter_CGE","",true),
                                        new ExchangeVariable_Long("order_parameter","",true),
                                        new ExchangeVariable_String("id_type_comb",""),
                                        new ExchangeVariable_Long("id_formula",""),
                                        new ExchangeVariable_Long("cod_measure_bdm","")
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public MeasuresInsert() 
                    {
                         this("MeasuresInsert",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1, id_measure, is a Long with no third argument; in MeasuresUpdate
                     * the same name sits at +4.
                     */
                    public Long getIdMeasure() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public String getIdElemArbol() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public String getIdReport() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    /**
                     * Entry +4 is the Long id_parameter_CGE, flagged true.
                     */
                    public Long getIdParameterCGE() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public Long getOrderParameter() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    /**
                     * Entry +6 is id_type_comb, a String even though the fields around it are
                     * Long.
                     */
                    public String getIdTypeComb() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    public Long getIdFormula() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    public Long getCodMeasureBdm() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };

                }

            }


            /**
             * Wrapper for the repeated MeasuresDelete records.
             */
            static public class DeleteList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected DeleteList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new MeasuresDelete()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public DeleteList() 
                {
                     this("DeleteList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the MeasuresDelete instances at base+0.
                 */
                public int getMeasuresDeleteCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public MeasuresDelete getMeasuresDelete(int nIndex) throws InvalidRequest { return (MeasuresDelete) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One measure to remove, carrying three id and lock pairs together with modify and
                 * order_parameter.
                 */
                static public class MeasuresDelete extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected MeasuresDelete(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets pair each id with a lock: id_rep_element +2 with optimist_lock1
                        // +3, id_rep_measures +4 with optimist_lock2 +5, id_measures_CGE +6 with
                        // optimist_lock3 +7; optimist_lock3 is the only lock in this record
                        // without the third argument true.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("nom_funcional",""),
                                        new ExchangeVariable_Long("modify",""),
                                        new ExchangeVariable_Long("id_rep_element","",true),
                                        new ExchangeVariable_Long("optimist_lock1","",true),
                                        new ExchangeVariable_Long("id_rep_measures","",true),
                                        new ExchangeVariable_Long("optimist_lock2","",true),
                                        new ExchangeVariable_Long("id_measures_CGE","",true),
                                        new ExchangeVariable_Long("optimist_lock3",""),
                                        new ExchangeVariable_Long("order_parameter","",true)
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public MeasuresDelete() 
                    {
                         this("MeasuresDelete",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Entry +0 is nom_funcional, with no third argument here, while the insert and
                     * update measure records flag it true.
                     */
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    /**
                     * Entry +1, the Long modify; it is registered only in this record.
                     */
                    public Long getModify() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public Long getIdRepElement() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public Long getOptimistLock1() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    public Long getIdRepMeasures() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public Long getOptimistLock2() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    /**
                     * Entry +6 is id_measures_CGE, a Long flagged true; MeasuresUpdate reads the
                     * same name at +5.
                     */
                    public Long getIdMeasuresCGE() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    public Long getOptimistLock3() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    /**
                     * Entry +8, order_parameter, closes the nine-entry array.
                     */
                    public Long getOrderParameter() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };

                }

            }


            /**
             * Wrapper for the repeated MeasuresUpdate records.
             */
            static public class UpdateList extends ExchangeStructure
            {

                // Lista de Complex Definitions 
                private int nInitialComplexDefinition; 

                
                protected UpdateList(String strName,boolean bRepeatable,boolean bMandatory)
                {
                    super(strName,bMandatory,bRepeatable);                                      
                    ExchangeStructure[] anComplexDefinitions = {
                                    new MeasuresUpdate()
                    } ;
                    nInitialComplexDefinition = appendComplexDefinitions(anComplexDefinitions); 
                 }

              
                public UpdateList() 
                {
                     this("UpdateList",false,false);
                     writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Counts the MeasuresUpdate instances at base+0; indices for getMeasuresUpdate run
                 * from 0 to this count minus 1.
                 */
                public int getMeasuresUpdateCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount(); };
                public MeasuresUpdate getMeasuresUpdate(int nIndex) throws InvalidRequest { return (MeasuresUpdate) readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex); };
                

                /**
                 * One measure to change, with 11 fields, the most of the three measure records.
                 */
                static public class MeasuresUpdate extends ExchangeStructure
                {

                    // Lista de Simple Definitions 
                    private int nInitialSimpleDefinition; 

                    
                    protected MeasuresUpdate(String strName,boolean bRepeatable,boolean bMandatory)
                    {
                        super(strName,bMandatory,bRepeatable);                                      
                        // Offsets: nom_funcional +0, id_elem_arbol +1, id_rep_measures +2,
                        // optimist_lock1 +3, id_measure +4, id_measures_CGE +5, order_parameter
                        // +6, optimist_lock2 +7, id_type_comb +8, id_formula +9, cod_measure_bdm
                        // +10.
                        ExchangeVariable[] anSimpleDefinitions = { 
                                        new ExchangeVariable_String("nom_funcional","",true),
                                        new ExchangeVariable_String("id_elem_arbol","",true),
                                        new ExchangeVariable_Long("id_rep_measures","",true),
                                        new ExchangeVariable_Long("optimist_lock1","",true),
                                        new ExchangeVariable_Long("id_measure",""),
                                        new ExchangeVariable_Long("id_measures_CGE","",true),
                                        new ExchangeVariable_Long("order_parameter","",true),
                                        new ExchangeVariable_Long("optimist_lock2","",true),
                                        new ExchangeVariable_String("id_type_comb",""),
                                        new ExchangeVariable_Long("id_formula",""),
                                        new ExchangeVariable_Long("cod_measure_bdm","")
                        } ;
                        nInitialSimpleDefinition = appendSimpleDefinitions(anSimpleDefinitions); 
                     }

                  
                    public MeasuresUpdate() 
                    {
                         this("MeasuresUpdate",false,true);
                         writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    
                    /**
                     * Entry +0, a String flagged true; the first two entries are Strings and the
                     * next six are Longs.
                     */
                    public String getNomFuncional() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0],false); };
                    
                    public String getIdElemArbol() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1],false); };
                    
                    public Long getIdRepMeasures() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2],false); };
                    
                    public Long getOptimistLock1() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3],false); };
                    
                    /**
                     * Entry +4, id_measure, is the only field among +2 to +7 without the third
                     * argument true.
                     */
                    public Long getIdMeasure() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4],false); };
                    
                    public Long getIdMeasuresCGE() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5],false); };
                    
                    public Long getOrderParameter() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6],false); };
                    
                    public Long getOptimistLock2() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7],false); };
                    
                    /**
                     * Entry +8, id_type_comb, is read as String, matching its registration.
                     */
                    public String getIdTypeComb() throws InvalidRequest {return (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8],false); };
                    
                    public Long getIdFormula() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9],false); };
                    
                    /**
                     * Entry +10, cod_measure_bdm, is the last of the 11 entries; with a base of b
                     * the getters cover b to b+10.
                     */
                    public Long getCodMeasureBdm() throws InvalidRequest {return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10],false); };

                }

            }


        }


    }


}
