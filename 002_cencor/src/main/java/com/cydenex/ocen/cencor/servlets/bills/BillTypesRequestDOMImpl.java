/*
 * Wraps an incoming DOM request for the bill types call, with functionName as its only field.
 * Construction and setDocument create a new structure, attach a StructureArrangerDOMImpl and fill
 * it from the document's root element. getFunctionName then reads the filled value.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillTypesRequestDOMImpl extends RequestDOMImp implements IBillTypesRequest {
  private IBillTypesRequest.__BillTypes__ mainObject;

  public BillTypesRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillTypes__();
    try {
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(fa);
      // Filling happens eagerly here, so any format problem is found before a getter is called.
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Rethrown unchecked with only the message.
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
