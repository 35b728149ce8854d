/*
 * Reads the request that asks for the first accounting period date and exposes its company code.
 * On construction and on each setDocument, a new structure is created, attached to an arranger and
 * filled from the document root, so getCodEmpresa reports the latest document's value.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiDateSieFirstAccPerRequestDOMImpl extends RequestDOMImp implements ICenEmiDateSieFirstAccPerRequest {

    private ICenEmiDateSieFirstAccPerRequest.__CenEmiDateSieFirstAccPer__ mainObject;

    public CenEmiDateSieFirstAccPerRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiDateSieFirstAccPerRequest.__CenEmiDateSieFirstAccPer__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Filling happens inside initialize, so a malformed value fails the constructor or
            // setDocument rather than a later getter call.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public String getCodEmpresa() throws InvalidRequest {
        // No parsing here; the value comes from the structure built at the last initialize.
        return mainObject.getCodEmpresa();
    }
}
