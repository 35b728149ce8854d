/*
 * Reads a request to duplicate a service contract into a __DuplicateContractServices__ structure
 * built from the base class's content node, and exposes the contract id to copy. The constructor
 * and setDocument both run initialize, which replaces the structure. validateMandatoryFields then
 * validates through the arranger bound there.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.NodeNotFoundException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DuplicateContractServicesRequestDOMImpl extends RequestDOMImp
    implements IDuplicateContractServicesRequest {

    private __DuplicateContractServices__ mainObject;

    public DuplicateContractServicesRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * Binding the arranger with writeArranger before fillFromNode lets the later readArranger cast
     * in validateMandatoryFields find it. Node-not-found and format errors are rethrown unchecked
     * with only their messages.
     */
    public void initialize() {
        mainObject = new __DuplicateContractServices__();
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
    * @see com.cydenex.ocen.combustibles.servlets.cont_serv.IDuplicateContractServicesRequest#getNContServicios()
    */
    public long getNContServicios() throws InvalidRequest {
        // Reads from the structure built by the most recent initialize call.
        return mainObject.getNContServicios();
    }
}
