/*
 * Wraps an XML request document as a typed request object. initialize builds a fresh exchange
 * structure, has a StructureArrangerDOMImpl fill it from the document's root element, and then
 * attaches a Session copied from the request's active session. Every accessor reads through to
 * that structure, so setDocument must re-run initialize or the getters would keep answering from
 * the previous document.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanPlanificationResourceUpdateRequestDOMImpl extends RequestDOMImp implements ICenmanPlanificationResourceUpdateRequest {
  private ICenmanPlanificationResourceUpdateRequest.__CenmanPlanificationResourceUpdate__ mainObject;

  public CenmanPlanificationResourceUpdateRequestDOMImpl(Document document) { super(document); initialize(); }

  public final void setDocument(Document document) { super.setDocument(document);
    initialize();
  }

  private void initialize() { mainObject = new ICenmanPlanificationResourceUpdateRequest.__CenmanPlanificationResourceUpdate__();
    // Format and request errors raised while filling are rethrown unchecked, with the original
    // exception as cause, so the constructor fails instead of returning a partly filled object.
    try { StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession activeSession = getActiveSession();
      // The structure gets a newly built Session assembled field by field, not the active-session
      // object itself.
      mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
    } catch (InvalidValueFormatException iefox) {
      throw new RuntimeException(iefox);
    } catch (InvalidRequest irx) {
      throw new RuntimeException(irx);
    }
  }

  /**
   * The cast relies on initialize having stored a DOM arranger through writeArranger.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException { ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); }

  public UpdateGlobal getUpdateGlobal() throws InvalidRequest {
    return mainObject.getUpdateGlobal();
  }

  public boolean existsUpdateGlobal() {
    // An absent element and an InvalidRequest both give false.
    try { return (getUpdateGlobal() != null); }
    catch (InvalidRequest irx) { return false; }
  }
}
