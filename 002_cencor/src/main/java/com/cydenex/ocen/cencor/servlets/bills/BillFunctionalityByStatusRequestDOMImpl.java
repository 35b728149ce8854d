/*
 * Wraps an incoming DOM request for the bill functionality-by-status call and exposes its single
 * functionName field. Construction or setDocument builds a fresh structure object, attaches a DOM
 * arranger to it and fills it from the document's root element. validateMandatoryFields and the
 * getters then read from that structure.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class BillFunctionalityByStatusRequestDOMImpl extends RequestDOMImp implements IBillFunctionalityByStatusRequest {
  private IBillFunctionalityByStatusRequest.__BillFunctionalityByStatus__ mainObject;

  public BillFunctionalityByStatusRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    // Rebuilt on every call, so values from a previous document never carry over. The new arranger
    // replaces the one that the structure's own constructor installed.
    mainObject = new __BillFunctionalityByStatus__();
    try {
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl3(mainObject, true, false);
      mainObject.writeArranger(fa);
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Format errors surface as an unchecked exception that carries only the message.
      throw (new RuntimeException(ex.getMessage()));
    }
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public String getFunctionName() throws InvalidRequest {
    return (String) mainObject.getFunctionName();
  }

  public boolean existsFunctionName() {
    boolean bRet = true;
    try {
      if (this.getFunctionName() == null)
        bRet = false;
    } catch (InvalidRequest ex) {
      bRet = false;
    }
    return bRet;
  }
}
