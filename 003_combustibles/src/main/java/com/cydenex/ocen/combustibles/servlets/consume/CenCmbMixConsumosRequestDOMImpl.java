package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbMixConsumosRequest DOM implementation
 */
public class CenCmbMixConsumosRequestDOMImpl extends RequestDOMImp implements ICenCmbMixConsumosRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbMixConsumosRequestDOMImpl(Document xmlDocument) {
        // super stores the document before initialize() reads its root element.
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
        // Re-reads the mix list from the new document. Without this, getMixConsumosList answers
        // from the old one.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A fresh struct, so list entries from an earlier document cannot linger.
        mainObject = new __CenCmbMixConsumos__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbMixConsumos__) mainObject).writeArranger(arranger);
            // The whole list is parsed here, so a format error surfaces at construction or in
            // setDocument.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // An unchecked rethrow keeps only the message and frees the constructor from a throws
            // clause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    /**
     * validateMandatoryFields casts its arranger to StructureArrangerDOMImpl, the type
     * initialize() creates.
     */
    private __CenCmbMixConsumos__ mainObject;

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
     * Getter for mixConsumosList
     *
     * @return mixConsumosList
     * @throws InvalidRequest
     */
    public MixConsumosList getMixConsumosList() throws InvalidRequest {
        return mainObject.getMixConsumosList();
    }
}
