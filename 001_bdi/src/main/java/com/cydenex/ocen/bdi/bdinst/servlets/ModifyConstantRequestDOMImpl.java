/*
 * Turns an incoming DOM document into a modify-constant request. initialize fills a fresh
 * __ModifyConstant__ tree from the root element. The count and indexed getters read the repeated
 * constant entries from that tree, and setDocument rebuilds it for a new document.
 */
package com.cydenex.ocen.bdi.bdinst.servlets;

public class ModifyConstantRequestDOMImpl
    extends isf.servlets.RequestDOMImp
    implements IModifyConstantRequest {

  private __ModifyConstant__ mainObject;

  public ModifyConstantRequestDOMImpl(org.w3c.dom.Document xDocument) {
    super(xDocument);
    initialize();
  }

  public final void setDocument(org.w3c.dom.Document xDocument) {
    super.setDocument(xDocument);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyConstant__();
    try {
      isf.servlets.StructureArrangerDOMImpl xArranger = new isf.servlets.
          StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(xArranger);
      // Parsing happens here, in the constructor, so a format error fails construction.
      xArranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch (isf.servlets.InvalidValueFormatException ex) {
      // Only the message survives; the original exception is not chained as the cause.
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
   * Gives the number of constant entries; getConstant expects an index below this count.
   */
  public int getConstantCount() throws isf.servlets.InvalidRequest {
    return mainObject.getConstantCount();
  }

  public Constant getConstant(int nIndex) throws isf.servlets.InvalidRequest {
    return mainObject.getConstant(nIndex);
  }

};
