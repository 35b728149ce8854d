/*
 * Defines the budget-modification request: a header with two codes and a nested list of budget
 * rows, each holding ids, cost amounts and an optimistic-lock value. Each structure records where
 * its definitions start when it appends them, and every getter reads the entry at that start plus
 * the field's fixed position. One call to the __CenManRPModifyBudget__ constructor yields the full
 * definition tree, because it builds BudgetList, which builds a Budget template. Handlers fetch
 * the list, then iterate its rows with getBudgetCount and getBudget.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Double;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenManRPModifyBudgetRequest extends Request, IValidable {
	public abstract BudgetList  	getBudgetList() throws InvalidRequest;
	public abstract String			getCodServExe() throws InvalidRequest;
	public abstract String			getCodTypeBudget() throws InvalidRequest;

	 
	/**
	 * Shares its simple name with the nested class in ICenManRPModifyBudgetResult. The two are
	 * distinct types, and this one only reads.
	 */
	public class __CenManRPModifyBudget__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
		
		protected __CenManRPModifyBudget__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName,bMandatory, bRepeatable);		
			// Cod_Serv_Exe is position 0 and Cod_Type_Budget position 1, which getCodServExe and
			// getCodTypeBudget rely on. Unlike the Long fields elsewhere, these two entries pass
			// no third constructor argument.
			ExchangeVariable[] simpleDefinitions =
		            {
						new ExchangeVariable_String("Cod_Serv_Exe","Code of service executer"),
						new ExchangeVariable_String("Cod_Type_Budget","Type of budget")
		            };
			nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);		         
			ExchangeStructure[] complexDefinitions = {new BudgetList()};
			nInitialComplexDefinition=appendComplexDefinitions(complexDefinitions);	
		}
		public __CenManRPModifyBudget__()
		{
			this("CenMan_RP_ModifyBudget", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		/**
		 * Instance 0 of the single complex definition is the whole budget list.
		 */
		public BudgetList getBudgetList() throws InvalidRequest{return (BudgetList)((readFinalStructureForRead(nInitialComplexDefinition + 0)).readInstance( 0));	}
		public String 	  getCodServExe() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
		public String 	  getCodTypeBudget() throws InvalidRequest{return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
	}
	
	/**
	 * Read-side list. The result interface defines its own BudgetList type with add and remove
	 * methods instead of getters, so instances of one cannot be passed where the other is
	 * expected.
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
		public int 		 	   getBudgetCount() throws InvalidRequest{return (readFinalStructureForRead(nInitialComplexDefinition+0)).readInstanceCount();}
		/**
		 * Indexes the Budget instances counted by getBudgetCount, from 0 to count minus one.
		 */
		public Budget getBudget( int nItem) throws InvalidRequest {return (Budget)(readFinalStructureForRead(nInitialComplexDefinition+0)).readInstance( nItem);}
		public static class Budget extends ExchangeStructure{
			private int nInitialSimpleDefinition;

			protected Budget(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory,bRepeatable);
				// Ten entries, and getter offsets 0 to 9 follow this order: Unit_Builds is ninth,
				// so getUnitBuilds reads offset plus 8. The six Double cost entries come in
				// self/external pairs for personal, material and others.
				ExchangeVariable[] simpleDefinitions ={
						new ExchangeVariable_Long("Id_Budget", "budget Id"),
						new ExchangeVariable_Long("Id_Element", "Element Id", true),
						new ExchangeVariable_Double("Personal_Self","Cost Personal self"),
						new ExchangeVariable_Double("Personal_Ext","Cost Personal external"),						
						new ExchangeVariable_Double("Material_Self","Cost Material self"),
						new ExchangeVariable_Double("Material_Ext","Cost Material self"),
						new ExchangeVariable_Double("Others_Self","Cost Others self"),						
						new ExchangeVariable_Double("Others_Ext","Cost Others self"),
						new ExchangeVariable_Double("Unit_Builds","Cost Unit Builds"),								
						new ExchangeVariable_Long("Optimist_Lock", "", true)
				};
				nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);				
			}
			public Budget()
			{
				this("Budget", false, true);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			public Long getIdBudget()			 	throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);	}
			public Long getIdElement() 				throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);	}
			public Double getPersonalSelf()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);	}
			public Double getPersonalExt()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);	}
			public Double getMaterialSelf()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false);	}
			public Double getMaterialExt()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 5], false);	}
			public Double getOthersSelf()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 6], false);	}
			public Double getOthersExt()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 7], false);	}
			public Double getUnitBuilds()			throws InvalidRequest{return (Double)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 8], false);	}
			/**
			 * Last position, 9. A field appended after it keeps all existing offsets valid, while
			 * one inserted earlier shifts them.
			 */
			public Long getOptimistLock()			throws InvalidRequest{return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 9], false);	}
		}
	}

}
