/*
 * Describes the result of listing import logs as a single string variable, ruta, that accumulates
 * one value per path. addRuta appends a value and removeRuta drops one by index; each change is
 * followed by an update on the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiListImportLogsResult extends Result, IValidable {
	public void addRuta(String ruta) throws InvalidResult;
	public void removeRuta(int nIndex) throws InvalidResult;


	public static class __CenBdiListImportLogs__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;

		protected __CenBdiListImportLogs__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_String("ruta", "")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public __CenBdiListImportLogs__() {
			this("CenBdiListImportLogs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public void addRuta(String ruta) throws InvalidResult {
			// Appends rather than overwrites, so repeated calls build the list of paths in call
			// order.
			appendFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], ruta);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		public void removeRuta(int nIndex) throws InvalidResult {
			// Removes the value at nIndex from the values appended so far.
			removeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], nIndex);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
