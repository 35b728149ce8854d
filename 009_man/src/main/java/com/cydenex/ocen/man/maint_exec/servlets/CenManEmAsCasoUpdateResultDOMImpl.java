/*
 * Builds the result for a case update. Each construction or document replacement makes a new
 * holder whose arranger is only pointed at the root element. setCasoGlobal then places the global
 * case into that holder. validateMandatoryFields checks the top-level structure through the same
 * arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmAsCasoUpdateResultDOMImpl extends ResultDOMImpl implements ICenManEmAsCasoUpdateResult {

    private __CenManEmAsCasoUpdate__ mainObject;

    public CenManEmAsCasoUpdateResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManEmAsCasoUpdateResultDOMImpl(final Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        // Calling initialize again discards any global case that was set before the document
        // changed.
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAsCasoUpdate__();
        final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(nodeArranger);
        nodeArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast holds because initialize always registers a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setCasoGlobal(final CasoGlobal caso_global) throws InvalidResult {
        // The value goes only to the current holder, so it must be set after the last setDocument
        // call.
        this.mainObject.setCasoGlobal(caso_global);
    }
}
