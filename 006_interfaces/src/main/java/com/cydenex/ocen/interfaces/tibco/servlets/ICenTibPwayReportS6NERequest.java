/*
 * Reads the PwayReportS6NE message as a nested exchange structure with one block of five simple
 * fields read by position. Unlike the other requests in this package, it builds on
 * ExchangeStructure with StructureArrangerNudeImpl, keeps no per-thread session, has no exists
 * checks, and returns DateReport without time-zone conversion. Each definition passes true as a
 * third argument, and the two Long getters pass true to readFieldValue where the others pass
 * false.
 */
package com.cydenex.ocen.interfaces.tibco.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface  ICenTibPwayReportS6NERequest extends Request, IValidable {

	class __CenTibPwayReportS6NE__ extends ExchangeStructure
	{
		/**
		 * Base index for the one complex definition; getPwayReportS6NE reads instance 0 at this
		 * index plus 0.
		 */
		private int nInitialComplexDefinition;

		protected __CenTibPwayReportS6NE__(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions = {
				new PwayReportS6NE()
			};
			
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions); 
		}
		
		public __CenTibPwayReportS6NE__() {
			this("CenTibPwayReportS6NE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}

		public PwayReportS6NE getPwayReportS6NE() throws InvalidRequest {
			return (PwayReportS6NE)(PwayReportS6NE)readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}

	}
	
	
	
	class PwayReportS6NE extends ExchangeStructure {
		
		private int nInitialSimpleDefinition;
		
		protected PwayReportS6NE(String strName, boolean bRepeatable,
				boolean bMandatory) {
			super(strName, bMandatory, bRepeatable);
			
			// Order sets the offsets: with base b, CodSuccess is at b+0, DateReport at b+2 and
			// CodMeasure at b+4.
			ExchangeVariable [] simpleDefinitions = {
					new ExchangeVariable_String("CodSuccess", "",true),
					new ExchangeVariable_String("DesSuccess", "",true),
					new ExchangeVariable_Date("DateReport", "",true),
					new ExchangeVariable_Long("IdModS6", "",true),
					new ExchangeVariable_Long("CodMeasure", "",true)
			};
			
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions); 
		}
		public PwayReportS6NE() {
			this("PwayReportS6NE", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public String getCodSuccess() 
			throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public String getDesSuccess() 
			throws InvalidRequest {
				return (String)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Date getDateReport()
		throws InvalidRequest {
			return (Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
		
		/**
		 * Declared as primitive long, so the Long from readFieldValue is unboxed; a null there
		 * would throw NullPointerException rather than InvalidRequest.
		 */
		public long getIdModS6() 
			throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true);
		}
		
		public long getCodMeasure() 
			throws InvalidRequest{
				return (Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 4], true);
		}
		
		
	}
	
	
	
	
	public PwayReportS6NE  getPwayReportS6NE() throws InvalidRequest; 

	
}
