/*
 * Parses a data request for a service contract into a __DataContractServ__ structure built from
 * the document's root element, and exposes the contract id and the requested data type. The
 * constructor and setDocument both rebuild the structure, so the getters reflect only the current
 * document.
 */
package com.cydenex.ocen.combustibles.servlets.cont_serv;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class DataContractServRequestDOMImpl extends RequestDOMImp implements IDataContractServRequest {

    private __DataContractServ__ mainObject;

    public DataContractServRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    /**
     * The arranger flags here are (true, false), the reverse of the data-contract result class. A
     * format error while filling becomes a RuntimeException with just the message.
     */
    private void initialize() {
        mainObject = new __DataContractServ__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(
                mainObject, true, false
            );
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException exc) {
            throw new RuntimeException(exc.getMessage());
        }
    }

    public void validateMandatoryFields()
        throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Returned as a boxed Long, not the primitive long that the delete and duplicate requests use,
     * so the value is passed on exactly as the structure gives it.
     */
    public Long getNContServicios() throws InvalidRequest {
        return mainObject.getNContServicios();
    }

    public String getDataType() throws InvalidRequest {
        return mainObject.getDataType();
    }
}
