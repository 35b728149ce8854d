/*
 * Builds the result document for the bill functionality-by-status call. Each construction or
 * setDocument creates a new structure and attaches a DOM arranger bound to the document's root
 * element. Later setStatusList calls write into that structure, and validateMandatoryFields checks
 * it through the same arranger.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class BillFunctionalityByStatusResultDOMImpl extends ResultDOMImpl
    implements IBillFunctionalityByStatusResult {
  private IBillFunctionalityByStatusResult.__BillFunctionalityByStatus__ mainObject;

  public BillFunctionalityByStatusResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public BillFunctionalityByStatusResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillFunctionalityByStatus__();
    StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl3(mainObject, false, true);
    mainObject.writeArranger(fa);
    // Unlike the request side, nothing is read here: the root element is only set as the
    // arranger's source node.
    fa.setSourceNode(this.getDocument().getDocumentElement());
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public void setStatusList(IBillFunctionalityByStatusResult.StatusList value)
      throws InvalidResult {
    mainObject.setStatusList(value);
  }
}
