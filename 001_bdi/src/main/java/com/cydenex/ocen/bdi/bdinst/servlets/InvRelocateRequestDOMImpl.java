/*
 * Turns an incoming DOM document into an inv-relocate request. initialize builds a fresh
 * __InvRelocate__ tree, attaches a reading DOM arranger and fills the tree from the root element.
 * The getters then read from that tree, and setDocument reruns initialize, so a replaced document
 * also replaces the parsed tree.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class InvRelocateRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IInvRelocateRequest {

  /**
   * Parsed view of the current document, rebuilt each time initialize runs.
   */
  private __InvRelocate__ mainObject;

  public InvRelocateRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __InvRelocate__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // Filling runs at construction, so a badly formatted value surfaces at once instead of at
      // the first getter call.
      xArranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Keeps only the message; the checked exception is not chained as the cause, so its type and
      // stack trace are lost.
      throw new RuntimeException(ex.getMessage());
    }
  }

  /**
   * The cast relies on initialize having installed a StructureArrangerDOMImpl.
   */
  public void validateMandatoryFields() throws
      isf.servlets.MissingMandatoryFieldException,
      isf.servlets.InvalidValueFormatException {
    ( (isf.servlets.StructureArrangerDOMImpl) mainObject.readArranger()).
        validateTopMostStruct();
  }

  public DataGeneral getDataGeneral() throws isf.servlets.InvalidRequest {
    return mainObject.getDataGeneral();
  }

  public int getDataTechnicalCount() throws isf.servlets.InvalidRequest {
    return mainObject.getDataTechnicalCount();
  }

  public DataTechnical getDataTechnical(int nIndex) throws
      isf.servlets.InvalidRequest {
    // nIndex is passed through unchecked, and its range is handled by the tree.
    return mainObject.getDataTechnical(nIndex);
  }

};
