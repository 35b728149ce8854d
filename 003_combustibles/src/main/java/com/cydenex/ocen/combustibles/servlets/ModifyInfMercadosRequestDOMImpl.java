/*
 * Binds an incoming XML document to the modify request structure and exposes its concept list. The
 * constructor and setDocument both run initialize, which builds a new root structure, attaches a
 * DOM arranger and fills it from the root element. A format error becomes a RuntimeException
 * carrying only its message, and mandatory fields are checked only on request.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyInfMercadosRequestDOMImpl extends RequestDOMImp implements IModifyInfMercadosRequest {
  private IModifyInfMercadosRequest.__ModifyInfMercados__ mainObject;

  
  /** Constructor */
  public ModifyInfMercadosRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }
  
  
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    // The previous structure is discarded, so objects returned by earlier getter calls no longer
    // track this request.
    initialize();
  }
  
  
  private void initialize() {
    mainObject = new IModifyInfMercadosRequest.__ModifyInfMercados__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(aux);
      aux.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }
  
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  public IModifyInfMercadosRequest.ModConceptList getModConceptList() throws InvalidRequest {
    return mainObject.getModConceptList();
  }
  

}
