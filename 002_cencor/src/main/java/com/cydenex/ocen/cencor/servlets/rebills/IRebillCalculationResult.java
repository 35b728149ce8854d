/*
 * Defines the result shape for a rebill calculation. A root rebillCalculation structure carries a
 * descError string and one refacturaList, whose repeatable refactura entries each hold a
 * descripcion string. The nested classes share names with those in IRebillCalculationRequest but
 * are separate types with other fields, so a request RefacturaList cannot be passed to
 * setRefacturaList. A handler builds Refactura objects, adds them to a RefacturaList and sets that
 * list on the root. Each setter writes into the slot at the saved start index plus a fixed offset,
 * then calls an update method on the same definition.
 */
package com.cydenex.ocen.cencor.servlets.rebills;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface IRebillCalculationResult extends Result, IValidable 
{
    void setRefacturaList(RefacturaList refacturaList) throws InvalidResult;
	void setDescError(String descError) throws InvalidResult;
	
	public static class __RebillCalculation__ extends ExchangeStructure3
	{
		protected __RebillCalculation__(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("descError","Descripción del error devuelto por OpenLink")											
				};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions =
				{
					new RefacturaList()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
			
		}
		
		public __RebillCalculation__()
		{
			this("rebillCalculation", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void setRefacturaList(RefacturaList refacturaList) throws InvalidResult
		{
			// writeOnlyInstance stores the given list as the single instance of the non-repeatable
			// slot; the next line must update the definition at the same offset, 0.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(refacturaList);		
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);			
		}
		
		public void setDescError(String descError) throws InvalidResult
		{			
			// descError is at offset 0, the only simple definition appended here; the value is
			// written first, then updateSimpleStructure is called on that same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], descError);			
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
		
		private int nInitialSimpleDefinition;
		
		private int nInitialComplexDefinition;
	}

	public static class RefacturaList extends ExchangeStructure3
	{
		protected RefacturaList(
			String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bRepeatable, bMandatory);			
			ExchangeStructure[] complexDefinitions =
				{
					new Refactura()
				};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);		
		}
		
		public RefacturaList()
		{
			this("refacturaList", false, false);		
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		
		public void addRefactura(Refactura refactura) throws InvalidResult
		{			
			// Each call appends one refactura to the repeatable slot; adding two gives entries
			// that a reader would see at indexes 0 and 1.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(refactura);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public void removeRefactura(int nIndex) throws InvalidResult
		{			
			// Removes the instance at nIndex from the same slot addRefactura writes to, then
			// updates that definition just as adding does.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		
		public static class Refactura extends ExchangeStructure3
		{
			protected Refactura(
				String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bRepeatable, bMandatory);
				ExchangeVariable[] simpleDefinitions =
					{							
						new ExchangeVariable_String("descripcion", "Descripción")
					};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}									
						
			public Refactura()
			{
				// Repeatable, so addRefactura can put any number of these into one list.
				this("refactura", true, false);		
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			
			public void setDescripcion(String descripcion) throws InvalidResult
			{			
				// descripcion is at offset 0, the only simple definition this class appends.
				writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], descripcion);			
				updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
			}
			
			private int nInitialSimpleDefinition;
		}
		private int nInitialComplexDefinition;
	}	
}
