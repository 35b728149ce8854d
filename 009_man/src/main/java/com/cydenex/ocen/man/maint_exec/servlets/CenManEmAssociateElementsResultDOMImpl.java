/*
 * Builds the result for an associate-elements request. A fresh holder is made on construction and
 * on every setDocument, and its arranger is only pointed at the root element. The only value this
 * result carries is the optimistic lock passed to setOptimistLock. validateMandatoryFields checks
 * it through the stored arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmAssociateElementsResultDOMImpl extends ResultDOMImpl implements ICenManEmAssociateElementsResult {

    private __CenManEmAssociateElements__ mainObject;

    public CenManEmAssociateElementsResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManEmAssociateElementsResultDOMImpl(final Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Rebuilding the holder here discards any lock value that was set before the document was
        // replaced.
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAssociateElements__();
        final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(nodeArranger);
        nodeArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast relies on initialize having registered a StructureArrangerDOMImpl.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setOptimistLock(final Long Optimist_Lock) throws InvalidResult {
        // The lock is stored on the current holder only, so a later setDocument call would lose
        // it.
        this.mainObject.setOptimistLock(Optimist_Lock);
    }
}
