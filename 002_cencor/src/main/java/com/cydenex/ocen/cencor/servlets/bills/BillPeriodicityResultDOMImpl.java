/*
 * Builds the result document for the bill periodicity call. A fresh structure with a
 * StructureArrangerDOMImpl bound to the document's root element is created on construction and on
 * setDocument. setBillPeriodicityList stores the list there, and validateMandatoryFields checks
 * the top-level structure via the arranger.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillPeriodicityResultDOMImpl extends ResultDOMImpl implements IBillPeriodicityResult {
  private IBillPeriodicityResult.__BillPeriodicity__ mainObject;

  public BillPeriodicityResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillPeriodicityResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    // Re-running initialize drops any periodicity list set for the previous document.
    initialize();
  }

  private void initialize() {
    mainObject = new __BillPeriodicity__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(fa);
    // Only binds the node; nothing is read back from the document.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setBillPeriodicityList(IBillPeriodicityResult.BillPeriodicityList value)
      throws InvalidResult {
    mainObject.setBillPeriodicityList(value);
  }
}
