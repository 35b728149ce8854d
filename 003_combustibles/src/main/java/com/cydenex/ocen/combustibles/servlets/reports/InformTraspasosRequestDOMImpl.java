/*
 * Reads a request from an XML DOM document into a __InformTraspasos__ structure and exposes only
 * getNUnidadSumin. initialize builds the object, attaches a StructureArrangerDOMImpl and fills it
 * from the root element. The constructor and setDocument both call initialize, so a new document
 * replaces every previously read value.
 */
package com.cydenex.ocen.combustibles.servlets.reports;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class InformTraspasosRequestDOMImpl extends RequestDOMImp implements IInformTraspasosRequest {
   public InformTraspasosRequestDOMImpl(Document doc) {
      super(doc);
      initialize();
   }

   public final void setDocument(Document doc) {
      super.setDocument(doc);
      initialize();
   }

   /**
    * A format error while filling is rethrown with just its message, so callers see a
    * RuntimeException instead of InvalidValueFormatException.
    */
   private void initialize() {
      mainObject= new __InformTraspasos__();
      try {
         StructureArrangerDOMImpl arranger= new StructureArrangerDOMImpl(mainObject,true,false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      } catch(InvalidValueFormatException ex) {
         throw new RuntimeException(ex.getMessage());
      }
   }

   /**
    * The cast works only because initialize installed a StructureArrangerDOMImpl as the arranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

      /**
       * Returns the value filled from the root element during initialize.
       */
      public Long getNUnidadSumin() throws InvalidRequest {
         return mainObject.getNUnidadSumin();
      }

   private __InformTraspasos__ mainObject;
}
