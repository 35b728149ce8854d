/*
 * Reads an incoming request document into a typed root structure as soon as a document is set.
 * initialize pairs a new structure with a StructureArrangerDOMImpl and fills it from the document
 * element. The constructor and setDocument both run it, validateMandatoryFields later checks the
 * structure through that arranger, and getGlobal returns data from it.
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
public class CenMamConfigJCCMReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigJCCMReportRequest {
  private ICenMamConfigJCCMReportRequest.__CenMamConfigJCCMReport__ mainObject;

  public CenMamConfigJCCMReportRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigJCCMReportRequest.__CenMamConfigJCCMReport__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // Unchecked because neither the constructor nor setDocument declares checked exceptions;
      // only the message is kept.
      throw new RuntimeException( ivfe.getMessage() );
    }
  }

  @Override
  public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    // The cast holds because initialize registered a StructureArrangerDOMImpl through
    // writeArranger.
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  @Override
  public ICenMamConfigJCCMReportRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
