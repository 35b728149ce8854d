/*
 * Wraps an incoming DOM request for the bill get-names call, exposing functionName, codFactura and
 * flag. Construction and setDocument fill a fresh structure from the document's root element
 * through a DOM arranger, and each getter reads that structure. Each exists method reports whether
 * its getter yields a value.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class BillGetNamesRequestDOMImpl extends RequestDOMImp implements IBillGetNamesRequest {
  private IBillGetNamesRequest.__BillGetNames__ mainObject;

  public BillGetNamesRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    // Replaced on each document change, so the getters only see the current document's values.
    mainObject = new __BillGetNames__();
    try {
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl3(mainObject, true, false);
      mainObject.writeArranger(fa);
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // A format error in the document becomes an unchecked exception from the constructor or
      // setDocument, keeping only the message.
      throw (new RuntimeException(ex.getMessage()));
    }
  }

  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public String getFunctionName() throws InvalidRequest {
    return (String) mainObject.getFunctionName();
  }

  /**
   * False when the getter returns null or throws InvalidRequest; true only when a non-null value
   * comes back.
   */
  public boolean existsFunctionName() {
    boolean bRet = true;
    try {
      if (this.getFunctionName() == null)
        bRet = false;
    } catch (InvalidRequest ex) {
      bRet = false;
    }
    return bRet;
  }

  public String getCodFactura() throws InvalidRequest {
    return (String) mainObject.getCodFactura();
  }

  /**
   * Same null-or-InvalidRequest test as existsFunctionName, applied to codFactura.
   */
  public boolean existsCodFactura() {
    boolean bRet = true;
    try {
      if (this.getCodFactura() == null)
        bRet = false;
    } catch (InvalidRequest ex) {
      bRet = false;
    }
    return bRet;
  }

  public String getFlag() throws InvalidRequest {
    return (String) mainObject.getFlag();
  }

  public boolean existsFlag() {
    boolean bRet = true;
    try {
      if (this.getFlag() == null)
        bRet = false;
    } catch (InvalidRequest ex) {
      bRet = false;
    }
    return bRet;
  }
}
