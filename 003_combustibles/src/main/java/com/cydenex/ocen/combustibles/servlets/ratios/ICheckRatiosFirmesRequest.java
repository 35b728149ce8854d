/*
 * Declares the request for a firm-ratios check, and the structure that reads its one input, the
 * Date fecha, from the inherited definition array.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICheckRatiosFirmesRequest extends Request, IValidable{
	public Date getFecha() throws InvalidRequest;
	
	public static class __CheckRatiosFirmes__ extends ExchangeStructure{
		final private int nInitialSimpleDefinition;

		protected __CheckRatiosFirmes__(String strName, boolean bRepeatable, boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions = { 
					new ExchangeVariable_Date("fecha", "Fecha de consulta")
			};
					
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		public __CheckRatiosFirmes__() {
			this("checkRatiosFirmes", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Date getFecha() throws InvalidRequest {
			// Reads the only definition, at the offset appendSimpleDefinitions returned, and casts
			// it to Date. A failed read reaches the caller as InvalidRequest.
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
	}
}
