/*
 * Turns an XML request document into a typed request that carries a list of IdOt values.
 * initialize creates a new exchange structure, fills it from the document's root element through a
 * StructureArrangerDOMImpl, and attaches a copy of the active session. setDocument repeats that
 * whole setup, so the count and indexed getters always reflect the current document.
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

public class CenmanReturnStateOTRequestDOMImpl extends RequestDOMImp implements ICenmanReturnStateOTRequest {
  private ICenmanReturnStateOTRequest.__CenmanReturnStateOT__ mainObject;

  public CenmanReturnStateOTRequestDOMImpl(Document document) { super(document); initialize(); }

  public final void setDocument(Document document) { super.setDocument(document);
    initialize();
  }

  private void initialize() { mainObject = new ICenmanReturnStateOTRequest.__CenmanReturnStateOT__();
    // Any InvalidValueFormatException or InvalidRequest is wrapped as the cause of a
    // RuntimeException, which makes construction fail outright.
    try { StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      Request.ActiveSession activeSession = getActiveSession();
      mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
    } catch (InvalidValueFormatException iefox) {
      throw new RuntimeException(iefox);
    } catch (InvalidRequest irx) {
      throw new RuntimeException(irx);
    }
  }

  /**
   * Mandatory-field checks run against the arranger stored during initialize.
   */
  public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException { ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct(); }

  public int getIdOtCount() throws InvalidRequest {
    return mainObject.getIdOtCount();
  }

  /**
   * Pair this with getIdOtCount, which tells how many values can be read.
   */
  public Long getIdOt(int index) throws InvalidRequest {
    return mainObject.getIdOt(index);
  }

  public boolean existsIdOt() {
    // True only when the count is above zero; a count of 0 or an InvalidRequest both give false.
    try { return (getIdOtCount() > 0); }
    catch (InvalidRequest irx) { return false; }
  }
}
