/*
 * Result holder for a period total quantity. The no-argument constructor creates a
 * __CalculatePeriodTotalQuantity__ holder, registers a one-argument StructureArrangerDOMImpl and
 * binds it to getContentNode(). setPeriodTotalQuantity writes into that holder.
 */
package com.cydenex.ocen.combustibles.servlets.delivery;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class CalculatePeriodTotalQuantityResultDOMImpl extends ResultDOMImpl implements ICalculatePeriodTotalQuantityResult{

    public CalculatePeriodTotalQuantityResultDOMImpl() throws InvalidResult{
		mainObject = new __CalculatePeriodTotalQuantity__();
		StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
		mainObject.writeArranger(arranger);
		// The arranger is bound once, to the content node present at construction, and nothing in
		// this class binds it again.
		arranger.setSourceNode(this.getContentNode());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }
    
    private __CalculatePeriodTotalQuantity__ mainObject;
    
    @Override
    public void setPeriodTotalQuantity(PeriodTotalQuantity value) throws InvalidResult{
        mainObject.setPeriodTotalQuantity(value);
    }
}
