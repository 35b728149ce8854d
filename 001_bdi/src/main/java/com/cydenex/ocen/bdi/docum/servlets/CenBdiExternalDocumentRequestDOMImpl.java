/*
 * Parses an incoming DOM request into a typed main object with Documentos, ClavesGlobal and
 * Usuarios sections, and attaches the caller's session to it. Construction and setDocument both
 * run initialize. It builds a fresh main object, links it to a StructureArrangerDOMImpl, fills it
 * from the root element and then records the session. The getters and exists checks read only that
 * main object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.Request;
import isf.servlets.RequestDOMImp;
import isf.servlets.Session;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiExternalDocumentRequestDOMImpl extends RequestDOMImp implements ICenBdiExternalDocumentRequest {
    
    /**
     * Holds the parsed request. It is replaced on every initialize, so anything read from an
     * earlier document is gone after setDocument.
     */
    private ICenBdiExternalDocumentRequest.__CenBdiExternalDocument__ mainObject;
    
    public CenBdiExternalDocumentRequestDOMImpl(
            Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Reparsing here keeps mainObject in step with the new document; without it the getters
        // would still answer from the old one.
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiExternalDocument__();
        try {
            StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
            Request.ActiveSession activeSession = getActiveSession();
            // The Session is built from the active session's eight values only after the body has
            // been filled, so a parse failure records no session.
            mainObject.writeSession(new Session(activeSession.getUser(), activeSession.getCountry(), activeSession.getLanguage(), activeSession.getProfile(), activeSession.getMethod(), activeSession.getSessionId(), activeSession.getSessionAuthorityId(), activeSession.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Both checked failures are wrapped whole as the cause of a RuntimeException, so the
            // constructor and setDocument declare no checked exceptions.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public ICenBdiExternalDocumentRequest.Documentos getDocumentos() throws InvalidRequest {
        return mainObject.getDocumentos();
    }
    
    public boolean existsDocumentos() {
        try {
            // Answers false both when the section is absent and when reading it throws
            // InvalidRequest; the two exists methods below follow the same pattern.
            return getDocumentos() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
    
    public ICenBdiExternalDocumentRequest.ClavesGlobal getClavesGlobal() throws InvalidRequest {
        return mainObject.getClavesGlobal();
    }
    
    public boolean existsClavesGlobal() {
        try {
            return getClavesGlobal() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
    
    public ICenBdiExternalDocumentRequest.Usuarios getUsuarios() throws InvalidRequest {
        return mainObject.getUsuarios();
    }
    
    public boolean existsUsuarios() {
        try {
            return getUsuarios() != null;
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
