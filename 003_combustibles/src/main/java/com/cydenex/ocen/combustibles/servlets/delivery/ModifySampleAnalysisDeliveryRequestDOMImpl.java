/*
 * Reads a request that modifies a delivery's sample analysis from a DOM document. initialize
 * builds a __ModifySampleAnalysisDelivery__, stores a StructureArrangerDOMImpl on it and fills it
 * from the root element, both at construction and on each setDocument. The getters expose nested
 * GeneralData and ListParameter parts together with an action string, NCalidadMuestras and Modulo,
 * all read back from that object.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifySampleAnalysisDeliveryRequestDOMImpl extends RequestDOMImp implements IModifySampleAnalysisDeliveryRequest {
  public ModifySampleAnalysisDeliveryRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {
    mainObject = new __ModifySampleAnalysisDelivery__();
    try {
      StructureArrangerDOMImpl rearranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(rearranger);
      // getDocumentElement is taken from whatever document the superclass now holds, which is why
      // setDocument calls super first and only then initialize.
      rearranger.fillFromNode(getDocument().getDocumentElement());
    }
    catch(InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException{
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  private IModifySampleAnalysisDeliveryRequest.__ModifySampleAnalysisDelivery__ mainObject;

  public IModifySampleAnalysisDeliveryRequest.GeneralData getGeneralData() throws InvalidRequest {
    return mainObject.getGeneralData();
  }

  public IModifySampleAnalysisDeliveryRequest.ListParameter getListParameter() throws InvalidRequest {
    return mainObject.getListParameter();
  }

  /**
   * Returns the action string exactly as it was filled from the document; no value checks are made
   * here.
   */
  public java.lang.String getActionGeneralData() throws InvalidRequest {
    return mainObject.getActionGeneralData();
  }

  public java.lang.Long getNCalidadMuestras() throws InvalidRequest {
    return mainObject.getNCalidadMuestras();
  }

  /**
   * Like every getter here, it returns the object's value and does not consult the DOM again after
   * initialize.
   */
  public java.lang.String getModulo() throws InvalidRequest {
    return mainObject.getModulo();
  }
}
