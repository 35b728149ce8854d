/*
 * Declares a request for the transit consultation with one Date fecha, which the nested structure
 * can both read and overwrite. The interface contract also requires toResult.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface IConsultTransitCCExtendedRequest extends Request, IValidable{
	public Date getFecha() throws InvalidRequest;
	public void setFecha(Date fecha) throws InvalidResult;
	public Result toResult() throws InvalidResult;
	
	public static class __ConsultTransitCC__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;

		protected __ConsultTransitCC__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			// The trailing comma is legal in a Java array initializer and adds no element, so the
			// array holds only fecha.
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Date("fecha", "Fecha de consulta"),
			};
					
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __ConsultTransitCC__() {
			this("consultTransitCC", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Date getFecha() throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		/**
		 * Lets the same request object carry a changed date. It throws InvalidResult rather than
		 * InvalidRequest, like the result-side setters.
		 */
		public void setFecha(Date fecha) throws InvalidResult {
			writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition+0], fecha);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition+0]);
		}
	}
		
}
