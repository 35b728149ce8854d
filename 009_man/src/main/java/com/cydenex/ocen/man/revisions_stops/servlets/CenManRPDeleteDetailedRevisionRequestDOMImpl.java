/*
 * Parses a DeleteDetailedRevision request made of a revision id and its optimistic-lock value. On
 * construction and on each setDocument, initialize creates a fresh
 * __CenManRPDeleteDetailedRevision__, wires a StructureArrangerDOMImpl to it with the flags (true,
 * false) and fills it from the root element; both getters read only that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPDeleteDetailedRevisionRequest over a DOM document.
 *
 * @see ICenManRPDeleteDetailedRevisionRequest
 */
public class CenManRPDeleteDetailedRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPDeleteDetailedRevisionRequest{

   private ICenManRPDeleteDetailedRevisionRequest.__CenManRPDeleteDetailedRevision__ mainObject;
   public CenManRPDeleteDetailedRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // Assigned before the fill, so a failed fill still leaves this new object in place after
      // setDocument.
      mainObject = new ICenManRPDeleteDetailedRevisionRequest.__CenManRPDeleteDetailedRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Only the format error's message is carried into the RuntimeException.
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * The cast relies on the arranger from initialize; another arranger type from readArranger
     * would throw ClassCastException.
     */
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
