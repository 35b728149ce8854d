/*
 * Builds an outgoing ICenMamConfigRecalcUpdateResult as XML. initialize pairs a fresh
 * __CenMamConfigRecalcUpdate__ with a StructureArrangerDOMImpl aimed at the document's root
 * element. setRecalcUpdateInsertList stores the list in that object, and validateMandatoryFields
 * checks it through the same arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamConfigRecalcUpdateResultDOMImpl extends ResultDOMImpl implements ICenMamConfigRecalcUpdateResult {
    private __CenMamConfigRecalcUpdate__ mainObject;

    public CenMamConfigRecalcUpdateResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamConfigRecalcUpdateResultDOMImpl(Document d) throws InvalidResult {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    /**
     * Runs again on setDocument with a new mainObject, so a list set before the document was
     * replaced is dropped.
     */
    private void initialize() {
        mainObject = new __CenMamConfigRecalcUpdate__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }

public void setRecalcUpdateInsertList(RecalcUpdateInsertList RecalcUpdateInsertList) throws InvalidResult {
        mainObject.setRecalcUpdateInsertList(RecalcUpdateInsertList);
    }
}
