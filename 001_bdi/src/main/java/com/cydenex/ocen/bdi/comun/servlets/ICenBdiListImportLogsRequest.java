/*
 * Describes a request whose entire payload is a single string value, held in innerField rather
 * than in a list of simple definitions.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiListImportLogsRequest extends Request, IValidable {
	public String get() throws InvalidRequest;
	public boolean exists();

	public static class __CenBdiListImportLogs__ extends ExchangeStructure3 {

		protected __CenBdiListImportLogs__(String strName, boolean fRepeat, boolean fReplace) {
			super(strName, fRepeat, fReplace);
			// Sets innerField directly, with the same name as the structure itself; get and exists
			// both read this one field.
			innerField = new ExchangeVariable_String("CenBdiListImportLogs", "");
		}

		public __CenBdiListImportLogs__() {
			this("CenBdiListImportLogs", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		public String get() throws InvalidRequest {
			return (String)readFieldValue(innerField, false);
		}

		public boolean exists() {
			try {
				// A null value and an InvalidRequest both count as absent.
				return get() != null;
			} catch(InvalidRequest e) {
				return false;
			}
		}
	}
}
