/*
 * Describes the outgoing result of a virtual tree operation as nested exchange structures and lets
 * a handler fill it in. The root structure holds three simple values (a tree id, an error id and
 * an error message) plus one nested list structure. That list holds repeating tree items, each
 * carrying one element id. Each structure registers its definitions in its constructor and keeps
 * the start offset the append call returns. Every setter writes at that offset plus the entry's
 * position, then calls the matching update method.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiVirtualTreeOUTResult extends Result, IValidable
{
	public void setListTreeItemsErrors(ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors list_tree_items_errors) throws InvalidResult;

	public void setIdTree(Long id_tree) throws InvalidResult;

	public void setIderror(Long iderror) throws InvalidResult;

	public void setErrormessage(String errormessage) throws InvalidResult;

	public static class __CenBdiVirtualTreeOUT__ extends ExchangeStructure
	{
		/**
		 * Offset from appendSimpleDefinitions; setIdTree, setIderror and setErrormessage add 0, 1
		 * and 2 to it, in the order of the array built in the constructor.
		 */
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		/**
		 * The super call receives bMandatory before bRepeatable, the reverse of this constructor's
		 * parameter order, so swapping the two arguments at a call site changes which flag is set.
		 */
		protected __CenBdiVirtualTreeOUT__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// This order fixes the indexes the setters use: moving errormessage ahead of iderror
			// would point setIderror at the string variable's slot.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_Long("id_tree", "", true),
				new ExchangeVariable_Long("iderror", "", true),
				new ExchangeVariable_String("errormessage", "")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = 
			{
				new ListTreeItemsErrors()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		/**
		 * Only this public constructor fixes the name, passes false for both flags and installs a
		 * StructureArrangerNudeImpl bound to this instance; the protected one installs no
		 * arranger.
		 */
		public __CenBdiVirtualTreeOUT__()
		{
			this("CenBdiVirtualTreeOUT", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public void setListTreeItemsErrors(ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors list_tree_items_errors) throws InvalidResult
		{
			// Where ListTreeItemsErrors appends and removes its items, this setter uses
			// writeOnlyInstance on the single list slot at complex position 0, then refreshes that
			// same definition.
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).writeOnlyInstance(list_tree_items_errors);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void setIdTree(Long id_tree) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_tree);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	
		public void setIderror(Long iderror) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+1], iderror);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+1]);
		}
	
		public void setErrormessage(String errormessage) throws InvalidResult
		{
			this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+2], errormessage);
			this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+2]);
		}
	}

	public static class ListTreeItemsErrors extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected ListTreeItemsErrors(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new TreeItem()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public ListTreeItemsErrors()
		{
			this("list_tree_items_errors", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Appends an item to complex slot 0, and removeTreeItem drops the one at nIndex; both then
		 * call updateComplexStructure on that slot, as every setter here does after a write.
		 */
		public void addTreeItem(ICenBdiVirtualTreeOUTResult.ListTreeItemsErrors.TreeItem tree_item) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).addInstance(tree_item);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public void removeTreeItem(int nIndex) throws InvalidResult
		{
			this.readFinalStructureForWrite(nInitialComplexDefinition+0).removeInstance(nIndex);
			this.updateComplexStructure(complexDefinitions[nInitialComplexDefinition+0]);
		}
	
		public static class TreeItem extends ExchangeStructure
		{
			private int nInitialSimpleDefinition;
		
			protected TreeItem(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				ExchangeVariable[] simpleDefinitions = 
				{
					new ExchangeVariable_Long("id_elemento", "", true)
				};

				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}
		
			public TreeItem()
			{
				// Passes true as the third argument where the root and the list pass false;
				// TreeItem is the entry the list adds and removes by index.
				this("tree_item", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public void setIdElemento(Long id_elemento) throws InvalidResult
			{
				this.writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], id_elemento);
				this.updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
			}
		}
	}
}
