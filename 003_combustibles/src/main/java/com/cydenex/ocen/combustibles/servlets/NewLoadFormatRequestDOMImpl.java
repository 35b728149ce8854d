package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Binds an incoming XML document to the new-load-format request, exposing a single load format and
 * a format list. initialize creates the root structure, attaches a one-argument DOM arranger and
 * fills it from the content node returned by the base class. A missing node or a bad value becomes
 * a RuntimeException. Mandatory fields are checked only when validateMandatoryFields is called.
 */
public class NewLoadFormatRequestDOMImpl extends RequestDOMImp implements INewLoadFormatRequest {
  private INewLoadFormatRequest.__NewLoadFormat__ mainObject;

  /** Constructor */
  public NewLoadFormatRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }

  public void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  /**
   * Public, so calling it again discards the current structure and refills it from the same
   * document.
   */
  public void initialize() {
    mainObject = new INewLoadFormatRequest.__NewLoadFormat__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject);
      mainObject.writeArranger(aux);
      aux.fillFromNode(getContentNode());
    } catch (NodeNotFoundException e) {
      throw new RuntimeException(e.getMessage());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public LoadFormat getLoadFormat() throws InvalidRequest {
    return mainObject.getLoadFormat();
  }

  public LoadFormatList getLoadFormatList() throws InvalidRequest {
    return mainObject.getLoadFormatList();
  }
}
