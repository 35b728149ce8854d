/*
 * Describes the result of a business-unit query as a nested tree on ExchangeStructure: a root
 * holding one ListBusinessUnit child, which holds BusinessUnit entries carrying code and
 * description strings. A handler builds BusinessUnit objects, sets their fields, adds them to a
 * ListBusinessUnit with addBusinessUnit, and passes the list to the root through
 * setListBusinessUnit. Each protected constructor registers the child definitions and records
 * their base index, and each public constructor then installs a StructureArrangerNudeImpl.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenmanEmIofBusinessUnitQueryResult extends Result, IValidable {

	public static class __CenmanEmIofBusinessUnitQuery__ extends ExchangeStructure {
		/**
		 * Base index of this class's child definitions; offset 0 is the ListBusinessUnit slot used
		 * by setListBusinessUnit.
		 */
		private int nInitialComplexDefinition;
		protected __CenmanEmIofBusinessUnitQuery__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Local array only; the setter later reads the inherited complexDefinitions field at
			// the recorded index.
			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new ListBusinessUnit() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenmanEmIofBusinessUnitQuery__() {
			this("cenman_em_iof_business_unit_query", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public void setListBusinessUnit(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit list_services_unit) throws InvalidResult {
			// Stores the list as the slot's only instance through writeOnlyInstance, then passes
			// that slot's definition to updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(list_services_unit);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
	}
	
	public void setListBusinessUnit(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit list_services_unit) throws InvalidResult;


	public static class ListBusinessUnit extends ExchangeStructure {
		/**
		 * Base index of the BusinessUnit definition; add and remove both use offset 0.
		 */
		private int nInitialComplexDefinition;
		protected ListBusinessUnit(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] complexDefinitions = new ExchangeStructure[] {
				new BusinessUnit() };

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public ListBusinessUnit() {
			this("ListBusinessUnit", false, false);
			
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		
		public void addBusinessUnit(com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmIofBusinessUnitQueryResult.ListBusinessUnit.BusinessUnit business_unit) throws InvalidResult {
			// Appends one entry to the BusinessUnit slot, then passes the slot's definition to
			// updateComplexStructure.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(business_unit);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeBusinessUnit(int index) throws InvalidResult {
			// Removes the entry at index from the slot addBusinessUnit fills.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		
		public static class BusinessUnit extends ExchangeStructure {
			private int nInitialSimpleDefinition;
			protected BusinessUnit(String strName, boolean bRepeatable, boolean bMandatory) {
				super(strName, bMandatory, bRepeatable);

				// Offset 0 is code and offset 1 is description; setCode and setDescription depend
				// on this order.
				ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
					new ExchangeVariable_String("code", "business unit code", true),
					new ExchangeVariable_String("description", "business unit description", true) };

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			public BusinessUnit() {
				// Traced through the protected constructor, which passes bMandatory before
				// bRepeatable, ExchangeStructure receives "BusinessUnit", true, false.
				this("BusinessUnit", false, true);
				
				writeArranger(new StructureArrangerNudeImpl(this));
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
