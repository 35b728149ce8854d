/*
 * Describes the input of a waste-entry request as a tree of exchange structures and gives typed
 * read access to it. A wrapper structure holds one WasteEntry. WasteEntry holds sixteen simple
 * fields, one EntryNumber (whose ComponentList holds Component items) and DefaultCodeList items,
 * each of which holds DefaultCode items. Each constructor appends its field and child definitions
 * to the inherited tables and keeps the start positions those calls return. Every getter reads a
 * fixed offset from those positions, so the getters depend on the order of the definition arrays.
 * Getters declare InvalidRequest, which they pass on from the inherited read calls.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract that is also IValidable; callers reach the payload only through getWasteEntry.
 */
public interface ICenMamWasteWasteEntryRequest extends Request, IValidable { 
    /**
     * Declared to throw InvalidRequest, so callers must handle a rejected read of the entry.
     */
    WasteEntry getWasteEntry() throws InvalidRequest;

    public static class WasteEntry extends ExchangeStructure {
        //Simple definitions
        private int nInitialSimpleDefinition;
        
        //Complex definitions
        private int nInitialComplexDefinition;
    
        /**
         * The flags arrive as (bRepeatable, bMandatory) and are handed to super as (bMandatory,
         * bRepeatable), so callers must pass them in this constructor's order.
         */
        protected WasteEntry(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            // This local array shadows the inherited simpleDefinitions field only inside the
            // constructor; the getters below index the inherited field at the position
            // appendSimpleDefinitions returns. Order matters: a new entry inserted before quantity
            // would make getQuantity (+7) read what is now at +6.
            ExchangeVariable[] simpleDefinitions = {
                new ExchangeVariable_Long("number_of_entries", "", true),
                new ExchangeVariable_Long("id_w_prod_center", "", true),
                new ExchangeVariable_Long("id_w_prod_process", "", true),
                new ExchangeVariable_Long("id_w_waste", "", true),
                new ExchangeVariable_DateTime("date_warehouse_ts", "", true),
                new ExchangeVariable_Long("id_w_waste_source", ""),
                new ExchangeVariable_Long("id_w_warehouse", ""),
                new ExchangeVariable_Double("quantity", ""),
                new ExchangeVariable_String("id_was_unit", ""),
                new ExchangeVariable_Double("rough_weight", ""),
                new ExchangeVariable_String("cod_state", "", true),
                new ExchangeVariable_String("observations", ""),
                new ExchangeVariable_String("internal_reference", ""),
                new ExchangeVariable_Double("quantity_reference", ""),
                new ExchangeVariable_Double("density_value", ""),
                new ExchangeVariable_String("report_manager", "")
            };
            // Keeps the returned start so the getters can add fixed offsets 0 to 15.
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
            // Child order fixes the complex offsets: EntryNumber at +0 and DefaultCodeList at +1.
            ExchangeStructure[] complexDefinitions = {
                new EntryNumber(),
                new DefaultCodeList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }
    
        /**
         * Names the structure "WasteEntry" and passes false for both flags. Only this public path
         * installs the arranger; a subclass calling the protected constructor directly gets none
         * unless it writes one itself.
         */
        public WasteEntry() {
            this("WasteEntry", false, false);
            // Runs after all definitions are appended, so the arranger receives the fully defined
            // instance.
            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads instance 0 of the child at complex offset +0, so only the first EntryNumber is
         * returned.
         */
        public EntryNumber getEntryNumber() throws InvalidRequest {
            return 
            (EntryNumber) (EntryNumber) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
        
        /**
         * Counts DefaultCodeList instances at complex offset +1; use it to bound the index passed
         * to getDefaultCodeList.
         */
        public int getDefaultCodeListCount() throws InvalidRequest {
            return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount(); }

        /**
         * nIndex selects one of the instances counted by getDefaultCodeListCount, for example 0 to
         * 2 when the count is 3.
         */
        public DefaultCodeList getDefaultCodeList(int nIndex)
                throws InvalidRequest {
            return 
            (DefaultCodeList) (DefaultCodeList) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nIndex); }

        /**
         * Offset +0 is number_of_entries, the first array entry. The cast to Long matches its
         * ExchangeVariable_Long definition, so each getter's cast must stay in step with the type
         * of the entry at its offset.
         */
        public Long getNumberOfEntries() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}

        public Long getIdWProdCenter() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}

