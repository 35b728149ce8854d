/*
 * Wraps a result DOM document in a typed structure tree whose ListOfficeDirective entries a caller
 * adds and removes. initialize creates the tree and binds a DOM arranger to the document's root
 * element. It runs from both constructors and from setDocument, so a new document always starts
 * with a new tree. The add, remove and validate methods all act on mainObject through that
 * arranger.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiOfficeDirectiveDataResultDOMImpl extends ResultDOMImpl implements ICenEmiOfficeDirectiveDataResult {

    /**
     * Main object.
     */
    private ICenEmiOfficeDirectiveDataResult.__CenEmiOfficeDirectiveData__ mainObject;


    public CenEmiOfficeDirectiveDataResultDOMImpl () throws InvalidResult {
        super ();
        initialize();
    }


    public CenEmiOfficeDirectiveDataResultDOMImpl (Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    /**
     * Needs getDocument() to be set already, which is why each constructor calls super before this
     * method.
     */
    private void initialize() {
        mainObject = new ICenEmiOfficeDirectiveDataResult.__CenEmiOfficeDirectiveData__();
        final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarr);
        sarr.setSourceNode(getDocument().getDocumentElement());
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Each call appends one more ListOfficeDirective entry; removeListOfficeDirective below takes
     * out the entry at position nIndex.
     */
    public void addListOfficeDirective(ICenEmiOfficeDirectiveDataResult.ListOfficeDirective ListOfficeDirective) throws InvalidResult {
        mainObject.addListOfficeDirective(ListOfficeDirective);
    }
    public void removeListOfficeDirective(int nIndex) throws InvalidResult {
        mainObject.removeListOfficeDirective(nIndex);
    }
}
