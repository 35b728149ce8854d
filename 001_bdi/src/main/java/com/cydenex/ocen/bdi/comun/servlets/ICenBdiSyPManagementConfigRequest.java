/*
 * Describes, as a tree of exchange structures, the request read when configuration data is
 * managed. A root wrapper holds one configuration record with eighteen scalar fields and an Items
 * group, and that group holds NewItems, ModifyItems and DeleteItems lists of item records. Each
 * class registers its scalar fields and child structures in its protected constructor through
 * appendSimpleDefinitions and appendComplexDefinitions and keeps the returned base index. Every
 * getter then reads at that base plus a fixed offset, so the offsets depend on the order of the
 * definition arrays. The public no-argument constructors fix the element name and install a
 * StructureArrangerNudeImpl only after the definitions exist. A caller walks down from
 * getConfiguration to getItems, then into one of the three lists with getItemCount and getItem(n),
 * and finally reads field getters, each of which may throw InvalidRequest.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract for this exchange. It declares only getConfiguration, whose signature matches
 * the accessor of the nested root structure below.
 */
public interface ICenBdiSyPManagementConfigRequest extends Request, IValidable {

	    Configuration getConfiguration() throws InvalidRequest;

	    /**
	     * Root wrapper of the request, with a single child slot that holds the Configuration
	     * structure.
	     */
	    static public class __CenBdiSyPManagementConfig__ extends ExchangeStructure {
	        /**
	         * Base index returned by appendComplexDefinitions. The Configuration child slot sits
	         * at this index plus 0.
	         */
	        private int nInitialComplexDefinition;
	        
	        /**
	         * The flags arrive in the order (repeatable, mandatory) but are forwarded to the
	         * superclass as (mandatory, repeatable). Every protected constructor in this file does
	         * the same, so keep that order in mind when adding a caller or a sibling class.
	         */
	        protected __CenBdiSyPManagementConfig__(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	         	
	            // A fresh Configuration instance serves as the definition for the child slot, and
	            // its position in this array fixes the offset used by getConfiguration.
	            ExchangeStructure[] structures = {
	                    new Configuration()
	                };
	                
	                nInitialComplexDefinition = appendComplexDefinitions(structures);
	        }
	        
	        /**
	         * Builds the root with the element name "CenBdiSyPManagementConfig" and both flags
	         * false, then attaches the arranger once the protected constructor has registered the
	         * child definition.
	         */
	        public __CenBdiSyPManagementConfig__() {
	            this("CenBdiSyPManagementConfig", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	                
	        public Configuration getConfiguration() throws InvalidRequest {
	            // Reads instance 0 of the Configuration slot and casts it. The cast matches the
	            // type that was registered at that slot, and a failed read surfaces as
	            // InvalidRequest.
	            return (Configuration)(Configuration)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	        }
	  
	    }

	    /**
	     * Configuration record with eighteen scalar fields followed by one Items child structure.
	     */
	    static public class Configuration extends ExchangeStructure {
	        /**
	         * Base index for the scalar fields. Each getter adds the field's position in the
	         * fields array, from 0 for id_config up to 17 for change_general.
	         */
	        private int nInitialSimpleDefinition;
	        /**
	         * Base index for child structures, where Items is at offset 0.
	         */
	        private int nInitialComplexDefinition;
	        
	        protected Configuration(String strName, boolean bRepeatable, boolean bMandatory) {
	            super(strName, bMandatory, bRepeatable);
	         	
	            // The order of this array is the contract for the getters below. Inserting, moving
	            // or removing an entry shifts every later offset, so the matching getter indices
	            // must change with it. Each getter's cast must also match the ExchangeVariable
	            // subclass declared at its position.
	            ExchangeVariable[] fields = {
	                new ExchangeVariable_Long("id_config", "Id de la configuración en la BD" ),
	                new ExchangeVariable_Long("cod_config", "código de la configuración" ),
	                new ExchangeVariable_String("des_config", "descripción de la configuración" ),
	                new ExchangeVariable_String("estado", "estado de la configuración" ),
	                new ExchangeVariable_String("url_help", "url_help de la configuración" ),
	                new ExchangeVariable_String("url_company", "url_company de la configuración" ),
	                new ExchangeVariable_String("dir_company_image", "dir_company_image de la configuración" ),
	                new ExchangeVariable_String("dir_company_logo", "dir_company_logo de la configuración" ),
	                new ExchangeVariable_String("initial_panel", "initial_panel de la configuración" ),
	                new ExchangeVariable_Long("client_timeout", "client_timeout de la configuración" ),
	                new ExchangeVariable_String("cfg_language", "cfg_language de la configuración" ),
	                new ExchangeVariable_String("cfg_country", "cfg_country de la configuración" ),
	                new ExchangeVariable_String("date_format", "date_format de la configuración" ),
	                new ExchangeVariable_String("decimal_format", "client_timeout de la configuración" ),
	                new ExchangeVariable_String("compression", "compression de la configuración" ),
	                new ExchangeVariable_Long("optimist_lock", "optimist_lock", true ),
	                new ExchangeVariable_Long("change_name", "indica si se ha cambiado el nombre de la configuración" ),
	                new ExchangeVariable_Long("change_general", "indica si se ha cambiado algún dato general de la configuración" ),
	            };
	            
	            // Scalars are appended before the Items structure is registered. Simple and
	            // complex definitions each get their own base index.
	            nInitialSimpleDefinition = appendSimpleDefinitions(fields);
	            
	            ExchangeStructure[] structures = {
	                    new Items()
	                };
	                
	                nInitialComplexDefinition = appendComplexDefinitions(structures);
	        }
	        
	        /**
	         * Uses the element name "configuration", in lower case unlike the class name, with
	         * both flags false, then installs the arranger.
	         */
	        public Configuration() {
	            this("configuration", false, false);
	            writeArranger(new StructureArrangerNudeImpl(this));
	        }
	                
	        /**
	         * Returns the single Items instance, which is instance 0 of complex slot base+0.
	         */
	        public Items getItems() throws InvalidRequest {
	            return (Items)(Items)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	        }

	        /**
	         * Each scalar getter reads the definition at the base plus its array position and
	         * casts the value to the type declared there. For example, id_config is entry 0, so it
	         * uses offset 0. If the array and a getter drift apart, the cast can fail with a
	         * ClassCastException.
	         */
	        public Long getIdConfig() throws InvalidRequest {
	            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	        }

	        public Long getCodConfig() throws InvalidRequest {
	            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	        }

	        /**
	         * des_config is the third entry, so it uses offset 2.
	         */
	        public String getDesConfig() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
	        }

	        public String getEstado() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
	        }

