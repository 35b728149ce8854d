/*
 * Builds an inventory result. initialize creates an empty __Inventory__ tree with a writing DOM
 * arranger bound to the document's root element, and setCode fills the tree. setDocument rebinds
 * to a new document and starts a fresh tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class InventoryResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements IInventoryResult {

  private __Inventory__ mainObject;

  public InventoryResultDOMImpl() throws
      isf.servlets.InvalidResult {
    super();
    initialize();
  }

  public InventoryResultDOMImpl(org.w3c.dom.Document xDocument) throws
      isf.servlets.InvalidResult {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __Inventory__();
    isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
        StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(xArranger);
    // Binds the arranger to the root element without filling from it, since a result is populated
    // through setCode.
    xArranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public void setCode(Code xCode) throws
      isf.servlets.InvalidResult {
    // Delegates to the tree, and any InvalidResult comes from there.
    mainObject.setCode(xCode);
  }

};
