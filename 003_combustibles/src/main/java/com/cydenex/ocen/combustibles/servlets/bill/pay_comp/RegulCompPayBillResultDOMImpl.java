/*
 * Collects the output of a compensation-payment regularisation into a generated structure whose
 * arranger writes to the root element of a DOM document. Both constructors and setDocument run
 * initialize, which replaces the structure and binds a new arranger to the current root. The two
 * setters then write through that structure, and validateMandatoryFields checks it.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_comp;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class RegulCompPayBillResultDOMImpl extends ResultDOMImpl implements IRegulCompPayBillResult {

    private IRegulCompPayBillResult.__RegulCompPayBill__ mainObject;

    public RegulCompPayBillResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public RegulCompPayBillResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        // The superclass must hold the new document before initialize runs, because initialize
        // reads getDocument(); values set before this call are lost with the old structure.
        super.setDocument(document);
        initialize();
    }

    /**
     * Dereferences getDocument() directly, so on the no-argument path the superclass must already
     * supply a document or this throws NullPointerException.
     */
    private void initialize() {
        mainObject = new IRegulCompPayBillResult.__RegulCompPayBill__();
        StructureArrangerDOMImpl ar = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(ar);
        ar.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setNComprPago(Long n_compr_pago) throws InvalidResult {
        mainObject.setNComprPago(n_compr_pago);
    }

    @Override
    public void setCodVersion(Long cod_version) throws InvalidResult {
        mainObject.setCodVersion(cod_version);
    }
}
