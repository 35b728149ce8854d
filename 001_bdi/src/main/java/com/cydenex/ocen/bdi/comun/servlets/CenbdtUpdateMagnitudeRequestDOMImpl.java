/*
 * Exposes a request XML document through the typed update-magnitude request interface.
 * Construction and each setDocument call run initialize, which builds a fresh top-level structure,
 * attaches a DOM arranger to it and fills it from the document's root element. The getter and the
 * mandatory-field check then work on that structure and its arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtUpdateMagnitudeRequestDOMImpl extends RequestDOMImp implements ICenbdtUpdateMagnitudeRequest {
   private ICenbdtUpdateMagnitudeRequest.__CenbdtUpdateMagnitude__ mainObject;

   public CenbdtUpdateMagnitudeRequestDOMImpl(Document document) {
      super(document);
      this.initialize();
   }

   /**
    * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
    */
   public final void setDocument(Document document) {
      super.setDocument(document);
      // Running initialize again replaces the parsed structure, so no values from the previous
      // document survive.
      this.initialize();
   }

   private void initialize() {
      this.mainObject = new ICenbdtUpdateMagnitudeRequest.__CenbdtUpdateMagnitude__();
      try {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
         this.mainObject.writeArranger(arranger);
         arranger.fillFromNode(this.getDocument().getDocumentElement());
      } catch (InvalidValueFormatException ivfe) {
         // A format error during filling is rethrown unchecked with only its message, so neither
         // the constructor nor setDocument has to declare it.
         throw new RuntimeException(ivfe.getMessage());
      }
   }

   /**
    * The cast relies on initialize having stored a StructureArrangerDOMImpl through writeArranger.
    */
   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
   }

   public ICenbdtUpdateMagnitudeRequest.CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
      return this.mainObject.getCenbdtMagnitude();
   }

}
