/*
 * Reads a request document into a __ModifyContractFuelsPrices__ object and exposes its contract
 * fuel list and price detail list. The constructor and setDocument each call initialize, which
 * fills a fresh object from the document's root element through a StructureArrangerDOMImpl. The
 * getters and validateMandatoryFields then work on that object and its arranger.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ModifyContractFuelsPricesRequestDOMImpl extends RequestDOMImp implements IModifyContractFuelsPricesRequest {

    /**
     * Rebuilt by every initialize call, so after setDocument the getters reflect only the new
     * document.
     */
    private __ModifyContractFuelsPrices__ mainObject;

    /**
     * Creates a new instance of this implementation
     * @param document document that is encapsulated by this implementation
     */
    public ModifyContractFuelsPricesRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new __ModifyContractFuelsPrices__();
        
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch(InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public ContractFuelList getContractFuelList() throws InvalidRequest {
        return mainObject.getContractFuelList();
    }

    public PriceDetailList getPriceDetailList() throws InvalidRequest {
        return mainObject.getPriceDetailList();
    }

}
