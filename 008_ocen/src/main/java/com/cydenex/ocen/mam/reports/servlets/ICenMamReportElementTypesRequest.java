/*
 * Declares and reads the request side of an element types exchange. The root
 * CenMamReportElementTypes holds one Global, which holds an InsertList of ElementInsert entries
 * (the String fields id_report and element_type) and a DeleteList of ElementDelete entries (the
 * Long fields id_element and optimist_lock). Each constructor appends its fields or children and
 * keeps the returned base index, and every getter reads at that base plus the entry's position.
 * Readers walk down from getGlobal and then use the count getters together with the indexed
 * getters to visit the entries. No member here writes values, and read failures surface as
 * InvalidRequest.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportElementTypesRequest extends Request, IValidable 
{
	Global getGlobal() throws InvalidRequest;

	/**
	 * Types nested in an interface are implicitly public and static, so Global is as reachable as
	 * the explicitly public classes.
	 */
	static class Global extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		public static class InsertList extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			public static class ElementInsert extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected ElementInsert(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] variables = new ExchangeVariable[]
					{
						new ExchangeVariable_String("id_report", "", true),
						new ExchangeVariable_String("element_type", "", true),
					};

					// id_report lands at offset 0 and element_type at offset 1. getIdReport and
					// getElementType hard-code those offsets, so reordering the array would swap
					// what they return.
					nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				}

				public ElementInsert()
				{
					this("ElementInsert", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}
				
				public String getIdReport() throws InvalidRequest
				{
					// The cast must match the variable type declared above
					// (ExchangeVariable_String here). Changing a field's type without changing its
					// cast would fail at the cast.
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}
				
				public String getElementType() throws InvalidRequest
				{
					return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}

			}


			protected InsertList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] structures = new ExchangeStructure[]
				{
						new ElementInsert(),
				};

				nInitialComplexDefinition = appendComplexDefinitions(structures);
			}

			public InsertList()
			{
				this("InsertList", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}
			
			public int getElementInsertCount() throws InvalidRequest
			{
				// Counts the ElementInsert instances in this list; use it together with
				// getElementInsert to iterate the entries.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public ElementInsert getElementInsert(int i) throws InvalidRequest
			{
				return (ElementInsert)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}
		}

		public static class DeleteList extends ExchangeStructure
		{
			private int nInitialComplexDefinition;

			public static class ElementDelete extends ExchangeStructure
			{
				private int nInitialSimpleDefinition;

				protected ElementDelete(String strName, boolean bRepeatable, boolean bMandatory)
				{
					super(strName, bMandatory, bRepeatable);

					ExchangeVariable[] variables = new ExchangeVariable[]
					{
						new ExchangeVariable_Long("id_element", "", true),
						new ExchangeVariable_Long("optimist_lock", "", true),
					};

					// Offsets 0 and 1 back getIdElement and getOptimistLock. Both are
					// ExchangeVariable_Long, which matches the Long casts in those getters.
					nInitialSimpleDefinition = appendSimpleDefinitions(variables);
				}

				public ElementDelete()
				{
					this("ElementDelete", false, true);
					writeArranger(new StructureArrangerNudeImpl(this));
				}

				public Long getIdElement() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
				}

				public Long getOptimistLock() throws InvalidRequest
				{
					return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
				}
			}


			protected DeleteList(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);

				ExchangeStructure[] structures = new ExchangeStructure[]
				{
						new ElementDelete(),
				};

				nInitialComplexDefinition = appendComplexDefinitions(structures);
			}

			public DeleteList()
			{
				this("DeleteList", false, false);
				writeArranger(new StructureArrangerNudeImpl(this));
			}

			public int getElementDeleteCount() throws InvalidRequest
			{
				// Counts the ElementDelete instances; use it together with getElementDelete to
				// iterate.
				return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount();
			}

			public ElementDelete getElementDelete(int i) throws InvalidRequest
			{
				return (ElementDelete)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(i);
			}
		}


		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new InsertList(),
					new DeleteList(),
			};

			// InsertList is registered first and DeleteList second, so getInsertList reads offset
			// 0 and getDeleteList reads offset 1 from the base stored here.
			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public Global()
		{
			this("Global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public InsertList getInsertList() throws InvalidRequest
		{
			// Reads instance 0, the first InsertList under Global. Its entries are then reached
			// through getElementInsertCount and getElementInsert.
			return (InsertList)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

		public DeleteList getDeleteList() throws InvalidRequest
		{
			return (DeleteList)readFinalStructureForRead(nInitialComplexDefinition + 1).readInstance(0);
		}
	}


	public static class __CenMamReportElementTypes__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenMamReportElementTypes__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);

			ExchangeStructure[] structures = new ExchangeStructure[]
			{
					new Global(),
			};

			nInitialComplexDefinition = appendComplexDefinitions(structures);
		}

		public __CenMamReportElementTypes__()
		{
			this("CenMamReportElementTypes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public Global getGlobal() throws InvalidRequest
		{
			// Entry point of the request tree: instance 0 of the only child, Global.
			return (Global)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
}
