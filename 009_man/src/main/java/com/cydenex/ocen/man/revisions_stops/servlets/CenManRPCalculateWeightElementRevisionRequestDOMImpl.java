/*
 * Parses a CalculateWeightElementRevision request whose only exposed value is a ListElement.
 * initialize runs from the constructor and from setDocument. It builds a fresh
 * __CenManRPCalculateWeightElementRevision__, gives it a StructureArrangerDOMImpl with the flags
 * (true, false) and fills it from the root element, and getListElement returns what that fill
 * produced.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPCalculateWeightElementRevisionRequest over a DOM document.
 *
 * @see ICenManRPCalculateWeightElementRevisionRequest
 */
public class CenManRPCalculateWeightElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPCalculateWeightElementRevisionRequest{

   private ICenManRPCalculateWeightElementRevisionRequest.__CenManRPCalculateWeightElementRevision__ mainObject;
   public CenManRPCalculateWeightElementRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Re-parses immediately, so format errors in the new document surface from this call as a
      // RuntimeException.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPCalculateWeightElementRevisionRequest.__CenManRPCalculateWeightElementRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         throw new RuntimeException(ex.getMessage());
      }
   }
    /**
     * Can throw ClassCastException if readArranger returns a different arranger type.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public ListElement getListElement() throws InvalidRequest {
      return mainObject.getListElement();
   }

}
