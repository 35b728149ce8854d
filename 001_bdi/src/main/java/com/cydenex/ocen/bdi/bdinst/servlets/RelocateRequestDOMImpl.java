/*
 * Turns an incoming DOM document into a relocate request. initialize fills a fresh __Relocate__
 * tree from the root element. getCodeCount and getCode then read the repeated code entries, and
 * setDocument rebuilds the tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class RelocateRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IRelocateRequest {

  private __Relocate__ mainObject;

  public RelocateRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __Relocate__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // Parsing runs at construction, so a format error fails right away.
      xArranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Only the message is kept, and the original exception is not chained as the cause.
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public int getCodeCount() throws isf.servlets.InvalidRequest {
    return mainObject.getCodeCount();
  }

  /**
   * nIndex is expected to be below getCodeCount; its range is handled by the tree.
   */
  public Code getCode(int nIndex) throws isf.servlets.InvalidRequest {
    return mainObject.getCode(nIndex);
  }

};
