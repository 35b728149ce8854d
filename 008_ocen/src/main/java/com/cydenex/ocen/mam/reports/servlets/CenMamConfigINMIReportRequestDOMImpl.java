/*
 * Converts an incoming request document into a typed root structure. initialize links a new
 * structure to a StructureArrangerDOMImpl and fills it from the document element, both in the
 * constructor and on each setDocument. validateMandatoryFields checks that structure through the
 * same arranger, and getGlobal reads from it.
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
public class CenMamConfigINMIReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigINMIReportRequest {
  /**
   * Replaced by each initialize call, so a setDocument call discards the structure parsed from the
   * previous document.
   */
  private ICenMamConfigINMIReportRequest.__CenMamConfigINMIReport__ mainObject;

  public CenMamConfigINMIReportRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigINMIReportRequest.__CenMamConfigINMIReport__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // Format errors leave the constructor or setDocument as unchecked exceptions that carry only
      // the message.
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
  public ICenMamConfigINMIReportRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
