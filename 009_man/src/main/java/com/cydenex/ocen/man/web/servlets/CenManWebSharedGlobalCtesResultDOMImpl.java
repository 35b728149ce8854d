/*
 * Builds the outgoing result that carries a GlobalCtesWeb block. Both constructors and setDocument
 * call initialize. initialize creates a new __CenManWebSharedGlobalCtes__, gives it a DOM
 * arranger, and binds the arranger to the current document's root element as its source node.
 * setGlobalCtesWeb stores the payload in that structure, so it has to be called after the last
 * setDocument.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM Implementation of ICenManWebSharedGlobalCtesResult
 *
 */
public class CenManWebSharedGlobalCtesResultDOMImpl extends ResultDOMImpl implements
        ICenManWebSharedGlobalCtesResult {

    private __CenManWebSharedGlobalCtes__ mainObject;

    public CenManWebSharedGlobalCtesResultDOMImpl() throws InvalidResult {
        // initialize reads getDocument() straight after this call, so the base constructor must
        // provide a document.
        super();

        initialize();
    }

    public CenManWebSharedGlobalCtesResultDOMImpl(Document document) throws InvalidResult {
        super(document);

        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        // The document is stored before the rebuild so the arranger binds to the new root element.
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebSharedGlobalCtes__();

        // Flags (false, true), the reverse of the request class's (true, false).
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);

        mainObject.writeArranger(arranger);

        // The node is only bound, never parsed, so no checked exception is thrown here.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesResult#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @param global_ctes_web
     * @throws InvalidResult
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesResult#setGlobalCtesWeb(com.cydenex.ocen.man.web.servlets.ICenManWebSharedGlobalCtesResult.GlobalCtesWeb)
     */
    public void setGlobalCtesWeb(GlobalCtesWeb global_ctes_web) throws InvalidResult {
        // The value goes into the current mainObject. A later setDocument discards it.
        mainObject.setGlobalCtesWeb(global_ctes_web);
    }

}
