/*
 * Binds an incoming XML document to the manual-load request structure, exposing its identifier
 * block and its concept list. The constructor and setDocument both call initialize, which replaces
 * the root structure, attaches a DOM arranger and fills it from the document's root element. A
 * value-format error while filling becomes a RuntimeException. Missing mandatory fields are
 * reported only by an explicit validateMandatoryFields call.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadManualInfMercadosRequestDOMImpl extends RequestDOMImp implements ILoadManualInfMercadosRequest {
  private ILoadManualInfMercadosRequest.__LoadManualInfMercados__ mainObject;

  
  /** Constructor */
  public LoadManualInfMercadosRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }
  
  
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }
  
  
  private void initialize() {
    mainObject = new ILoadManualInfMercadosRequest.__LoadManualInfMercados__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(aux);
      // Filling starts at the root element itself, not at a nested content node.
      aux.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }
  
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  /**
   * Returns the nested structure as the root built it; no copy is made here.
   */
  public ILoadManualInfMercadosRequest.IdentifLoadManConceptValores getIdentifLoadManConceptValores() throws InvalidRequest {
    return mainObject.getIdentifLoadManConceptValores();
  }
  
  public ILoadManualInfMercadosRequest.LoadManConceptList getLoadManConceptList() throws InvalidRequest {
    return mainObject.getLoadManConceptList();
  }

}
