/*
 * Parses a request document into a generated structure object and exposes its single Data element.
 * initialize fills mainObject from the document's root element, then copies the request's active
 * session into a new Session on it. Format or request errors during that setup are rethrown as
 * RuntimeException, and setDocument repeats the setup from scratch.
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

public class CenBdiPlantillaCargaOnlineServiceRequestDOMImpl extends RequestDOMImp implements ICenBdiPlantillaCargaOnlineServiceRequest {

    /**
     * Recreated on each initialize from the current document.
     */
    private __CenBdiPlantillaCargaOnlineService__ mainObject;

    public CenBdiPlantillaCargaOnlineServiceRequestDOMImpl(Document theDocument) {
        super(theDocument);
        initialize();
    }

    /**
     * @see isf.servlets.RequestDOMImp#setDocument(org.w3c.dom.Document)
     */
    public final void setDocument(Document theDocument) {
        super.setDocument(theDocument);
        // setDocument is final so re-parsing cannot be skipped; the old structure is discarded.
        initialize();
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        mainObject = new __CenBdiPlantillaCargaOnlineService__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // The document is parsed here, so a format error is raised during construction or
            // setDocument.
            arranger.fillFromNode(getDocument().getDocumentElement());

            // Initializes mainObject's active session
            Request.ActiveSession activeSession = getActiveSession();
            // Copies all eight session values into a fresh Session for mainObject.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // The checked exception is wrapped with the original as its cause, so the constructor
            // declares no checked exceptions.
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

    public ICenBdiPlantillaCargaOnlineServiceRequest.Data getData() throws InvalidRequest {
        return mainObject.getData();
    }

    public boolean existsData() {
        try {
            // Returns false for a null Data and also when reading it throws InvalidRequest; the
            // two cases are not told apart.
            return getData() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }
}
