/*
 * Builds a reubicate-nodes result. initialize creates an empty __ReubicateNodes__ tree, the nested
 * class of IReubicateNodesResult, and binds a writing DOM arranger to the root element. setParent
 * and setChildren forward to that tree, and setDocument starts a fresh tree for a new document.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class ReubicateNodesResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements IReubicateNodesResult {

  private __ReubicateNodes__ mainObject;

  public ReubicateNodesResultDOMImpl() throws
      isf.servlets.InvalidResult {
    super();
    initialize();
  }

  public ReubicateNodesResultDOMImpl(org.w3c.dom.Document xDocument) throws
      isf.servlets.InvalidResult {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __ReubicateNodes__();
    isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
        StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(xArranger);
    // Binds the arranger without filling from it; the content comes from the two setters.
    xArranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public void setParent(Parent xParent) throws
      isf.servlets.InvalidResult {
    // Delegates to the tree, which writes the parent slot at its +0 offset.
    mainObject.setParent(xParent);
  }

  public void setChildren(Children xChildren) throws
      isf.servlets.InvalidResult {
    // Delegates to the tree, which writes the children slot at its +1 offset.
    mainObject.setChildren(xChildren);
  }

};
