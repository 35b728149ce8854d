/*
 * Binds a generated nodes-by-module holder to the root of a result document. Both constructors and
 * setDocument run initialize, which creates the holder and arranger each time. set writes the
 * payload string, and validateMandatoryFields checks it through the stored arranger. No session
 * setters are overridden here, so the holder's session is never updated.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiSyPAssignNodesByModuleResultDOMImpl extends ResultDOMImpl implements ICenBdiSyPAssignNodesByModuleResult {

   private __CenBdiSyPAssignNodesByModule__ mainObject;

   public CenBdiSyPAssignNodesByModuleResultDOMImpl() throws InvalidResult {
      super();
      initialize();
   }

   public CenBdiSyPAssignNodesByModuleResultDOMImpl(Document document) throws InvalidResult {
      super(document);
      initialize();
   }

   public final void setDocument(Document document) {
      super.setDocument(document);
      initialize();
   }

   private void initialize() {
      mainObject = new __CenBdiSyPAssignNodesByModule__();
      // Result-side flags: the root is given only as a source node, and the holder is not filled
      // from it.
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
      mainObject.writeArranger(arranger);
      arranger.setSourceNode(getDocument().getDocumentElement());
   }

   public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Passes the string to the holder unchanged. A later setDocument discards it along with the
    * holder.
    */
   public void set(String CenBdiSyPAssignNodesByModule) throws InvalidResult {
      mainObject.set(CenBdiSyPAssignNodesByModule);
   }

}
