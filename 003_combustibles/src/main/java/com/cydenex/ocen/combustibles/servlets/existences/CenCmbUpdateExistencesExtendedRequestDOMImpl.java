/*
 * Parses an incoming extended update existences request into the nested __CenCmbUpdateExistences__
 * structure. It exposes four sub-blocks: normal, not-real, spend and regul existences. Each block
 * can be read with a getter and replaced with a setter, and the setters declare InvalidResult, the
 * exception used on the result side. initialize fills the structure from the document root.
 * toResult hands this request's document to a generic ResultDOMImpl, so the same document can be
 * returned as the response.
 */
package com.cydenex.ocen.combustibles.servlets.existences;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenCmbUpdateExistencesExtendedRequest over a DOM document.
 *
 * @see ICenCmbUpdateExistencesExtendedRequest
 */
public class CenCmbUpdateExistencesExtendedRequestDOMImpl extends RequestDOMImp implements ICenCmbUpdateExistencesExtendedRequest{

   private ICenCmbUpdateExistencesExtendedRequest.__CenCmbUpdateExistences__ mainObject;
   public CenCmbUpdateExistencesExtendedRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenCmbUpdateExistencesExtendedRequest.__CenCmbUpdateExistences__();
      try{
         // Unlike the other request classes, both flags are true here, which goes with this class
         // offering setters as well as getters.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, true);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the message survives, so a malformed value stops construction or setDocument with
         // an unchecked exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public UpdateNormalExistences getUpdateNormalExistences() throws InvalidRequest {
      return mainObject.getUpdateNormalExistences();
   }

   /**
    * Writes into the same structure that was filled from the document, so a later get returns the
    * value set here.
    */
   public void setUpdateNormalExistences(UpdateNormalExistences updateNormalExistences) throws InvalidResult {
      mainObject.setUpdateNormalExistences(updateNormalExistences);
   }

   public UpdateNotRealExistences getUpdateNotRealExistences() throws InvalidRequest {
      return mainObject.getUpdateNotRealExistences();
   }

   public void setUpdateNotRealExistences(UpdateNotRealExistences updateNotRealExistences) throws InvalidResult {
      mainObject.setUpdateNotRealExistences(updateNotRealExistences);
   }

   public UpdateSpendExistences getUpdateSpendExistences() throws InvalidRequest {
      return mainObject.getUpdateSpendExistences();
   }

   public void setUpdateSpendExistences(UpdateSpendExistences updateSpendExistences) throws InvalidResult {
      mainObject.setUpdateSpendExistences(updateSpendExistences);
   }

   public UpdateRegulExistences getUpdateRegulExistences() throws InvalidRequest {
      return mainObject.getUpdateRegulExistences();
   }

   public void setUpdateRegulExistences(UpdateRegulExistences updateRegulExistences) throws InvalidResult {
      mainObject.setUpdateRegulExistences(updateRegulExistences);
   }

   /**
    * A new ResultDOMImpl is built on each call, always over the document currently held; after
    * setDocument it wraps the new one.
    */
   public Result toResult() throws InvalidResult {
      return new ResultDOMImpl(getDocument());
   }

}
