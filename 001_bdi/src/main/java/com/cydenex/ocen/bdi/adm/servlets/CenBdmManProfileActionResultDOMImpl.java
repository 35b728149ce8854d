/*
 * Builds the result side of a profile-action operation. Initialize creates a
 * __CenBdmManProfileAction__ whose DOM arranger is given the document's root element as its node.
 * setProfileActionList stores the outgoing list in that structure. Unlike the request classes,
 * setup does not fill anything from the document.
 */
package com.cydenex.ocen.bdi.adm.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdmManProfileActionResultDOMImpl extends ResultDOMImpl implements ICenBdmManProfileActionResult{
   private ICenBdmManProfileActionResult.__CenBdmManProfileAction__ mainObject;

   /**
    * This relies on ResultDOMImpl's no-argument constructor leaving getDocument() non-null,
    * because initialize dereferences it.
    */
   public CenBdmManProfileActionResultDOMImpl() throws InvalidResult {
      initialize();
   }

   public CenBdmManProfileActionResultDOMImpl(Document document) throws InvalidResult {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new ICenBdmManProfileActionResult.__CenBdmManProfileAction__();
      StructureArrangerDOMImpl l_arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(l_arranger);
      l_arranger.setSourceNode(getDocument().getDocumentElement());
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
   }

   public void setProfileActionList(ProfileActionList profile_action_list) throws InvalidResult {
      mainObject.setProfileActionList(profile_action_list);
   }


}
