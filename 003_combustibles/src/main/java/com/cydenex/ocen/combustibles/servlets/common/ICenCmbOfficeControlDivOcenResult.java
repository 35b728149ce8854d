/*
 * Defines the outgoing counterpart of the division answer request, with the same List of Answer
 * records but write methods in place of readers. A handler fills each Answer with its string
 * setters and appends it with addAnswer. It then passes the finished List to setList on the root,
 * which stores it as the only instance of its single complex slot. The field order and offsets
 * match the request class, so both sides line up field by field.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbOfficeControlDivOcenResult extends Result, IValidable
{

	public void setList(List list) throws InvalidResult;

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
		 * Appends one Answer to the list's complex slot, then reports the slot as changed. Calling
		 * it again for another record adds a further instance instead of replacing the first.
		 */
		public void addAnswer(Answer answer) throws InvalidResult { this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).addInstance(answer); updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]); }
		/**
		 * Removes the instance at nIndex from the same slot and reports the change. Later indexes
		 * presumably shift down, so removing several records by ascending index can skip entries.
		 */
		public void removeAnswer(int nIndex) throws InvalidResult { this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).removeInstance(nIndex); updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]); }

		// Subtypes
		// struct answer 
		public static class Answer extends ExchangeStructure
		{
			// Simple Fields
			private int nInitialSimpleDefinition;

			/**
			 * Uses the same five definitions in the same order as the request-side Answer, so
			 * offset k names the same field in both classes.
			 */
			protected Answer(String strName, boolean bRepeatable, boolean bMandatory)
			{
				super(strName, bMandatory, bRepeatable);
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
			 * The flags match the request side: repeatable false and mandatory true, even though
			 * addAnswer stores many instances.
			 */
			public Answer() { this("answer", false, true); writeArranger(new StructureArrangerNudeImpl(this)); }

			/**
			 * Each setter writes the string as given, which may be null, to its fixed offset and
			 * then calls updateSimpleStructure for that one field. For example, setStatus writes
			 * offset start+3.
			 */
			public void setHecId(String strHecId) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], strHecId); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]); }
			public void setComponentId(String strComponentId) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], strComponentId); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]); }
			public void setOrigSysRef(String strOrigSysRef) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 2], strOrigSysRef); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 2]); }
			public void setStatus(String strStatus) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 3], strStatus); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 3]); }
			public void setErrorDesc(String strErrorDesc) throws InvalidResult { writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 4], strErrorDesc); updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 4]); }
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

	
		public void setList(List list) throws InvalidResult
		{
			// Stores the list as the sole instance of slot zero, replacing any earlier list, then
			// reports the slot. Add the answers to the list before or after this call. The same
			// object is stored, so later additions are presumably visible, but this depends on
			// writeOnlyInstance not copying it.
			this.readFinalStructureForWrite(this.nInitialComplexDefinition + 0).writeOnlyInstance(list);
			updateComplexStructure(complexDefinitions[this.nInitialComplexDefinition + 0]);
		}
	}
}
