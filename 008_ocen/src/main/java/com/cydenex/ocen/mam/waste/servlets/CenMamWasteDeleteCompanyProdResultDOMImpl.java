/*
 * Builds the XML result of a production-company deletion. initialize creates a fresh holder, binds
 * a DOM arranger with flags false and true to it, and points the arranger at the document's root
 * element. setCompanyDelete stores a Long value on the holder. validateMandatoryFields checks the
 * top-level structure through that arranger.
 */
package com.cydenex.ocen.mam.waste.servlets;

import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamWasteDeleteCompanyProdResultDOMImpl extends ResultDOMImpl implements ICenMamWasteDeleteCompanyProdResult {

    
    private __CenMamWasteDeleteCompanyProd__ mainObject;

    /** Creates a new instance of CenMamWasteDeleteCompanyProdResultDOMImpl */
    public CenMamWasteDeleteCompanyProdResultDOMImpl() throws isf.servlets.InvalidResult {
        initialize();
    }

    public CenMamWasteDeleteCompanyProdResultDOMImpl(Document document) throws isf.servlets.InvalidResult {
        super(document);
        initialize();
    }

    /**
     * The holder is replaced, so a value set earlier is not kept for the new document.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenMamWasteDeleteCompanyProd__();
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
    public void setCompanyDelete(Long companyDelete) throws isf.servlets.InvalidResult {
        mainObject.setCompanyDelete(companyDelete);
    }



}
