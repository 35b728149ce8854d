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
 * Implementation of ICenManEmOtCancelUpdateRequest over a DOM document.
 *
 * @see ICenManEmOtCancelUpdateRequest
 */
public class CenManEmOtCancelUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmOtCancelUpdateRequest{

   private ICenManEmOtCancelUpdateRequest.__CenManEmOtCancelUpdate__ mainObject;
   public CenManEmOtCancelUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // The holder is rebuilt from the new document, so Global must be read again after the call.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtCancelUpdateRequest.__CenManEmOtCancelUpdate__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Fails with InvalidValueFormatException on a badly formatted value in the document.
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The exception is rethrown unchecked with only its message, since the constructor and
         // setDocument declare no checked exceptions.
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
