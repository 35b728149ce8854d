/*
 * Builds the outgoing result for the users-by-toolbar action as a tree of exchange structures. The
 * root holds one lista_usuarios list, and that list holds repeatable Row entries of seven user
 * fields. Callers fill Row objects with the typed setters, add them to a ListaUsuarios with
 * addRow, and then pass the list to the root through setListaUsuarios. Each structure registers
 * its children in its protected constructor and keeps the returned base index. Every setter
 * reaches its child by adding a fixed offset to that base, so the order of the definition arrays
 * must match those offsets.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiUsersByToolbarActionResult extends Result, IValidable {
	public void setListaUsuarios(
		ListaUsuarios myListaUsuarios)
		throws InvalidResult;
	static public class __CenBdiUsersByToolbarAction__ extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		/**
		 * Static, so one Session is shared by every instance of this class, and writeSession
		 * replaces it for all of them at once. It starts as an anonymous subclass whose
		 * initialValue returns a plain new Session.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenBdiUsersByToolbarAction__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				(ExchangeStructure)new ListaUsuarios() };
			// The value returned by appendComplexDefinitions is kept as the base index, and
			// setListaUsuarios adds offset 0 to it to reach the ListaUsuarios definition
			// registered here.
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public __CenBdiUsersByToolbarAction__() {
			this("CenBdiUsersByToolbarAction", false, false);
			// Only the public constructor installs the arranger, and it does so after the
			// protected constructor has registered the children.
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(
			Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}
		public void setListaUsuarios(
			ListaUsuarios myListaUsuarios)
			throws InvalidResult {
			// The root keeps a single list through writeOnlyInstance, whereas ListaUsuarios.addRow
			// appends. The update call then indexes the inherited complexDefinitions field, not
			// the constructor's local array of the same name.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(myListaUsuarios);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}
	static public class ListaUsuarios extends ExchangeStructure3 {
		private int nInitialComplexDefinition;
		protected ListaUsuarios(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeStructure[] complexDefinitions = {
				(ExchangeStructure)new Row() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		public ListaUsuarios() {
			this("lista_usuarios", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		public void addRow(
			Row myRow)
			throws InvalidResult {
			// Appends one more Row. Row is declared repeatable, so the list can hold several of
			// them, and removeRow takes a position among those added.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(myRow);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		public void removeRow(
			int index)
			throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(index);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
		static public class Row extends ExchangeStructure3 {
			private int nInitialField;
			protected Row(
				String strName,
				boolean bRepeatable,
				boolean bMandatory) {
				super(strName, bRepeatable, bMandatory);
				// The array order fixes each field's offset: EMPRESA is nInitialField + 0 and
				// USERNAME is nInitialField + 6, so inserting a field here shifts every later
				// setter.
				ExchangeVariable[] fields = {
					(ExchangeVariable)new ExchangeVariable_String("EMPRESA", ""),
					(ExchangeVariable)new ExchangeVariable_Long("ID", ""),
					(ExchangeVariable)new ExchangeVariable_String("LOGIN", ""),
					(ExchangeVariable)new ExchangeVariable_String("NAME", ""),
					(ExchangeVariable)new ExchangeVariable_String("TELEFONO", ""),
					(ExchangeVariable)new ExchangeVariable_Long("USERID", ""),
					(ExchangeVariable)new ExchangeVariable_String("USERNAME", "") };
				nInitialField = appendFields(fields);
			}
			public Row() {
				this("Row", true, false);
				writeArranger(new StructureArrangerNudeImpl2(this));
			}
			public void setEMPRESA(
				String myEMPRESA)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 0], myEMPRESA);
				updateField(fields[nInitialField + 0]);
			}
			public void setID(
				long myID)
				throws InvalidResult {
				// The primitive long is boxed into a Long before it is stored. setUSERID does the
				// same at offset 5, which is the sixth entry, USERID.
				writeFieldValueObj(fields[nInitialField + 1], new Long(myID));
				updateField(fields[nInitialField + 1]);
			}
			public void setLOGIN(
				String myLOGIN)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 2], myLOGIN);
				updateField(fields[nInitialField + 2]);
			}
			public void setNAME(
				String myNAME)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 3], myNAME);
				updateField(fields[nInitialField + 3]);
			}
			public void setTELEFONO(
				String myTELEFONO)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 4], myTELEFONO);
				updateField(fields[nInitialField + 4]);
			}
			public void setUSERID(
				long myUSERID)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 5], new Long(myUSERID));
				updateField(fields[nInitialField + 5]);
			}
			public void setUSERNAME(
				String myUSERNAME)
				throws InvalidResult {
				writeFieldValueObj(fields[nInitialField + 6], myUSERNAME);
				updateField(fields[nInitialField + 6]);
			}
		}
	}
}
