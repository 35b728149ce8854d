/*
 * Reads an incoming concessions query request from an XML document and exposes its Filter. The
 * constructor and setDocument call initialize, which creates a new holder, registers a
 * StructureArrangerDOMImpl on it and fills it from the root element. getFilter reads from that
 * holder, and validateMandatoryFields checks the structure through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsQueryRequestDOMImpl  extends RequestDOMImp  implements ICenBdiRegDocConcessionsQueryRequest  {

   private ICenBdiRegDocConcessionsQueryRequest.__CenBdiRegDocConcessionsQuery__ mainObject;

   public CenBdiRegDocConcessionsQueryRequestDOMImpl(Document fromDocument)  {
      super(fromDocument);
      initialize();
   }

   @Override
   public final void setDocument(Document doc)  {
      super.setDocument(doc);
      initialize();
   }

   private void initialize()  {
      mainObject=new ICenBdiRegDocConcessionsQueryRequest.__CenBdiRegDocConcessionsQuery__();
      try {
         StructureArrangerDOMImpl arranger=new StructureArrangerDOMImpl(mainObject, true, false);
         mainObject.writeArranger(arranger);
         arranger.fillFromNode(getDocument().getDocumentElement());
      }
      catch (InvalidValueFormatException e2)  {
         // A format error while filling is rethrown unchecked with only its message, so
         // constructing the object or calling setDocument can fail at runtime.
         throw new RuntimeException(e2.getMessage());
      }

   }

   public void validateMandatoryFields()  throws MissingMandatoryFieldException,InvalidValueFormatException {
      ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }


/**
 * Returns whatever Filter the holder parsed from the current document.
 */
public ICenBdiRegDocConcessionsQueryRequest.Filter getFilter() throws InvalidRequest {
         return mainObject.getFilter();
}
}
