/*
 * Backs IManagementShipmentRequest with an XML DOM document. It builds a __ManagementShipment__
 * tree, binds it to a DOM arranger, fills it from the document's root element and forwards the
 * three section getters to it. Both construction and setDocument rebuild the tree, so the getters
 * read the most recently set document.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ManagementShipmentRequestDOMImpl extends RequestDOMImp implements IManagementShipmentRequest {
  private __ManagementShipment__ mainObject;
  
  
  public ManagementShipmentRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }
  
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }
  
  /**
   * Creates a fresh tree on every call, so data from a previous document is dropped. A format
   * error while filling is rethrown as a RuntimeException carrying only the message, which makes
   * construction or setDocument fail.
   */
  private void initialize() {
    mainObject = new __ManagementShipment__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch(InvalidValueFormatException ivfe) {
      throw new RuntimeException(ivfe.getMessage());
    }
  }
  
  /**
   * Checks the whole tree through the DOM arranger that initialize installed; the cast relies on
   * that arranger not having been replaced since.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  public GeneralData getGeneralData() throws InvalidRequest { return mainObject.getGeneralData(); }
  public ShipmentData getShipmentData() throws InvalidRequest { return mainObject.getShipmentData(); }
  public ShipmentDetail getShipmentDetail() throws InvalidRequest { return mainObject.getShipmentDetail(); }
}
