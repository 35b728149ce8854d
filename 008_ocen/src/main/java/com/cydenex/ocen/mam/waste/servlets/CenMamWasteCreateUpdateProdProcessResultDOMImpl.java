/*
 * Builds the XML result of a production-process create or update. initialize creates a fresh
 * holder, binds a DOM arranger with flags false and true to it, and points the arranger at the
 * document's root element. setResult stores the outcome on the holder. validateMandatoryFields
 * checks the top-level structure through the same arranger.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteCreateUpdateProdProcessResultDOMImpl extends ResultDOMImpl implements ICenMamWasteCreateUpdateProdProcessResult {





    private __CenMamWasteCreateUpdateProdProcess__ mainObject;

    /** Creates a new instance of CenMamWasteCreateUpdateProdProcessResultDOMImpl */
    public CenMamWasteCreateUpdateProdProcessResultDOMImpl() throws isf.servlets.InvalidResult {
        initialize();
    }

    public CenMamWasteCreateUpdateProdProcessResultDOMImpl(Document document) throws isf.servlets.InvalidResult {
        super(document);
        initialize();
    }

    /**
     * The holder is replaced, so a result set before this call does not reach the new document.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamWasteCreateUpdateProdProcess__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws isf.servlets.MissingMandatoryFieldException, isf.servlets.InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Delegates to the holder bound to the current document.
     */
    public void setResult(ICenMamWasteCreateUpdateProdProcessResult.Result result) throws isf.servlets.InvalidResult {
        mainObject.setResult(result);
    }







}
