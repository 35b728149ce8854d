/*
 * Turns an incoming DOM document into a reubicate-nodes request. initialize fills a fresh
 * __ReubicateNodes__ tree from the root element, and getParent and getChildren read from that
 * tree. setDocument rebuilds the tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class ReubicateNodesRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IReubicateNodesRequest {

  /**
   * The type resolves to the one declared for this request interface, not the result interface's
   * nested class.
   */
  private __ReubicateNodes__ mainObject;

  public ReubicateNodesRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __ReubicateNodes__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // The fill runs in the constructor, so a format error fails construction.
      xArranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Wraps only the message, without chaining the cause.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public Parent getParent() throws isf.servlets.InvalidRequest {
    return mainObject.getParent();
  }

  public Children getChildren() throws isf.servlets.InvalidRequest {
    // Returns the children structure, whose nodes are held inside it.
    return mainObject.getChildren();
  }

};
