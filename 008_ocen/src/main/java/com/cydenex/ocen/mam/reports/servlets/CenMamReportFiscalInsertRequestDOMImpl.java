/*
 * Reads an incoming fiscal-insert report request by letting a StructureArrangerDOMImpl fill a
 * fresh main object from the document's root element on construction and on setDocument. Unlike
 * the superamenti request, it copies no active session into the main object. getGlobal and
 * validateMandatoryFields both work on that filled object.
 */
package com.cydenex.ocen.mam.reports.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenMamReportFiscalInsertRequestDOMImpl
        extends RequestDOMImp implements ICenMamReportFiscalInsertRequest {
    private ICenMamReportFiscalInsertRequest.__CenMamReportFiscalInsert__ mainObject;

    public CenMamReportFiscalInsertRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject =
                new ICenMamReportFiscalInsertRequest.__CenMamReportFiscalInsert__();
        try {
            StructureArrangerDOMImpl arranger =
                    new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // A malformed value makes fillFromNode throw before the constructor or setDocument can
            // finish.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is passed on, so the original exception and its stack trace do not
            // travel with the RuntimeException.
            throw new RuntimeException(ex.getMessage());
        }

    }



    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * Returns the section parsed from the document during initialize.
     */
    public ICenMamReportFiscalInsertRequest.Global getGlobal(
                                                            ) throws InvalidRequest {
        return mainObject.getGlobal();
    }



}
