/*
 * Builds the result for a batch end action. Each construction or document replacement creates a
 * new holder and attaches an arranger that is only pointed at the root element. The batch end
 * action is then handed to that holder through setCenManBatchEndAction. validateMandatoryFields
 * checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmBatchEndActionResultResultDOMImpl extends ResultDOMImpl implements ICenManEmBatchEndActionResultResult {

    private __CenManEmBatchEndActionResult__ mainObject;

    public CenManEmBatchEndActionResultResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManEmBatchEndActionResultResultDOMImpl(final Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Running initialize again drops any action that was set before the document changed.
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmBatchEndActionResult__();
        final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(nodeArranger);
        nodeArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast relies on initialize having registered a StructureArrangerDOMImpl on the holder.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setCenManBatchEndAction(final CenManBatchEndAction CenMan_batch_end_action) throws InvalidResult {
        // The value reaches only the current holder, so it must be set after the last setDocument
        // call.
        this.mainObject.setCenManBatchEndAction(CenMan_batch_end_action);
    }
}
