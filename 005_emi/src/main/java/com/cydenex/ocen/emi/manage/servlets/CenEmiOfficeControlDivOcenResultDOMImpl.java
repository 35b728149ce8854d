/*
 * Wraps a result DOM document in a typed structure tree so that a caller can place a List block
 * into the response. initialize creates the tree and binds a DOM arranger to the document's root
 * element. The constructors and setDocument each call it, and setList and validateMandatoryFields
 * then work through that same arranger.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiOfficeControlDivOcenResultDOMImpl extends ResultDOMImpl implements ICenEmiOfficeControlDivOcenResult {

    /**
     * Main object.
     */
    private ICenEmiOfficeControlDivOcenResult.__CenEmiOfficeControlDivOcen__ mainObject;


    public CenEmiOfficeControlDivOcenResultDOMImpl () throws InvalidResult {
        super ();
        initialize();
    }


    public CenEmiOfficeControlDivOcenResultDOMImpl (Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    /**
     * The arranger is built with the flags false, true, which is the reverse of the request
     * classes; setSourceNode binds the root element without reading values from it.
     */
    private void initialize() {
        mainObject = new ICenEmiOfficeControlDivOcenResult.__CenEmiOfficeControlDivOcen__();
        final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarr);
        sarr.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * Relies on initialize having installed a StructureArrangerDOMImpl, because the cast fails for
     * any other arranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public void setList(ICenEmiOfficeControlDivOcenResult.List List) throws InvalidResult {
        mainObject.setList(List);
    }
}
