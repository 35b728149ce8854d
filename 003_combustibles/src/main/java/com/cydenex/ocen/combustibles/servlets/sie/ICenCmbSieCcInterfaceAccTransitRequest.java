/*
 * Describes the CenCmbSieCcInterfaceAccTransit request, which carries four values: a date range
 * (dateFrom, dateTo), a fecha_contable date and a tipo_ratio string. The nested structure declares
 * the four fields in one array. Each getter reads its field at the base index returned by
 * appendSimpleDefinitions plus its position, so the getters depend on that array's order.
 */
package com.cydenex.ocen.combustibles.servlets.sie;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenCmbSieCcInterfaceAccTransitRequest 
extends Request, IValidable
{
	public java.util.Date getDateFrom() throws InvalidRequest;
	public java.util.Date getDateTo() throws InvalidRequest;
	public java.util.Date getFechaContable() throws InvalidRequest;
	public String getTipoRatio() throws InvalidRequest;

	static class __CenCmbSieCcInterfaceAccTransit__ extends ExchangeStructure {
		private int nInitialSimpleDefinition;

		protected __CenCmbSieCcInterfaceAccTransit__(String strName,
				boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);

			// Simple fields
			final ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] { 
					new ExchangeVariable_Date("dateFrom", "Initial date for Transit search", true), 
					new ExchangeVariable_Date("dateTo", "Final date for Transit search", true),
					new ExchangeVariable_Date("fecha_contable", "Fecha Contable", true),
					new ExchangeVariable_String("tipo_ratio", "SCI-85776", true),
			};
			// With the order above, getDateFrom reads offset + 0, getDateTo + 1, getFechaContable
			// + 2 and getTipoRatio + 3. Inserting a field in the middle would shift every later
			// getter.
			nInitialSimpleDefinition = this.appendSimpleDefinitions(simpleDefinitions);
		}

		public __CenCmbSieCcInterfaceAccTransit__() {
			this("CenCmbSieCcInterfaceAccTransit", false, false);

			final StructureArrangerNudeImpl arranger = new StructureArrangerNudeImpl(this);
			this.writeArranger(arranger);
		}

		public java.util.Date getDateFrom() throws InvalidRequest {
			return (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public java.util.Date getDateTo() throws InvalidRequest {
			return (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		/**
		 * Read as java.util.Date like the range ends; nothing here checks the order of dateFrom,
		 * dateTo and this date.
		 */
		public java.util.Date getFechaContable() throws InvalidRequest {
			return (java.util.Date) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}

		public String getTipoRatio() throws InvalidRequest {
			return (String) this.readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
		}
	}
}
