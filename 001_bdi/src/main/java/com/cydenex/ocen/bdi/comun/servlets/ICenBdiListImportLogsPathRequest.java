/*
 * Describes a request carrying one string, the path for the import logs, read by handlers through
 * getPath.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiListImportLogsPathRequest extends Request, IValidable {
	public String getPath() throws InvalidRequest;

	public static class __CenBdiListImportLogsPath__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenBdiListImportLogsPath__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fReplace, fRepeat);
			ExchangeVariable[] evarSimpleDefinitions = {
				new ExchangeVariable_String("path", "ruta donde cargar los logs")
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(evarSimpleDefinitions);
		}

		public __CenBdiListImportLogsPath__() {
			this("CenBdiListImportLogsPath", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getPath() throws InvalidRequest {
			// Returns the value as a String, which may be null; there is no exists method, so
			// callers must check for null themselves.
			return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
