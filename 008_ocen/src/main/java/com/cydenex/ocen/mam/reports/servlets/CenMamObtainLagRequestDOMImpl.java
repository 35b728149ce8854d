/*
 * Reads an incoming XML request document into a typed __CenMamObtainLag__ object. initialize runs
 * from the constructor and from setDocument. It fills the object from the document element through
 * a StructureArrangerDOMImpl, then copies the caller's active session into it. getCenMamData and
 * validateMandatoryFields then work on that object.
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
 * Implementación de ICenMamObtainLagRequest.
 * 
 *
 */
public class CenMamObtainLagRequestDOMImpl extends RequestDOMImp implements ICenMamObtainLagRequest {

    private ICenMamObtainLagRequest.__CenMamObtainLag__ mainObject;

    public CenMamObtainLagRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final, and it re-runs initialize, so a new document replaces the whole parsed object instead
     * of merging into the old one.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenMamObtainLag__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession
                    .getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession
                    .getSessionId(), activeSession.getSessionAuthorityId(), activeSession
                    .getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // Fill and session failures are rethrown unchecked, so the constructor and setDocument
            // declare no checked exceptions.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Validation happens only when this is called; initialize fills the object without checking
     * mandatory fields.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public com.cydenex.ocen.mam.reports.servlets.ICenMamObtainLagRequest.CenMamData getCenMamData()
            throws InvalidRequest {
        return this.mainObject.getCenMamData();
    }
    @Override
    public boolean existsCenMamData() {
        // Treats an InvalidRequest from the getter the same as missing data, returning false
        // instead of throwing.
        try { return getCenMamData() != null; } catch (InvalidRequest e) { return false; }
    }

}
