/*
 * Wraps an incoming XML request for a massive modification. On construction, and again whenever
 * the document is replaced, it parses the root element into a fresh holder object and attaches the
 * caller's active session to it. Callers then read the parsed action list through getListaAcciones
 * or probe for it with existsListaAcciones. Mandatory fields are checked through the arranger that
 * was stored on the holder during parsing.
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

public class CenManEmAmMassiveModificationRequestDOMImpl extends RequestDOMImp implements ICenManEmAmMassiveModificationRequest {

    private __CenManEmAmMassiveModification__ mainObject;

    public CenManEmAmMassiveModificationRequestDOMImpl(final Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAmMassiveModification__();
        try {
           // The arranger is registered on the holder before filling, which is how
           // validateMandatoryFields can read it back later.
           final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
           this.mainObject.writeArranger(nodeArranger);
           nodeArranger.fillFromNode(this.getDocument().getDocumentElement());
           final Request.ActiveSession session = this.getActiveSession();
           this.mainObject.writeSession(new Session(session.getUser(), session.getCountry(),
                    session.getLanguage(), session.getProfile(),
                    session.getMethod(), session.getSessionId(),
                    session.getSessionAuthorityId(), session.getIPAddress()));
        } catch (InvalidValueFormatException ex) {
            // Checked parse and session failures leave the constructor or setDocument as unchecked
            // exceptions, with the original exception kept as the cause.
            throw new RuntimeException(ex);
        } catch (InvalidRequest ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * The cast holds because initialize only ever stores a StructureArrangerDOMImpl on the holder.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public ListaAcciones getListaAcciones() throws InvalidRequest {
        return this.mainObject.getListaAcciones();
    }

    @Override
    public boolean existsListaAcciones() {
        // A missing list and an InvalidRequest both give false, so callers cannot tell the two
        // cases apart.
        try {
            return (this.getListaAcciones() != null);
        } catch (InvalidRequest ex) {
            return false;
        }
    }
}
