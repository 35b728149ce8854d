/*
 * Reads an update request for an EvaluationCard from DOM. Construction and setDocument run the
 * same eager parse: they create a structure object, register a StructureArrangerDOMImpl on it and
 * fill it from the root element. getEvaluationCard and validateMandatoryFields then both depend on
 * that object.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEvaluationCardUpdateRequest over a DOM document.
 *
 * @see ICenManEmEvaluationCardUpdateRequest
 */
public class CenManEmEvaluationCardUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmEvaluationCardUpdateRequest{

   private ICenManEmEvaluationCardUpdateRequest.__CenManEmEvaluationCardUpdate__ mainObject;
   public CenManEmEvaluationCardUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   /**
    * Final, so the re-parse after a document change cannot be overridden away.
    */
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmEvaluationCardUpdateRequest.__CenManEmEvaluationCardUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Runs after writeArranger, so readArranger in validateMandatoryFields returns this same
         // arranger.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Forwards to the parsed structure.
    */
   public EvaluationCard getEvaluationCard() throws InvalidRequest {
      return mainObject.getEvaluationCard();
   }

}