        public Long getIdWProdProcess() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}

        public Long getIdWWaste() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);}

        /**
         * Offset +4 is date_warehouse_ts, defined as ExchangeVariable_DateTime and read back as
         * java.util.Date.
         */
        public Date getDateWarehouseTs() throws InvalidRequest {
            return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);}

        public Long getIdWWasteSource() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);}

        public Long getIdWWarehouse() throws InvalidRequest {
            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);}

        /**
         * Offset +7 selects the eighth entry, quantity, counting from the start returned in the
         * constructor.
         */
        public Double getQuantity() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);}

        public String getIdWasUnit() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);}

        public Double getRoughWeight() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);}

        /**
         * Offset +10 is cod_state, the eleventh entry, read as String.
         */
        public String getCodState() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 10], false);}

        public String getObservations() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 11], false);}

        public String getInternalReference() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 12], false);}

        public Double getQuantityReference() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 13], false);}

        public Double getDensityValue() throws InvalidRequest {
            return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 14], false);}

        /**
         * Offset +15 is report_manager, the last of the sixteen entries.
         */
        public String getReportManager() throws InvalidRequest {
            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 15], false);}

        
        /**
         * Has one simple field, separator, and one child, ComponentList. Its getter offsets are
         * relative to its own start positions, not to WasteEntry's.
         */
        public static class EntryNumber extends ExchangeStructure {
            //Simple definitions
            private int nInitialSimpleDefinition;
            
            //Complex definitions
            private int nInitialComplexDefinition;
        
            /**
             * Uses the same flag order as WasteEntry's protected constructor: received as
             * (bRepeatable, bMandatory) and passed to super swapped.
             */
            protected EntryNumber(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("separator", "", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions = {
                    new ComponentList()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
        
            /**
             * Named "EntryNumber" with both flags false; the arranger is attached only here.
             */
            public EntryNumber() {
                this("EntryNumber", false, false);
                writeArranger(new StructureArrangerNudeImpl(this));
            }

            /**
             * Returns instance 0 of the single ComponentList child.
             */
            public ComponentList getComponentList() throws InvalidRequest {
                return 
                (ComponentList) (ComponentList) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }
            
            /**
             * Offset +0 is the only simple entry, separator.
             */
            public String getSeparator() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}

        
            /**
             * Has no simple fields, only the Component child, so it keeps just a complex start
             * position.
             */
            public static class ComponentList extends ExchangeStructure {
                //Complex definitions
                private int nInitialComplexDefinition;
            
                protected ComponentList(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeStructure[] complexDefinitions = {
                        new Component()
                    };
                    nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
                }
            
                public ComponentList() {
                    this("ComponentList", false, false);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }
                /**
                 * Gives the number of Component instances under complex offset +0.
                 */
                public int getComponentCount() throws InvalidRequest {
                    return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }

                /**
                 * nIndex should stay below getComponentCount().
                 */
                public Component getComponent(int nIndex)
                        throws InvalidRequest {
                    return 
                    (Component) (Component) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
                
                
                /**
                 * Holds two string entries, value and value_type. Its public constructor passes
                 * (false, true), unlike the containers above, which pass false for both.
                 */
                public static class Component extends ExchangeStructure {
                    //Simple definitions
                    private int nInitialSimpleDefinition;
                
                    protected Component(String strName, boolean bRepeatable, boolean bMandatory) {
                        super(strName, bMandatory, bRepeatable);
                        // The second argument of the value_type definition carries the text
                        // listing 'text', 'counter' and 'year'.
                        ExchangeVariable[] simpleDefinitions = {
                            new ExchangeVariable_String("value", "", true),
                            new ExchangeVariable_String("value_type", "There are three possible values: 'text', 'counter' and 'year'", true)
                        };
                        nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                    }
                
                    public Component() {
                        this("Component", false, true);
                        writeArranger(new StructureArrangerNudeImpl(this));
                    }

                    /**
                     * Offset +0 is value.
                     */
                    public String getValue() throws InvalidRequest {
                        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}

                    /**
                     * Offset +1 is value_type. It is returned as the raw string, and this getter
                     * does not check it against the three values named in its definition.
                     */
                    public String getValueType() throws InvalidRequest {
                        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}

                    
                }
            }
        }
        

        
        /**
         * Has one simple entry, action, and a DefaultCode child; WasteEntry reaches its instances
         * by index.
         */
        public static class DefaultCodeList extends ExchangeStructure {
            //Simple definitions
            private int nInitialSimpleDefinition;
            
            //Complex definitions
            private int nInitialComplexDefinition;
        
            protected DefaultCodeList(String strName, boolean bRepeatable, boolean bMandatory) {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] simpleDefinitions = {
                    new ExchangeVariable_String("action", "If the action is I, the associations are deleted and re-created. Otherwise, nothing is done.")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                ExchangeStructure[] complexDefinitions = {
                    new DefaultCode()
                };
                nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
            }
        
            public DefaultCodeList() {
                this("DefaultCodeList", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
            }
            /**
             * Counts DefaultCode instances; pair it with getDefaultCode(nIndex).
             */
            public int getDefaultCodeCount() throws InvalidRequest {
                return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }

            public DefaultCode getDefaultCode(int nIndex)
                    throws InvalidRequest {
                return 
                (DefaultCode) (DefaultCode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }
            
            /**
             * Offset +0 is action, returned unchanged, so the caller decides what "I" means.
             */
            public String getAction() throws InvalidRequest {
                return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}

            
            /**
             * Holds three entries; according to their texts, id_w_code appears for an existing
             * code and description for a new one.
             */
            public static class DefaultCode extends ExchangeStructure {
                //Simple definitions
                private int nInitialSimpleDefinition;
            
                protected DefaultCode(String strName, boolean bRepeatable, boolean bMandatory) {
                    super(strName, bMandatory, bRepeatable);
                    ExchangeVariable[] simpleDefinitions = {
                        new ExchangeVariable_Long("id_w_code", "It only appears if this is an existing code."),
                        new ExchangeVariable_String("description", "It only appears if this is a new code."),
                        new ExchangeVariable_String("id_was_type_code", "")
                    };
                    nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
                }
            
                public DefaultCode() {
                    this("DefaultCode", false, true);
                    writeArranger(new StructureArrangerNudeImpl(this));
                }

                /**
                 * Offset +0 is id_w_code, read as Long.
                 */
                public Long getIdWCode() throws InvalidRequest {
                    return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);}

                /**
                 * Offset +1 is description.
                 */
                public String getDescription() throws InvalidRequest {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);}

                /**
                 * Offset +2 is id_was_type_code, read as String.
                 */
                public String getIdWasTypeCode() throws InvalidRequest {
                    return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);}

                
            }
        }

    }
    /**
     * Outer wrapper named "CenMamWasteWasteEntry". It has no simple fields, and its only child is
     * a WasteEntry.
     */
    public static class __CenMamWasteWasteEntry__ extends ExchangeStructure {
        private int nInitialComplexDefinition;

        protected __CenMamWasteWasteEntry__(String strName, boolean bRepeatable, boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions = {
                new WasteEntry()
            };
            nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
        }

        public __CenMamWasteWasteEntry__() {
            this("CenMamWasteWasteEntry", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Returns instance 0 of the wrapped WasteEntry, the same type the interface's
         * getWasteEntry declares.
         */
        public WasteEntry getWasteEntry() throws InvalidRequest {
            return 
            (WasteEntry) (WasteEntry) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0); }

    }
}
