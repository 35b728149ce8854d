/*
 * Builds an outgoing ICenMamGroupListDetailResult as XML. initialize, run on construction and on
 * setDocument, pairs a fresh __CenMamGroupListDetail__ with a StructureArrangerDOMImpl aimed at
 * the root element. setGlobal stores the payload in that object, and validateMandatoryFields
 * checks it through the same arranger.
 */
package com.cydenex.ocen.mam.measures.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamGroupListDetailResultDOMImpl extends ResultDOMImpl implements ICenMamGroupListDetailResult {
    private __CenMamGroupListDetail__ mainObject;

    public CenMamGroupListDetailResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenMamGroupListDetailResultDOMImpl(Document d) throws InvalidResult {
        super(d);
        initialize();
    }

    public final void setDocument(Document d) {
        super.setDocument(d);
        initialize();
    }

    /**
     * A new mainObject per document means a Global set before setDocument is dropped.
     */
    private void initialize() {
        mainObject = new __CenMamGroupListDetail__();
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        arr.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arr = (StructureArrangerDOMImpl) mainObject.readArranger();
        arr.validateTopMostStruct();
    }

public void setGlobal(Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
