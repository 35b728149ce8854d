/*
 * Reads an incoming lendings-manage request from an XML document and exposes its Registro. The
 * constructor and setDocument call initialize, which creates a new holder, registers a
 * StructureArrangerDOMImpl on it and fills it from the root element. getRegistro reads from that
 * holder, and validateMandatoryFields checks the structure through the same arranger.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocLendingsManageRequestDOMImpl extends RequestDOMImp  implements ICenBdiRegDocLendingsManageRequest  {

   private ICenBdiRegDocLendingsManageRequest.__CenBdiRegDocLendingsManage__ mainObject;

   public CenBdiRegDocLendingsManageRequestDOMImpl(Document fromDocument)  {
      super(fromDocument);
      initialize();
   }

   @Override
   public final void setDocument(Document doc)  {
      super.setDocument(doc);
      initialize();
   }

   private void initialize()  {
      mainObject=new ICenBdiRegDocLendingsManageRequest.__CenBdiRegDocLendingsManage__();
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
 * Reads from the holder built for the document last set, not from any earlier one.
 */
public ICenBdiRegDocLendingsManageRequest.Registro getRegistro() throws InvalidRequest {
         return mainObject.getRegistro();
}
}
