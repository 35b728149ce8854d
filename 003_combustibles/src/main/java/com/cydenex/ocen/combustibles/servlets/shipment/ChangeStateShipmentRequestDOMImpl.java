/*
 * Reads a shipment state-change request from a DOM document. initialize runs on construction and
 * on every setDocument. It builds a __ChangeStateShipment__ structure, installs a DOM arranger on
 * it and fills the four fields (nShipment, optimistLock, observations, newState) from the root
 * element. In that structure's definitions, only nShipment is flagged mandatory. That flag takes
 * effect only when validateMandatoryFields is called.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class ChangeStateShipmentRequestDOMImpl extends RequestDOMImp implements IChangeStateShipmentRequest {
    /**
     * Rebuilt by each initialize, so a new document never mixes with values from the previous one.
     */
    private IChangeStateShipmentRequest.__ChangeStateShipment__ mainObject;

    public ChangeStateShipmentRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IChangeStateShipmentRequest.__ChangeStateShipment__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Installed before filling so that readArranger returns it for validation; it replaces
            // the arranger set by the structure's own constructor.
            mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Turns a format error into an unchecked exception that keeps only the message.
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * Filling does not check mandatory fields, so callers must invoke this explicitly.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public java.lang.Long getNShipment() throws InvalidRequest {
        return mainObject.getNShipment();
    }

    public java.lang.Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }

    public String getObservations() throws InvalidRequest {
        return mainObject.getObservations();
    }

    public String getNewState() throws InvalidRequest {
        return mainObject.getNewState();
    }

}
