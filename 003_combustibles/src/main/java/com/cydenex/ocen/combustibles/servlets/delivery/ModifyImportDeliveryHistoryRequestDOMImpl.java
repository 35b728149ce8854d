/*
 * Reads a request that changes an import delivery's history record from a DOM document. initialize
 * builds a new __ModifyImportDeliveryHistory__, attaches a StructureArrangerDOMImpl and fills it
 * from the root element. It runs from the constructor and again on every setDocument. The getters,
 * which cover a nested ListParameter plus scalar Long, Date, String and Double fields, only read
 * back from that object. validateMandatoryFields retrieves the same arranger to check the
 * top-level structure.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ModifyImportDeliveryHistoryRequestDOMImpl extends RequestDOMImp implements IModifyImportDeliveryHistoryRequest {
  public ModifyImportDeliveryHistoryRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyImportDeliveryHistory__();
    try {
      // The flag pair is the reverse of what the result classes pass; its effect is decided inside
      // StructureArrangerDOMImpl.
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      // Turns a format error during filling into an unchecked exception, so the constructor, which
      // declares no checked exceptions, can still fail on bad input.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Callers must invoke this explicitly; neither the constructor nor setDocument runs the
   * mandatory-field check.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyImportDeliveryHistoryRequest.__ModifyImportDeliveryHistory__ mainObject;

  /**
   * Returns the nested list type straight from mainObject, just like the scalar getters, rather
   * than reading the DOM again.
   */
  public IModifyImportDeliveryHistoryRequest.ListParameter getListParameter() throws InvalidRequest {
    return mainObject.getListParameter();
  }

  public java.lang.Long getNEntregasOrigen() throws InvalidRequest {
    return mainObject.getNEntregasOrigen();
  }

  public java.lang.Long getOptimistLock() throws InvalidRequest {
    return mainObject.getOptimistLock();
  }

  public java.lang.Long getNUnidadSumin() throws InvalidRequest {
    return mainObject.getNUnidadSumin();
  }

  public java.lang.Long getNMarcosEntrega() throws InvalidRequest {
    return mainObject.getNMarcosEntrega();
  }

  public Date getFecha() throws InvalidRequest {
    return mainObject.getFecha();
  }

  public java.lang.String getCodMuestraReducida() throws InvalidRequest {
    return mainObject.getCodMuestraReducida();
  }

  /**
   * CantidadSeca and CantidadHumeda come back boxed, so a caller that unboxes a null value gets a
   * NullPointerException.
   */
  public java.lang.Double getCantidadSeca() throws InvalidRequest {
    return mainObject.getCantidadSeca();
  }

  public java.lang.Double getCantidadHumeda() throws InvalidRequest {
    return mainObject.getCantidadHumeda();
  }
}
