/*
 * Defines the reply to a single PAI report request. The outer CenMamReportPAI structure holds one
 * CenMamData whose only field is a Long id. A handler sets the id on a CenMamData and passes it to
 * setCenMamData. That method stores it as the only instance of the outer structure's child slot,
 * then updates that slot.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.StructureArrangerNudeImpl;

public interface ICenMamReportPAIResult extends Result, IValidable {

    public static class __CenMamReportPAI__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenMamReportPAI__(String strName,
                                          boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                new CenMamData()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public __CenMamReportPAI__() {
            this("CenMamReportPAI", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        public void setCenMamData(CenMamData CenMamData)
                throws InvalidResult {

            readFinalStructureForWrite(nInitialComplexDefinition + 0).writeOnlyInstance(CenMamData);

            updateComplexStructure(complexDefinitions[nInitialComplexDefinition + 0]);
        }
    }

    void setCenMamData(CenMamData CenMamData)
            throws InvalidResult ;

    public static class CenMamData extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenMamData(String strName,
                          boolean bRepeatable,
                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // With a single variable its offset is 0, which is the offset setIdReportPAI uses with
            // nInitialSimpleDefinition.
            ExchangeVariable simpleDefinition[] = {
                	new ExchangeVariable_Long("id_report_PAI","ID_SECUENCIAL_ELEMENTOS",true)
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
        }

        public CenMamData() {
            this("CenMamData", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Takes a primitive long, so the value can never be null. It boxes the value into a Long
         * for writeFieldValueObj, then updates the same variable after the write.
         */
        public void setIdReportPAI(long myIdReportPAI)
                throws InvalidResult {

            writeFieldValueObj(simpleDefinitions[nInitialSimpleDefinition + 0], new Long(myIdReportPAI));
            updateSimpleStructure(simpleDefinitions[nInitialSimpleDefinition + 0]);
        }
    }

}
