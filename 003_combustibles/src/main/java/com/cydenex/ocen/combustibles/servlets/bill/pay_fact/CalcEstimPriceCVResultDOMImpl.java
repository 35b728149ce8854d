/*
 * Builds the estimated-price result: initialize creates a generated structure whose arranger
 * writes to the root element of the current document. setPrecioEstimado stores the price in that
 * structure, and validateMandatoryFields checks it. Both constructors and setDocument rerun
 * initialize, dropping any price already set.
 */
package com.cydenex.ocen.combustibles.servlets.bill.pay_fact;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CalcEstimPriceCVResultDOMImpl extends ResultDOMImpl implements ICalcEstimPriceCVResult {

    private ICalcEstimPriceCVResult.__CalcEstimPriceCV__ mainObject;

    public CalcEstimPriceCVResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CalcEstimPriceCVResultDOMImpl(org.w3c.dom.Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    @Override
    public final void setDocument(org.w3c.dom.Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICalcEstimPriceCVResult.__CalcEstimPriceCV__();
        StructureArrangerDOMImpl ar = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(ar);
        // getDocument() must be non-null here, including for the no-argument constructor.
        ar.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * The parameter is a primitive double, so a null price cannot be passed.
     */
    @Override
    public void setPrecioEstimado(double precio_estimado) throws InvalidResult {
        mainObject.setPrecioEstimado(precio_estimado);
    }
}
