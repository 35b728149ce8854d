/*
 * Builds a relation result. initialize creates an empty __Relation__ tree and binds a DOM arranger
 * to the document's root element. setCode then writes the code entry, and setDocument rebinds to a
 * new document with a fresh tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class RelationResultDOMImpl
    extends isf.servlets.ResultDOMImpl
    implements IRelationResult {

  private __Relation__ mainObject;

  public RelationResultDOMImpl() throws
      isf.servlets.InvalidResult {
    super();
    initialize();
  }

  public RelationResultDOMImpl(org.w3c.dom.Document xDocument) throws
      isf.servlets.InvalidResult {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __Relation__();
    isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
        StructureArrangerDOMImpl(mainObject);
    mainObject.writeArranger(xArranger);
    // Binds the arranger to the root element instead of filling from it, because the tree is
    // populated through setCode.
    xArranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  /**
   * Forwards to the tree, and any InvalidResult comes from there.
   */
  public void setCode(Code xCode) throws isf.servlets.InvalidResult {
    mainObject.setCode(xCode);
  }

};
