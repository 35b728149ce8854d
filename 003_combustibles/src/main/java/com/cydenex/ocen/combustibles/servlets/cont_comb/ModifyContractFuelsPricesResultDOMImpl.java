/*
 * Builds the result for the contract fuel prices operation. The constructor links a fresh
 * __ModifyContractFuelsPrices__ to the base class content node through a StructureArrangerDOMImpl,
 * and set then passes the caller's string into that object.
 */
package com.cydenex.ocen.combustibles.servlets.cont_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class ModifyContractFuelsPricesResultDOMImpl extends ResultDOMImpl implements IModifyContractFuelsPricesResult {

    private __ModifyContractFuelsPrices__ mainObject;

    /**
     * Creates a new instance of this implementation
     */
    public ModifyContractFuelsPricesResultDOMImpl() throws InvalidResult {
        mainObject = new __ModifyContractFuelsPrices__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        
        // Bound once, at construction. The class has no setDocument override, so nothing here
        // points the arranger at another node later.
        arranger.setSourceNode(getContentNode());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void set(String modifyContractFuelsPrices) throws InvalidResult {
        mainObject.set(modifyContractFuelsPrices);
    }

}
