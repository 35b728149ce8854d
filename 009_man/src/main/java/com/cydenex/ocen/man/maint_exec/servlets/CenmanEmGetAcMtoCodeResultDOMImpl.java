/*
 * Holds the typed result of the GetAcMtoCode operation over a DOM document. initialize creates an
 * empty mainObject with a StructureArrangerDOMImpl whose source node is the root element. The
 * result is filled through setCenmanEmAccionMtoCode and checked by validateMandatoryFields, which
 * takes the same arranger back from mainObject. Each setDocument call replaces mainObject,
 * dropping whatever was set before.
 */
package com.cydenex.ocen.man.maint_exec.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenmanEmGetAcMtoCodeResultDOMImpl extends ResultDOMImpl implements ICenmanEmGetAcMtoCodeResult {
    public CenmanEmGetAcMtoCodeResultDOMImpl() throws InvalidResult {
        // Needs getDocument() to return a document after the ResultDOMImpl default constructor.
        initialize();
    }

    public CenmanEmGetAcMtoCodeResultDOMImpl(Document doc)  throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        // delegate
        super.setDocument(doc);
        // and build
        initialize();
    }

    private void initialize() {
        mainObject = new ICenmanEmGetAcMtoCodeResult.__CenmanEmGetAcMtoCode__();
        // The flags are the reverse of the (true, false) that the matching request class passes.
        StructureArrangerDOMImpl strArranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(strArranger);
        strArranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }

    /* Accessors for mainObject */

    public void setCenmanEmAccionMtoCode(ICenmanEmGetAcMtoCodeResult.CenmanEmAccionMtoCode cenmanEmAccionMtoCode) throws InvalidResult {
        mainObject.setCenmanEmAccionMtoCode(cenmanEmAccionMtoCode);
    }
    private ICenmanEmGetAcMtoCodeResult.__CenmanEmGetAcMtoCode__ mainObject;
}
