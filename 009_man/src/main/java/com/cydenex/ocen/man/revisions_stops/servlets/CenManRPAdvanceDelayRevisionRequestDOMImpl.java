/*
 * Parses an AdvanceDelayRevision request from a DOM document: two nested lists, a day count, a
 * revision id and that revision's optimistic-lock value. As in the other request classes,
 * initialize builds a fresh __CenManRPAdvanceDelayRevision__, ties a StructureArrangerDOMImpl to
 * it with the flags (true, false) and fills it from the root element. This happens on construction
 * and on every setDocument, and all five getters read only that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAdvanceDelayRevisionRequest over a DOM document.
 *
 * @see ICenManRPAdvanceDelayRevisionRequest
 */
public class CenManRPAdvanceDelayRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPAdvanceDelayRevisionRequest{

   private ICenManRPAdvanceDelayRevisionRequest.__CenManRPAdvanceDelayRevision__ mainObject;
   public CenManRPAdvanceDelayRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      // Assigned before the try, so if filling fails during setDocument, mainObject is already the
      // new, partly filled object and the document has already been swapped.
      mainObject = new ICenManRPAdvanceDelayRevisionRequest.__CenManRPAdvanceDelayRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // Reads from the root element, so the request's fields must sit under
         // getDocumentElement().
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ListElementCalculateFecPrev getListElementCalculateFecPrev() throws InvalidRequest {
      return mainObject.getListElementCalculateFecPrev();
   }

   public ListOTCalculateFecPrev getListOTCalculateFecPrev() throws InvalidRequest {
      return mainObject.getListOTCalculateFecPrev();
   }

   /**
    * A primitive int, while the id and the lock value below are Long.
    */
   public int getNumDias() throws InvalidRequest {
      return mainObject.getNumDias();
   }

   public Long getIdRevision() throws InvalidRequest {
      return mainObject.getIdRevision();
   }

   public Long getRevisionOptimistLock() throws InvalidRequest {
      return mainObject.getRevisionOptimistLock();
   }

}
