/*
 * Turns an XML request document into a typed holder carrying a user id and a timezone id, then
 * records the caller's active session on it. initialize, run by the constructor and by
 * setDocument, creates the holder, attaches a StructureArrangerDOMImpl, fills it from the root
 * element and only then copies the session. Getters read the holder, and validateMandatoryFields
 * must be called separately for required-field checks.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiUpdateTimeZoneUserRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateTimeZoneUserRequest{

  private __CenBdiUpdateTimeZoneUser__ mainObject;

  public CenBdiUpdateTimeZoneUserRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateTimeZoneUser__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      // Stored on the holder so validateMandatoryFields can fetch this same arranger back through
      // readArranger.
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession as = getActiveSession();
      mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      // An InvalidRequest raised while filling or reading the session is rethrown unchecked with
      // the original as its cause.
      throw new RuntimeException(ex);
    }

  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();

  }

  public Long getUserId() throws InvalidRequest {
    return mainObject.getUserId();
  }

  public boolean existsUserId() {
    try {
      return (getUserId()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  public Long getTimezoneId() throws InvalidRequest {
    return mainObject.getTimezoneId();
  }

  public boolean existsTimezoneId() {
    try {
      // Returns false both when no timezone id is present and when reading it throws
      // InvalidRequest.
      return (getTimezoneId()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
