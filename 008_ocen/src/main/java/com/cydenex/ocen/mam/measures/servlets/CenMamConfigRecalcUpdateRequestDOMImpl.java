/*
 * Wraps an incoming XML request as a typed ICenMamConfigRecalcUpdateRequest. On construction and
 * on every setDocument, initialize builds a fresh __CenMamConfigRecalcUpdate__. It fills that
 * object from the document's root element through a StructureArrangerDOMImpl stored inside it,
 * then copies the active session into it. getGlobal and validateMandatoryFields then work on that
 * object.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamConfigRecalcUpdateRequestDOMImpl extends RequestDOMImp implements ICenMamConfigRecalcUpdateRequest {
    private __CenMamConfigRecalcUpdate__ mainObject;

    public CenMamConfigRecalcUpdateRequestDOMImpl(Document d) {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    /**
     * Replaces mainObject entirely, so values parsed from an earlier document never survive a
     * setDocument.
     */
    private void initialize() {
        mainObject = new __CenMamConfigRecalcUpdate__();
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            arr.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession session = getActiveSession();
            mainObject.writeSession(
                    new Session(
                            session.getUser(),
                            session.getCountry(),
                            session.getLanguage(),
                            session.getProfile(),
                            session.getMethod(),
                            session.getSessionId(),
                            session.getSessionAuthorityId(),
                            session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
                // Parse and session errors are rethrown unchecked, with the original kept as
                // cause, because the constructor and setDocument declare no checked exceptions.
                throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
                throw new RuntimeException(ex);
        }
    }

    public void validateMandatoryFields() throws
            MissingMandatoryFieldException,
            InvalidValueFormatException
    {
        // Uses the arranger stored by initialize, so it checks the structure parsed from the
        // current document.
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }


public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
    /**
     * Reports false both when the global part is absent and when reading it raises InvalidRequest.
     */
    public boolean existsGlobal() {
        try {
            return getGlobal() != null;
        } catch (isf.servlets.InvalidRequest ex) {
            return false;
        }
    }
}
