/*
 * Builds the result message for the monthly fuel detail: a root holding one CenMam_measurements,
 * which holds one ConstList, which holds a list of MeasurementsConst pairs of id_measurement and
 * value. A producer can fill it bottom-up, setting both fields on each MeasurementsConst, adding
 * it to a ConstList, then attaching that list and the measurements node through the setters. Every
 * write goes through readFinalStructureForWrite or writeFieldValueObj at the stored start index
 * plus an offset. Each is followed by updateComplexStructure or updateSimpleStructure on the same
 * definition.
 */
package com.cydenex.ocen.mam.fuels.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/**
 * Result contract; implementers accept the CenMam_measurements node that forms the whole payload.
 */
public interface ICenMamDetailMonthlyFuelResult
	extends	Result, IValidable
{
	public void setCenMamMeasurements(CenMamMeasurements value)
		throws InvalidResult;
	
  static public class __CenMamDetailMonthlyFuel__ 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected __CenMamDetailMonthlyFuel__(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new CenMamMeasurements(),
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public __CenMamDetailMonthlyFuel__() 
        {
            this("CenMamDetailMonthlyFuel", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		/**
		 * writeOnlyInstance stores the single measurements node at offset 0, and the update call
		 * uses complexDefinitions at that same index, so both offsets must change together if the
		 * child array is reordered.
		 */
		public void setCenMamMeasurements(CenMamMeasurements CenMam_measurements)
				throws InvalidResult 
		{
			
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMam_measurements);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
    }    
  static public class CenMamMeasurements 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected CenMamMeasurements(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new ConstList()
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public CenMamMeasurements() 
        {
            this("CenMam_measurements", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		public void setConstList(ConstList ConstList)
				throws InvalidResult 
		{
			
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(ConstList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}  
		
		static public class ConstList 
        extends ExchangeStructure
    {
        private int nInitialComplexDefinition;
        
        protected ConstList(String strName, boolean bRepeatable, boolean bMandatory) 
        {
            super(strName, bMandatory, bRepeatable);
            ExchangeStructure[] arrComplexDefinitions = new ExchangeStructure[] {
                new MeasurementsConst()
            };
            nInitialComplexDefinition = appendComplexDefinitions(arrComplexDefinitions);
        }
    
        public ConstList() 
        {
            this("ConstList", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
            
        }
    
		/**
		 * Appends another MeasurementsConst, so several entries can accumulate, unlike the
		 * single-instance setters above.
		 */
		public void addMeasurementsConst(MeasurementsConst MeasurementsConst)
				throws InvalidResult 
		{
			
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(MeasurementsConst);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
			/**
			 * nIndex is a position in the MeasurementsConst list and is passed to removeInstance
			 * without a check here.
			 */
			public void removeMeasurementsConst(int nIndex)
				throws InvalidResult 
		{
			
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
			
		static public class MeasurementsConst 
                extends ExchangeStructure
        {
            /**
             * Start index of the two fields: id_measurement at +0 and value at +1.
             */
            private int nInitialSimpleDefinition;
            
            protected MeasurementsConst(String strName, boolean bRepeatable, boolean bMandatory) 
            {
                super(strName, bMandatory, bRepeatable);
                ExchangeVariable[] arrSimpleDefinitions = new ExchangeVariable[] {
                    new ExchangeVariable_Long("id_measurement", "MEASUREMENT ID", true),
                    new ExchangeVariable_Double("value", "VALUE", true)
                };
                nInitialSimpleDefinition = appendSimpleDefinitions(arrSimpleDefinitions);
            }
        
            public MeasurementsConst() 
            {
                this("MeasurementsConst", false, true);
                writeArranger(new StructureArrangerNudeImpl(this));
                
            }
            
            /**
             * Passes the Long as given, so a null goes straight to writeFieldValueObj.
             */
            public void setIdMeasurement(Long id_measurement)
					throws InvalidResult 
			{
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], id_measurement);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			public void setValue(double value)
					throws InvalidResult 
			{
				// Boxes the primitive into a Double because writeFieldValueObj takes an object;
				// the stored value can therefore never be null.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Double(value));
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}  
            
           
		}   
	}
   } 
}
