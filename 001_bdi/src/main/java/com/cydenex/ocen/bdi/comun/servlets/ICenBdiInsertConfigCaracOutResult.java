/*
 * Describes the output of a configuration insert as a result structure holding a repeatable list
 * of value records. The outer structure registers one ListValores prototype as its only complex
 * definition, and callers add or remove record instances through it. Each ListValores carries two
 * long fields, a correlation key and an optimistic-lock value, filled through its setters. Every
 * mutation is followed by an update call on the same definition, so the two steps must stay paired
 * when members are added.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiInsertConfigCaracOutResult extends Result, IValidable {
	public void addListValores(ListValores list_valores) throws InvalidResult;
	public void removeListValores(int nIndex) throws InvalidResult;


	public static class __CenBdiInsertConfigCaracOut__ extends ExchangeStructure {
		private int nInitialComplexDefinition;

		protected __CenBdiInsertConfigCaracOut__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fReplace, fRepeat);
			ExchangeStructure[] estruSubComplexDefinitions = {
				new ListValores()
			};
			// Keeps the start index returned for the appended definitions; the +0 used below
			// refers to the ListValores entry, the first and only element of this array.
			nInitialComplexDefinition = appendComplexDefinitions(estruSubComplexDefinitions);
		}

		public __CenBdiInsertConfigCaracOut__() {
			this("CenBdiInsertConfigCaracOut", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void addListValores(ListValores list_valores) throws InvalidResult {
			// Adds the instance to the list definition, then refreshes that same definition;
			// removeListValores follows the same two-step order with an index instead.
			readFinalStructureForWrite(nInitialComplexDefinition + 0).addInstance(list_valores);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}

		public void removeListValores(int nIndex) throws InvalidResult {
			readFinalStructureForWrite(nInitialComplexDefinition + 0).removeInstance(nIndex);
			updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
		}
	}

	public static class ListValores extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected ListValores(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fReplace, fRepeat);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_Long("id_correlacion", "Clave Primaria de la tabla CENBDT_CORRELACION", true),
				new ExchangeVariable_Long("optimist_lock", "Optimist lock", true)
			};
			// Offsets +0 and +1 in the setters follow the order of this array, so reordering it
			// would swap which field each setter writes.
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public ListValores() {
			this("list_valores", false, true);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setIdCorrelacion(long id_correlacion) throws InvalidResult {
			// The primitive is boxed into a Long before writing, so a setter can never store null
			// here.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(id_correlacion));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void setOptimistLock(long optimist_lock) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], new Long(optimist_lock));
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}
	}
}
