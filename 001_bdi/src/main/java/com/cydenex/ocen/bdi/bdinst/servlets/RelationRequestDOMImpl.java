/*
 * Turns an incoming DOM document into a relation request. initialize fills a fresh __Relation__
 * tree from the root element, and getCode then reads from that tree. setDocument rebuilds the
 * tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class RelationRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IRelationRequest {

  private __Relation__ mainObject;

  public RelationRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __Relation__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // The fill runs in the constructor, so a format error stops construction.
      xArranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Keeps only the message, not the cause, in the unchecked wrapper.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  /**
   * Reads the code entry from the parsed tree.
   */
  public Code getCode() throws isf.servlets.InvalidRequest {
    return mainObject.getCode();
  }

};
