/*
 * Turns a change-state request held in a DOM document into a typed view whose only value is the
 * State it carries. The constructor and setDocument both run initialize, which builds a fresh
 * backing structure, attaches an arranger to it and fills it from the document's root element.
 * getState and validateMandatoryFields then read that structure, so they reflect the most recently
 * set document.
 */
package com.cydenex.ocen.man.maint_legal.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManMlChangeStateRegRequest over a DOM document.
 *
 * @see ICenManMlChangeStateRegRequest
 */
public class CenManMlChangeStateRegRequestDOMImpl extends RequestDOMImp implements ICenManMlChangeStateRegRequest{

   private ICenManMlChangeStateRegRequest.__CenManMlChangeStateReg__ mainObject;
   public CenManMlChangeStateRegRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManMlChangeStateRegRequest.__CenManMlChangeStateReg__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A badly formatted value reaches the caller of the constructor or setDocument as an
         // unchecked RuntimeException that carries only the original message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public State getState() throws isf.servlets.InvalidRequest {
      return mainObject.getState();
   }

}
