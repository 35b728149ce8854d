/*
 * Parses a DeleteDetailedElementRevision request: a ListDeleteER list plus an element id and a
 * revision id. The constructor and setDocument both call initialize, which swaps in a fresh
 * __CenManRPDeleteDetailedElementRevision__, attaches a StructureArrangerDOMImpl with the flags
 * (true, false) and fills it from the root element. The getters then answer from that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPDeleteDetailedElementRevisionRequest over a DOM document.
 *
 * @see ICenManRPDeleteDetailedElementRevisionRequest
 */
public class CenManRPDeleteDetailedElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPDeleteDetailedElementRevisionRequest{

   private ICenManRPDeleteDetailedElementRevisionRequest.__CenManRPDeleteDetailedElementRevision__ mainObject;
   public CenManRPDeleteDetailedElementRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Follows super.setDocument; reversing the two calls would parse the previous document.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPDeleteDetailedElementRevisionRequest.__CenManRPDeleteDetailedElementRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Format errors become an unchecked RuntimeException, so callers of setDocument are not
         // forced to catch them.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns the list as filled into mainObject during initialize.
    */
   public ListDeleteER getListDeleteER() throws InvalidRequest {
      return mainObject.getListDeleteER();
   }

   public Long getIdElemento() throws InvalidRequest {
      return mainObject.getIdElemento();
   }

   public Long getIdRevision() throws InvalidRequest {
      return mainObject.getIdRevision();
   }

}
