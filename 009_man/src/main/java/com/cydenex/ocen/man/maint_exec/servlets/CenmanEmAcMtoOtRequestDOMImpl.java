package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/** Provides a basic <code>ICenmanEmAcMtoOtRequest</code> implementation
 * supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAcMtoOtRequestDOMImpl extends RequestDOMImp implements ICenmanEmAcMtoOtRequest {

  /** A <code>ICenmanEmAcMtoOtRequest.__CenmanEmAcMtoOt__</code> containing data
   * and arranger objects. */
  private ICenmanEmAcMtoOtRequest.__CenmanEmAcMtoOt__ mainObject;

  /** Creates a <code>CenmanEmAcMtoOtRequestDOMImpl</code> object from the given
   * <code>Document</code>. <code>RuntimeException</code> is thrown when a value
   * has an invalid format or the active session can't be read.
   */
  public CenmanEmAcMtoOtRequestDOMImpl(Document document) {
    // Parsing and the session lookup both happen here, so construction fails without a readable
    // active session.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAcMtoOtRequest.__CenmanEmAcMtoOt__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // The document is filled before the session is read; a badly formatted value stops
      // initialize before any session lookup.
      arranger.fillFromNode(getDocument().getDocumentElement());
      // adds session info
      Request.ActiveSession rsession = getActiveSession();
      // The eight arguments are passed positionally and must keep the order of the Session
      // constructor: user, country, language, profile, method, session id, authority id, IP
      // address.
      Session session = new Session(rsession.getUser(), rsession.getCountry(), rsession.getLanguage(), rsession.getProfile(), rsession.getMethod(), rsession.getSessionId(), rsession.getSessionAuthorityId(), rsession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // The whole exception is wrapped as cause, unlike the message-only wrap in the classes
      // without session data.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      // A missing or unreadable active session becomes a RuntimeException as well, so callers see
      // the same unchecked failure for both cases.
      throw new RuntimeException(ex);
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest#getAcMto() */
  public AcMto getAcMto() throws InvalidRequest {
    return mainObject.getAcMto();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest#existsAcMto() */
  public boolean existsAcMto() {
    // Never throws: both a null value and an InvalidRequest from the getter report false.
    boolean exists;
    try {
      exists = getAcMto() != null;
    } catch (InvalidRequest ex) {
      exists = false;
    }
    return exists;
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest#getFechaLimiteGen() */
  public Date getFechaLimiteGen() throws InvalidRequest {
    return mainObject.getFechaLimiteGen();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAcMtoOtRequest#existsFechaLimiteGen() */
  public boolean existsFechaLimiteGen() {
    // Same rule as existsAcMto: null or InvalidRequest both give false, so absence and an
    // unreadable date look alike.
    boolean exists;
    try {
      exists = getFechaLimiteGen() != null;
    } catch (InvalidRequest ex) {
      exists = false;
    }
    return exists;
  }

}
