/*
 * Parses a DeleteIncidenceElementRevision request made of an incidence id and an optimistic-lock
 * value, both returned as primitive long. initialize runs from the constructor and from
 * setDocument. It builds a fresh __CenManRPDeleteIncidenceElementRevision__, attaches a
 * StructureArrangerDOMImpl with the flags (true, false) and fills it from the root element, and
 * the getters read only that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPDeleteIncidenceElementRevisionRequest over a DOM document.
 *
 * @see ICenManRPDeleteIncidenceElementRevisionRequest
 */
public class CenManRPDeleteIncidenceElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPDeleteIncidenceElementRevisionRequest{

   private ICenManRPDeleteIncidenceElementRevisionRequest.__CenManRPDeleteIncidenceElementRevision__ mainObject;
   public CenManRPDeleteIncidenceElementRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Rebuilds mainObject from the new document; values from the old document are not kept.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPDeleteIncidenceElementRevisionRequest.__CenManRPDeleteIncidenceElementRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Rethrown unchecked with the message only, so the constructor declares no exception.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Unlike the other request classes, which return Long ids, this returns a primitive long.
    */
   public long getIdIncidencia() throws InvalidRequest {
      return mainObject.getIdIncidencia();
   }

   public long getOptimistLock() throws InvalidRequest {
      return mainObject.getOptimistLock();
   }

}
