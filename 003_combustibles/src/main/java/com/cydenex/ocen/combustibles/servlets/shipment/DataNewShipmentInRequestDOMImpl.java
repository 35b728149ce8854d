/*
 * Reads the request for new-shipment data, which carries only a contract number. initialize, run
 * by the constructor and by setDocument, builds a __DataNewShipmentIn__ structure, installs a DOM
 * arranger and fills it from the root element. getNContract returns the parsed value.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataNewShipmentInRequestDOMImpl extends RequestDOMImp implements IDataNewShipmentInRequest {
    /**
     * Replaced on every initialize, so each document gets its own parsed values.
     */
    private IDataNewShipmentInRequest.__DataNewShipmentIn__ mainObject;

    public DataNewShipmentInRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IDataNewShipmentInRequest.__DataNewShipmentIn__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(oArranger);
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A format error becomes an unchecked exception, so callers of the constructor and
            // setDocument see no checked exception.
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * Mandatory fields are checked only here, not during filling.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public java.lang.Long getNContract() throws InvalidRequest {
        return mainObject.getNContract();
    }

}
