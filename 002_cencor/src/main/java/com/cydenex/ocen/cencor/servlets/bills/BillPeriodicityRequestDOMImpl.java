/*
 * Wraps an incoming DOM request for the bill periodicity call, whose only exposed field is
 * functionName. Construction and setDocument build a fresh structure, attach a DOM arranger and
 * fill it from the document's root element. getFunctionName then reads that structure.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillPeriodicityRequestDOMImpl extends RequestDOMImp implements IBillPeriodicityRequest {
  private IBillPeriodicityRequest.__BillPeriodicity__ mainObject;

  public BillPeriodicityRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillPeriodicity__();
    try {
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(fa);
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Format errors become an unchecked exception, so a malformed document fails during
      // construction or setDocument.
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
}
