/*
 * Reads a contract-lookup request whose only field is the contract number. Construction and
 * setDocument both rebuild a __DataContractIn__ structure, install a DOM arranger and fill it from
 * the document's root element. getNContract reads from that structure.
 */
package com.cydenex.ocen.combustibles.servlets.shipment;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractInRequestDOMImpl extends RequestDOMImp implements IDataContractInRequest {
    /**
     * New instance per document, so an old contract number never leaks into a replaced document.
     */
    private IDataContractInRequest.__DataContractIn__ mainObject;

    public DataContractInRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize()  {
        mainObject = new IDataContractInRequest.__DataContractIn__();
        try {
            StructureArrangerDOMImpl oArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(oArranger);
            // A value that cannot be parsed raises InvalidValueFormatException here, which the
            // catch below rethrows unchecked.
            oArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            throw new RuntimeException(ex.getMessage());
        }//try
    }//initialize


    /**
     * The cast holds because initialize installs a StructureArrangerDOMImpl.
     */
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl)mainObject.readArranger()).validateTopMostStruct();
    }


    public java.lang.Long getNContract() throws InvalidRequest {
        return mainObject.getNContract();
    }

}
