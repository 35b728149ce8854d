/*
 * Describes the output of the ERM lines report: one root structure with two String fields,
 * htmlReport and textReport. Each field is set through a setter that stores the value and then
 * calls updateSimpleStructure on the same definition. The interface declares the same two setters
 * for result objects.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface IReportERMlinesResult extends Result,IValidable
{
	
	static public class __ReportERMlines__ extends ExchangeStructure
	{
	
		private int nInitialSimpleDefinition; 
	
		protected __ReportERMlines__(String strName,boolean bRepeatable,boolean bMandatory)
		{
			super(strName,bMandatory,bRepeatable);

			ExchangeVariable []simpleDefinitions=
			{
			
				new ExchangeVariable_String			("htmlReport"							,"Informe en formato html",true),

				new ExchangeVariable_String			("textReport"							,"Informe en formato texto",true)
			};
			this.nInitialSimpleDefinition=appendSimpleDefinitions(simpleDefinitions);
	
		}
	
		public __ReportERMlines__()
		{
			this("reportERMlines",false,false);
			writeArranger(new StructureArrangerNudeImpl(this));
		}
	
		/**
		 * Offset +0 must match htmlReport's position in the constructor array, and setTextReport
		 * relies on textReport being at +1. Both calls in each setter must use the same index.
		 */
		public void setHtmlReport(String aValue)
			throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 0],aValue);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 0]);
		}
	
		public void setTextReport(String aValue)
			throws InvalidResult
		{
			writeFieldValueObj(simpleDefinitions[this.nInitialSimpleDefinition + 1],aValue);
			updateSimpleStructure(simpleDefinitions[this.nInitialSimpleDefinition + 1]);
		}
	}

	public void setHtmlReport(String aValue)
		throws InvalidResult;

	public void setTextReport(String aValue)
		throws InvalidResult;
	
}
