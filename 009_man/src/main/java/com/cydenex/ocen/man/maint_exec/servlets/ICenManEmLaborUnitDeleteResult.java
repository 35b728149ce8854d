/*
 * Describes the result for CenManEmLaborUnitDelete as a root ExchangeStructure holding one
 * UnitList, which carries the single Long id_labor_units_list. A handler builds a UnitList and
 * sets the id with setIdLaborUnitsList. It then hands the UnitList to the root's setUnitList,
 * which stores it in the root's only complex slot.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

/** Description of servlet "CenManEmLaborUnitDelete".
  */
public interface ICenManEmLaborUnitDeleteResult extends Result,IValidable
{
	/** Sets the result data */
	void setUnitList(UnitList myUnitList)
		throws InvalidResult;	
	/** Servlet Results Factory. */
	public static class __CenManEmLaborUnitDelete__
		extends ExchangeStructure
	{
		protected __CenManEmLaborUnitDelete__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complex_definitions =
			{
				new UnitList()
			};			
			
			// setUnitList uses this base index plus 0, so UnitList must stay first in the array
			// above.
			nInitialComplexDefinition = appendComplexDefinitions(complex_definitions);
		}
		public __CenManEmLaborUnitDelete__()
		{
			this("CenManEmLaborUnitDelete",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setUnitList(UnitList myUnitList) throws InvalidResult
		{
			// Places myUnitList in the slot and then updates the same definition, the same
			// two-step write used by the KPI result setters.
			readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(myUnitList);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
		
		private int nInitialComplexDefinition;		
	}
	/** Complex structure contained in CenManEmLaborUnitDelete. */
	public static class UnitList
		extends ExchangeStructure
	{
		protected UnitList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);
			
			ExchangeVariable[] simple_definitions =
			{
				new ExchangeVariable_Long("id_labor_units_list","Id del labor units eliminado",true)
				};
						
			// Base index for setIdLaborUnitsList, which writes offset 0.
			nInitialSimpleDefinition = appendSimpleDefinitions(simple_definitions);
		}
		public UnitList()
		{
			// Named UnitList, and marked neither repeatable nor mandatory.
			this("UnitList",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		public void setIdLaborUnitsList(Long id_labor_units_list) throws InvalidResult
		{
			// Writes the Long into the only variable and then calls updateSimpleStructure on that
			// same variable.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0],id_labor_units_list);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}		
		private int nInitialSimpleDefinition;
	}
}
