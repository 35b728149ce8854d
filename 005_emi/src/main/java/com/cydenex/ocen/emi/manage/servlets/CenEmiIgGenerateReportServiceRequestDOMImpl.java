/*
 * Reads the report generation request into a typed structure through StructureArrangerDOMImpl3 and
 * exposes its Global section along with a presence check. The constructor and every setDocument
 * call rebuild the structure and fill it from the document's root element, so both accessors read
 * the latest document.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenEmiIgGenerateReportServiceRequestDOMImpl extends RequestDOMImp implements ICenEmiIgGenerateReportServiceRequest {

    private ICenEmiIgGenerateReportServiceRequest.__CenEmiIgGenerateReportService__ mainObject;

    public CenEmiIgGenerateReportServiceRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiIgGenerateReportServiceRequest.__CenEmiIgGenerateReportService__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Format errors during filling surface from the constructor or setDocument as an
            // unchecked exception carrying only the message.
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }

    /**
     * Lets callers check for the Global section without handling InvalidRequest from getGlobal.
     */
    public boolean existsGlobal() {
        return mainObject.existsGlobal();
    }
}