	        public String getUrlHelp() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
	        }

	        public String getUrlCompany() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
	        }

	        public String getDirCompanyImage() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
	        }

	        public String getDirCompanyLogo() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+7], false);
	        }

	        public String getInitialPanel() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+8], false);
	        }

	        /**
	         * client_timeout is the tenth entry, at offset 9, and is declared as an
	         * ExchangeVariable_Long, which is why this getter casts to Long.
	         */
	        public Long getClientTimeout() throws InvalidRequest {
	            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+9], false);
	        }

	        public String getCfgLanguage() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+10], false);
	        }

	        public String getCfgCountry() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+11], false);
	        }

	        public String getDateFormat() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+12], false);
	        }

	        public String getDecimalFormat() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+13], false);
	        }

	        public String getCompression() throws InvalidRequest {
	            return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+14], false);
	        }

	        /**
	         * optimist_lock is the sixteenth entry, at offset 15. It is the only configuration
	         * field declared with an extra true argument.
	         */
	        public Long getOptimistLock() throws InvalidRequest {
	            return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+15], false);
	        }

	        public Long getChangeName() throws InvalidRequest {
	        	return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+16], false);
	        }
        	
	        /**
	         * change_general is the last of the eighteen entries, at offset 17. A field appended
	         * after it would take offset 18.
	         */
	        public Long getChangeGeneral() throws InvalidRequest {
	    		return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+17], false);
	        }

	        /**
	         * Groups the three item-change lists, each in its own slot in array order: NewItems at
	         * 0, ModifyItems at 1 and DeleteItems at 2.
	         */
	        static public class Items extends ExchangeStructure {
	            private int nInitialComplexDefinition;
	            
	            protected Items(String strName, boolean bRepeatable, boolean bMandatory) {
	                super(strName, bMandatory, bRepeatable);
	             	
	                // The order of this array sets the offsets used by getNewItems, getModifyItems
	                // and getDeleteItems, so reordering it requires changing those getters too.
	                ExchangeStructure[] structures = {
	                        new NewItems(),
	                new ModifyItems(),
	                new DeleteItems()
	                    };
	                    
	                    nInitialComplexDefinition = appendComplexDefinitions(structures);
	            }
	            
	            public Items() {
	                this("Items", false, false);
	                writeArranger(new StructureArrangerNudeImpl(this));
	            }
	                    
	            /**
	             * Each list getter reads instance 0 of its slot, because each list wrapper appears
	             * once under Items.
	             */
	            public NewItems getNewItems() throws InvalidRequest {
	                return (NewItems)(NewItems)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
	            }

	            public ModifyItems getModifyItems() throws InvalidRequest {
	                return (ModifyItems)(ModifyItems)readFinalStructureForRead(nInitialComplexDefinition+1).readInstance(0);
	            }

	            public DeleteItems getDeleteItems() throws InvalidRequest {
	                return (DeleteItems)(DeleteItems)readFinalStructureForRead(nInitialComplexDefinition+2).readInstance(0);
	            }
	       
	            /**
	             * List of items to add. It has one complex slot whose Item definition can hold
	             * several instances, which are read by index.
	             */
	            static public class NewItems extends ExchangeStructure {
	                private int nInitialComplexDefinition;
	                
	                protected NewItems(String strName, boolean bRepeatable, boolean bMandatory) {
	                    super(strName, bMandatory, bRepeatable);
	                 	
	                    ExchangeStructure[] structures = {
	                            new Item()
	                        };
	                        
	                        nInitialComplexDefinition = appendComplexDefinitions(structures);
	                }
	                
	                public NewItems() {
	                    this("NewItems", false, false);
	                    writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                        
	                /**
	                 * Returns the number of Item instances present in this list, which is 0 for an
	                 * empty list. Use it to bound the index passed to getItem.
	                 */
	                public int getItemCount() throws InvalidRequest {
	                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	                }

	                /**
	                 * Reads the Item at position nInstance in the slot. How an out-of-range index
	                 * is handled is left to readInstance.
	                 */
	                public Item getItem(int nInstance) throws InvalidRequest {
	                    return (Item)(Item)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
	                }
	          
	                /**
	                 * Item record for additions, with seven scalar fields at offsets 0 to 6 in
	                 * declaration order.
	                 */
	                static public class Item extends ExchangeStructure {
	                    private int nInitialSimpleDefinition;
	                    
	                    protected Item(String strName, boolean bRepeatable, boolean bMandatory) {
	                        super(strName, bMandatory, bRepeatable);
	                     	
	                        // id_item and des_item pass an extra true argument, unlike the rest of
	                        // this array.
	                        ExchangeVariable[] fields = {
	                            new ExchangeVariable_Long("id_item", "Id del módulo", true ),
	                            new ExchangeVariable_Long("id_item_parent", "Id del módulo padre" ),
	                            new ExchangeVariable_Long("level", "nivel en el árbol" ),
	                            new ExchangeVariable_Long("order", "orden dentro del sub-árbol que comienza con el módulo padre" ),
	                            new ExchangeVariable_String("des_item", "nombre del módulo", true ),
	                            new ExchangeVariable_Long("cod_item", "código del módulo" ),
	                            new ExchangeVariable_Long("optimist_lock", "optimist_lock" ),
	                        };
	                        
	                        // A single appendSimpleDefinitions call gives the base for all seven
	                        // getters. This class registers no child structures, so it keeps no
	                        // complex base.
	                        nInitialSimpleDefinition = appendSimpleDefinitions(fields);
	                    }
	                    
	                    /**
	                     * Passes bRepeatable false and bMandatory true to the protected
	                     * constructor. The three Item classes are the only ones in this file that
	                     * pass a true flag, and several instances are still read through
	                     * getItemCount and getItem.
	                     */
	                    public Item() {
	                        this("Item", false, true);
	                        writeArranger(new StructureArrangerNudeImpl(this));
	                    }
	                            
	                    /**
	                     * id_item is entry 0. Reading it depends on the base stored by the
	                     * constructor.
	                     */
	                    public Long getIdItem() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	                    }

	                    public Long getIdItemParent() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	                    }

	                    public Long getLevel() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
	                    }

	                    public Long getOrder() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
	                    }

	                    public String getDesItem() throws InvalidRequest {
	                        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
	                    }

	                    public Long getCodItem() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
	                    }

	                    /**
	                     * optimist_lock is the seventh entry, at offset 6.
	                     */
	                    public Long getOptimistLock() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
	                    }

	              
	                }
	          
	            }

	            /**
	             * List of items to modify. It follows the same layout and access pattern as
	             * NewItems but has its own nested Item type.
	             */
	            static public class ModifyItems extends ExchangeStructure {
	                private int nInitialComplexDefinition;
	                
	                protected ModifyItems(String strName, boolean bRepeatable, boolean bMandatory) {
	                    super(strName, bMandatory, bRepeatable);
	                 	
	                    ExchangeStructure[] structures = {
	                            new Item()
	                        };
	                        
	                        nInitialComplexDefinition = appendComplexDefinitions(structures);
	                }
	                
	                public ModifyItems() {
	                    this("ModifyItems", false, false);
	                    writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                        
	                /**
	                 * Returns the count of modification records. It uses the same slot as getItem,
	                 * at the base plus 0.
	                 */
	                public int getItemCount() throws InvalidRequest {
	                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	                }

	                /**
	                 * The cast targets ModifyItems.Item, the type registered in this list's slot,
	                 * not the NewItems class of the same simple name.
	                 */
	                public Item getItem(int nInstance) throws InvalidRequest {
	                    return (Item)(Item)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
	                }
	          
	                /**
	                 * Item record for modifications. Its scalar layout matches the NewItems Item,
	                 * so both sets of getters use the same offsets from 0 to 6.
	                 */
	                static public class Item extends ExchangeStructure {
	                    private int nInitialSimpleDefinition;
	                    
	                    protected Item(String strName, boolean bRepeatable, boolean bMandatory) {
	                        super(strName, bMandatory, bRepeatable);
	                     	
	                        // Differs from the NewItems field array only in the extra true
	                        // argument on optimist_lock.
	                        ExchangeVariable[] fields = {
	                            new ExchangeVariable_Long("id_item", "Id del módulo", true ),
	                            new ExchangeVariable_Long("id_item_parent", "Id del módulo padre" ),
	                            new ExchangeVariable_Long("level", "nivel en el árbol" ),
	                            new ExchangeVariable_Long("order", "orden dentro del sub-árbol que comienza con el módulo padre" ),
	                            new ExchangeVariable_String("des_item", "nombre del módulo", true ),
	                            new ExchangeVariable_Long("cod_item", "código del módulo" ),
	                            new ExchangeVariable_Long("optimist_lock", "optimist_lock", true ),
	                        };
	                        
	                        nInitialSimpleDefinition = appendSimpleDefinitions(fields);
	                    }
	                    
	                    public Item() {
	                        this("Item", false, true);
	                        writeArranger(new StructureArrangerNudeImpl(this));
	                    }
	                            
	                    public Long getIdItem() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	                    }

	                    public Long getIdItemParent() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	                    }

	                    public Long getLevel() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
	                    }

	                    public Long getOrder() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
	                    }

	                    public String getDesItem() throws InvalidRequest {
	                        return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+4], false);
	                    }

	                    public Long getCodItem() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+5], false);
	                    }

	                    public Long getOptimistLock() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+6], false);
	                    }

	              
	                }
	          
	            }

	            /**
	             * List of items to delete, using the same list pattern as NewItems and
	             * ModifyItems.
	             */
	            static public class DeleteItems extends ExchangeStructure {
	                private int nInitialComplexDefinition;
	                
	                protected DeleteItems(String strName, boolean bRepeatable, boolean bMandatory) {
	                    super(strName, bMandatory, bRepeatable);
	                 	
	                    ExchangeStructure[] structures = {
	                            new Item()
	                        };
	                        
	                        nInitialComplexDefinition = appendComplexDefinitions(structures);
	                }
	                
	                public DeleteItems() {
	                    this("DeleteItems", false, false);
	                    writeArranger(new StructureArrangerNudeImpl(this));
	                }
	                        
	                /**
	                 * Returns the count of deletion records, or 0 when the list is empty.
	                 */
	                public int getItemCount() throws InvalidRequest {
	                    return readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
	                }

	                /**
	                 * The cast targets DeleteItems.Item, the two-field type registered in this
	                 * slot.
	                 */
	                public Item getItem(int nInstance) throws InvalidRequest {
	                    return (Item)(Item)readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nInstance);
	                }
	          
	                /**
	                 * The delete record carries only two fields, so its offsets are 0 and 1
	                 * instead of the 0 to 6 used by the other Item classes.
	                 */
	                static public class Item extends ExchangeStructure {
	                    private int nInitialSimpleDefinition;
	                    
	                    protected Item(String strName, boolean bRepeatable, boolean bMandatory) {
	                        super(strName, bMandatory, bRepeatable);
	                     	
	                        // Both entries pass the extra true argument.
	                        ExchangeVariable[] fields = {
	                            new ExchangeVariable_Long("id_item", "Id del módulo a borrar", true ),
	                            new ExchangeVariable_Long("optimist_lock", "optimist_lock", true ),
	                        };
	                        
	                        nInitialSimpleDefinition = appendSimpleDefinitions(fields);
	                    }
	                    
	                    public Item() {
	                        this("Item", false, true);
	                        writeArranger(new StructureArrangerNudeImpl(this));
	                    }
	                            
	                    /**
	                     * id_item is entry 0 here as well.
	                     */
	                    public Long getIdItem() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
	                    }

	                    /**
	                     * optimist_lock is the second entry here, at offset 1, unlike offset 6 in
	                     * the other Item classes.
	                     */
	                    public Long getOptimistLock() throws InvalidRequest {
	                        return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
	                    }

	              
	                }
	          
	            }
	          
	        }
	  
	    }

}
