/*
 * Defines the result of a budget modification: a list of budget rows, each sending back a budget
 * id, element id and optimistic-lock value. It is the write-side counterpart of the request
 * structures, so its classes offer setters and add/remove methods instead of getters. Each write
 * goes through readFinalStructureForWrite or writeFieldValueObj and is followed by an update call
 * on the same definition. A caller fills Budget rows, adds them to a BudgetList, and passes the
 * list to setBudgetList.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface	ICenManRPModifyBudgetResult	extends	Result, IValidable {
	public abstract	void setBudgetList(BudgetList Budget_List) throws InvalidResult;

	public class __CenManRPModifyBudget__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
		
		protected __CenManRPModifyBudget__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {new BudgetList()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);	
		}
		public __CenManRPModifyBudget__()
		{
			this("CenMan_RP_ModifyBudget", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * writeOnlyInstance stores the given list as the single instance, then
		 * updateComplexStructure runs on that same definition. New writers should keep this
		 * write-then-update pairing.
		 */
		public void setBudgetList(BudgetList Budget_List) throws InvalidResult	 	{ readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance( Budget_List); updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);}
	}

	/**
	 * Separate from the request's BudgetList type even though the name matches, so a request list
	 * cannot be handed to setBudgetList.
	 */
	public static class BudgetList extends ExchangeStructure{

		private int nInitialComplexDefinition;

		protected BudgetList(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory,bRepeatable);
			ExchangeStructure[] complexDefinitions = {new Budget()};			
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);		
		}
		public BudgetList()
		{
			this("Budget_List", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Appends a row, then refreshes the list definition, in the same write-then-update order
		 * as the setters.
		 */
		public void 	   addBudget(Budget	Budget)		 	throws InvalidResult{ readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance( Budget); updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);}
		/**
		 * Removes the row at position nItem and refreshes the definition the same way.
		 */
		public void 	   removeBudget(int nItem ) 	throws InvalidResult {readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nItem);updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);}
		
		public static class Budget extends ExchangeStructure{
			private int nInitialSimpleDefinition;

			protected Budget(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory,bRepeatable);
				// Only three fields, against ten in the request's Budget. Setter offsets 0, 1 and
				// 2 follow this order.
				ExchangeVariable[] simpleDefinitions ={
						new ExchangeVariable_Long("Id_Budget", "budget Id", true),
						new ExchangeVariable_Long("Id_Element","Element Id", true),
						new ExchangeVariable_Long("Optimist_Lock", "", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);				
			}
			public Budget()
			{
				this("Budget", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			/**
			 * Each setter writes the value at its offset and then calls updateSimpleStructure on
			 * that same definition.
			 */
			public void    setIdBudget(Long Id_Budget)			throws InvalidResult{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], Id_Budget); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);}
			public void    setIdElement(Long Id_Element) 		throws InvalidResult{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], Id_Element); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);}
			public void    setOptimistLock(Long Optimist_Lock)	throws InvalidResult{ writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], Optimist_Lock); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]);}
		}
	}

}
