/*
 * Describes the input of the store-and-send-mail request. The outer __CenBdiReportStoreSendMail__
 * holds a single Report complex definition, and Report holds five simple fields: a generated file
 * id, a template report id, the panel name, an update sequence for CENBDT_INFORME_PLANTILLA and a
 * date. Callers fetch the Report through getReport and read each field with its typed getter. No
 * existsX helpers are offered, so any InvalidRequest from a read reaches the caller directly.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.ExchangeStructure;
import isf.servlets.ExchangeVariable;
import isf.servlets.ExchangeVariable_DateTime;
import isf.servlets.ExchangeVariable_Long;
import isf.servlets.ExchangeVariable_String;
import isf.servlets.IValidable;
import isf.servlets.InvalidRequest;
import isf.servlets.Request;
import isf.servlets.StructureArrangerNudeImpl;

import java.util.Date;

public interface ICenBdiReportStoreSendMailRequest extends Request, IValidable
{

    Report getReport () throws InvalidRequest;

    class __CenBdiReportStoreSendMail__ extends ExchangeStructure 
    {
        /**
         * Start index of the single Report definition, used with offset 0 by getReport.
         */
        private int nInitialComplexDefinition;


        protected __CenBdiReportStoreSendMail__ (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            ExchangeStructure[] complexDefinitions =
                {
                    new Report()
                };
            nInitialComplexDefinition = appendComplexDefinitions (complexDefinitions);
        }

        public __CenBdiReportStoreSendMail__()
        {
            // Only this public constructor installs the arranger, and it does so after the chained
            // constructor has appended Report.
            this ("CenBdiReportStoreSendMail", false, false);
            writeArranger(new StructureArrangerNudeImpl (this));
        }


         public Report getReport () throws InvalidRequest
         {
            // Reads instance 0 of the Report definition with no null check, so whatever the read
            // yields is returned as is.
            return (Report) ((Report) readFinalStructureForRead (nInitialComplexDefinition + 0).readInstance (0));
         }

    }

    class Report extends ExchangeStructure 
    {
        private int nInitialSimpleDefinition;


        protected Report (String strName, boolean bRepeatable, boolean bMandatory)
        {
            super (strName, bMandatory, bRepeatable);
            // No entry passes a third argument, unlike most fields of the report-store Informe.
            // Each getter's offset is its index here, so the order must stay in step with the
            // getters.
            ExchangeVariable[] simpleDefinitions =
                {
                    new ExchangeVariable_Long ("id_sec_fichero","id del fichero generado"),
                    new ExchangeVariable_Long ("cod_informe_plantilla","id del informe generado"),
                    new ExchangeVariable_String ("name_panel","nombre del panel que genera el informe"),
                    new ExchangeVariable_Long ("optimist_lock","Secuencial de actualización para CENBDT_INFORME_PLANTILLA"),
                    new ExchangeVariable_DateTime ("mes","Fecha de generación")
                };
            nInitialSimpleDefinition = appendSimpleDefinitions (simpleDefinitions);
        }

        public Report()
        {
            this ("Report", false, false);
            writeArranger(new StructureArrangerNudeImpl (this));
        }

         public Long getIdSecFichero () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 0], false);
         }

         public Long getCodInformePlantilla () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 1], false);
         }

         public String getNamePanel () throws InvalidRequest
         {
            return (String) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 2], false);
         }

         public Long getOptimistLock () throws InvalidRequest
         {
            return (Long) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 3], false);
         }

         public Date getMes () throws InvalidRequest
         {
            // mes is declared with ExchangeVariable_DateTime but read back through a cast to
            // java.util.Date.
            return (Date) readFieldValue (simpleDefinitions[nInitialSimpleDefinition + 4], false);
         }

    }
}
