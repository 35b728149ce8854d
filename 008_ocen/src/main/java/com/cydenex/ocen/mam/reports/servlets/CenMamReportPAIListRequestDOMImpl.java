/*
 * Exposes a DOM request document as a PAI list report request with an optional CenMamDataGlobal.
 * initialize creates a __CenMamReportPAIList__ holder, attaches a StructureArrangerDOMImpl and
 * gives it the root element. No session is copied into this holder. The constructor and
 * setDocument both run initialize.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportPAIListRequestDOMImpl extends RequestDOMImp implements ICenMamReportPAIListRequest {
  private ICenMamReportPAIListRequest.__CenMamReportPAIList__ mainObject;

  public CenMamReportPAIListRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new __CenMamReportPAIList__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement() );

    } catch (InvalidValueFormatException ex) {
      // Only the message survives, and the original InvalidValueFormatException is not attached as
      // the cause.
      throw new RuntimeException(ex.getMessage());
    }
  }

@Override
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
/***
* This Method returns a value of type CenMamDataGlobal.  NOTE: this method can return null.
* @return An value of type CenMamDataGlobal or null if there is no value.
*/
  public ICenMamReportPAIListRequest.CenMamDataGlobal getCenMamDataGlobal() throws InvalidRequest{
    // Reads from the holder filled in initialize, so the result reflects the most recently set
    // document.
    return mainObject.getCenMamDataGlobal();
  }
}
