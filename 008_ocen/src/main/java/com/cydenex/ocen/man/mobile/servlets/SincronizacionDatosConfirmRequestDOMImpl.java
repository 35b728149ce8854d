/*
 * Wraps a parsed XML document as a SincronizacionDatosConfirm request: initialize builds a fresh
 * root structure, fills it from the document's root element through a DOM arranger and attaches a
 * Session copied from the active session. Getters delegate to that root, and each exists method
 * reports false when its getter returns null or throws InvalidRequest.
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

/**
 * DOM implementation of the "SincronizacionDatosConfirm" request
 */
public class SincronizacionDatosConfirmRequestDOMImpl extends RequestDOMImp implements ISincronizacionDatosConfirmRequest {

    /**
     * Rebuilt on every initialize call, so values parsed from an earlier document do not survive
     * setDocument.
     */
    private ISincronizacionDatosConfirmRequest.__SincronizacionDatosConfirm__ mainObject;

    /**
     * Parsing happens here, so a malformed document surfaces as an unchecked RuntimeException from
     * the constructor.
     */
    public SincronizacionDatosConfirmRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Sets the document that will be parsed with the right DOM elements
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Must follow super.setDocument because initialize reads the document through getDocument.
        initialize();
    }

    /**
     * Initializes the mainObject with the given document
     */
    private void initialize() {
        // Create the root element
        mainObject = new ISincronizacionDatosConfirmRequest.__SincronizacionDatosConfirm__();
        try {

            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Installed before filling so validateMandatoryFields can later read it back and cast
            // it to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
            // The session is built only after fillFromNode returns; if parsing throws, no session
            // is written.
            Request.ActiveSession activeSession = getActiveSession();
            mainObject.writeSession(new Session(activeSession.getUser(),
                                                activeSession.getCountry(),
                                                activeSession.getLanguage(),
                                                activeSession.getProfile(),
                                                activeSession.getMethod(),
                                                activeSession.getSessionId(),
                                                activeSession.getSessionAuthorityId(),
                                                activeSession.getIPAddress()));
        } catch (InvalidValueFormatException e) {
            // Both checked parse failures are wrapped, with the original exception kept as the
            // cause.
            throw new RuntimeException(e);
        } catch (InvalidRequest e) {
            throw new RuntimeException(e);
        }
    }


    /**
     * Validates the object
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
   }

    public ListaRondas getListaRondas() throws InvalidRequest {
        return mainObject.getListaRondas();
    }


    /**
     * Swallowing InvalidRequest means a caller cannot tell an absent list from one that failed to
     * read, since both give false.
     */
    public boolean existsListaRondas() {
        try {
            return getListaRondas() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }


    public ListaOts getListaOts() throws InvalidRequest {
        return mainObject.getListaOts();
    }


    public boolean existsListaOts() {
        try {
            return getListaOts() != null;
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


    public String getMacTablet() throws InvalidRequest {
        return mainObject.getMacTablet();
    }


    public boolean existsMacTablet() {
        try {
            return getMacTablet() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }


    public String getNombrePDA() throws InvalidRequest {
        return mainObject.getNombrePDA();
    }


    public boolean existsNombrePDA() {
        try {
            return getNombrePDA() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }


    public String getCodTablet() throws InvalidRequest {
        return mainObject.getCodTablet();
    }


    public boolean existsCodTablet() {
        try {
            return getCodTablet() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }


}
