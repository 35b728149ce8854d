/*
 * Parses an XML request for updating an alert template into a typed holder that
 * getUpdateTemplateAlert reads. Each document given through the constructor or setDocument
 * produces a new holder filled from its root element. No session data is attached.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManPrdUpdateTemplateAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdUpdateTemplateAlertRequest {

        private __CenManPrdUpdateTemplateAlert__ mainObject;

        public CenManPrdUpdateTemplateAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               // A new holder per document stops values of a previous document from persisting.
               mainObject=new __CenManPrdUpdateTemplateAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                } catch (InvalidValueFormatException ex) {
                   // Only the message survives into the unchecked exception; the cause and its
                   // stack trace are dropped.
                   throw new RuntimeException(ex.getMessage());
                }
        }

        /**
         * Checks the top-level structure filled from the document.
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdUpdateTemplateAlertRequest.UpdateTemplateAlert getUpdateTemplateAlert() throws InvalidRequest{
               return mainObject.getUpdateTemplateAlert();
        }

}
