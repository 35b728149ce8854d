/*
 * Declares the request that asks for a tax fuel report to be sent to SAP, identified by template
 * id, ratio date, ratio type and company. The nested __SendTaxFuelReportSap__ registers the four
 * simple fields in that order. Each getter reads its field at a fixed offset, 0 through 3, from
 * the base index saved when the definitions were appended.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

public interface ISendTaxFuelReportSapRequest extends isf.servlets.Request, isf.servlets.IValidable {

    Long getIdPlantilla()
        throws isf.servlets.InvalidRequest;
    String getFechaRatio()
        throws isf.servlets.InvalidRequest;
    String getTipoRatio()
        throws isf.servlets.InvalidRequest;
    String getSociedad()
        throws isf.servlets.InvalidRequest;

    class __SendTaxFuelReportSap__ extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected __SendTaxFuelReportSap__(String szStructName, boolean bRepeatable, boolean bMandatory) {
            super(szStructName, bMandatory, bRepeatable);
            // fecha_ratio and tipo_ratio are plain string fields, so callers get the text as sent
            // and must parse the date or check the ratio type themselves.
            isf.servlets.ExchangeVariable[] newLocalSimpleDefinitions = new isf.servlets.ExchangeVariable[] {
            new isf.servlets.ExchangeVariable_Long("id_plantilla", "Idenficador del informe a enviar"),
            new isf.servlets.ExchangeVariable_String("fecha_ratio", "Fecha para la que se genera el informe, formato yyyy-mm-dd"),
            new isf.servlets.ExchangeVariable_String("tipo_ratio", "Tipo de ratio: FIR o CON"),
            new isf.servlets.ExchangeVariable_String("sociedad", "Sociedad del informe")
            };

            nInitialSimpleDefinition = appendSimpleDefinitions(newLocalSimpleDefinitions);

        }

        public __SendTaxFuelReportSap__() {
            this("SendTaxFuelReportSap", false, false);
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public Long getIdPlantilla() throws isf.servlets.InvalidRequest {

            // Offset 0 is id_plantilla; the Long cast matches its ExchangeVariable_Long
            // declaration.
            Long szValue = 
                 (Long) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            return szValue;
            }
            public String getFechaRatio() throws isf.servlets.InvalidRequest {

            String szValue = 
                 (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return szValue;
            }
            public String getTipoRatio() throws isf.servlets.InvalidRequest {

            String szValue = 
                 (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 2], false);
            return szValue;
            }
            public String getSociedad() throws isf.servlets.InvalidRequest {

            String szValue = 
                 (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 3], false);
            return szValue;
            }
    }

}
