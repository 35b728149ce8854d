/*
 * Describes the output of the report-store call as one optional Long named resultado, written
 * through setResultado. The structure extends the plain ExchangeStructure and, like the send-mail
 * request here, uses StructureArrangerNudeImpl instead of the Impl2 variant; unlike the
 * ExchangeStructure3 classes it has no static Session.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenBdiReportStoreResult extends Result, IValidable
{

    void setResultado (Long resultado) throws InvalidResult;

    class __CenBdiReportStore__ extends ExchangeStructure 
    {
        private int nInitialSimpleDefinition;


        protected __CenBdiReportStore__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long ("resultado","Indica el resultado de la ejecución")
                };
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
        }

        public __CenBdiReportStore__()
        {
            this ("CenBdiReportStore", false, false);
            writeArranger(new StructureArrangerNudeImpl (this));
        }


        public void setResultado (Long resultado)
            throws InvalidResult
        {
            // Writes at offset 0, the only entry, then calls updateSimpleStructure on that same
            // definition; new setters should keep this write-then-update order.
            writeFieldValueObj (simpleDefinitions[nInitialSimpleDefinition + 0], resultado);
            updateSimpleStructure (simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }
}
