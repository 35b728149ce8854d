/*
 * Exposes a DOM request document as a Media720ore report request holding an optional GlobalReport.
 * initialize creates a new __CenMamReportMedia720ore__ holder, registers a
 * StructureArrangerDOMImpl on it and passes the arranger the root element. It then copies the
 * active session's eight values into a Session on the holder. The constructor and setDocument both
 * call initialize, so the holder always reflects the current document.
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

public class CenMamReportMedia720oreRequestDOMImpl extends RequestDOMImp implements ICenMamReportMedia720oreRequest {
  private ICenMamReportMedia720oreRequest.__CenMamReportMedia720ore__ mainObject;

  public CenMamReportMedia720oreRequestDOMImpl(Document myDocument) {
    super(myDocument);
    initialize();
  }

@Override
  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

private void initialize() {
    mainObject = new __CenMamReportMedia720ore__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(this.getDocument().getDocumentElement() );

      Request.ActiveSession activeSession = getActiveSession();
      Session session = new Session(activeSession.getUser(),activeSession.getCountry(),activeSession.getLanguage(), activeSession.getProfile(),
                                    activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // Wrapped with the cause kept, so document or session errors surface as unchecked exceptions
      // from the constructor or setDocument.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

/**
 * The cast holds because initialize always stores a StructureArrangerDOMImpl on the holder.
 */
@Override
public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
  }
@Override
/***
* This Method returns a value of type GlobalReport.  NOTE: Check the method existsGlobalReport() to make sure that a value exists since this method can return null.
* @return An value of type GlobalReport or null if there is no value.
*/
  public ICenMamReportMedia720oreRequest.GlobalReport getGlobalReport() throws InvalidRequest{
    return mainObject.getGlobalReport();
  }
  @Override
  public boolean existsGlobalReport() {
  // Swallows InvalidRequest and reports false, the same answer as a null GlobalReport.
  try {
    return getGlobalReport() != null;
  } catch (InvalidRequest exception) {
    return false;
  }
}
}
