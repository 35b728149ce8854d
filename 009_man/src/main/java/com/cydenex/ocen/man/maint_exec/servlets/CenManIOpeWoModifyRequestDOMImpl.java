/*
 * Wraps an incoming DOM request that modifies a work order. initialize fills the inner structure
 * from the root element with a StructureArrangerDOMImpl3 and, unlike the measure requests, copies
 * no session. The fields are two optional Long values, each paired with an exists method, so
 * callers can test whether a value is present before reading it through a getter that declares
 * InvalidRequest.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManIOpeWoModifyRequest over a DOM document.
 *
 * @see ICenManIOpeWoModifyRequest
 */
public class CenManIOpeWoModifyRequestDOMImpl extends RequestDOMImp implements ICenManIOpeWoModifyRequest{

   private ICenManIOpeWoModifyRequest.__CenManIOpeWoModify__ mainObject;
   public CenManIOpeWoModifyRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManIOpeWoModifyRequest.__CenManIOpeWoModify__();
      try{
         // The subtype is held in a base-class variable so the cast in validateMandatoryFields
         // succeeds; only format errors can arise here, as no session is read.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns a boxed Long, so callers that unbox it should check existsIdOt first.
    */
   public Long getIdOt() throws InvalidRequest {
      return mainObject.getIdOt();
   }

   public boolean existsIdOt(){
      return mainObject.existsIdOt();
   }

   public Long getFlgCheckActFis() throws InvalidRequest {
      return mainObject.getFlgCheckActFis();
   }

   public boolean existsFlgCheckActFis(){
      return mainObject.existsFlgCheckActFis();
   }

}
