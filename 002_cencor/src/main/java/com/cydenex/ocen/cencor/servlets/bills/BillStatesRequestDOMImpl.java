/*
 * Wraps an incoming DOM request for the bill states call, exposing functionName and conversacion.
 * Construction and setDocument build a fresh structure, attach a StructureArrangerDOMImpl and fill
 * it from the document's root element. The two getters then read from that structure.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillStatesRequestDOMImpl extends RequestDOMImp implements IBillStatesRequest {
  private IBillStatesRequest.__BillStates__ mainObject;

  public BillStatesRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillStates__();
    try {
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(fa);
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // Format errors abort initialization as an unchecked exception that keeps only the message
      // text.
      throw (new RuntimeException(ex.getMessage()));
    }
  }

  /**
   * Casts back to StructureArrangerDOMImpl, which holds as long as initialize was the last to
   * write the arranger.
   */
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public String getFunctionName() throws InvalidRequest {
    return (String) mainObject.getFunctionName();
  }

  public String getConversacion() throws InvalidRequest {
    return (String) mainObject.getConversacion();
  }
}
