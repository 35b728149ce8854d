/*
 * Reads an agreement-annulment request from the content node of a DOM document into a generated
 * structure and exposes its identifier and optimistic-lock value. The constructor and setDocument
 * both call initialize, which binds a new arranger to a fresh structure and fills it from
 * getContentNode(). The getters read that structure, and validateMandatoryFields checks its
 * required fields afterwards.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.StructureArrangerDOMImpl;

public class AnnulAgreementRequestDOMImpl extends isf.servlets.RequestDOMImp implements IAnnulAgreementRequest {

    private IAnnulAgreementRequest.__AnnulAgreement__ mainObject;

    public AnnulAgreementRequestDOMImpl(org.w3c.dom.Document document) {
        super(document);
        initialize();
    }

    @Override
    public void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    public void initialize() {
        mainObject = new IAnnulAgreementRequest.__AnnulAgreement__();
        try {
            StructureArrangerDOMImpl ar = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(ar);
            ar.fillFromNode(getContentNode());
        } catch (NodeNotFoundException ex) {
            // Both checked parse failures escape as unchecked exceptions carrying only the
            // message; the original exception is not attached as the cause.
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
    public Long getIdCompromiso() throws InvalidRequest {
        return mainObject.getIdCompromiso();
    }

    @Override
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
}
