/*
 * Describes the request message for managing fuels: a root with one Global, which holds one
 * CenMam_Fuels, which holds a list of Fuels rows. Each Fuels row has seven simple fields: id_fuel,
 * description, cod_off_fuel, cod_state, optimist_lock, delete_flag and cod_off_ciemat. Each of
 * their getters returns a boxed object read with false, so a null from readFieldValue reaches the
 * caller as is. Callers go down from getGlobal through getCenMamFuels, then loop up to
 * getFuelsCount and fetch each row with getFuels.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Int;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Request contract; the parsed Global node is the only entry point.
 */
public interface ICenMamFuelManageRequest
	extends	Request, IValidable
{
	public Global getGlobal()
		throws InvalidRequest;
  /**
   * Root named CenMamFuelManage, with Global as its sole child definition at offset 0.
   */
  static public class __CenMamFuelManage__ 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected __CenMamFuelManage__(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new Global(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public __CenMamFuelManage__() 
        {
            this("CenMamFuelManage", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		public Global getGlobal()
				throws InvalidRequest 
		{
			
			// Always instance 0, the single Global.
			return (Global) (Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
    }
    
  static public class Global 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected Global(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new CenMamFuels(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public Global() 
        {
            this("Global", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		public CenMamFuels getCenMamFuels()
				throws InvalidRequest 
		{
			
			return (CenMamFuels) (CenMamFuels) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}  
		
		/**
		 * Named CenMam_Fuels on the wire; its single child definition is the Fuels list.
		 */
		static public class CenMamFuels 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected CenMamFuels(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new Fuels(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public CenMamFuels() 
        {
            this("CenMam_Fuels", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
			/**
			 * Bounds the index for getFuels: valid values run from 0 to this count minus 1.
			 */
			public int getFuelsCount()
					throws InvalidRequest 
			{
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}
			
			public Fuels getFuels(int nIndex)
					throws InvalidRequest 
			{
				
				return (Fuels) (Fuels) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex);
			}
		
		/**
		 * One fuel row; its public constructor passes false for bRepeatable and true for
		 * bMandatory, and its parent reads it by count and index.
		 */
		static public class Fuels 
                extends ExchangeStructure
        {
            /**
             * Start index of the seven fields, id_fuel at +0 through cod_off_ciemat at +6;
             * reordering the array in the constructor shifts every offset.
             */
            private int nInitialSimpleDefinition;
            
            protected Fuels(String strName, boolean bRepeatable, boolean bMandatory) 
            {
                super(strName, bMandatory, bRepeatable);
                // Only id_fuel and cod_off_ciemat lack a third argument of true.
                ExchangeVariable[] arrSimpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_fuel", "ID_FUEL"),
                    new ExchangeVariable_String("description", "DESCRIPTION", true),                    
                    new ExchangeVariable_String("cod_off_fuel", "COD_OFF_FUEL",true),
                    new ExchangeVariable_String("cod_state", "COD_STATE",true),
                    new ExchangeVariable_Long("optimist_lock", "OPTIMIST_LOCK",true),
                    new ExchangeVariable_Int("delete_flag", "DELETE_FLAG",true),
                    new ExchangeVariable_String("cod_off_ciemat", "COD_OFF_CIEMAT")

                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
            }
        
            public Fuels() 
            {
                this("Fuels", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
                
            }
            
            
           
             /**
              * Boxed Long, so a null id_fuel passes through; a caller must check it before
              * treating it as a primitive.
              */
             public Long getIdFuel()
				throws InvalidRequest 
			{			
				return (Long) (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
			}             
             public String getDescription()
				throws InvalidRequest 
			{
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
			}
			public String getCodOffFuel()
					throws InvalidRequest 
			{			
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
			}
			public String getCodState()
					throws InvalidRequest 
			{
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
			}
			/**
			 * optimist_lock and delete_flag are returned boxed as Long and Integer; unboxing
			 * either to long or int throws NullPointerException on null.
			 */
			public Long getOptimistLock()
					throws InvalidRequest 
			{			
				return (Long) (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);
			}			
			public Integer getDeleteFlag()
					throws InvalidRequest 
			{
				return (Integer) (Integer) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);
			}	
			public String getCodOffCiemat()
					throws InvalidRequest 
			{			
				return (String) (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);
			}
		}	
		}
   }  
}
