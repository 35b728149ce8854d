/*
 * Parses a pre-bill annulment request from the content node of a DOM document into a generated
 * structure and returns its pre-bill identifier and optimistic-lock value. initialize, run by the
 * constructor and by setDocument, creates the structure, binds an arranger to it and fills it.
 * validateMandatoryFields then checks the filled structure.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.StructureArrangerDOMImpl;

public class AnnulPreBillRequestDOMImpl extends isf.servlets.RequestDOMImp implements IAnnulPreBillRequest {

    private IAnnulPreBillRequest.__AnnulPreBill__ mainObject;

    public AnnulPreBillRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Public, so a caller can rerun it to rebuild the structure from the current document; the
     * earlier structure and its values are discarded.
     */
    public void initialize() {
        mainObject = new IAnnulPreBillRequest.__AnnulPreBill__();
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
    public Long getIdPrefactura() throws InvalidRequest {
        return mainObject.getIdPrefactura();
    }

    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
}
