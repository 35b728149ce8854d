/*
 * Assembles the report generation response: a typed structure is linked through
 * StructureArrangerDOMImpl3 to the result document's root element, and setGlobal stores the Global
 * section in it. Nothing is read from the document; replacing the document rebuilds the structure.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenEmiIgGenerateReportServiceResultDOMImpl extends ResultDOMImpl implements ICenEmiIgGenerateReportServiceResult {

    private ICenEmiIgGenerateReportServiceResult.__CenEmiIgGenerateReportService__ mainObject;

    public CenEmiIgGenerateReportServiceResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenEmiIgGenerateReportServiceResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Final, so the rebuild always follows super.setDocument; any Global set earlier is dropped.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiIgGenerateReportServiceResult.__CenEmiIgGenerateReportService__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Checks the mandatory fields of the current structure only, so it sees just what was set
     * since the last initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setGlobal(Global myGlobal) throws InvalidResult {
        mainObject.setGlobal(myGlobal);
    }
}
