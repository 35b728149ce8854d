/*
 * Parses a delete request carrying an Evaluation from a DOM document into a structure object,
 * during construction and on each setDocument. getEvaluation and validateMandatoryFields read from
 * that object and never from the DOM directly.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmEvaluationDeleteRequest over a DOM document.
 *
 * @see ICenManEmEvaluationDeleteRequest
 */
public class CenManEmEvaluationDeleteRequestDOMImpl extends RequestDOMImp implements ICenManEmEvaluationDeleteRequest{

   private ICenManEmEvaluationDeleteRequest.__CenManEmEvaluationDelete__ mainObject;
   public CenManEmEvaluationDeleteRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   /**
    * Each call creates a new structure object and arranger, so no state from an earlier document
    * survives.
    */
   private void initialize(){
      mainObject = new ICenManEmEvaluationDeleteRequest.__CenManEmEvaluationDelete__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Wraps format errors as RuntimeException with the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns the value filled in during initialize.
    */
   public Evaluation getEvaluation() throws InvalidRequest {
      return mainObject.getEvaluation();
   }

}
