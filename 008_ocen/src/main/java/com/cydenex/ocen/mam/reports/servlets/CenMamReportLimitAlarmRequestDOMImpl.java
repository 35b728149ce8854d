/*
 * Exposes a DOM request document as a limit-alarm report request. initialize builds a fresh
 * __CenMamReportLimitAlarm__ holder and attaches a StructureArrangerDOMImpl to it. It then gives
 * that arranger the document's root element and stores a Session copied from the active session.
 * Both the constructor and setDocument run initialize, and every other method here reads only that
 * holder.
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

public class CenMamReportLimitAlarmRequestDOMImpl extends RequestDOMImp implements ICenMamReportLimitAlarmRequest {
  private ICenMamReportLimitAlarmRequest.__CenMamReportLimitAlarm__ mainObject;

  public CenMamReportLimitAlarmRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new __CenMamReportLimitAlarm__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement() );

      Request.ActiveSession activeSession = getActiveSession();
      Session session = new Session(activeSession.getUser(),activeSession.getCountry(),activeSession.getLanguage(), activeSession.getProfile(),
                                    activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // Checked failures are rethrown unchecked with the original kept as cause, so a bad document
      // or session fails inside the constructor or setDocument itself.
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
* This Method returns a value of type GlobalReport.  NOTE: Check the method existsGlobalReport() to make sure that a value exists since this method can return null.
* @return An value of type GlobalReport or null if there is no value.
*/
  public ICenMamReportLimitAlarmRequest.GlobalReport getGlobalReport() throws InvalidRequest{
    return mainObject.getGlobalReport();
  }
  @Override
  public boolean existsGlobalReport() {
  try {
    return getGlobalReport() != null;
  } catch (InvalidRequest exception) {
    return false;
  }
}
}
