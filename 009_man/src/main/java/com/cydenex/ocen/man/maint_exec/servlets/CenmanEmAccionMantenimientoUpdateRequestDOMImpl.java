package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/** Provides a basic
 * <code>ICenmanEmAccionMantenimientoUpdateRequest</code> implementation
 * supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAccionMantenimientoUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanEmAccionMantenimientoUpdateRequest {

  /** A
   * <code>ICenmanEmAccionMantenimientoUpdateRequest.__CenmanEmAccionMantenimientoUpdate__</code>
   * containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoUpdateRequest.__CenmanEmAccionMantenimientoUpdate__ mainObject;

  /** Creates a <code>CenmanEmAccionMantenimientoUpdateRequestDOMImpl</code> object from the
   * given <code>Document</code>. <code>RuntimeException</code> is thrown when
   * a value has an invalid format or the active session can't be read.
   */
  public CenmanEmAccionMantenimientoUpdateRequestDOMImpl(Document document) {
    // Both the document parse and the active-session read happen during construction.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Reparsing also rereads the active session, because initialize writes a fresh Session each
    // time.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAccionMantenimientoUpdateRequest.__CenmanEmAccionMantenimientoUpdate__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Runs before the session lookup, so a format error stops initialize without touching the
      // session.
      arranger.fillFromNode(getDocument().getDocumentElement());
      // adds session info
      Request.ActiveSession rsession = getActiveSession();
      // Positional arguments in the Session constructor order; a swap between string fields would
      // still compile.
      Session session = new Session(rsession.getUser(), rsession.getCountry(), rsession.getLanguage(), rsession.getProfile(), rsession.getMethod(), rsession.getSessionId(), rsession.getSessionAuthorityId(), rsession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // Keeps the whole exception as cause, not just the message.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      // No active session means no usable request: construction fails with RuntimeException.
      throw new RuntimeException(ex);
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest#getUpdateGlobal() */
  public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
    return mainObject.getUpdateGlobal();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoUpdateRequest#existsUpdateGlobal() */
  public boolean existsUpdateGlobal() {
    // Never throws: null and an InvalidRequest from the getter both report false.
    boolean exists;
    try {
      exists = getUpdateGlobal() != null;
    } catch (InvalidRequest ex) {
      exists = false;
    }
    return exists;
  }

}
