/*
 * Parses an SRF state-update request from a DOM document. initialize builds a
 * __CenManUpdateStateSRF__, binds a StructureArrangerDOMImpl to it and fills it from the root
 * element. It does this on construction and after each setDocument. The request carries two String
 * fields, an SRF number and a state. Each field has a getter that may throw InvalidRequest and a
 * presence check that does not.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManUpdateStateSRFRequest over a DOM document.
 *
 * @see ICenManUpdateStateSRFRequest
 */
public class CenManUpdateStateSRFRequestDOMImpl extends RequestDOMImp implements ICenManUpdateStateSRFRequest{

   private ICenManUpdateStateSRFRequest.__CenManUpdateStateSRF__ mainObject;
   public CenManUpdateStateSRFRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManUpdateStateSRFRequest.__CenManUpdateStateSRF__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public String getSrfNumber() throws InvalidRequest {
      return mainObject.getSrfNumber();
   }

   /**
    * Callers can check presence with this first and call getSrfNumber only when it is true, since
    * the getter is declared to throw.
    */
   public boolean existsSrfNumber(){
      return mainObject.existsSrfNumber();
   }

   public String getState() throws InvalidRequest {
      return mainObject.getState();
   }

   /**
    * Gives the same non-throwing presence check for the state field.
    */
   public boolean existsState(){
      return mainObject.existsState();
   }

}
