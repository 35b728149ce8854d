/*
 * Exposes a CenManDeletePlanTbjo request held in a DOM document through getCenManDeletePlanTbjo.
 * The constructor and setDocument both run initialize, which builds a new backing structure and
 * fills it from the root element. The getter and validateMandatoryFields therefore see only the
 * current document.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManDeletePlanTbjoRequest over a DOM document.
 *
 * @see ICenManDeletePlanTbjoRequest
 */
public class CenManDeletePlanTbjoRequestDOMImpl extends RequestDOMImp implements ICenManDeletePlanTbjoRequest{

   private ICenManDeletePlanTbjoRequest.__CenManDeletePlanTbjo__ mainObject;
   public CenManDeletePlanTbjoRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManDeletePlanTbjoRequest.__CenManDeletePlanTbjo__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors from filling reach the caller as an unchecked RuntimeException that keeps
         // only the message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManDeletePlanTbjo getCenManDeletePlanTbjo() throws InvalidRequest {
      return mainObject.getCenManDeletePlanTbjo();
   }

}
