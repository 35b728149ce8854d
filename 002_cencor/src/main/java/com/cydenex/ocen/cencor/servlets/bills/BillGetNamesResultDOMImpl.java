/*
 * Builds the result document for the bill get-names call. Initialization creates a new structure
 * with a DOM arranger pointed at the document's root element, and setBillList stores the list in
 * that structure. validateMandatoryFields checks the top-level structure through the arranger read
 * back from it.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class BillGetNamesResultDOMImpl extends ResultDOMImpl implements IBillGetNamesResult {
  private IBillGetNamesResult.__BillGetNames__ mainObject;

  public BillGetNamesResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillGetNamesResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /**
   * Discards the current structure and any list already set, since initialize builds a new one.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillGetNames__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl3(mainObject, false, true);
    mainObject.writeArranger(fa);
    // Only binds the root element; no values are read from an existing document here.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setBillList(IBillGetNamesResult.BillList value) throws InvalidResult {
    mainObject.setBillList(value);
  }
}
