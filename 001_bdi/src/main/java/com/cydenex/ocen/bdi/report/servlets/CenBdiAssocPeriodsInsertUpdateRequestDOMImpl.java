/*
 * Wraps the XML request of the associated-periods insert/update operation. The constructor and
 * setDocument both call initialize, which rebuilds the internal structure from the document root
 * and then attaches a Session copied from the request's active session. Format and request errors
 * during this step are rethrown as unchecked exceptions that keep the original cause. getGlobal
 * reads from that structure, and existsGlobal turns a null Global or an InvalidRequest into false.
 */
package com.cydenex.ocen.bdi.report.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Protocol for ICenBdiAssocPeriodsInsertUpdate.
 */
public class CenBdiAssocPeriodsInsertUpdateRequestDOMImpl extends RequestDOMImp implements ICenBdiAssocPeriodsInsertUpdateRequest {
    /**
     * Replaced on every initialize, so it always reflects the current document.
     */
    private ICenBdiAssocPeriodsInsertUpdateRequest.__CenBdiAssocPeriodsInsertUpdate__ mainObject;

    /**
     * Internal constructor.
     * @param document Document to overlap (must be a new one)
     */
    public CenBdiAssocPeriodsInsertUpdateRequestDOMImpl(Document document) {
        super(document);
        // Must follow super so that getDocument already returns the given document.
        initialize();
    }

  /**
   * This creates a new arranger reading the top most nodes from the new document.
   * @param document
   */
  public final void setDocument(Document document) {
    super.setDocument(document);
    // Replacing the document discards the previous structure and session.
    initialize();
  }

  /**
   * This method assigns the internal structure in an encapsulated way.
   */
  private void initialize() {
    mainObject = new ICenBdiAssocPeriodsInsertUpdateRequest.__CenBdiAssocPeriodsInsertUpdate__();
    try {
      StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
      mainObject.writeArranger(arranger);
      arranger.fillFromNode(getDocument().getDocumentElement());
      // The session is read only after the structure has been filled from the document.
      Request.ActiveSession activeSession = this.getActiveSession();
      mainObject.writeSession(
        new Session(activeSession.getUser(),
                    activeSession.getCountry(),
                    activeSession.getLanguage(),
                    activeSession.getProfile(),
                    activeSession.getMethod(),
                    activeSession.getSessionId(),
                    activeSession.getSessionAuthorityId(),
                    activeSession.getIPAddress()));
    } catch (InvalidValueFormatException ex) {
      // The whole exception is wrapped, keeping its stack trace as the cause.
      throw new RuntimeException(ex);
    } catch (InvalidRequest ex) {
      throw new RuntimeException(ex);
    }
  }

  public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                               InvalidValueFormatException {
    ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
  }

  /**
   * [ Global ]
   */
  public ICenBdiAssocPeriodsInsertUpdateRequest.Global getGlobal() throws InvalidRequest {
    return mainObject.getGlobal();
  }

  /**
   * Tells whether the request carries a Global structure.
   */
  public boolean existsGlobal() {
    try {
      // Both a null Global and an InvalidRequest count as absent.
      return (getGlobal()!=null);
    } catch(InvalidRequest ex) {
      return false;
    }
  }
}
