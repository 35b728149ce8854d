/*
 * Parses an XML request document into a holder of indexed Row entries, read through getRowCount
 * and getRow. Each constructor or setDocument call discards the previous holder and fills a new
 * one from the root element via a StructureArrangerDOMImpl stored on it.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateSYPNodeRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateSYPNodeRequest{

  private __CenBdiUpdateSYPNode__ mainObject;

  public CenBdiUpdateSYPNodeRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateSYPNode__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Message-only wrap: the InvalidValueFormatException itself is not attached as the cause.
      throw new RuntimeException(ex.getMessage());
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public int getRowCount() throws InvalidRequest {
    return mainObject.getRowCount();
  }

  /**
   * The index is passed through unchanged; the holder decides indexing and out-of-range behaviour,
   * and getRowCount gives how many rows exist.
   */
  public com.cydenex.ocen.bdi.comun.servlets.ICenBdiUpdateSYPNodeRequest.Row getRow(int i) throws InvalidRequest {
    return mainObject.getRow(i);
  }

}
