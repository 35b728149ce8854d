/*
 * Builds the result for the duplicate-requests operation as a __DuplicateRequests__ structure
 * bound to the result's content node. The single setter writes the request number through that
 * structure, and validateMandatoryFields checks it with the arranger set up in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.pet_comb;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class DuplicateRequestsResultDOMImpl extends ResultDOMImpl implements IDuplicateRequestsResult
{
    private IDuplicateRequestsResult.__DuplicateRequests__ mainObject;

    public DuplicateRequestsResultDOMImpl()
        throws InvalidResult
    {
        mainObject = new IDuplicateRequestsResult.__DuplicateRequests__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, the arranger is bound with setSourceNode rather than
        // fillFromNode, so nothing is read in here and values enter later through
        // setNPeticionesComb.
        arranger.setSourceNode(getContentNode());
    }

    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException
    {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }

    public void setNPeticionesComb(long value)
        throws InvalidResult
    {
        mainObject.setNPeticionesComb(value);
    }
}
