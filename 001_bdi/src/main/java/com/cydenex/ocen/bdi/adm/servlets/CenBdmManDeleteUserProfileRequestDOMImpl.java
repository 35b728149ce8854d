/*
 * Turns an XML request for deleting user profiles into a typed structure. On construction and on
 * every setDocument, initialize creates a new __CenBdmManDeleteUserProfile__ and fills it from the
 * root element. Later calls read the profile list from that structure.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmManDeleteUserProfileRequestDOMImpl extends RequestDOMImp implements ICenBdmManDeleteUserProfileRequest{
   private ICenBdmManDeleteUserProfileRequest.__CenBdmManDeleteUserProfile__ mainObject;
   public CenBdmManDeleteUserProfileRequestDOMImpl(Document document) {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      // This runs before initialize so that the fill reads the new document; data from the
      // previous document is dropped along with the old mainObject.
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new ICenBdmManDeleteUserProfileRequest.__CenBdmManDeleteUserProfile__();
      try {
         StructureArrangerDOMImpl l_arranger = new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(l_arranger);
         l_arranger.fillFromNode(getDocument().getDocumentElement());
      } catch (InvalidValueFormatException ex) {
            // A checked format error becomes unchecked here, so a malformed document makes the
            // constructor itself fail.
            throw new RuntimeException(ex.getMessage());
      }
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public UserProfileList getUserProfileList() throws InvalidRequest {
      return mainObject.getUserProfileList();
   }


}
