package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Protocol for ICenBdiCalculateDates.
 */
public class CenBdiCalculateDatesRequestDOMImpl extends RequestDOMImp implements ICenBdiCalculateDatesRequest {
    private ICenBdiCalculateDatesRequest.__CenBdiCalculateDates__ mainObject;

    /**
     * Internal constructor.
     * @param document Document to overlap (must be a new one)
     */
    public CenBdiCalculateDatesRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

  /**
   * This creates a new arranger reading the top most nodes from the new document.
   * @param document
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  /**
   * This method assigns the internal structure in an encapsulated way.
   */
  private void initialize() {
    mainObject = new ICenBdiCalculateDatesRequest.__CenBdiCalculateDates__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex.getMessage());
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                               InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * [ Global ]
   */
  public ICenBdiCalculateDatesRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }
}
