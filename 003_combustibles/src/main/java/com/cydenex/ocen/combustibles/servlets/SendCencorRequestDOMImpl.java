package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Binds an incoming XML document to the send-cencor request structure, exposing the company code
 * and the concept list. The constructor and setDocument both call initialize, which creates a
 * fresh root, attaches a DOM arranger that replaces the default one, and fills it from the root
 * element. Format errors become RuntimeException.
 */
public class SendCencorRequestDOMImpl extends RequestDOMImp implements ISendCencorRequest {
  private ISendCencorRequest.__SendCencor__ mainObject;

  
  /** Constructor */
  public SendCencorRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }
  
  
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }
  
  
  private void initialize() {
    mainObject = new ISendCencorRequest.__SendCencor__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(aux);
      // Filling reads from the document's root element rather than a content node.
      aux.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }
  
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  public ISendCencorRequest.ConceptList getConceptList() throws InvalidRequest {
    return mainObject.getConceptList();
  }
  
  public Long getCodEmpresa() throws InvalidRequest {
    return mainObject.getCodEmpresa();
  }

  

}
