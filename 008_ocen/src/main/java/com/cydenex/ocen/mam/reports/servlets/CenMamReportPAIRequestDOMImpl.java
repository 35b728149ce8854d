/*
 * Exposes a DOM request document as a PAI report request with an optional CenMamData. initialize
 * builds a __CenMamReportPAI__ holder, attaches a StructureArrangerDOMImpl and passes it the
 * document's root element. Unlike the alarm requests, no session is stored. Both the constructor
 * and setDocument call initialize.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportPAIRequestDOMImpl extends RequestDOMImp implements ICenMamReportPAIRequest {
  private ICenMamReportPAIRequest.__CenMamReportPAI__ mainObject;

  public CenMamReportPAIRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new __CenMamReportPAI__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement() );

    } catch (InvalidValueFormatException ex) {
      // Rethrown unchecked with the message only. The constructor can therefore fail on an invalid
      // value format without the cause's stack trace.
      throw new RuntimeException(ex.getMessage());
    }
  }

@Override
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
/***
* This Method returns a value of type CenMamData.  NOTE: this method can return null.
* @return An value of type CenMamData or null if there is no value.
*/
  public ICenMamReportPAIRequest.CenMamData getCenMamData() throws InvalidRequest{
    // Reads whatever the latest initialize produced from the current document.
    return mainObject.getCenMamData();
  }
}
