/*
 * Turns an XML request document into a typed holder carrying a user id and a language value, then
 * stamps the caller's active session onto that holder. The constructor and setDocument both call
 * initialize. It builds a fresh holder, attaches a StructureArrangerDOMImpl to it, fills it from
 * the root element and copies the session, in that order. Getters read the holder, and required
 * fields are checked only when validateMandatoryFields is called.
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

public class CenBdiUpdateLangDefaultUserRequestDOMImpl
    extends RequestDOMImp
    implements ICenBdiUpdateLangDefaultUserRequest{

  private __CenBdiUpdateLangDefaultUser__ mainObject;

  public CenBdiUpdateLangDefaultUserRequestDOMImpl(Document document) {
    super(document);
    initialize();
  }

  public final void setDocument(Document document) {
    super.setDocument(document);
    initialize();
  }

  private void initialize() {

    mainObject = new __CenBdiUpdateLangDefaultUser__();

    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession as = getActiveSession();
      // Runs only after filling succeeds; the eight active-session values are passed into a new
      // Session instead of handing over the active-session object itself.
      mainObject.writeSession(new Session(as.getUser(),as.getCountry(),as.getLanguage(),as.getProfile(),as.getMethod(),as.getSessionId(),as.getSessionAuthorityId(),as.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // Checked failures become unchecked here, keeping the original exception as the cause.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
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
      // An InvalidRequest from the getter counts as absent, so false covers both a missing and an
      // unreadable value.
      return (getUserId()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }

  public String getLanguageUsr() throws InvalidRequest {
    return mainObject.getLanguageUsr();
  }

  public boolean existsLanguageUsr() {
    try {
      return (getLanguageUsr()!=null);
    } catch (InvalidRequest ex) {
      return false;
    }
  }
}
