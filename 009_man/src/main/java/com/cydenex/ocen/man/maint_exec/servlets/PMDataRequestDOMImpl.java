/*
 * Exposes a parsed DOM document as a PMData request whose repeated Values records are read by
 * index. The constructor and setDocument both run initialize, which creates a fresh __PMData__,
 * attaches a DOM arranger, fills the structure from the document's root element and then stores a
 * Session copied from the request's active session. The count, the indexed getter and the
 * existence check all delegate to that structure, so they reflect whichever document was set last.
 * Format and request errors raised while filling are rethrown as unchecked RuntimeException.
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

public class PMDataRequestDOMImpl extends RequestDOMImp implements IPMDataRequest {
    private __PMData__ mainObject;


    public PMDataRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }


    /**
     * Final, so every document change rebuilds mainObject; otherwise the getters would still
     * answer from the old document.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }


    private void initialize() {
        mainObject = new __PMData__();
        try {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            {
                // Filling comes before the session copy. If it throws, the session is never
                // written and the caller receives a RuntimeException wrapping the cause.
                arranger.fillFromNode(this.getDocument().getDocumentElement());
                Request.ActiveSession activeSession = this.getActiveSession();
                mainObject.writeSession(new Session(activeSession.getUser(),
                                                    activeSession.getCountry(),
                                                    activeSession.getLanguage(),
                                                    activeSession.getProfile(),
                                                    activeSession.getMethod(),
                                                    activeSession.getSessionId(),
                                                    activeSession.getSessionAuthorityId(),
                                                    activeSession.getIPAddress()));
            }


        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException,
                                                 InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public int getValuesCount() throws InvalidRequest {
        return mainObject.getValuesCount();
    }


    /**
     * i should run from 0 to getValuesCount() - 1; out-of-range handling is left to __PMData__.
     */
    public IPMDataRequest.Values getValues(int i) throws InvalidRequest {
        return mainObject.getValues(i);
    }


    public boolean existsValues() {
        return mainObject.existsValues();
    }


}
