/*
 * Wraps an incoming DOM request for the bill management call. It exposes the TipoFacturaList plus
 * the string fields functionName, sepDecimal, fechaInicio, fechaFin, conversacion and codEstado.
 * Construction and setDocument fill a fresh structure from the document's root element through a
 * StructureArrangerDOMImpl, and the getters then only read that structure.
 */
package com.cydenex.ocen.cencor.servlets.bills;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class BillManagementRequestDOMImpl extends RequestDOMImp implements IBillManagementRequest {
  private IBillManagementRequest.__BillManagement__ mainObject;

  public BillManagementRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __BillManagement__();
    try {
      // Uses the base StructureArrangerDOMImpl rather than the StructureArrangerDOMImpl3 variant
      // used by the get-names and functionality-by-status wrappers.
      StructureArrangerDOMImpl fa = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(fa);
      fa.fillFromNode(this.getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      // A format error anywhere in the document aborts construction or setDocument with an
      // unchecked exception holding only the message.
      throw (new RuntimeException(ex.getMessage()));
    }
  }

  /**
   * Relies on initialize having installed a StructureArrangerDOMImpl; the cast fails if another
   * arranger type is written to the structure later.
   */
  public void validateMandatoryFields()
      throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }

  public IBillManagementRequest.TipoFacturaList getTipoFacturaList() throws InvalidRequest {
    return (IBillManagementRequest.TipoFacturaList) mainObject.getTipoFacturaList();
  }

  public String getFunctionName() throws InvalidRequest {
    return (String) mainObject.getFunctionName();
  }

  public String getSepDecimal() throws InvalidRequest {
    return (String) mainObject.getSepDecimal();
  }

  public String getFechaInicio() throws InvalidRequest {
    return (String) mainObject.getFechaInicio();
  }

  public String getFechaFin() throws InvalidRequest {
    return (String) mainObject.getFechaFin();
  }

  public String getConversacion() throws InvalidRequest {
    return (String) mainObject.getConversacion();
  }

  public String getCodEstado() throws InvalidRequest {
    return (String) mainObject.getCodEstado();
  }
}
