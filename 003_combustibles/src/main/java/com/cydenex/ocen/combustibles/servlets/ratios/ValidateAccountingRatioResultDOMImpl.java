/*
 * Builds the accounting-ratio validation result over an XML DOM document. Each constructor and
 * setDocument run initialize, which creates a fresh __ValidateAccountingRatio__ structure, gives
 * it a DOM arranger and points that arranger at the document's root element, with no fillFromNode
 * call. setErroresList writes through that structure and validateMandatoryFields checks it.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ValidateAccountingRatioResultDOMImpl extends ResultDOMImpl implements IValidateAccountingRatioResult {

    /**
     * Replaced whenever setDocument runs, so an ErroresList set earlier is not carried into the
     * new structure.
     */
    private IValidateAccountingRatioResult.__ValidateAccountingRatio__ mainObject;

    public ValidateAccountingRatioResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public ValidateAccountingRatioResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    @Override
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        /* Inicialización del resultado, a partir del documento. */
        mainObject = new IValidateAccountingRatioResult.__ValidateAccountingRatio__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    @Override
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setErroresList(IValidateAccountingRatioResult.ErroresList erroresList) throws InvalidResult {
        // Delegates to the root structure, which stores the list and refreshes its complex
        // definition.
        mainObject.setErroresList(erroresList);
    }

}
