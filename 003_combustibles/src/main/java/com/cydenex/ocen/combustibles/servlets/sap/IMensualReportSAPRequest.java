/*
 * Reads a flat two-field request with no nested children: a string sociedad at base+0 and a date
 * mes at base+1. The offsets follow the order of the array the constructor registers.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IMensualReportSAPRequest extends Request, IValidable {
	public String getSociedad() throws InvalidRequest;

	public Date getMes() throws InvalidRequest;

	static class __MensualReportSAP__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __MensualReportSAP__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			// ExchangeStructure receives name, mandatory, repeatable, the reverse of this
			// constructor's own flag order.
			super(strName, bMandatory, bRepeatable);

			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("sociedad",
							"Nombre de la sociedad para el informe"),
					new ExchangeVariable_Date("mes", "Fecha del informe") };

			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __MensualReportSAP__() {
			this("MensualReportSAP", false, false);
			// The arranger is attached only here, after both fields have been appended.
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public String getSociedad() throws InvalidRequest {
			return (String) (String) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}

		public Date getMes() throws InvalidRequest {
			// Returns mes as a java.util.Date read from base+1, the second entry in the
			// constructor array.
			return (Date) (Date) readFieldValue(
					simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}

	}
}
