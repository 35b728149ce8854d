/*
 * Reads a delete request for a service contract into a __DeleteContractServ__ structure taken from
 * the base class's content node, and exposes the contract id and its optimist lock. Each document,
 * whether given to the constructor or to setDocument, gets a newly built and filled structure, and
 * validateMandatoryFields validates it through the arranger attached in initialize.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteContractServRequestDOMImpl extends RequestDOMImp implements IDeleteContractServRequest {

    private __DeleteContractServ__ mainObject;

    public DeleteContractServRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * Public and non-final, and called from both the constructor and setDocument. A missing
     * content node or a badly formatted value surfaces as a RuntimeException with only the
     * original message.
     */
    public void initialize() {
        mainObject = new __DeleteContractServ__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getContentNode());
        } catch (NodeNotFoundException exc) {
            throw new RuntimeException(exc.getMessage());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    /*
    * (non-Javadoc)
    * @see isf.servlets.Request#validateMandatoryFields()
    */
    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IDeleteContractServRequest#getNContServicios()
    */
    public long getNContServicios() throws InvalidRequest {
        // Both getters read from the structure filled by the last initialize, so with no
        // setDocument call in between they describe the same request.
        return mainObject.getNContServicios();
    }

    /*
    * (non-Javadoc)
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IDeleteContractServRequest#getOptimistLock()
    */
    public long getOptimistLock() throws InvalidRequest {
        // Returned as a primitive long, like the contract id.
        return mainObject.getOptimistLock();
    }
}
