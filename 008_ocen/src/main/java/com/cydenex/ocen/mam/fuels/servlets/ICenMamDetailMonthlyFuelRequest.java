/*
 * Describes the request message for a monthly fuel detail as a tree of exchange structures: a root
 * holding one Global, which holds one CenMam_Fuels_Const, which holds a list of Groups. Each
 * Groups entry carries fifteen simple fields with one group's weighted composition values and
 * totals. It also has two child lists: insert_modify_fuel rows with consumption values, and
 * delete_fuel rows that carry only id_cmb_consum_fuel and optimist_lock. Each constructor appends
 * its child definitions and keeps the start index returned, and every getter reads through that
 * index plus a fixed offset, so callers walk down from getGlobal through the nested getters.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Boolean;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

/**
 * Request contract for the monthly fuel detail; implementers expose the parsed Global node, which
 * is the entry point to the rest of the tree.
 */
public interface ICenMamDetailMonthlyFuelRequest
	extends	Request, IValidable
{
	public Global getGlobal()
		throws InvalidRequest;
  /**
   * Root structure named CenMamDetailMonthlyFuel; its only child definition is a single Global.
   */
  static public class __CenMamDetailMonthlyFuel__ 
        extends ExchangeStructure
    {
        /**
         * Index that appendComplexDefinitions returned for the first of this structure's child
         * definitions; getters add each child's position in the array to it, so reordering the
         * array means changing every offset.
         */
        private int nInitialComplexDefinition;
        
        /**
         * Builds the definitions without an arranger; only the public constructor installs one, so
         * a subclass calling this constructor directly has to call writeArranger itself.
         */
        protected __CenMamDetailMonthlyFuel__(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new Global(),
            };
            // With Global at array position 0, getGlobal reads nInitialComplexDefinition + 0.
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        /**
         * Fixes the wire name and passes false for both the bRepeatable and bMandatory parameters.
         */
        public __CenMamDetailMonthlyFuel__() 
        {
            this("CenMamDetailMonthlyFuel", false, false);
            // Runs after this(...) has appended the child definitions, so the arranger is created
            // over a structure that already lists Global.
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		public Global getGlobal()
				throws InvalidRequest 
		{
			
			// Takes instance 0 of the Global definition, the only instance this getter ever
			// returns.
			return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }
    
  /**
   * Global node; its one child is CenMam_Fuels_Const, reached by getCenMamFuelsConst at offset 0.
   */
  static public class Global 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new CenMamFuelsConst(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public Global() 
        {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		/**
		 * Reads instance 0 only, like getGlobal one level up.
		 */
		public CenMamFuelsConst getCenMamFuelsConst()
				throws InvalidRequest 
		{
			
			return (CenMamFuelsConst) (CenMamFuelsConst) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}  
		
		/**
		 * Container whose single child definition is the Groups list; callers loop from 0 to
		 * getGroupsCount() - 1 and fetch each entry with getGroups.
		 */
		static public class CenMamFuelsConst 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected CenMamFuelsConst(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new Groups(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public CenMamFuelsConst() 
        {
            this("CenMam_Fuels_Const", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		/**
		 * The count bounds the valid nIndex values for getGroups; with no groups it gives the loop
		 * nothing to fetch.
		 */
		public int getGroupsCount()
				throws InvalidRequest 
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
		}
        /**
         * nIndex is passed straight to readInstance without a range check here, so it should lie
         * between 0 and getGroupsCount() - 1.
         */
        public Groups getGroups(int nIndex)
				throws InvalidRequest 
		{
			
			return (Groups) (Groups) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
		}
		/**
		 * One group entry: fifteen simple fields followed by two child lists; its public
		 * constructor passes true to both the bRepeatable and bMandatory parameters.
		 */
		static public class Groups 
                extends ExchangeStructure
        {
            /**
             * Start index of the fifteen simple definitions; field getters add offsets 0 to 14 in
             * array order, for example id_grupo at +0, weigh_carbon at +4 and update_vigente at
             * +14.
             */
            private int nInitialSimpleDefinition;
            /**
             * Start index of the two complex definitions: insert_modify_fuel at +0 and delete_fuel
             * at +1.
             */
            private int nInitialComplexDefinition;
            
            protected Groups(String strName, boolean bRepeatable, boolean bMandatory) 
            {
                super(strName, bMandatory, bRepeatable);
                // Array order is the offset contract for the getters below: inserting an entry
                // shifts every later offset, so getIdCentral (+3) and all the weigh_* getters
                // would read the wrong field unless their offsets move too.
                ExchangeVariable[] arrSimpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_String("id_grupo", "Id_elem_arbol del grupo", true),
                    new ExchangeVariable_Double("ce_s_pci", "medida ce_s_pci del grupo", true),
                    new ExchangeVariable_Double("ha_aire", "medida ha_aire de la central", true),
                    new ExchangeVariable_String("id_central", "Id_Elem_artbol de la central del grupo", true),
                    new ExchangeVariable_Double("weigh_carbon", "weighed value of Carbon", true),
                    new ExchangeVariable_Double("weigh_hydrogen", "weighed value of Hydrogen", true),
                    new ExchangeVariable_Double("weigh_sulfur", "weighed value of Sulfuro", true),
                    new ExchangeVariable_Double("weigh_nytrogen", "weighed value of Nytrogen", true),
                    new ExchangeVariable_Double("weigh_humidity", "weighed value of Humidity", true),
                    new ExchangeVariable_Double("weigh_oxygen", "weighed value of Oxygen", true),
                    new ExchangeVariable_Double("weigh_ashes", "weighed value of Ashes", true),
                    new ExchangeVariable_Double("weigh_pcs_sb", "weighed value of PCS_SB", true),
                    new ExchangeVariable_Double("weigh_pci_sb", "weighed value of PCI_SB", true),
                    new ExchangeVariable_Double("weigh_quantity", "total amount tn", true),
                    new ExchangeVariable_Long("update_vigente", "Indica si se actualiza/inserta el combustible vigente")
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
                
                // Child lists in fixed order; getInsertModifyFuelCount and getInsertModifyFuel use
                // +0, getDeleteFuelCount and getDeleteFuel use +1.
                ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                    new InsertModifyFuel(),
                    new DeleteFuel(),
                };
                nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
            }
        
            public Groups() 
            {
                // Fills bRepeatable and bMandatory with true, unlike the single-instance parents
                // above.
                this("Groups", true, true);
                writeArranger(new StructureArrangerNudeImpl(this));
                
            }
        
            /**
             * Number of insert_modify_fuel rows for this group; valid indexes for
             * getInsertModifyFuel run from 0 to this count minus 1.
             */
            public int getInsertModifyFuelCount()
				throws InvalidRequest 
			{
				
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public InsertModifyFuel getInsertModifyFuel(int nIndex)
					throws InvalidRequest 
			{
				
				return (InsertModifyFuel) (InsertModifyFuel) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
            /**
             * Same count-then-index pattern for delete_fuel, at offset +1.
             */
            public int getDeleteFuelCount()
				throws InvalidRequest 
		{
			return readFinalStructureForRead(nInitialComplexDefinition + 1).readInstanceCount();
		}
            public DeleteFuel getDeleteFuel(int nIndex)
				throws InvalidRequest 
		{
			
			return (DeleteFuel) (DeleteFuel) readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(nIndex);
		}

			
			/**
			 * String getters pass false to readFieldValue and return the object as read, so a null
			 * from it reaches the caller unchanged.
			 */
			public String getIdGrupo()
					throws InvalidRequest 
			{			
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}    
            /**
             * Numeric getters pass true and unbox the Double; if readFieldValue returned null,
             * doubleValue() would throw NullPointerException. The same pattern runs through
             * getWeighQuantity at +13.
             */
            public double getCeSPci()
					throws InvalidRequest 
			{			
				return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  1], true)).doubleValue();
			}
			public double getHaAire()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  2], true)).doubleValue();
		}
		public String getIdCentral()
				throws InvalidRequest 
			{			
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}    
		public double getWeighCarbon()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  4], true)).doubleValue();
		}
		public double getWeighHydrogen()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  5], true)).doubleValue();
		}
		public double getWeighSulfur()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  6], true)).doubleValue();
		}
		public double getWeighNytrogen()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  7], true)).doubleValue();
		}
		public double getWeighHumidity()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  8], true)).doubleValue();
		}
		public double getWeighOxygen()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  9], true)).doubleValue();
		}
		public double getWeighAshes()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  10], true)).doubleValue();
		}
		public double getWeighPcsSb()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  11], true)).doubleValue();
		}
		public double getWeighPciSb()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  12], true)).doubleValue();
		}
		public double getWeighQuantity()
				throws InvalidRequest 
		{			
			return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  13], true)).doubleValue();
		}
		
		
		/**
		 * Reads update_vigente as a Long and unboxes it to long, following the same true-and-unbox
		 * pattern as the double getters.
		 */
		public long getUpdateVigente()
				throws InvalidRequest 
		{			
			return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  14], true)).longValue();
		}

            
            
            /**
             * One consumption row to insert or modify, with sixteen simple fields and no child
             * lists; its public constructor passes false for bRepeatable and true for bMandatory.
             */
            static public class InsertModifyFuel 
            extends ExchangeStructure
	        {
	            /**
	             * Start index for the sixteen fields; offsets run from id_cmb_consum_fuel at +0 to
	             * base_dry at +15.
	             */
	            private int nInitialSimpleDefinition;
	            protected InsertModifyFuel(String strName, boolean bRepeatable, boolean bMandatory) 
	            {
	                super(strName, bMandatory, bRepeatable);
	                // Entries given a third argument of true are the ones whose getters unbox to a
	                // primitive, apart from date_consum, which is returned as a Date object.
	                ExchangeVariable[] arrSimpleDefinitions = new ExchangeVariable[] {
	                    new ExchangeVariable_Long("id_cmb_consum_fuel", "Consum fuel id"),
	                    new ExchangeVariable_Long("optimist_lock", "Optimist Lock"),
	                    new ExchangeVariable_Date("date_consum", "date of consum", true),
	                    new ExchangeVariable_Long("id_fuel", "id fuel", true),
	                    new ExchangeVariable_Double("quantity", "quantity 'tn'", true),
	                    new ExchangeVariable_Double("per_carbon", "Carbon", true),
	                    new ExchangeVariable_Double("per_hydrogen", "Hydrogen", true),
	                    new ExchangeVariable_Double("per_sulfur", "Sulfuro", true),
	                    new ExchangeVariable_Double("per_nytrogen", "Nytrogen", true),
	                    new ExchangeVariable_Double("per_humidity", "Humidity"),
	                    new ExchangeVariable_Double("per_oxygen", "Oxygen"),
	                    new ExchangeVariable_Double("per_ashes", "Ashes", true),
	                    new ExchangeVariable_Double("pcs_ss", "PCS_SS"),
	                    new ExchangeVariable_Double("pcs_sb", "PCS_SB"),
	                    new ExchangeVariable_Double("pci_sb", "PCI_SB"),
	                    new ExchangeVariable_Boolean("base_dry", "Base seca", true)
	                };
	                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
	                
	            }
	        
	            public InsertModifyFuel() 
	            {
	                this("insert_modify_fuel", false, true);
	                writeArranger(new StructureArrangerNudeImpl(this));
	                
	            }
	        
	            /**
	             * Returns Long rather than long, so a null from readFieldValue reaches the caller
	             * instead of failing on unboxing; DeleteFuel unboxes the same field.
	             */
	            public Long getIdCmbConsumFuel()
						throws InvalidRequest 
				{			
					return (Long) (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}     
	            public Long getOptimistLock()
					throws InvalidRequest 
				{			
					return (Long) (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}     
	            
	            public Date getDateConsum()
					throws InvalidRequest 
				{			
					// date_consum is read with false and returned as an object, even though its
					// definition has a third argument of true.
					return (Date) (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
				}
	            public long getIdFuel()
				throws InvalidRequest 
				{			
					return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  3], true)).longValue();
				}
				public double getQuantity()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  4], true)).doubleValue();
				}
				public double getPerCarbon()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  5], true)).doubleValue();
				}
				public double getPerHydrogen()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  6], true)).doubleValue();
				}
				public double getPerSulfur()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  7], true)).doubleValue();
				}
				public double getPerNytrogen()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  8], true)).doubleValue();
				}
				/**
				 * per_humidity, per_oxygen, pcs_ss, pcs_sb and pci_sb are returned as boxed
				 * Double, so null can reach the caller; check it before unboxing.
				 */
				public Double getPerHumidity()
				throws InvalidRequest 
				{
					return (Double) (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  9], false);
				}
				public Double getPerOxygen()
				throws InvalidRequest 
				{			
					return (Double) (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  10], false);
				}
				public double getPerAshes()
				throws InvalidRequest 
				{			
					return ((Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  11], true)).doubleValue();
				}
				public Double getPcsSs()
				throws InvalidRequest 
				{
					return (Double) (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  12], false);
				}
				public Double getPcsSb()
				throws InvalidRequest 
				{
					return (Double) (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  13], false);
				}
				public Double getPciSb()
				throws InvalidRequest 
				{
					return (Double) (Double) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  14], false);
				}
				/**
				 * base_dry is unboxed with booleanValue(), so a null from readFieldValue would
				 * throw NullPointerException.
				 */
				public boolean getBaseDry()
				throws InvalidRequest 
				{			
					return ((Boolean) readFieldValue(simpleDefinitions[nInitialSimpleDefinition +  15], true)).booleanValue();
				}
				
	        }
	        /**
	         * Row naming a consumption record to delete by id_cmb_consum_fuel and optimist_lock;
	         * both definitions have a third argument of true, and both getters unbox to long.
	         */
	        static public class DeleteFuel 
            extends ExchangeStructure
	        {
	            private int nInitialSimpleDefinition;
	            protected DeleteFuel(String strName, boolean bRepeatable, boolean bMandatory) 
	            {
	                super(strName, bMandatory, bRepeatable);
	                ExchangeVariable[] arrSimpleDefinitions = new ExchangeVariable[] {
	                    new ExchangeVariable_Long("id_cmb_consum_fuel", "Consum fuel id",true),
	                    new ExchangeVariable_Long("optimist_lock", "Optimist Lock",true)
	                };
	                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
	            }
	        
	            public DeleteFuel() 
	            {
	                this("delete_fuel", false, true);
	                writeArranger(new StructureArrangerNudeImpl(this));
	            }
	                        

	            
	            /**
	             * Unboxes to long, so unlike InsertModifyFuel.getIdCmbConsumFuel this never
	             * returns null; a null from readFieldValue would throw NullPointerException.
	             */
	            public long getIdCmbConsumFuel()
					throws InvalidRequest 
				{			
					return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
				}     
	            public long getOptimistLock()
				throws InvalidRequest 
				{			
					return ((Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
				}     
	            
				
	        }
		}
		}  
    }
}
