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
 * <code>ICenmanEmAccionMantenimientoInsertRequest</code> implementation
 * supporting usual mechanisms as well as writing and reading
 * <code>Document</code>. */
public class CenmanEmAccionMantenimientoInsertRequestDOMImpl extends RequestDOMImp implements ICenmanEmAccionMantenimientoInsertRequest {

  /** A
   * <code>ICenmanEmAccionMantenimientoInsertRequest.__CenmanEmAccionMantenimientoInsert__</code>
   * containing data and arranger objects. */
  private ICenmanEmAccionMantenimientoInsertRequest.__CenmanEmAccionMantenimientoInsert__ mainObject;

  /** Creates a <code>CenmanEmAccionMantenimientoInsertRequestDOMImpl</code> object from the
   * given <code>Document</code>. <code>RuntimeException</code> is thrown when
   * a value has an invalid format or the active session can't be read.
   */
  public CenmanEmAccionMantenimientoInsertRequestDOMImpl(Document document) {
    // Construction both parses the document and reads the active session; either failure becomes a
    // RuntimeException.
    super(document);
    initialize();
  }

  /** Replaces Document with <code>doc</code> */
  public final void setDocument(Document doc) {
    // Replacing the document also rereads the active session, since initialize writes a fresh
    // Session each time.
    super.setDocument(doc);
    initialize();
  }

  /** Initialize data members */
  private void initialize() {
    mainObject = new ICenmanEmAccionMantenimientoInsertRequest.__CenmanEmAccionMantenimientoInsert__();
    StructureArrangerDOMImpl arranger;
    try {
      arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      // Filled before the session lookup; a format error aborts initialize with no session
      // written.
      arranger.fillFromNode(getDocument().getDocumentElement());
      // adds session info
      Request.ActiveSession rsession = getActiveSession();
      // Arguments are positional and must follow the Session constructor order; swapping two
      // string fields would still compile.
      Session session = new Session(rsession.getUser(), rsession.getCountry(), rsession.getLanguage(), rsession.getProfile(), rsession.getMethod(), rsession.getSessionId(), rsession.getSessionAuthorityId(), rsession.getIPAddress());
      mainObject.writeSession(session);
    } catch (InvalidValueFormatException ex) {
      // The cause is kept whole here, not just its message.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      // A missing active session fails construction instead of yielding a request without session
      // data.
      throw new RuntimeException(ex);
    }
  }

  /* @see isf.servlets.Request#validateMandatoryFields() */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest#getInsertGlobal() */
  public InsertGlobal getInsertGlobal() throws InvalidRequest {
    return mainObject.getInsertGlobal();
  }

  /* @see com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmAccionMantenimientoInsertRequest#existsInsertGlobal() */
  public boolean existsInsertGlobal() {
    // Never throws: a null value or an InvalidRequest from the getter both give false.
    boolean exists;
    try {
      exists = getInsertGlobal() != null;
    } catch (InvalidRequest ex) {
      exists = false;
    }
    return exists;
  }

}
