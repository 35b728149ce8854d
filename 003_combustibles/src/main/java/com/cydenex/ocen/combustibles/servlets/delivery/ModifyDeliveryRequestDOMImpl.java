/*
 * Reads a delivery modification request out of an XML DOM document. At construction and on each
 * setDocument, initialize creates a new __ModifyDelivery__, attaches a StructureArrangerDOMImpl to
 * it and fills it from the document's root element. The getters only return what that object
 * holds, so they reflect the last document set, and validateMandatoryFields works through the same
 * arranger.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

public class ModifyDeliveryRequestDOMImpl extends RequestDOMImp implements IModifyDeliveryRequest {
  public ModifyDeliveryRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  /**
   * Final so a subclass cannot skip initialize; the new mainObject replaces the values read from
   * the previous document.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifyDelivery__();
    try {
      // The arranger is stored on mainObject before fillFromNode runs, so the values read from the
      // root element land in the object that the getters later query.
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      // A badly formatted value in the document therefore reaches callers of the constructor or
      // setDocument as an unchecked exception that carries the original message.
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * The cast holds because initialize is the only code in this class that writes an arranger onto
   * mainObject.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyDeliveryRequest.__ModifyDelivery__ mainObject;

  public java.lang.Long getNEntregas() throws InvalidRequest {
    return mainObject.getNEntregas();
  }

  public java.lang.Long getCodVersion() throws InvalidRequest {
    return mainObject.getCodVersion();
  }

  public java.lang.Long getOptimistLock() throws InvalidRequest {
    return mainObject.getOptimistLock();
  }

  public Date getFechaAlbaran() throws InvalidRequest {
    return mainObject.getFechaAlbaran();
  }

  public java.lang.Long getVinculante() throws InvalidRequest {
    return mainObject.getVinculante();
  }

  public java.lang.Boolean getObliFechaAlbaran() throws InvalidRequest {
    return mainObject.getObliFechaAlbaran();
  }
}
