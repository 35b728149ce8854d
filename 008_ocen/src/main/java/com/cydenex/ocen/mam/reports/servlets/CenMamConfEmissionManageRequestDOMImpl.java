/*
 * Parses an incoming request document into a typed root structure as soon as a document is
 * supplied. initialize pairs a new structure with a StructureArrangerDOMImpl and calls
 * fillFromNode on the document element. The constructor and setDocument both run it,
 * validateMandatoryFields later reuses the same arranger, and getGlobal returns data from the
 * filled structure.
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
public class CenMamConfEmissionManageRequestDOMImpl extends RequestDOMImp implements ICenMamConfEmissionManageRequest {
  private ICenMamConfEmissionManageRequest.__CenMamConfEmissionManage__ mainObject;

  public CenMamConfEmissionManageRequestDOMImpl(Document xmlDoc) {
    super( xmlDoc );
    initialize();
  }


  @Override
  public final void setDocument(Document xmlDoc) {
    super.setDocument(xmlDoc);
    initialize();
  }

  
  private void initialize() {
    mainObject = new ICenMamConfEmissionManageRequest.__CenMamConfEmissionManage__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
          mainObject, true, false );
      mainObject.writeArranger( arranger );
      arranger.fillFromNode( getDocument().getDocumentElement() );
    }
    catch (InvalidValueFormatException ivfe) {
      // Only the message is kept, so the original exception type is lost.
      throw new RuntimeException( ivfe.getMessage() );
    }
  }

  @Override
  public void validateMandatoryFields() throws
      MissingMandatoryFieldException, InvalidValueFormatException {
    // The cast relies on readArranger returning the StructureArrangerDOMImpl that initialize
    // passed to writeArranger.
    StructureArrangerDOMImpl arranger =
        (StructureArrangerDOMImpl)mainObject.readArranger();
    arranger.validateTopMostStruct();
  }

  @Override
  public ICenMamConfEmissionManageRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }


}
