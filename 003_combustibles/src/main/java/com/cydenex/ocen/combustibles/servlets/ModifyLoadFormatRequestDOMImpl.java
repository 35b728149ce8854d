/*
 * Binds an incoming XML document to the modify-load-format request, exposing the format data and
 * its concept list. Unlike the other requests, filling starts from getContentNode() and uses the
 * one-argument arranger constructor. Both a missing content node and a value-format error become a
 * RuntimeException. initialize and setDocument are public and not final, so any call rebuilds the
 * root structure from the current document.
 */
package com.cydenex.ocen.combustibles.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyLoadFormatRequestDOMImpl extends RequestDOMImp implements IModifyLoadFormatRequest {
  private IModifyLoadFormatRequest.__ModifyLoadFormat__ mainObject;

  /** Constructor */
  public ModifyLoadFormatRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }

  public void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  public void initialize() {
    mainObject = new IModifyLoadFormatRequest.__ModifyLoadFormat__();
    try {
      StructureArrangerDOMImpl aux = new StructureArrangerDOMImpl(mainObject);
      mainObject.writeArranger(aux);
      // getContentNode can throw NodeNotFoundException, which the first catch below handles.
      aux.fillFromNode(getContentNode());
    } catch (NodeNotFoundException e) {
      throw new RuntimeException(e.getMessage());
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e.getMessage());
    }
  }

  /**
   * Casts the current arranger back to the DOM type; this holds because initialize installs a
   * StructureArrangerDOMImpl.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public LoadFormatData getLoadFormatData() throws InvalidRequest {
    return mainObject.getLoadFormatData();
  }

  public ConceptList getConceptList() throws InvalidRequest {
    return mainObject.getConceptList();
  }
}
