/*
 * Turns the delivery date update request document into a typed structure and returns its Global
 * section. The constructor and setDocument both call initialize, which makes a new structure,
 * links it to an arranger and fills it from the root element, so reads reflect the last document
 * given.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiDeliveryDateUpdateRequestDOMImpl extends RequestDOMImp implements ICenEmiDeliveryDateUpdateRequest {

    private ICenEmiDeliveryDateUpdateRequest.__CenEmiDeliveryDateUpdate__ mainObject;

    public CenEmiDeliveryDateUpdateRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiDeliveryDateUpdateRequest.__CenEmiDeliveryDateUpdate__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message of the format error is kept, so callers see an unchecked exception.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * The cast assumes readArranger returns the StructureArrangerDOMImpl type built in initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public Global getGlobal() throws InvalidRequest {
        return mainObject.getGlobal();
    }
}
