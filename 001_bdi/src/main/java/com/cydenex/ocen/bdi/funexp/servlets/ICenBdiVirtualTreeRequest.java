/*
 * Describes the incoming virtual tree request as exchange structures and exposes read accessors
 * over it. The root carries four simple values (tree id, tree name, module and tree action) and
 * one nested TreeItems structure. TreeItems holds repeating Row entries, each with six string
 * fields describing an element and its parent. Accessors read at the offset stored at construction
 * plus the entry's position, so the array order in each constructor binds a getter to its value.
 * Callers reach rows by taking TreeItems from the root, asking its row count, then reading each
 * Row by index.
 */
package com.cydenex.ocen.bdi.funexp.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiVirtualTreeRequest extends Request, IValidable
{
	public ICenBdiVirtualTreeRequest.TreeItems getTreeItems() throws InvalidRequest;

	public Long getTreeId() throws InvalidRequest;

	public String getTreeName() throws InvalidRequest;

	public String getModule() throws InvalidRequest;

	public String getTreeAction() throws InvalidRequest;

	public static class __CenBdiVirtualTree__ extends ExchangeStructure
	{
		private int nInitialSimpleDefinition;
		private int nInitialComplexDefinition;
	
		protected __CenBdiVirtualTree__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			// TreeId is a Long and the rest are strings; getTreeId through getTreeAction read
			// positions 0 to 3 of this array in that order.
			ExchangeVariable[] simpleDefinitions = 
			{
				new ExchangeVariable_Long("TreeId", ""),
				new ExchangeVariable_String("TreeName", ""),
				new ExchangeVariable_String("Module", ""),
				new ExchangeVariable_String("TreeAction", "")
			};

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			ExchangeStructure[] complexDefinitions = 
			{
				new TreeItems()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public __CenBdiVirtualTree__()
		{
			this("CenBdiVirtualTree", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		public ICenBdiVirtualTreeRequest.TreeItems getTreeItems() throws InvalidRequest
		{
			// Reads instance 0 of complex slot 0; the cast to TreeItems relies on that slot
			// holding the TreeItems registered in the constructor.
			return (ICenBdiVirtualTreeRequest.TreeItems)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(0);
		}
	
		public Long getTreeId() throws InvalidRequest
		{
			return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+0], false);
		}
		public String getTreeName() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+1], false);
		}
		public String getModule() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+2], false);
		}
		public String getTreeAction() throws InvalidRequest
		{
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition+3], false);
		}
	}

	public static class TreeItems extends ExchangeStructure
	{
		private int nInitialComplexDefinition;
	
		protected TreeItems(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = 
			{
				new Row()
			};

			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
	
		public TreeItems()
		{
			this("TreeItems", false, false);
			this.writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Count and rows come from the same complex slot, so getRow takes indexes from 0 to
		 * getRowCount() minus 1; with no rows the count is 0.
		 */
		public int getRowCount() throws InvalidRequest
		{
			return this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstanceCount();
		}
	
		public ICenBdiVirtualTreeRequest.TreeItems.Row getRow(int nIndex) throws InvalidRequest
		{
			return (ICenBdiVirtualTreeRequest.TreeItems.Row)this.readFinalStructureForRead(nInitialComplexDefinition+0).readInstance(nIndex);
		}
	
		public static class Row extends ExchangeStructure
		{
			/**
			 * Row registers its strings with appendFields rather than appendSimpleDefinitions, so
			 * its getters index the fields array, not simpleDefinitions.
			 */
			private int nInitialField;
		
			protected Row(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// Positions 0 to 5 map to getAction, getCompanyFlag, getIdFunc, getIdFuncParent,
				// getIdVirtualElem and getIdVirtualParent; reordering entries rebinds those
				// getters.
				ExchangeVariable[] fields = 
				{
					new ExchangeVariable_String("Action", ""),
					new ExchangeVariable_String("CompanyFlag", ""),
					new ExchangeVariable_String("IdFunc", ""),
					new ExchangeVariable_String("IdFuncParent", ""),
					new ExchangeVariable_String("IdVirtualElem", ""),
					new ExchangeVariable_String("IdVirtualParent", "")
				};

				nInitialField = appendFields(fields);
			}
		
			public Row()
			{
				// Row passes true as the third argument, unlike TreeItems and the root, and is the
				// entry TreeItems counts and reads by index.
				this("Row", false, true);
				this.writeArranger(new StructureArrangerNudeImpl(this));
			}
		
			public String getAction() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+0], false);
			}
			public String getCompanyFlag() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+1], false);
			}
			public String getIdFunc() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+2], false);
			}
			public String getIdFuncParent() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+3], false);
			}
			public String getIdVirtualElem() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+4], false);
			}
			public String getIdVirtualParent() throws InvalidRequest
			{
				return (String)readFieldValue(fields[nInitialField+5], false);
			}
		}
	}
}
