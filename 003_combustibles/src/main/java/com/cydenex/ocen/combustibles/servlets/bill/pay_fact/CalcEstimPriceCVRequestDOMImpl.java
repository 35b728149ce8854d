/*
 * Parses a request for an estimated price over a date range, keyed by supply unit, delivery-frame
 * number, fuel type and fuel subtype. initialize creates a generated structure and binds an
 * arranger to it. The arranger fills the structure from the document's root element, and the
 * getters then read the parsed values. The constructor and setDocument both run initialize, so
 * every new document replaces all previously parsed values.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

public class CalcEstimPriceCVRequestDOMImpl extends RequestDOMImp implements ICalcEstimPriceCVRequest {

    private ICalcEstimPriceCVRequest.__CalcEstimPriceCV__ mainObject;

    public CalcEstimPriceCVRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICalcEstimPriceCVRequest.__CalcEstimPriceCV__();
        StructureArrangerDOMImpl ar = null;

        try {
            ar = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(ar);

            // Reads from the root element rather than a content node, and attaches no session,
            // unlike the deviation request in this package.
            ar.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException ex) {
            // Only InvalidValueFormatException is caught; it becomes a RuntimeException with just
            // the message, so the stack trace of the parse failure is not the cause.
            throw new RuntimeException(ex.getMessage());
        }
    }

/**
 * Validates the structure filled in initialize; the cast relies on initialize always installing a
 * StructureArrangerDOMImpl.
 */
@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public Date getFechaDesde() throws InvalidRequest {
        return mainObject.getFechaDesde();
    }

    @Override
    public Date getFechaHasta() throws InvalidRequest {
        return mainObject.getFechaHasta();
    }

    @Override
    public Long getNUnidadSumin() throws InvalidRequest {
        return mainObject.getNUnidadSumin();
    }

    @Override
    public Long getNMarcosEntrega() throws InvalidRequest {
        return mainObject.getNMarcosEntrega();
    }

    @Override
    public Long getTipoComb() throws InvalidRequest {
        return mainObject.getTipoComb();
    }

    @Override
    public Long getSubtipoComb() throws InvalidRequest {
        return mainObject.getSubtipoComb();
    }
}
