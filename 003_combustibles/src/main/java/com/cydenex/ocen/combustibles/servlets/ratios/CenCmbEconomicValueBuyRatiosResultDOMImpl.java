/*
 * Wraps the result document for the economic value buy ratios reply. initialize() creates a fresh
 * __CenCmbEconomicValueBuyRatios__, gives it a StructureArrangerDOMImpl and points that arranger
 * at the document's root element. setNRatiosConsumo then stores its count through that object.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenCmbEconomicValueBuyRatiosResultDOMImpl
    extends ResultDOMImpl implements ICenCmbEconomicValueBuyRatiosResult {

    private __CenCmbEconomicValueBuyRatios__ mainObject;

    public CenCmbEconomicValueBuyRatiosResultDOMImpl() throws InvalidResult {
         initialize();
    }

    public CenCmbEconomicValueBuyRatiosResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    /**
     * This method is final, so every document swap also rebuilds the main object. Without
     * re-running initialize(), the arranger would still point at the old document's root element.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenCmbEconomicValueBuyRatios__();
        StructureArrangerDOMImpl sarranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(sarranger);
        sarranger.setSourceNode(this.getDocument().getDocumentElement());
    }

    /**
     * The cast expects the StructureArrangerDOMImpl that initialize() wrote, which every
     * constructor runs.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setNRatiosConsumo(Long n_ratios_consumo) throws InvalidResult {
        mainObject.setNRatiosConsumo(n_ratios_consumo);
    }

}
