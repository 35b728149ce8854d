/*
 * Parses a delete request carrying one EvaluationCard from DOM. The constructor and setDocument
 * each build and fill a new structure object from the root element. getEvaluationCard and
 * validateMandatoryFields both read from that object, the latter by casting the arranger
 * registered during initialize.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEvaluationCardDeleteRequest over a DOM document.
 *
 * @see ICenManEmEvaluationCardDeleteRequest
 */
public class CenManEmEvaluationCardDeleteRequestDOMImpl extends RequestDOMImp implements ICenManEmEvaluationCardDeleteRequest{

   private ICenManEmEvaluationCardDeleteRequest.__CenManEmEvaluationCardDelete__ mainObject;
   public CenManEmEvaluationCardDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmEvaluationCardDeleteRequest.__CenManEmEvaluationCardDelete__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Fills the whole structure here, so format errors appear at construction time rather
         // than in getEvaluationCard.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns what the structure parsed; it does not re-read the DOM.
    */
   public EvaluationCard getEvaluationCard() throws InvalidRequest {
      return mainObject.getEvaluationCard();
   }

}
