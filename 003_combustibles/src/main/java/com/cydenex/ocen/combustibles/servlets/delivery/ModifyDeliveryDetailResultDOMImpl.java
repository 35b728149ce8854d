/*
 * Builds the result of a delivery-detail modification on top of ResultDOMImpl. Each constructor
 * and each setDocument call runs initialize, which creates a fresh __ModifyDeliveryDetail__ and
 * ties it to a StructureArrangerDOMImpl bound to the document's root element. setNEntregas and
 * setCodVersion then pass their values to that object, and validateMandatoryFields checks it
 * through the arranger it stores.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyDeliveryDetailResultDOMImpl extends ResultDOMImpl implements IModifyDeliveryDetailResult {
  public ModifyDeliveryDetailResultDOMImpl() throws InvalidResult {
    super();
    initialize();
  }

  public ModifyDeliveryDetailResultDOMImpl(Document document) throws InvalidResult {
    super(document);
    initialize();
  }

  /**
   * Final, so a subclass cannot skip the rebuild; replacing mainObject drops any values set before
   * the document changed.
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  /**
   * Needs the superclass to hold a document already, because it reads
   * getDocument().getDocumentElement(); writeArranger must come first so that the later
   * readArranger cast finds a StructureArrangerDOMImpl.
   */
  private void initialize() {
    mainObject = new __ModifyDeliveryDetail__();
    StructureArrangerDOMImpl rearranger =
        new StructureArrangerDOMImpl(mainObject, false, true);
    mainObject.writeArranger(rearranger);
    rearranger.setSourceNode(getDocument().getDocumentElement());
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifyDeliveryDetailResult.__ModifyDeliveryDetail__ mainObject;

  public void setNEntregas(Long n_entregas) throws InvalidResult {
    mainObject.setNEntregas(n_entregas);
  }

  public void setCodVersion(Long cod_version) throws InvalidResult {
    mainObject.setCodVersion(cod_version);
  }
}
