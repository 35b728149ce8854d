/*
 * Describes the request for one PAI report. The outer CenMamReportPAI structure holds one
 * CenMamData with the fields id_rep_element, is_termica, report_date and optimist_lock. A handler
 * calls getCenMamData, which returns instance 0 of the outer structure's only child slot. It then
 * reads each field through a typed getter that uses that field's offset in the definition array.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_Date;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenMamReportPAIRequest extends Request, IValidable {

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

        public CenMamData getCenMamData() throws InvalidRequest {

            return (CenMamData) (CenMamData) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    CenMamData getCenMamData() throws InvalidRequest;

    public static class CenMamData extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenMamData(String strName,
                          boolean bRepeatable,
                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Offsets 0 to 3 follow this order. id_rep_element and report_date carry the extra
            // true argument, while is_termica and optimist_lock do not.
            ExchangeVariable simpleDefinition[] = {
                	new ExchangeVariable_Long("id_rep_element","ID_SECUENCIAL_ELEMENTOS",true),
                	new ExchangeVariable_Long("is_termica","0 for Termic Central or 1 for Cycles Central"),
                	new ExchangeVariable_Date("report_date","MONTH DATE",true),
                	new ExchangeVariable_Long("optimist_lock","OPTIMIST_LOCK")
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
        }

        public CenMamData() {
            this("CenMamData", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Reads with the flag true and unboxes to long. If readFieldValue returned null, the
         * unboxing would throw NullPointerException.
         */
        public long getIdRepElement() throws InvalidRequest {
            
            return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }

        /**
         * Read with the flag false and returned as a Long, so no unboxing happens here.
         */
        public Long getIsTermica() throws InvalidRequest {
            
            return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false));
        }

        public Date getReportDate() throws InvalidRequest {
            
            return((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        /**
         * Works like getIdRepElement, with flag true and unboxing to long, even though the
         * optimist_lock definition lacks the extra true argument.
         */
        public long getOptimistLock() throws InvalidRequest {
            
            return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], true)).longValue();
        }

    }
}
