/*
 * Exposes a DOM request document as a PAI alarm report request with an optional CenMamData.
 * initialize creates a fresh __CenMamReportPAIAlarm__ holder, registers a StructureArrangerDOMImpl
 * on it and feeds it the document's root element. It then stores a Session built from the active
 * session. The constructor and the final setDocument both run initialize, so the holder is
 * replaced whenever the document is.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportPAIAlarmRequestDOMImpl extends RequestDOMImp implements ICenMamReportPAIAlarmRequest {
  /**
   * Holds both the request data and the copied session, and each initialize call swaps in a new
   * instance.
   */
  private ICenMamReportPAIAlarmRequest.__CenMamReportPAIAlarm__ mainObject;

  public CenMamReportPAIAlarmRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new __CenMamReportPAIAlarm__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement() );

      Request.ActiveSession activeSession = getActiveSession();
      Session session = new Session(activeSession.getUser(),activeSession.getCountry(),activeSession.getLanguage(), activeSession.getProfile(),
                                    activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // Checked exceptions become unchecked here with the original kept as cause.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

@Override
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
/***
* This Method returns a value of type CenMamData.  NOTE: Check the method existsCenMamData() to make sure that a value exists since this method can return null.
* @return An value of type CenMamData or null if there is no value.
*/
  public ICenMamReportPAIAlarmRequest.CenMamData getCenMamData() throws InvalidRequest{
    return mainObject.getCenMamData();
  }
  @Override
  public boolean existsCenMamData() {
  // InvalidRequest is treated like an absent CenMamData, so this answers false rather than
  // throwing.
  try {
    return getCenMamData() != null;
  } catch (InvalidRequest exception) {
    return false;
  }
}
}
