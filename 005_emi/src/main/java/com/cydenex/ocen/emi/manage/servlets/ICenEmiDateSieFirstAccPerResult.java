/*
 * Builds the reply of the CenEmiDateSieFirstAccPer service as one flat structure with two fields.
 * fecha_contable_sie is a String at offset 0 and fecha_contable is a java.util.Date at offset 1.
 * Each field is filled by its own setter, and nothing in this file reads the values back.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

//Result file
//------------------------------------------------------------------------------------------------------------------------------------------------
public interface ICenEmiDateSieFirstAccPerResult extends Result, IValidable {

	/**
	 * The two values are set separately, and neither setter checks the other, so a caller can fill
	 * one field without the other.
	 */
	public void setFechaContableSie(String fecha_contable_sie) throws InvalidResult;

	public void setFechaContable(Date fecha_contable) throws InvalidResult;

	static class __CenEmiDateSieFirstAccPer__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenEmiDateSieFirstAccPer__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The definitions differ in type, String then Date, and each setter's parameter type
			// matches the definition at its offset.
			ExchangeVariable[] simpleDefinitions = {
					new ExchangeVariable_String("fecha_contable_sie", "Fecha contable Formato SIE"),
					new ExchangeVariable_Date("fecha_contable", "Fecha contable DD/MM/YYYY") };
			// Base index for the two fields; the setters add 0 and 1 to it.
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenEmiDateSieFirstAccPer__() {
			this("CenEmiDateSieFirstAccPer", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public void setFechaContableSie(String fecha_contable_sie) throws InvalidResult {
			// Do not validate, just write it
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], fecha_contable_sie);
			// Update temporary
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
		}

		/**
		 * Offset 1 is fecha_contable, the second definition and the only Date one, which is why
		 * this parameter is a Date.
		 */
		public void setFechaContable(Date fecha_contable) throws InvalidResult {
			// Do not validate, just write it
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 1], fecha_contable);
			// Update temporary
			updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 1]);
		}

	}
}
