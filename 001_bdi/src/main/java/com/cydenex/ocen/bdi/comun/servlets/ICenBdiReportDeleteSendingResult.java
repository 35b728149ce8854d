/*
 * Describes the result of the delete-sending operation as a single root structure with one Long
 * field, InformeDelete, and no nested structures. The field is set through setInformeDelete, which
 * writes the value and then updates the same definition.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportDeleteSendingResult extends Result, IValidable {

	class __CenBdiReportDeleteSending__ extends ExchangeStructure {

		private int nInitialSimpleDefinition;

		protected __CenBdiReportDeleteSending__(String strName, boolean bRepeatable, boolean bMandatory) {

			super(strName, bMandatory, bRepeatable);

			// setInformeDelete writes and updates offset + 0, the only entry here.
			ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Long("InformeDelete", "", true) 
			};
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenBdiReportDeleteSending__() {

			this("CenBdiReportDeleteSending", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		// C A M P O S

		public void setInformeDelete(Long InformeDelete) throws InvalidResult {
			// The value is written before updateSimpleStructure runs on that same definition.
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], InformeDelete);
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}
	}

	public void setInformeDelete(Long InformeDelete) throws InvalidResult;
}
