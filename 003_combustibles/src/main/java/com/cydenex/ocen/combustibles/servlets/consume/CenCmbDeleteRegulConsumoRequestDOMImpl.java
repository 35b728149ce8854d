package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbDeleteRegulConsumoRequest DOM implementation
 */
public class CenCmbDeleteRegulConsumoRequestDOMImpl extends RequestDOMImp implements ICenCmbDeleteRegulConsumoRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbDeleteRegulConsumoRequestDOMImpl(Document xmlDocument) {
        // super stores the document, and initialize() depends on it being there.
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the document. Initializes the DOM implementation. Replaces the
     * previous document.
     *
     * @param xmlDocument
     */
    public final void setDocument(Document xmlDocument) {
        super.setDocument(xmlDocument);
        // Reloads id_consumo_regul from the new document. Skipping this would leave the getter on
        // the old value.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A fresh struct per document, so an absent field does not inherit an earlier value.
        mainObject = new __CenCmbDeleteRegulConsumo__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbDeleteRegulConsumo__) mainObject).writeArranger(arranger);
            // Parsing happens eagerly here, so format problems appear at construction or in
            // setDocument.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Unchecked rethrow with the original message only, keeping the constructor free of a
            // throws clause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * Reassigned in initialize(). validateMandatoryFields relies on its arranger being a
     * StructureArrangerDOMImpl.
     */
    private __CenCmbDeleteRegulConsumo__ mainObject;

    /**
     * Validates the request for mandatory fields
     *
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Getter for id_consumo_regul
     *
     * @return id_consumo_regul
     * @throws InvalidRequest
     */
    public java.lang.Long getIdConsumoRegul() throws InvalidRequest {
        return mainObject.getIdConsumoRegul();
    }
}
