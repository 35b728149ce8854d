/*
 * Describes the result of a cost-centers query as a nested tree: a root holding one
 * ListCostCenters child, which holds repeatable CostCenter entries with code and description
 * strings. A handler builds CostCenter objects, sets their fields, adds them to a ListCostCenters,
 * then hands that list to the root with setListCostCenters. Each protected constructor registers
 * child definitions and keeps their base index, and each public constructor installs a
 * StructureArrangerNudeImpl2 over the instance.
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

public interface ICenmanEmIofCostCentersQueryResult extends Result, IValidable {

	public static class __CenmanEmIofCostCentersQuery__ extends ExchangeStructure3 {
		/**
		 * Base index returned by appendComplexDefinitions; offset 0 must stay the ListCostCenters
		 * slot.
		 */
		private int nInitialComplexDefinition;
		protected __CenmanEmIofCostCentersQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			// Local array only; setters use the inherited complexDefinitions field at the recorded
			// index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListCostCenters() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmIofCostCentersQuery__() {
			this("cenman_em_iof_cost_centers_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		
		public void setListCostCenters(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofCostCentersQueryResult.ListCostCenters list_services_unit) throws InvalidResult {
			// The list is stored through writeOnlyInstance, then the slot's definition goes to
			// updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_services_unit);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
	}
	
	public void setListCostCenters(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofCostCentersQueryResult.ListCostCenters list_services_unit) throws InvalidResult;


	public static class ListCostCenters extends ExchangeStructure3 {
		/**
		 * Base index of the CostCenter definition used by both add and remove.
		 */
		private int nInitialComplexDefinition;
		protected ListCostCenters(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new CostCenter() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListCostCenters() {
			this("ListCostCenters", false, false);
			
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		
		public void addCostCenter(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofCostCentersQueryResult.ListCostCenters.CostCenter cost_center) throws InvalidResult {
			// CostCenter is built repeatable, so several entries can be added to this slot; each
			// add is followed by updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(cost_center);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeCostCenter(int index) throws InvalidResult {
			// Removes by index from the slot addCostCenter appends to.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		public static class CostCenter extends ExchangeStructure3 {
			private int nInitialSimpleDefinition;
			protected CostCenter(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);

				// Offset 0 is code and offset 1 is description, the positions setCode and
				// setDescription use.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("code", "cost center code", true),
					new ExchangeVariable_String("description", "cost center description", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public CostCenter() {
				// Repeatable but not mandatory, so ListCostCenters can hold several entries.
				this("CostCenter", true, false);
				
				writeArranger(new StructureArrangerNudeImpl2(this));
			}

			
			public void setCode(String code) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], code);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}

			public void setDescription(String description) throws InvalidResult {
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], description);
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
			}

			
		}
		
	}
	
}
