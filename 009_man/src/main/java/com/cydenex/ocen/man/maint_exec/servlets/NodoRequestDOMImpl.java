/*
 * Exposes a parsed DOM document as a Nodo request. The constructor and setDocument both run
 * initialize, which builds a fresh __Nodo__, attaches a DOM arranger, fills it from the document's
 * root element and then copies the request's active session into it. Getters read only from that
 * structure, so a new document shows through only because setDocument rebuilds it. Parse and
 * format failures surface as unchecked RuntimeException.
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

public class NodoRequestDOMImpl extends RequestDOMImp implements INodoRequest {
    private __Nodo__ mainObject;


    public NodoRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }


    /**
     * Final, so no subclass can swap the document without rebuilding mainObject.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }


    private void initialize() {
        mainObject = new __Nodo__();
        try {
            StructureArrangerDOMImpl arranger =
                new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            {
                // The structure is filled before the session is copied, so an
                // InvalidValueFormatException or InvalidRequest here stops initialize before any
                // session is written.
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


    public INodoRequest.ListaOts getListaOts() throws InvalidRequest {
        return mainObject.getListaOts();
    }


    /**
     * An InvalidRequest from the lookup becomes false, so this never throws; a null list also
     * gives false.
     */
    public boolean existsListaOts() {
        try {
            return getListaOts() != null;
        } catch (InvalidRequest e) {
            return false;
        }
    }


}
