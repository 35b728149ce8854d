/*
 * Reads a warranties update request from a DOM document: on construction or setDocument, a
 * __CenManInvGarantiasUpdate__ structure is filled from the root element through a
 * StructureArrangerDOMImpl, and getCenManInvGarantias returns what was read.
 */
package com.cydenex.ocen.man.inventory.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManInvGarantiasUpdateRequest over a DOM document.
 *
 * @see ICenManInvGarantiasUpdateRequest
 */
public class CenManInvGarantiasUpdateRequestDOMImpl extends RequestDOMImp implements ICenManInvGarantiasUpdateRequest{

   private ICenManInvGarantiasUpdateRequest.__CenManInvGarantiasUpdate__ mainObject;
   public CenManInvGarantiasUpdateRequestDOMImpl(Document document){
      super(document);
      initialize();
   }
   public final void setDocument(Document Document){
      // Set on the parent first so initialize fills from the new document, not the previous one.
      super.setDocument(Document);
      initialize();
   }
   private void initialize(){
      mainObject = new ICenManInvGarantiasUpdateRequest.__CenManInvGarantiasUpdate__();
      try{
         // Uses the opposite flag pair to the result classes and fills at once instead of setting
         // a source node.
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }catch(InvalidValueFormatException ex){
         // A badly formatted value surfaces as an unchecked exception with the same message.
         throw new RuntimeException(ex.getMessage());
      }
   }
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
       ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

   public CenManInvGarantias getCenManInvGarantias() throws InvalidRequest {
      return mainObject.getCenManInvGarantias();
   }

}
