/*
 * Parses a request DOM document into a typed structure tree and exposes its List block. initialize
 * builds the tree, attaches a DOM arranger and fills the tree from the document's root element. It
 * runs from the constructor and again on every setDocument call, so getList reads whichever
 * document was set last.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiOfficeControlDivOcenRequestDOMImpl extends RequestDOMImp implements ICenEmiOfficeControlDivOcenRequest {

    /**
     * Main object.
     */
    private ICenEmiOfficeControlDivOcenRequest.__CenEmiOfficeControlDivOcen__ mainObject;


    public CenEmiOfficeControlDivOcenRequestDOMImpl (Document docRequest) {
        super(docRequest);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    private void initialize() {
        mainObject = new ICenEmiOfficeControlDivOcenRequest.__CenEmiOfficeControlDivOcen__();
        try {
            final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(sarr);
            // fillFromNode reads the whole root element at once, so a badly formatted value fails
            // here, during construction or setDocument, rather than in a later getter.
            sarr.fillFromNode(getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException e) {
            // The checked exception is rethrown unchecked with only its message, because the
            // constructor and setDocument declare no checked exceptions.
            throw new RuntimeException(e.getMessage());
        }
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public ICenEmiOfficeControlDivOcenRequest.List getList() throws InvalidRequest {
        return mainObject.getList();
    }
}
