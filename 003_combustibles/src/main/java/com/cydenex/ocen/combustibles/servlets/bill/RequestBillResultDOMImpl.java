/*
 * Builds a bill reply as a DOM document: a __RequestBill__ structure is bound to the document's
 * root element, and setNSolicitudes writes through it.
 */
package com.cydenex.ocen.combustibles.servlets.bill;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class RequestBillResultDOMImpl extends ResultDOMImpl implements IRequestBillResult {

    private __RequestBill__ mainObject;

    /**
     * initialize dereferences getDocument(), so the superclass's no-argument constructor must
     * already have provided a document.
     */
    public RequestBillResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public RequestBillResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new __RequestBill__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request side, the root element is attached with setSourceNode and not filled
        // from, so nothing is read from the document here.
        arranger.setSourceNode(super.getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Forwards to the current structure; after setDocument, writes go to the newly created one.
     */
    public void setNSolicitudes(Long n_solicitudes) throws InvalidResult {
        mainObject.setNSolicitudes(n_solicitudes);
    }
}
