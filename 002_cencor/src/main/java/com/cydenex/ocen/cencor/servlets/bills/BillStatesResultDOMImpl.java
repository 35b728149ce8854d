/*
 * Builds the result document for the bill states call. Each construction or setDocument creates a
 * new structure whose StructureArrangerDOMImpl is bound to the document's root element.
 * setBillStatesList stores the list in it, and validateMandatoryFields checks the top-level
 * structure.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillStatesResultDOMImpl extends ResultDOMImpl implements IBillStatesResult {
  private IBillStatesResult.__BillStates__ mainObject;

  public BillStatesResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillStatesResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    // A new document means a new structure, so previously set states are lost.
    initialize();
  }

  private void initialize() {
    mainObject = new __BillStates__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(fa);
    // Binds rather than fills: result wrappers start from the document without parsing values out
    // of it.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setBillStatesList(IBillStatesResult.BillStatesList value) throws InvalidResult {
    mainObject.setBillStatesList(value);
  }
}
