/*
 * Builds the response to a duplicate request, holding the id of the new service contract in a
 * __DuplicateContractServices__ structure bound as source to the base result's content node.
 * setNContServicios writes the id, and validateMandatoryFields validates through the arranger
 * attached in the constructor.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

public class DuplicateContractServicesResultDOMImpl extends ResultDOMImpl
    implements IDuplicateContractServicesResult {

    private __DuplicateContractServices__ mainObject;

    public DuplicateContractServicesResultDOMImpl() throws InvalidResult {
        mainObject = new __DuplicateContractServices__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
        mainObject.writeArranger(arranger);
        // The content node is set as the arranger's source rather than filled from, since the
        // result starts without data.
        arranger.setSourceNode(getContentNode());
    }

    /*
    * (non-Javadoc)
    * @see isf.servlets.Result#validateMandatoryFields()
    */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IDuplicateContractServicesResult#setNContServicios(long)
    */
    public void setNContServicios(long nContServicios) throws InvalidResult {
        // Forwards to the structure's setter for the single id field.
        mainObject.setNContServicios(nContServicios);
    }
}
