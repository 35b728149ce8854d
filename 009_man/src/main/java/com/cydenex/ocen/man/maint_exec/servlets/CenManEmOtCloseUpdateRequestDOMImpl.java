/*
 * Reads a request document into a holder object and exposes its Global part. initialize creates a
 * fresh holder, gives it a StructureArrangerDOMImpl3 and fills that arranger from the root
 * element. getGlobal and existsGlobal read the holder, and validateMandatoryFields checks it
 * through the arranger it was given.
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
 * Implementation of ICenManEmOtCloseUpdateRequest over a DOM document.
 *
 * @see ICenManEmOtCloseUpdateRequest
 */
public class CenManEmOtCloseUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmOtCloseUpdateRequest{

   private ICenManEmOtCloseUpdateRequest.__CenManEmOtCloseUpdate__ mainObject;
   public CenManEmOtCloseUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // The previous holder is discarded and a new one is filled from this document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtCloseUpdateRequest.__CenManEmOtCloseUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Fails with InvalidValueFormatException on a badly formatted value in the document.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The exception is rethrown as an unchecked one keeping only its message, because neither
         // the constructor nor setDocument declares it.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Global getGlobal() throws InvalidRequest {
      return mainObject.getGlobal();
   }

   public boolean existsGlobal(){
      // Lets a caller test for Global before calling getGlobal, which declares InvalidRequest.
      return mainObject.existsGlobal();
   }

}
