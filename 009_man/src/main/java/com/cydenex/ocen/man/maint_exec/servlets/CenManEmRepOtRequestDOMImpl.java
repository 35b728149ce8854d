/*
 * Reads a request out of a DOM document into a fresh holder bound to a structure arranger, filled
 * from the root element, and exposes its DataGlobal value. Unlike the other request classes here,
 * no Session is written to the holder.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of ICenManEmRepOtRequest interface to a DOMImpl of the request.
 * 
 * @see ICenManEmRepOtRequest
 * @see RequestDOMImp
 */
public class CenManEmRepOtRequestDOMImpl
    extends RequestDOMImp
    implements
      ICenManEmRepOtRequest
{
  private ICenManEmRepOtRequest.__CenManEmRepOt__ mainObject;

  public CenManEmRepOtRequestDOMImpl(Document myDocument)
  {
    super(myDocument);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new ICenManEmRepOtRequest.__CenManEmRepOt__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement());
    }
    catch (InvalidValueFormatException ex) {
      // Only the failure's message is carried into the RuntimeException; the original exception is
      // not attached as its cause.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
  {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }


  /**
   * @return DataGlobal object instance.
   * @throws InvalidRequest
   */
  public ICenManEmRepOtRequest.DataGlobal getDataGlobal() throws InvalidRequest{
     // Returns the holder's DataGlobal as loaded by fillFromNode from the current document.
     return mainObject.getDataGlobal();
  }

}
