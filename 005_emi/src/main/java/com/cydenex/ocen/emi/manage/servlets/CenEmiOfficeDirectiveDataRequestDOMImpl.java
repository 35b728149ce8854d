/*
 * Parses a request DOM document into a typed structure tree and exposes its Global block.
 * initialize creates the tree, attaches a DOM arranger and fills it from the document's root
 * element. The constructor and every setDocument call run it, so getGlobal reads from the document
 * that was set most recently.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiOfficeDirectiveDataRequestDOMImpl extends RequestDOMImp implements ICenEmiOfficeDirectiveDataRequest {

    /**
     * Main object.
     */
    private ICenEmiOfficeDirectiveDataRequest.__CenEmiOfficeDirectiveData__ mainObject;


    public CenEmiOfficeDirectiveDataRequestDOMImpl (Document docRequest) {
        super(docRequest);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    private void initialize() {
        mainObject = new ICenEmiOfficeDirectiveDataRequest.__CenEmiOfficeDirectiveData__();
        try {
            final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarr);
            // All values are parsed here in one pass, so a format error surfaces during
            // construction or setDocument and not in getGlobal.
            sarr.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e) {
            // The InvalidValueFormatException is turned into an unchecked exception that keeps
            // only its message, because neither caller declares checked exceptions.
            throw new RuntimeException(e.getMessage());
        }
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public ICenEmiOfficeDirectiveDataRequest.Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
