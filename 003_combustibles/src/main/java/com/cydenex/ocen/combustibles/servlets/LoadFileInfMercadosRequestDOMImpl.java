/*
 * Binds an incoming XML document to the load-file request structure and exposes its format id,
 * file and environment values. Each time a document is set, initialize builds a fresh root
 * structure, attaches a DOM arranger and fills it from the root element, so the getters reflect
 * the latest document. Format errors during filling surface as RuntimeException, and mandatory
 * fields are checked only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class LoadFileInfMercadosRequestDOMImpl extends RequestDOMImp implements ILoadFileInfMercadosRequest {
  private ILoadFileInfMercadosRequest.__LoadFileInfMercados__ mainObject;

  
  /** Constructor */
  public LoadFileInfMercadosRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }
  
  
  /**
   * Being final, this cannot be overridden in a way that skips the re-parse.
   */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }
  
  
  private void initialize() {
    mainObject = new ILoadFileInfMercadosRequest.__LoadFileInfMercados__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(aux);
      aux.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException e) {
      // Only the message is kept; the original exception is not attached as the cause.
      throw new RuntimeException(e.getMessage());
    }
  }
  
  
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }
  
  
  
  public Long getIdFormato() throws InvalidRequest {
    return mainObject.getIdFormato();
  }

  public String getFichero() throws InvalidRequest {
    return mainObject.getFichero();
  }
  
  public String getEntorno() throws InvalidRequest {
    return mainObject.getEntorno();
  }
}
