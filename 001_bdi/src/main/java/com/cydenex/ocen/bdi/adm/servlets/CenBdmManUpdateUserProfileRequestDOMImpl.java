/*
 * Parses an XML request for updating user profiles. Initialize builds a new
 * __CenBdmManUpdateUserProfile__ and fills it from the document root. Validation and
 * getUserProfileList then read from that structure.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmManUpdateUserProfileRequestDOMImpl extends RequestDOMImp implements ICenBdmManUpdateUserProfileRequest{
   private ICenBdmManUpdateUserProfileRequest.__CenBdmManUpdateUserProfile__ mainObject;
   public CenBdmManUpdateUserProfileRequestDOMImpl(Document document) {
      super(document);
      initialize();
   }

   /**
    * Being final, this cannot be overridden in a way that skips the rebuild; each call discards
    * the structure parsed from the previous document.
    */
   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new ICenBdmManUpdateUserProfileRequest.__CenBdmManUpdateUserProfile__();
      try {
         StructureArrangerDOMImpl l_arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(l_arranger);
         l_arranger.fillFromNode(getDocument().getDocumentElement());
      } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * The list comes from the structure filled during initialize, not from a fresh read of the DOM.
    */
   public UserProfileList getUserProfileList() throws InvalidRequest {
      return mainObject.getUserProfileList();
   }


}
