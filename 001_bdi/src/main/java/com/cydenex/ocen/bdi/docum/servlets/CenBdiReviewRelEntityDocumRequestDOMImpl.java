/*
 * Request wrapper whose only value is a nested Datos structure. Construction and setDocument both
 * run initialize, which fills a fresh mainObject from the root element, attaches a copy of the
 * active session and wraps checked failures in RuntimeException.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReviewRelEntityDocumRequestDOMImpl extends RequestDOMImp implements ICenBdiReviewRelEntityDocumRequest {
  private __CenBdiReviewRelEntityDocum__ mainObject;

  public CenBdiReviewRelEntityDocumRequestDOMImpl(Document doc) {
    super(doc);
    initialize();
  }

  public final void setDocument(Document doc) {
    super.setDocument(doc);
    initialize();
  }

  private void initialize() {
    mainObject = new __CenBdiReviewRelEntityDocum__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
      mainObject.writeArranger (arranger);
      // The session is copied only after filling succeeds; an InvalidValueFormatException here
      // skips that step and surfaces unchecked.
      arranger.fillFromNode (getDocument().getDocumentElement());
      Request.ActiveSession session = getActiveSession(); 
      mainObject.writeSession (new Session (session.getUser(), session.getCountry(), session.getLanguage(), 
        session.getProfile(), session.getMethod(), session.getSessionId(), session.getSessionAuthorityId(), session.getIPAddress()));
    } catch (InvalidValueFormatException e) {
      throw new RuntimeException(e);
    } catch (InvalidRequest e) {
      throw new RuntimeException (e);
    } 
  }

  /**
   * Validates through the arranger stored by the latest initialize, so it checks only the document
   * currently held.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  public ICenBdiReviewRelEntityDocumRequest.Datos getDatos() throws InvalidRequest {
    return mainObject.getDatos();
  }

  /**
   * False when Datos is null and also when getDatos throws InvalidRequest, so a caller cannot tell
   * those two cases apart from this result alone.
   */
  public boolean existsDatos() {
    try {
      return getDatos() !=  null;
    } catch (InvalidRequest excp) {
      return false;
    }
  }
}
