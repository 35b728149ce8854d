/*
 * Defines the reply structure with one Long field, result, whose description gives 0 as the
 * all-fine value, and repeats its setter in the interface.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportCriteriaMeasureResult extends Result, IValidable 
{
    public class __CenBdiReportCriteriaMeasure__ extends ExchangeStructure
    {
        private int nInitialSimpleDefinition;
        
        protected __CenBdiReportCriteriaMeasure__(String strName, boolean bRepeatable, boolean bMandatory)
        {
            super(strName, bMandatory, bRepeatable);

            ExchangeVariable[] simpleDefinitions = new ExchangeVariable[] {
                new ExchangeVariable_Long("result", "0 si todo ok")};
            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinitions);
        }

        public __CenBdiReportCriteriaMeasure__()
        {
            this("CenBdiReportCriteriaMeasure", false, false);
            writeArranger(new StructureArrangerNudeImpl(this));
        }
        
        /**
         * Writes the value into the only field, at offset +0, then hands that same definition to
         * updateSimpleStructure; both calls address the field through the same index.
         */
        public void setResult(Long sValue) throws InvalidResult
        {
            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], sValue);
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

    public void setResult(Long sValue) throws InvalidResult;
}
