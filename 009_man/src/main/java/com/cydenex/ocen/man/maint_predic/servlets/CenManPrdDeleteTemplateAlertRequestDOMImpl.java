/*
 * Turns an XML request for deleting an alert template into a typed holder that
 * getDeleteTemplateAlert reads. Each document given through the constructor or setDocument
 * rebuilds the holder and fills it from the root element. Unlike the alert requests, no session
 * data is attached here.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManPrdDeleteTemplateAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdDeleteTemplateAlertRequest {

        private __CenManPrdDeleteTemplateAlert__ mainObject;

        public CenManPrdDeleteTemplateAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               // A new holder per document keeps values from a previous document out of the
               // result.
               mainObject=new __CenManPrdDeleteTemplateAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                } catch (InvalidValueFormatException ex) {
                   // Only the message is passed into the unchecked exception, so the original
                   // exception object and its stack trace are not kept.
                   throw new RuntimeException(ex.getMessage());
                }
        }

        /**
         * Checks the structure filled from the document.
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdDeleteTemplateAlertRequest.DeleteTemplateAlert getDeleteTemplateAlert() throws InvalidRequest{
               return mainObject.getDeleteTemplateAlert();
        }

}
