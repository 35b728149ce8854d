/*
 * Parses an AdvanceDelayElementRevision request, a day count and an element id, from a DOM
 * document. initialize runs on construction and on every setDocument. Each time it creates a fresh
 * __CenManRPAdvanceDelayElementRevision__, wires a StructureArrangerDOMImpl to it and fills it
 * from the root element, and the two getters then read that object.
 */
package com.cydenex.ocen.man.revisions_stops.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManRPAdvanceDelayElementRevisionRequest over a DOM document.
 *
 * @see ICenManRPAdvanceDelayElementRevisionRequest
 */
public class CenManRPAdvanceDelayElementRevisionRequestDOMImpl extends RequestDOMImp implements ICenManRPAdvanceDelayElementRevisionRequest{

   private ICenManRPAdvanceDelayElementRevisionRequest.__CenManRPAdvanceDelayElementRevision__ mainObject;
   public CenManRPAdvanceDelayElementRevisionRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      super.setDocument(Document);
      // Must come after super.setDocument so that initialize parses the new document and not the
      // old one.
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManRPAdvanceDelayElementRevisionRequest.__CenManRPAdvanceDelayElementRevision__();
      try{
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // Wraps the checked format error so that neither the constructor nor setDocument has to
         // declare it; the original exception is not kept as the cause.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   /**
    * Returns a primitive int, unlike the Long id below.
    */
   public int getNumDias() throws isf.servlets.InvalidRequest {
      return mainObject.getNumDias();
   }

   public Long getIdElemento() throws isf.servlets.InvalidRequest {
      return mainObject.getIdElemento();
   }

}
