/*
 * Parses an incoming request document into a typed root structure. initialize attaches a
 * StructureArrangerDOMImpl to a new structure and fills it from the document element; it runs from
 * the constructor and again from every setDocument. validateMandatoryFields reuses that arranger,
 * and getGlobal returns data from the filled structure.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request XML DOM implementation.
 */
public class CenMamConfigFiscalReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigFiscalReportRequest {
  private ICenMamConfigFiscalReportRequest.__CenMamConfigFiscalReport__ mainObject;

  public CenMamConfigFiscalReportRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  /**
   * Final, so a subclass cannot take a new document without the structure being rebuilt from it.
   */
  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigFiscalReportRequest.__CenMamConfigFiscalReport__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // Only the message crosses into the unchecked exception; the original exception is not
      // attached as its cause.
      throw new RuntimeException( ivfe.getMessage() );
    }
  }

  @Override
  public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  @Override
  public ICenMamConfigFiscalReportRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
