/*
 * Exposes a request whose only content is a Deals structure. It is filled from the DOM root into a
 * main object at construction and again on every setDocument. The getter and the exists method
 * pass through to that object, and validateMandatoryFields runs the arranger's top-level check
 * only when a caller asks for it.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenEmiManagedOperationDateContRequestDOMImpl extends RequestDOMImp implements ICenEmiManagedOperationDateContRequest {

    private ICenEmiManagedOperationDateContRequest.__CenEmiManagedOperationDateCont__ mainObject;

    public CenEmiManagedOperationDateContRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiManagedOperationDateContRequest.__CenEmiManagedOperationDateCont__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Reads the whole document at once. A format error ends up as a RuntimeException that
            // carries only the original message.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Deals getDeals() throws InvalidRequest {
        return mainObject.getDeals();
    }

    /**
     * Lets a caller test whether Deals is present without calling getDeals, which is declared to
     * throw InvalidRequest.
     */
    public boolean existsDeals() {
        return mainObject.existsDeals();
    }
}
