/*
 * Parses a request document into a generated structure object and exposes its Properties element.
 * initialize fills mainObject from the root element, then stores a new Session built from the
 * request's active session. Checked format or request errors there become RuntimeException, and
 * setDocument repeats the whole setup.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiPropertyReadServiceRequestDOMImpl extends RequestDOMImp implements ICenBdiPropertyReadServiceRequest {

    /**
     * Recreated on each initialize, so it reflects only the current document.
     */
    private __CenBdiPropertyReadService__ mainObject;

    public CenBdiPropertyReadServiceRequestDOMImpl(Document theDocument) {
        super(theDocument);
        initialize();
    }

    /**
     * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        super.setDocument(theDocument);
        // setDocument is final so this re-parse always happens; the old structure is discarded.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPropertyReadService__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Parsing happens here, so a malformed document makes the constructor or setDocument
            // fail.
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Initializes mainObject's active session
            Request.ActiveSession activeSession = getActiveSession();
            // The eight active-session values are copied into a fresh Session owned by mainObject.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // Wrapped so callers see an unchecked exception with the original as its cause.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Validates the mandatory fields of the top-most structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public ICenBdiPropertyReadServiceRequest.Properties getProperties() throws InvalidRequest {
        return mainObject.getProperties();
    }

    public boolean existsProperties() {
        try {
            // Both a null Properties and an InvalidRequest while reading it give false, so the two
            // cases look the same to the caller.
            return getProperties() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
