/*
 * Parses an XML request for searching alert templates into a typed holder that
 * getSearchTemplateAlert reads. Each document given through the constructor or setDocument creates
 * a new holder filled from its root element. No session data is attached.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManPrdSearchTemplateAlertRequestDOMImpl
          extends RequestDOMImp
         implements ICenManPrdSearchTemplateAlertRequest {

        private __CenManPrdSearchTemplateAlert__ mainObject;

        public CenManPrdSearchTemplateAlertRequestDOMImpl(Document document) {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
               initialize();
        }

        private void initialize() {
               // A new holder per document keeps earlier values from leaking into a later read.
               mainObject=new __CenManPrdSearchTemplateAlert__();
                try {
                   StructureArrangerDOMImpl __Arranger;
                    __Arranger=new StructureArrangerDOMImpl(mainObject,true,false);
                    mainObject.writeArranger(__Arranger);
                    __Arranger.fillFromNode(getDocument().getDocumentElement());
                } catch (InvalidValueFormatException ex) {
                   // Keeps just the message, so the original exception and its stack trace are
                   // lost from the unchecked one.
                   throw new RuntimeException(ex.getMessage());
                }
        }

        /**
         * Checks the top-level structure filled from the document.
         */
        public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
               ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
        }

        public ICenManPrdSearchTemplateAlertRequest.SearchTemplateAlert getSearchTemplateAlert() throws InvalidRequest{
               return mainObject.getSearchTemplateAlert();
        }

}
