/*
 * Parses an incoming request into a fresh holder and attaches the active session, both on
 * construction and on every document replacement. It exposes an indexed run of Global entries
 * through a count getter and an index getter. It also exposes the NumSolicitudPadre string, with
 * its own presence check. Mandatory-field validation reads back the arranger that was stored on
 * the holder during parsing.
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

public class CenManEmCStateWorkRdetRequestDOMImpl extends RequestDOMImp implements ICenManEmCStateWorkRdetRequest {

    private __CenManEmCStateWorkRdet__ mainObject;

    public CenManEmCStateWorkRdetRequestDOMImpl(final Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        // Re-initializing here means the count and the entries always come from the latest
        // document.
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmCStateWorkRdet__();
        try {
           // The arranger is registered before filling so that readArranger can return it during
           // validation.
           StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
           this.mainObject.writeArranger(nodeArranger);
           nodeArranger.fillFromNode(this.getDocument().getDocumentElement());
           // This is reached only after a successful parse, so a document that fails to parse
           // never gets a session written.
           final Request.ActiveSession session = this.getActiveSession();
           this.mainObject.writeSession(new Session(session.getUser(), session.getCountry(),
                    session.getLanguage(), session.getProfile(),
                    session.getMethod(), session.getSessionId(),
                    session.getSessionAuthorityId(), session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Both checked failures become unchecked exceptions that keep the original as the
            // cause.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The cast holds because initialize only stores a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Use this with getGlobal to walk the entries; a setDocument call in between rebuilds the
     * holder and can change the count.
     */
    @Override
    public int getGlobalCount() throws InvalidRequest {
        return this.mainObject.getGlobalCount();
    }

    @Override
    public Global getGlobal(final int n) throws InvalidRequest {
        return this.mainObject.getGlobal(n);
    }

    /**
     * Delegates straight to the holder, so unlike existsNumSolicitudPadre there is no
     * InvalidRequest to absorb here.
     */
    @Override
    public boolean existsGlobal() {
        return this.mainObject.existsGlobal();
    }

    @Override
    public String getNumSolicitudPadre() throws InvalidRequest {
        return this.mainObject.getNumSolicitudPadre();
    }

    @Override
    public boolean existsNumSolicitudPadre() {
        // A null value and an InvalidRequest both give false, and an empty string still gives
        // true.
        try {
            return (this.getNumSolicitudPadre() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
