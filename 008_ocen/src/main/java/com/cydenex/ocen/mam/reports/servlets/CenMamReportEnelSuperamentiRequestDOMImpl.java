/*
 * Reads an incoming superamenti report request from a DOM document. initialize builds a fresh main
 * object, lets a StructureArrangerDOMImpl fill it from the root element, then copies the request's
 * active session into it field by field. Checked parse and request errors are rethrown as
 * RuntimeException with the original as cause, so the constructor and setDocument declare nothing.
 * getGlobalReport reads from the filled main object, and existsGlobalReport turns both a null
 * section and an InvalidRequest into false.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportEnelSuperamentiRequestDOMImpl
        extends RequestDOMImp implements ICenMamReportEnelSuperamentiRequest {
    private ICenMamReportEnelSuperamentiRequest.__CenMamReportEnelSuperamenti__ mainObject;

    public CenMamReportEnelSuperamentiRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject =
                new ICenMamReportEnelSuperamentiRequest.__CenMamReportEnelSuperamenti__();
        try {
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Parsing happens before the session is written; a malformed value stops initialize
            // here with InvalidValueFormatException.
            arranger.fillFromNode(getDocument().getDocumentElement());
            // getActiveSession may throw InvalidRequest, which is wrapped below like the parse
            // error.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(),
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // The whole exception is kept as the cause, so its stack trace survives the wrap.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }

    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public ICenMamReportEnelSuperamentiRequest.GlobalReport getGlobalReport(
                                                            ) throws InvalidRequest {
        return mainObject.getGlobalReport();
    }


    /**
     * Returns false both when the section is absent and when reading it fails, so callers cannot
     * tell those cases apart.
     */
    public boolean existsGlobalReport() {
        try {
            return (getGlobalReport() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
