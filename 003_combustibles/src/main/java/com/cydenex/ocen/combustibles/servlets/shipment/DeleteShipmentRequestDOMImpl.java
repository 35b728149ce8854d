/*
 * Reads a shipment-deletion request whose only field is the shipment number. The constructor and
 * setDocument both rebuild a __DeleteShipment__ structure, install a DOM arranger and fill it from
 * the root element. getNShipment reads the result.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DeleteShipmentRequestDOMImpl extends RequestDOMImp implements IDeleteShipmentRequest {
    /**
     * Replaced on every initialize, so values never mix across documents.
     */
    private IDeleteShipmentRequest.__DeleteShipment__ mainObject;

    public DeleteShipmentRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IDeleteShipmentRequest.__DeleteShipment__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(oArranger);
            // Unparseable values raise InvalidValueFormatException here; it is rethrown unchecked
            // below.
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * Not called during filling; callers must invoke it to enforce mandatory fields.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public java.lang.Long getNShipment() throws InvalidRequest {
        return mainObject.getNShipment();
    }

}
