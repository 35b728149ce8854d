/*
 * Builds the outgoing result for a massive modification. Each construction or document replacement
 * creates a new holder and registers an arranger on it with the flags false, true. That arranger
 * is only pointed at the document's root element, and no values are read from the document. The
 * action list is then supplied through setListaAcciones.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManEmAmMassiveModificationResultDOMImpl extends ResultDOMImpl implements ICenManEmAmMassiveModificationResult {

    private __CenManEmAmMassiveModification__ mainObject;

    public CenManEmAmMassiveModificationResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManEmAmMassiveModificationResultDOMImpl(final Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Running initialize again drops any action list that was set before the document was
        // replaced.
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenManEmAmMassiveModification__();
        final StructureArrangerDOMImpl nodeArranger = new StructureArrangerDOMImpl(this.mainObject, false, true);
        this.mainObject.writeArranger(nodeArranger);
        nodeArranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast relies on initialize having stored a StructureArrangerDOMImpl on the holder.
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setListaAcciones(final ListaAcciones listaAcciones) throws InvalidResult {
        // The list goes only to the current holder, so it has to be set after the last setDocument
        // call.
        this.mainObject.setListaAcciones(listaAcciones);
    }
}
