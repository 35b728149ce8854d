/*
 * Defines an incoming request that carries a list of answer records. Each record holds five string
 * fields, including a status and an error description. The path runs from the root through getList
 * to the single List block, and from there through getAnswerCount and getAnswer to individual
 * Answer records, whose getters read fields at fixed offsets.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbOfficeControlDivOcenRequest extends Request, IValidable
{

	public List getList() throws InvalidRequest;

	// Complex Structures
	// struct list 
	public static class List extends ExchangeStructure
	{
		// Complex Fields
		private int nInitialComplexDefinition;

		protected List(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new Answer(),
			};
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public List() { this("list", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

		/**
		 * Reports how many Answer instances the list block holds. Use it to bound the index passed
		 * to getAnswer.
		 */
		public int getAnswerCount() throws InvalidRequest { return readFinalStructureForRead(nInitialComplexDefinition + 0).readInstanceCount(); }
		/**
		 * Fetches the instance at nIndex from the list's single complex slot and casts it to
		 * Answer. Valid indexes come from getAnswerCount.
		 */
		public Answer getAnswer(int nIndex) throws InvalidRequest { return (Answer)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(nIndex); }

		// Subtypes
		// struct answer 
		public static class Answer extends ExchangeStructure
		{
			// Simple Fields
			private int nInitialSimpleDefinition;

			protected Answer(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
				// The first four strings are declared with a third argument of true, while
				// errorDesc is declared with only a name and a description.
				ExchangeVariable[] simpleDefinitions =
				{
					new ExchangeVariable_String("hecId", "Hecho identifier", true), //$NON-NLS-1$
					new ExchangeVariable_String("componentId", "Component identifier", true), //$NON-NLS-1$
					new ExchangeVariable_String("origSysRef", "Origin system reference", true), //$NON-NLS-1$
					new ExchangeVariable_String("status", "Status string", true), //$NON-NLS-1$
					new ExchangeVariable_String("errorDesc", "Error description"), //$NON-NLS-1$
				};
				nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
			}

			/**
			 * Passes false for bRepeatable and true for bMandatory. The List still reads any
			 * number of Answer instances through its count and index getters.
			 */
			public Answer() { this("answer", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }

			/**
			 * All five getters pass false and return the String as read, so a null comes back as
			 * is.
			 */
			public String getHecId() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false); }
			public String getComponentId() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false); }
			public String getOrigSysRef() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false); }
			public String getStatus() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false); }
			public String getErrorDesc() throws InvalidRequest { return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], false); }
		}
	}

	public static class __CenCmbOfficeControlDivOcen__ extends ExchangeStructure
	{
		private int nInitialComplexDefinition;

		protected __CenCmbOfficeControlDivOcen__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
				new List(),
			};
			this.nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}

		public __CenCmbOfficeControlDivOcen__() { this("CenCmbOfficeControlDivOcen", false, false); writeArranger(new StructureArrangerNudeImpl(this)); }

	
		/**
		 * Reads instance 0 of the root's only complex slot, which holds the single List block.
		 */
		public List getList() throws InvalidRequest { return (List)this.readFinalStructureForRead(this.nInitialComplexDefinition + 0).readInstance(0); }
	}
}
