/*
 * Parses a CalculateWeightRevision request made of a revision id and its optimistic-lock value.
 * initialize, called on construction and on every setDocument, builds a fresh
 * __CenManRPCalculateWeightRevision__, ties a StructureArrangerDOMImpl to it with the flags (true,
 * false) and fills it from the root element. The two getters read only that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPCalculateWeightRevisionRequest over a DOM document.
 *
 * @see ICenManRPCalculateWeightRevisionRequest
 */
public class CenManRPCalculateWeightRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPCalculateWeightRevisionRequest{

   private ICenManRPCalculateWeightRevisionRequest.__CenManRPCalculateWeightRevision__ mainObject;
   public CenManRPCalculateWeightRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // A new object on every call means that fields missing from a new document do not keep
      // values from the old one.
      mainObject = new ICenManRPCalculateWeightRevisionRequest.__CenManRPCalculateWeightRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // The message alone is kept; the cause chain is lost.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public Long getIdRevision() throws InvalidRequest {
      return mainObject.getIdRevision();
   }

   public Long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
