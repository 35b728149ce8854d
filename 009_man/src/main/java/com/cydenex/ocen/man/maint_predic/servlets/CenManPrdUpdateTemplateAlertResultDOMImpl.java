/*
 * Builds the XML result for an alert template update. The holder is bound to the document's root
 * element instead of being filled from it, and the caller supplies the update data through
 * setUpdateTemplateAlert. Both constructors and setDocument create a new holder.
 * validateMandatoryFields checks the top-level structure.
 */
package com.cydenex.ocen.man.maint_predic.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManPrdUpdateTemplateAlertResultDOMImpl
          extends ResultDOMImpl
         implements ICenManPrdUpdateTemplateAlertResult {

        /**
         * Recreated on every setDocument, so data passed to setUpdateTemplateAlert earlier is no
         * longer held once a new document is set.
         */
        private __CenManPrdUpdateTemplateAlert__ mainObject;

        public CenManPrdUpdateTemplateAlertResultDOMImpl() throws InvalidResult {
              super();
               initialize();
        }

        public CenManPrdUpdateTemplateAlertResultDOMImpl(Document document)
                               throws InvalidResult {
               super(document);
               initialize();
        }

        public final void setDocument(Document document) {
               super.setDocument(document);
                initialize();
        }

        private void initialize() {
               mainObject=new __CenManPrdUpdateTemplateAlert__();
               StructureArrangerDOMImpl __Arranger;
               // Built with the opposite flag pair to the request classes, and bound with
               // setSourceNode rather than filled with fillFromNode.
               __Arranger=new StructureArrangerDOMImpl(mainObject,false,true);
               mainObject.writeArranger(__Arranger);
               __Arranger.setSourceNode(getDocument().getDocumentElement());
       }

       public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
              ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
       }

       /**
        * Hands the update data to the holder bound to the current document's root element.
        */
       public void setUpdateTemplateAlert(ICenManPrdUpdateTemplateAlertResult.UpdateTemplateAlert Update_Template_Alert)
                 throws InvalidResult{
             mainObject.setUpdateTemplateAlert(Update_Template_Alert);
       }

}
