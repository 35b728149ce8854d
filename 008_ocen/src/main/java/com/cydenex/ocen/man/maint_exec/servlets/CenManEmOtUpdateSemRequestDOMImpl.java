/*
 * Parses an incoming request document into a generated structure through a
 * StructureArrangerDOMImpl3 and exposes its Global part. initialize runs whenever a document is
 * supplied, replacing the previous structure. getGlobal and existsGlobal read from the current
 * structure, and validateMandatoryFields checks its required fields.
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
 * Implementation of ICenManEmOtUpdateSemRequest over a DOM document.
 *
 * @see ICenManEmOtUpdateSemRequest
 */
public class CenManEmOtUpdateSemRequestDOMImpl extends RequestDOMImp implements ICenManEmOtUpdateSemRequest{

   private ICenManEmOtUpdateSemRequest.__CenManEmOtUpdateSem__ mainObject;
   public CenManEmOtUpdateSemRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManEmOtUpdateSemRequest.__CenManEmOtUpdateSem__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message of the format error is carried into the unchecked exception thrown
         // from the constructor or setDocument.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * The fully qualified names denote ICenManEmOtUpdateSemRequest.Global and
    * isf.servlets.InvalidRequest. The short names would resolve to the same types, because this
    * class implements that interface and imports InvalidRequest.
    */
   public com.cydenex.ocen.man.maint_exec.servlets.ICenManEmOtUpdateSemRequest.Global getGlobal() throws isf.servlets.InvalidRequest {
      return mainObject.getGlobal();
   }

   public boolean existsGlobal(){
      return mainObject.existsGlobal();
   }

}
