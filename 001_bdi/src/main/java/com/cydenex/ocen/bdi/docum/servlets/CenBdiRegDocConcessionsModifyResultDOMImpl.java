/*
 * Builds the outgoing result document for a concessions modify. Both constructors and setDocument
 * call initialize, which creates a fresh holder, registers a StructureArrangerDOMImpl3 on it and
 * binds it to the root element. The setters store values in that holder, and
 * validateMandatoryFields checks the top-level structure through the arranger returned by
 * readArranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsModifyResultDOMImpl extends ResultDOMImpl implements ICenBdiRegDocConcessionsModifyResult  {

   private ICenBdiRegDocConcessionsModifyResult.__CenBdiRegDocConcessionsModify__ mainObject;


   public CenBdiRegDocConcessionsModifyResultDOMImpl() throws InvalidResult {
      super();
      initialize();
   }

   public CenBdiRegDocConcessionsModifyResultDOMImpl(Document doc) throws InvalidResult {
      super(doc);
      initialize();
   }

   /**
    * Replacing the document also replaces the holder, so values set before this call are no longer
    * reachable through this object.
    */
   @Override
   public final void setDocument(Document doc)  {
      super.setDocument(doc);
      initialize();
   }

   private void initialize()  {
      mainObject=new ICenBdiRegDocConcessionsModifyResult.__CenBdiRegDocConcessionsModify__();
      StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl3(mainObject, false, true);
      mainObject.writeArranger(arranger);
      // binds the arranger to the document element without reading values from it
      arranger.setSourceNode(getDocument().getDocumentElement());
   }

   public void validateMandatoryFields()  throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

   /**
    * Values are stored in the current holder, so set them after any setDocument call, not before.
    */
   @Override
   public void setIdConcesion(Long id_concesion) throws InvalidResult {
      mainObject.setIdConcesion(id_concesion);
   }

   @Override
   public void setCorrecto(Boolean correcto) throws InvalidResult {
      mainObject.setCorrecto(correcto);
   }
}
