/*
 * Parses a bill-annulment request: the content node of the DOM document is read into a generated
 * structure, from which the bill identifier and optimistic-lock value are returned. initialize
 * runs on construction and again on every setDocument, each time replacing the structure with one
 * filled from the current document, so the getters reflect the latest document.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.StructureArrangerDOMImpl;

public class AnnulBillRequestDOMImpl extends isf.servlets.RequestDOMImp implements IAnnulBillRequest {

    private IAnnulBillRequest.__AnnulBill__ mainObject;

    public AnnulBillRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public void setDocument(org.w3c.dom.Document document) {
        // The new document must be stored before initialize runs; in the other order the structure
        // would be refilled from the previous content node.
        super.setDocument(document);
        initialize();
    }

    public void initialize() {
        mainObject = new IAnnulBillRequest.__AnnulBill__();
        try {
            StructureArrangerDOMImpl ar = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(ar);
            ar.fillFromNode(getContentNode());
        } catch (NodeNotFoundException ex) {
            throw new RuntimeException(ex.getMessage());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

@Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public Long getIdBill() throws InvalidRequest {
        return mainObject.getIdBill();
    }

    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
}
