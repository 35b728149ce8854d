/*
 * Parses a request DOM document into a typed structure tree and exposes its Global block.
 * initialize creates the tree, attaches a DOM arranger and fills it from the root element. The
 * constructor and setDocument both call it, so getGlobal always reads the current document.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiSIEManualServiceRequestDOMImpl extends RequestDOMImp implements ICenEmiSIEManualServiceRequest {

    /**
     * Main object.
     */
    private ICenEmiSIEManualServiceRequest.__CenEmiSIEManualService__ mainObject;


    public CenEmiSIEManualServiceRequestDOMImpl (Document docRequest) {
        super(docRequest);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    /**
     * A new mainObject is built on each call, so nothing parsed from an earlier document survives
     * setDocument.
     */
    private void initialize() {
        mainObject = new ICenEmiSIEManualServiceRequest.__CenEmiSIEManualService__();
        try {
            final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarr);
            sarr.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e) {
            // Only the message of the format error is kept; the checked exception becomes
            // unchecked because the constructor declares none.
            throw new RuntimeException(e.getMessage());
        }
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public ICenEmiSIEManualServiceRequest.Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
