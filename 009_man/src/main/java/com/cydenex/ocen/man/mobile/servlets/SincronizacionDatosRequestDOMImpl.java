/*
 * Reads the data synchronization request by building its structure from a DOM document. Both the
 * constructor and setDocument run initialize, which replaces the structure, attaches a DOM
 * arranger, fills it from the document's root element and copies the active request session into
 * it. Getters delegate to that structure. Each exists method turns a null value or an
 * InvalidRequest into false.
 */
package com.cydenex.ocen.man.mobile.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class SincronizacionDatosRequestDOMImpl extends RequestDOMImp implements ISincronizacionDatosRequest {

    /**
     * Rebuilt on every initialize, so it reflects the last document supplied.
     */
    private __SincronizacionDatos__ mainObject;

    public SincronizacionDatosRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Reparses the new document. Values read from the earlier document are discarded with the old
     * structure.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * The arranger is attached before filling, and the session is written only after a successful
     * fill. InvalidValueFormatException and InvalidRequest are rethrown wrapped in
     * RuntimeException, so bad input surfaces unchecked from the constructor or setDocument.
     */
    private void initialize() {
        mainObject = new __SincronizacionDatos__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException ivfe) {
            throw new RuntimeException(ivfe);
        } catch (InvalidRequest ir) {
            throw new RuntimeException(ir);
        }
    }

    /**
     * The cast relies on initialize having installed a StructureArrangerDOMImpl on the structure
     * it created.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }

    /**
     * Returns false both when the value is null and when getGlobal throws InvalidRequest.
     * getUserRacf and getPasswordRacf use the same rule.
     */
    public boolean existsGlobal() {
        try {
            return getGlobal() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getUserRacf() throws InvalidRequest {
        return mainObject.getUserRacf();
    }

    public boolean existsUserRacf() {
        try {
            return getUserRacf() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }

    public String getPasswordRacf() throws InvalidRequest {
        return mainObject.getPasswordRacf();
    }

    public boolean existsPasswordRacf() {
        try {
            return getPasswordRacf() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
