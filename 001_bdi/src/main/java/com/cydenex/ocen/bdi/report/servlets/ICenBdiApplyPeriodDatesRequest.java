/*
 * Declares the typed view of an apply-period-dates request. __CenBdiApplyPeriodDates__ registers
 * one nested Global structure, and Global registers three simple fields: two date-times and a
 * long. Each structure stores the base index its append call returned, and its getters read at
 * fixed offsets from that base. The order of the definition arrays therefore decides which getter
 * reads which field.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiApplyPeriodDatesRequest extends Request, IValidable
{
	public ICenBdiApplyPeriodDatesRequest.Global getGlobal() throws InvalidRequest;
	
	public static class __CenBdiApplyPeriodDates__ extends ExchangeStructure
	{
		/**
		 * Base index of the Global definition; getGlobal reads offset 0 and the first instance
		 * there.
		 */
		private int nInitialComplexDefinition;
		
		protected __CenBdiApplyPeriodDates__(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeStructure[] complexDefinitions =
			{
			new Global() };
			nInitialComplexDefinition = appendComplexDefinitions(complexDefinitions);
		}
		
		public __CenBdiApplyPeriodDates__()
		{
			this("CenBdiApplyPeriodDates", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public ICenBdiApplyPeriodDatesRequest.Global getGlobal() throws InvalidRequest
		{
			// Only instance 0 is read, so any further Global instances are not reached through
			// this getter.
			return (ICenBdiApplyPeriodDatesRequest.Global) (ICenBdiApplyPeriodDatesRequest.Global) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
		}
	}
	
	public static class Global extends ExchangeStructure
	{
		/**
		 * Base index from appendSimpleDefinitions. With base 0, initialDate sits at 0, finalDate
		 * at 1 and id_filter_period at 2, matching the getter offsets below.
		 */
		private int nInitialSimpleDefinition;
		
		protected Global(String strName, boolean bRepeatable, boolean bMandatory)
		{
			super(strName, bMandatory, bRepeatable);
			ExchangeVariable[] simpleDefinitions =
			{
			new ExchangeVariable_DateTime("initialDate", "Identificador del documento.", true),
			new ExchangeVariable_DateTime("finalDate", "Identificador del documento.", true),
			new ExchangeVariable_Long("id_filter_period", "Desscripci\u00f3n del documento.", true) };
			nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
		}
		
		/**
		 * The no-argument form names the structure "global", passes false for both flags and gives
		 * it a nude arranger.
		 */
		public Global()
		{
			this("global", false, false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
		
		public Date getInitialDate() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
		}
		
		public Date getFinalDate() throws InvalidRequest
		{
			return (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
		}
		
		public Long getIdFilterPeriod() throws InvalidRequest
		{
			return (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
		}
	}
}
