/*
 * Wraps a result DOM document in a typed structure tree so that a caller can set the response's
 * Global block. initialize creates the tree and binds a DOM arranger to the document's root
 * element. The constructors and setDocument both call it, and setGlobal and
 * validateMandatoryFields use that arranger afterwards.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiSIEManualServiceResultDOMImpl extends ResultDOMImpl implements ICenEmiSIEManualServiceResult {

    /**
     * Main object.
     */
    private ICenEmiSIEManualServiceResult.__CenEmiSIEManualService__ mainObject;


    public CenEmiSIEManualServiceResultDOMImpl () throws InvalidResult {
        super ();
        initialize();
    }


    public CenEmiSIEManualServiceResultDOMImpl (Document docResult) throws InvalidResult {
        super(docResult);
        initialize();
    }


    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }


    /**
     * Must follow super(), since it reads getDocument(); setSourceNode binds the root without
     * parsing it, unlike the request classes' fillFromNode.
     */
    private void initialize() {
        mainObject = new ICenEmiSIEManualServiceResult.__CenEmiSIEManualService__();
        final StructureArrangerDOMImpl sarr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarr);
        sarr.setSourceNode(getDocument().getDocumentElement());
    }


    /**
     * The cast depends on initialize having written a StructureArrangerDOMImpl as the arranger.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public void setGlobal(ICenEmiSIEManualServiceResult.Global Global) throws InvalidResult {
        mainObject.setGlobal(Global);
    }
}
