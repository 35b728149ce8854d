/*
 * Turns an incoming request document into a typed root structure at construction time and again on
 * every setDocument. initialize links a new structure to a StructureArrangerDOMImpl and fills it
 * from the document element. getGlobal then reads from that structure, and validateMandatoryFields
 * checks it through the arranger retrieved with readArranger.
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
public class CenMamConfigCGEReportRequestDOMImpl extends RequestDOMImp implements ICenMamConfigCGEReportRequest {
  private ICenMamConfigCGEReportRequest.__CenMamConfigCGEReport__ mainObject;

  public CenMamConfigCGEReportRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfigCGEReportRequest.__CenMamConfigCGEReport__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // A format error becomes an unchecked exception holding only the message, since neither the
      // constructor nor setDocument declares a checked one.
      throw new RuntimeException( ivfe.getMessage() );
    }
  }

  @Override
  public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    // The cast holds because initialize registered a StructureArrangerDOMImpl.
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  @Override
  public ICenMamConfigCGEReportRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
