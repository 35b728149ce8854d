/*
 * Parses an incoming case-update XML request into a fresh holder each time the object is
 * constructed or given a new document. It then exposes the parsed global case through
 * getCasoGlobal. No session is attached to the holder here. Mandatory fields are checked through
 * the arranger stored during parsing.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmAsCasoUpdateRequestDOMImpl extends RequestDOMImp implements ICenManEmAsCasoUpdateRequest {

    private __CenManEmAsCasoUpdate__ mainObject;

    public CenManEmAsCasoUpdateRequestDOMImpl(final Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Rebuilding the holder here means a value read through getCasoGlobal always comes from
        // the latest document.
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAsCasoUpdate__();
        try {
           final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, true, false);
           this.mainObject.writeArranger(nodeArranger);
           nodeArranger.fillFromNode(this.getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message text of the format error is carried over; the original exception is
            // not attached as the cause.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast relies on initialize having stored a StructureArrangerDOMImpl on the holder.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public CasoGlobal getCasoGlobal() throws InvalidRequest {
        return this.mainObject.getCasoGlobal();
    }
}
