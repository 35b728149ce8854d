/*
 * Reads a request for a list of dates: a single Global block holding a periodicity id, a start
 * date and a number of periods. The outer structure registers one Global as its nested definition,
 * and getGlobal returns its first instance. Global's getters read their fields at fixed offsets
 * from the base index returned by appendSimpleDefinitions. Unlike the other two requests here, it
 * uses the plain ExchangeStructure base and arranger and has no Session and no exists methods. A
 * field that cannot be read therefore surfaces from its getter as InvalidRequest or null.
 */
package com.cydenex.ocen.bdi.ig.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiIgListDatesByPeriodicityRequest extends Request,IValidable
{

	Global getGlobal () throws InvalidRequest;

	static class __CenBdiIgListDatesByPeriodicity__ extends ExchangeStructure
	{
		
		protected __CenBdiIgListDatesByPeriodicity__ (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			
			ExchangeStructure[] complexDefinitions = {
				new Global(), 
			};
			this.nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);

		}
		
		public __CenBdiIgListDatesByPeriodicity__ ()
		{
			this ("CenBdiIgListDatesByPeriodicity",false,false);
			writeArranger (new StructureArrangerNudeImpl (this));
			
		}
		
		private int nInitialComplexDefinition;
		

/*
 * ------------------------- Global ----------------------------
 * 
 */

		public Global getGlobal () throws InvalidRequest
		{
			// Reads instance 0, the only Global that the outer structure defines.
			return (Global) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0);
		}
		

	}

/*
 * ************************* Global ***************************
 * 
 */

	static public class Global extends ExchangeStructure
	{
		
		protected Global (String strName,boolean bRepeatable,boolean bMandatory) {
			super (strName,bMandatory,bRepeatable);
			
			// Getter offsets follow this order: id_periodicity 0, date_from 1, num_periods 2.
			ExchangeVariable[] simpleDefinitions = {
				new ExchangeVariable_Long ("id_periodicity","",true), 
				new ExchangeVariable_DateTime ("date_from","Date from",true), 
				new ExchangeVariable_Long ("num_periods","",true), 
			};
			this.nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);

		}
		
		public Global ()
		{
			this ("Global",false,false);
			writeArranger (new StructureArrangerNudeImpl (this));
			
		}
		
		private int nInitialSimpleDefinition;
		
/*
 * ------------------------- IdPeriodicity ----------------------------
 * 
 */

		public Long getIdPeriodicity () throws InvalidRequest
		{
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0],false);
		}
		

/*
 * ------------------------- DateFrom ----------------------------
 * 
 */

		public Date getDateFrom () throws InvalidRequest
		{
			// The cast to java.util.Date matches the ExchangeVariable_DateTime at offset 1.
			return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1],false);
		}
		

/*
 * ------------------------- NumPeriods ----------------------------
 * 
 */

		public Long getNumPeriods () throws InvalidRequest
		{
			// num_periods is returned as a boxed Long and may be null, so unboxing it directly can
			// throw.
			return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2],false);
		}
		

	}

}
