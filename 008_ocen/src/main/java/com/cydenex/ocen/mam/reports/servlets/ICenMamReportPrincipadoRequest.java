/*
 * Describes the request for a Principado report over a date range. The outer
 * CenMamReportPrincipado structure holds one CenMamNode with two Long ids and a begin and an end
 * Date. A handler calls getCenMamNode to get instance 0 of the outer structure's only child slot,
 * then reads the fields by offset. The id getters unbox to long, while the date getters return
 * Date objects.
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

public interface ICenMamReportPrincipadoRequest extends Request, IValidable {

    public static class __CenMamReportPrincipado__ extends ExchangeStructure {

        private int nInitialComplexDefinition;

        protected __CenMamReportPrincipado__(String strName,
                                          boolean bRepeatable,
                                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            ExchangeStructure complexDefinition[] = {
                new CenMamNode()
            };

            nInitialComplexDefinition = appendComplexDefinitions(complexDefinition);
        }

        public __CenMamReportPrincipado__() {
            this("CenMamReportPrincipado", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Returns the first instance of child slot 0, cast to CenMamNode.
         */
        public CenMamNode getCenMamNode() throws InvalidRequest {

            return (CenMamNode) (CenMamNode) readFinalStructureForRead(nInitialComplexDefinition + 0).readInstance(0);
        }
    }

    CenMamNode getCenMamNode() throws InvalidRequest;

    public static class CenMamNode extends ExchangeStructure {

        private int nInitialSimpleDefinition;

        protected CenMamNode(String strName,
                          boolean bRepeatable,
                          boolean bMandatory) {
            super(strName, bMandatory, bRepeatable);

            // Offsets are id_central 0, id_rep_element 1, begin_date 2 and end_date 3; all four
            // carry the extra true argument.
            ExchangeVariable simpleDefinition[] = {
                	new ExchangeVariable_Long("id_central","Identificador central",true),
                	new ExchangeVariable_Long("id_rep_element","Identificador elemento Foco o Estacion",true),
                	new ExchangeVariable_Date("begin_date","Fecha de inicio para el informe",true),
                	new ExchangeVariable_Date("end_date","Fecha de fin para el informe",true)
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(simpleDefinition);
        }

        public CenMamNode() {
            this("CenMamNode", false, false);

            writeArranger(new StructureArrangerNudeImpl(this));
        }

        /**
         * Both id getters read with the flag true and unbox to long, so a null from readFieldValue
         * would throw NullPointerException.
         */
        public long getIdCentral() throws InvalidRequest {
            
            return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], true)).longValue();
        }

        public long getIdRepElement() throws InvalidRequest {
            
            return((Long)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], true)).longValue();
        }

        /**
         * Both date getters read with the flag false and return the Date unchanged. Nothing here
         * checks that the begin date comes before the end date.
         */
        public Date getBeginDate() throws InvalidRequest {
            
            return((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false));
        }

        public Date getEndDate() throws InvalidRequest {
            
            return((Date)readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false));
        }
    }	
}
