/*
 * Builds the result document for the bill types call. Construction and setDocument create a new
 * structure and bind a StructureArrangerDOMImpl to the document's root element. setBillTypesList
 * then writes into that structure, and validateMandatoryFields checks it through the same
 * arranger.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillTypesResultDOMImpl extends ResultDOMImpl implements IBillTypesResult {
  private IBillTypesResult.__BillTypes__ mainObject;

  public BillTypesResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillTypesResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    // Runs after the superclass stores the document, so the arranger binds the new root element.
    initialize();
  }

  private void initialize() {
    mainObject = new __BillTypes__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(fa);
    // No values are read from the document; only the node is set.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setBillTypesList(IBillTypesResult.BillTypesList value) throws InvalidResult {
    mainObject.setBillTypesList(value);
  }
}
