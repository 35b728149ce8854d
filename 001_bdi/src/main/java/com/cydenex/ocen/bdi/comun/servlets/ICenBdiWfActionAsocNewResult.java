/*
 * Builds the result for the association creation action with one Long variable named return, which
 * its description marks as 1 on success. Handlers set it with setReturn, and each nested class
 * keeps its own static Session.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure3;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.Session;
import isf.servlets.StructureArrangerNudeImpl2;

public interface ICenBdiWfActionAsocNewResult extends Result, IValidable {
	public void setReturn(
		Long myReturn)
		throws InvalidResult;
	static public class __CenBdiWfActionAsocNew__ extends ExchangeStructure3 {
		private int nInitialSimpleDefinition;
		/**
		 * Static and swapped by writeSession, so a Session written through any instance is seen by
		 * all instances of this class.
		 */
		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};
		protected __CenBdiWfActionAsocNew__(
			String strName,
			boolean bRepeatable,
			boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			ExchangeVariable[] simpleDefinitions = {
				(ExchangeVariable)new ExchangeVariable_Long("return", "1 si OK.", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CenBdiWfActionAsocNew__() {
			this("CenBdiWfActionAsocNew", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}
		void writeSession(
			Session session) {
			SESSION = session;
		}
		Session readSession() {
			return SESSION;
		}
		public void setReturn(
			Long myReturn)
			throws InvalidResult {
			// Writes through offset 0, the only simple definition, and then calls
			// updateSimpleStructure on that same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], myReturn);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}
}
