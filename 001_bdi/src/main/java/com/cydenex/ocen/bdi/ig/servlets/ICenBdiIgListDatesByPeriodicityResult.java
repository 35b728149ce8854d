/*
 * Builds the reply to the dates request: one Global block whose ListPeriods entries each carry one
 * date. A caller fills ListPeriods instances with setDatePeriod, adds them to a Global with
 * addListPeriods, then attaches that Global with setGlobal. Each write is followed by
 * updateComplexStructure or updateSimpleStructure on the same definition. Offsets come from the
 * order of the definition arrays, and each array holds a single entry here, so every access uses +
 * 0.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiIgListDatesByPeriodicityResult extends Result,IValidable
{

	void setGlobal (Global myGlobal) throws InvalidResult;

	static class __CenBdiIgListDatesByPeriodicity__ extends ExchangeStructure
	{
		
		protected __CenBdiIgListDatesByPeriodicity__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new Global(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public __CenBdiIgListDatesByPeriodicity__ ()
		{
			this ("CenBdiIgListDatesByPeriodicity",false,false);
			writeArranger (new StructureArrangerNudeImpl (this));
			
		}
		
		private int nInitialComplexDefinition;
		

/*
 * ------------------------- Global ----------------------------
 * 
 */

		public void setGlobal (Global myGlobal) throws InvalidResult
		{
			// Uses writeOnlyInstance for the single Global, whereas the list below uses
			// addInstance and removeInstance.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).writeOnlyInstance (myGlobal);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}

	}

/*
 * ************************* Global ***************************
 * 
 */

	static public class Global extends ExchangeStructure
	{
		
		protected Global (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new ListPeriods(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public Global ()
		{
			this ("Global",false,false);
			writeArranger (new StructureArrangerNudeImpl (this));
			
		}
		
		private int nInitialComplexDefinition;
		
/*
 * ------------------------- ListPeriods ----------------------------
 * 
 */

		public void addListPeriods (ListPeriods addListPeriods) throws InvalidResult
		{
			// Each call adds one ListPeriods entry and then refreshes the complex definition at
			// the same offset.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).addInstance (addListPeriods);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeListPeriods (int nIndex) throws InvalidResult
		{
			// nIndex is a position in the list built by addListPeriods. For a list of 3 entries,
			// the valid indices are 0 to 2.
			readFinalStructureForWrite (nInitialComplexDefinition + 0).removeInstance (nIndex);
			updateComplexStructure (complexDefinitions[nInitialComplexDefinition + 0]);
		}
		

		static public class ListPeriods extends ExchangeStructure
		{
			
			protected ListPeriods (String strName,boolean bRepeatable,boolean bMandatory) {
				super (strName,bMandatory,bRepeatable);
				
				// The only simple definition, so date_period sits at offset 0.
				ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_DateTime ("date_period","",true), 
				};
				this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

			}
			
			public ListPeriods ()
			{
				this ("list_periods",false,true);
				writeArranger (new StructureArrangerNudeImpl (this));
				
			}
			
			private int nInitialSimpleDefinition;
			
/*
 * ------------------------- DatePeriod ----------------------------
 * 
 */

			public void setDatePeriod (Date myDatePeriod) throws InvalidResult
			{
				// The Date is written as-is into the DateTime definition at offset 0, and the
				// structure is then updated for that same definition.
				writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0],myDatePeriod);
				updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			

		}

	}

}
