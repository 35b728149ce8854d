/*
 * Turns a deviation-annulment request into typed values: the content node of the DOM document
 * fills a generated structure, and the getters return the deviation identifier, deviation type,
 * bill type and optimistic-lock value from it. Construction and setDocument both rebuild the
 * structure through initialize before any getter or validateMandatoryFields call.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.StructureArrangerDOMImpl;

public class AnnulDeviationRequestDOMImpl extends isf.servlets.RequestDOMImp implements IAnnulDeviationRequest {

    private IAnnulDeviationRequest.__AnnulDeviation__ mainObject;

    public AnnulDeviationRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    public void initialize() {
        mainObject = new IAnnulDeviationRequest.__AnnulDeviation__();
        try {
            StructureArrangerDOMImpl ar = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(ar);
            // A missing content node raises NodeNotFoundException and a malformed value raises
            // InvalidValueFormatException; either one aborts construction as a RuntimeException
            // holding only the message.
            ar.fillFromNode(getContentNode());
        } catch (NodeNotFoundException ex) {
            throw new RuntimeException(ex.getMessage());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

/**
 * The cast holds because initialize always installs a StructureArrangerDOMImpl as the structure's
 * arranger; this validates what initialize filled from the document.
 */
@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public Long getIdDeviation() throws InvalidRequest {
        return mainObject.getIdDeviation();
    }

    @Override
    public String getTypeDeviation() throws InvalidRequest {
        return mainObject.getTypeDeviation();
    }

    @Override
    public String getTypeBill() throws InvalidRequest {
        return mainObject.getTypeBill();
    }

    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
}
