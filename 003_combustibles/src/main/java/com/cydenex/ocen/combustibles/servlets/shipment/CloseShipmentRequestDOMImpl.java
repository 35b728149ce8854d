/*
 * Reads a shipment-close request from a DOM document. It exposes the shipment number,
 * optimistic-lock value and observations. initialize runs on construction and on every
 * setDocument. It builds a __CloseShipment__ structure, installs a DOM arranger and fills the
 * structure from the root element. The getters read that structure. validateMandatoryFields checks
 * it through the same arranger.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CloseShipmentRequestDOMImpl extends RequestDOMImp implements ICloseShipmentRequest {
    /**
     * Replaced on each initialize, so it always reflects the current document.
     */
    private ICloseShipmentRequest.__CloseShipment__ mainObject;

    public CloseShipmentRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new ICloseShipmentRequest.__CloseShipment__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Registered before filling so that validateMandatoryFields later finds this arranger
            // through readArranger.
            mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A format error surfaces as an unchecked exception carrying only the message.
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * Filling does not check mandatory fields; callers must call this to check them.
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

}
