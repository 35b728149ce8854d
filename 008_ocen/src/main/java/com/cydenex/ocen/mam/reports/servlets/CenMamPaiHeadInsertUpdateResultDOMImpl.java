/*
 * Builds a result document for the PaiHeadInsertUpdate operation around a
 * __CenMamPaiHeadInsertUpdate__ object. initialize runs from both constructors and from
 * setDocument. It creates that object and attaches a StructureArrangerDOMImpl whose source node is
 * the document element. setGlobal then stores the Global block on the object, and
 * validateMandatoryFields checks it.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementación de ICenMamPaiHeadInsertUpdateResult.
 * 
 *
 */
public class CenMamPaiHeadInsertUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamPaiHeadInsertUpdateResult {

    private ICenMamPaiHeadInsertUpdateResult.__CenMamPaiHeadInsertUpdate__ mainObject;

    public CenMamPaiHeadInsertUpdateResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamPaiHeadInsertUpdateResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * A new document brings a new main object, so any Global set earlier has to be set again.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        this.mainObject = new __CenMamPaiHeadInsertUpdate__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) this.mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setGlobal(com.cydenex.ocen.mam.reports.servlets.ICenMamPaiHeadInsertUpdateResult.Global Global)
            throws InvalidResult {
        mainObject.setGlobal(Global);
    }

}
