/*
 * Parses a nodes-by-module request. initialize binds a generated holder to the document root and
 * fills the holder from that root. It runs on construction and again on every setDocument. Unlike
 * the massive-assignment request, no session is copied into the holder. getNodesByModule reads the
 * filled holder.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPAssignNodesByModuleRequestDOMImpl extends RequestDOMImp implements ICenBdiSyPAssignNodesByModuleRequest {

   private __CenBdiSyPAssignNodesByModule__ mainObject;

   public CenBdiSyPAssignNodesByModuleRequestDOMImpl(Document document) {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new __CenBdiSyPAssignNodesByModule__();
      try {
         StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         // The arranger is stored on the holder before filling, so validateMandatoryFields can
         // fetch it later.
         arranger.fillFromNode(getDocument().getDocumentElement());
      } catch (InvalidValueFormatException ex) {
         // Only the message of the format failure goes into the unchecked exception. The original
         // exception is not attached as the cause.
         throw new RuntimeException(ex.getMessage());
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   public ICenBdiSyPAssignNodesByModuleRequest.NodesByModule getNodesByModule() throws InvalidRequest {
      return mainObject.getNodesByModule();
   }

}
