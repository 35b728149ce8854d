/*
 * Builds the result document for the bill management call. Initialization creates a new structure
 * and attaches a StructureArrangerDOMImpl bound to the document's root element. setBillList stores
 * values in that structure for validateMandatoryFields to check.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillManagementResultDOMImpl extends ResultDOMImpl implements IBillManagementResult {
  private IBillManagementResult.__BillManagement__ mainObject;

  public BillManagementResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillManagementResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /**
   * Replaces the structure, so any bill list set before this call is dropped.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillManagement__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(fa);
    // Binds the root element without reading from it, in contrast to the request wrappers'
    // fillFromNode.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setBillList(IBillManagementResult.BillList value) throws InvalidResult {
    mainObject.setBillList(value);
  }
}
