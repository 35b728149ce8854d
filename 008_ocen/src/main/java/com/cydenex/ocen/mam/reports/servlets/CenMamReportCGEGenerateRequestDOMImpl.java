/*
 * Turns an XML request document into a __CenMamReportCGEGenerate__ object exposing a Global block.
 * initialize builds a new object and lets a StructureArrangerDOMImpl fill it from the root
 * element. It then records a Session built from the active session's user, country, language,
 * profile, method, ids and IP address. The constructor and setDocument both run it, so the object
 * matches the document given last.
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

/**
 * Implementación de ICenMamReportCGEGenerateRequest.
 * 
 *
 */
public class CenMamReportCGEGenerateRequestDOMImpl extends RequestDOMImp implements ICenMamReportCGEGenerateRequest {

    private ICenMamReportCGEGenerateRequest.__CenMamReportCGEGenerate__ mainObject;

    public CenMamReportCGEGenerateRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final, and it rebuilds the main object, so nothing parsed from the previous document
     * survives.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenMamReportCGEGenerate__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            // The session is read only after filling succeeds; an InvalidRequest here is wrapped
            // as a RuntimeException by the catch below.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession
                    .getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession
                    .getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Nothing checks mandatory fields until this is called; initialize only fills the object.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public com.cydenex.ocen.mam.reports.servlets.ICenMamReportCGEGenerateRequest.Global getGlobal()
            throws InvalidRequest {
        return this.mainObject.getGlobal();
    }
    @Override
    public boolean existsGlobal() {
        // A null Global and an InvalidRequest both give false.
        try { return getGlobal() != null; } catch (InvalidRequest e) { return false; }
    }

}
