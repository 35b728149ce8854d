/*
 * Declares the request for sending accounting ratio data to SAP: a send date and a company code
 * read from the nested __SendSapContableRatio__ structure. The structure registers fecha_envio as
 * a Date and sociedad as a String and reads them at offsets 0 and 1 from the base index saved at
 * construction, so the getters depend on that declaration order.
 */
package com.cydenex.ocen.combustibles.servlets.sap;

import java.util.Date;

public interface ISendSapContableRatioRequest extends isf.servlets.Request, isf.servlets.IValidable {

    Date getFechaEnvio()
        throws isf.servlets.InvalidRequest;
    String getSociedad()
        throws isf.servlets.InvalidRequest;

    class __SendSapContableRatio__ extends isf.servlets.ExchangeStructure {

        private int nInitialSimpleDefinition;
        protected __SendSapContableRatio__(String szStructName, boolean bRepeatable, boolean bMandatory) {
            super(szStructName, bMandatory, bRepeatable);
            isf.servlets.ExchangeVariable[] newLocalSimpleDefinitions = new isf.servlets.ExchangeVariable[] {
            new isf.servlets.ExchangeVariable_Date("fecha_envio", "Fecha de envío de los datos"),
            new isf.servlets.ExchangeVariable_String("sociedad", "Sociedad")
            };

            // Saved base index: getFechaEnvio reads at +0 and getSociedad at +1.
            nInitialSimpleDefinition = appendSimpleDefinitions(newLocalSimpleDefinitions);

        }

        public __SendSapContableRatio__() {
            this("SendSapContableRatio", false, false);
            // The nude arranger serves until a DOM-backed arranger is written over it.
            writeArranger(new isf.servlets.StructureArrangerNudeImpl(this));
        }
            public Date getFechaEnvio() throws isf.servlets.InvalidRequest {

            Date szValue = 
                 (Date) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 0], false);
            return szValue;
            }
            public String getSociedad() throws isf.servlets.InvalidRequest {

            String szValue = 
                 (String) readFieldValue(simpleDefinitions[nInitialSimpleDefinition + 1], false);
            return szValue;
            }
    }

}
