/*
 * Defines the result side of the same workflow-maintenance exchange. The result is a root
 * structure with one Long field, return, filled through setReturn, and its static session field
 * works the same way as on the request root.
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

public interface ICenBdiWfWorkflowMaintenanceResult extends Result,
		IValidable {

	void setReturn(Long return_) throws InvalidResult;

	public static class __CenBdiWfWorkflowMaintenance__ extends
			ExchangeStructure3 {

		private int nInitialSimpleDefinition;

		static Session SESSION = new Session() {
			protected Session initialValue() {
				return new Session();
			}
		};

		protected __CenBdiWfWorkflowMaintenance__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bRepeatable, bMandatory);
			// The extra true argument is passed only to this definition; none of the request
			// structures' variables receive a third argument.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long("return",
						"1 si OK.", true) };
			this.nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiWfWorkflowMaintenance__() {
			this("CenBdiWfWorkflowMaintenance", false, false);
			writeArranger(new StructureArrangerNudeImpl2(this));
		}

		void writeSession(Session session) {
			SESSION = session;
		}

		Session readSession() {
			return SESSION;
		}

		/**
		 * Writes through writeFieldValueObj and then calls updateSimpleStructure on that same
		 * definition. Both steps use offset 0, because return is the only simple field appended.
		 */
		public void setReturn(Long return_) throws InvalidResult {
			writeFieldValueObj(
					simpleDefinitions[this.nInitialSimpleDefinition + 0],
					return_);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}

	}

}
