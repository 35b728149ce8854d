/*
 * Assembles the result of an isolation query as a list of isolation records. The outer structure
 * registers one child structure, IsolationList, whose no-argument constructor passes true as
 * bRepeatable. The outer class's addIsolationList appends one instance per record, and
 * removeIsolationList drops one by index. Each IsolationList instance carries seven String fields
 * (isolation code, planned and actual start and end dates, status description and description),
 * filled by its own setters. Both classes extend ExchangeStructure3 and use
 * StructureArrangerNudeImpl2.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenManEmIQueryIsolationResult extends Result, IValidable {

	public abstract void addIsolationList (IsolationList IsolationList) throws InvalidResult;
	public abstract void removeIsolationList (int index) throws InvalidResult;
	
	class __CenManEmIQueryIsolation__ extends ExchangeStructure3 {

		protected __CenManEmIQueryIsolation__(String strName,boolean bRepeatable,boolean bMandatory) {
			super(strName, bRepeatable,bMandatory);
			ExchangeStructure complexDefinitions[] = new ExchangeStructure[] { 
						new IsolationList()
					};
						
			// The IsolationList created in this array is the child's definition. Records are
			// separate instances handed to addIsolationList, and nInitialComplexDefinition + 0
			// locates this child among the complex definitions.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenManEmIQueryIsolation__ () {
		
			this("CenMan_Em_I_Query_Isolation", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * Passes the given record to addInstance on the child at the base offset, then calls
		 * updateComplexStructure on that child's definition.
		 */
		public void addIsolationList (IsolationList IsolationList) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(IsolationList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		/**
		 * The index is handed unchanged to removeInstance, which decides what happens for an index
		 * outside the records already added.
		 */
		public void removeIsolationList (int index) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	
private int nInitialComplexDefinition;
}




	/**
	 * One isolation record. Its no-argument constructor passes true for bRepeatable, which fits
	 * the add and remove methods above that manage several instances.
	 */
	public static class IsolationList extends ExchangeStructure3 {

		protected IsolationList (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName, bRepeatable, bMandatory);
			ExchangeVariable simpleDefinitions[] = new ExchangeVariable[]
					{
					new ExchangeVariable_String ("Isolation", "Isolation Code", true),
					new ExchangeVariable_String ("PlannedStartDate", "Planned start date", true),
					new ExchangeVariable_String ("PlannedEndDate", "Planned End date", true),
					new ExchangeVariable_String ("ActualStartDate", "Actual start date", true),
					new ExchangeVariable_String ("ActualEndDate", "Actual End date", true),
					new ExchangeVariable_String ("IsolationStatusDescription", "Description of the Isolation Status", true),
					new ExchangeVariable_String ("IsolationDescription", "Decription of the Isolation", true)
					};
			// Positions 0 to 6 in this list are the indexes the setters below add to
			// nInitialSimpleDefinition: Isolation is 0, PlannedStartDate 1, and so on through
			// IsolationDescription at 6.
			nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
		}
	
		public IsolationList () {
			this("IsolationList", true, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		/**
		 * All seven setters follow this pattern: write the value into the slot at base offset plus
		 * the field's position, then update that same definition. Dates are plain Strings here, so
		 * this class checks no date format.
		 */
		public void setIsolation (String Isolation) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Isolation);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setPlannedStartDate (String PlannedStartDate) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], PlannedStartDate);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

		public void setPlannedEndDate (String PlannedEndDate) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], PlannedEndDate);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);
		}

		public void setActualStartDate (String ActualStartDate) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], ActualStartDate);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]);
		}

		public void setActualEndDate (String ActualEndDate) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], ActualEndDate);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]);
		}

		public void setIsolationStatusDescription (String IsolationStatusDescription) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 5], IsolationStatusDescription);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 5]);
		}

		public void setIsolationDescription (String IsolationDescription) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 6], IsolationDescription);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 6]);
		}

		private int nInitialSimpleDefinition;
	}

}
