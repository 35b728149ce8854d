package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbMixConsumosResult DOM implementation
 */
public class CenCmbMixConsumosResultDOMImpl extends ResultDOMImpl implements ICenCmbMixConsumosResult {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @throws InvalidResult
     */
    public CenCmbMixConsumosResultDOMImpl() throws InvalidResult {
        // initialize() needs getDocument() to return a document, which the base default
        // constructor must supply here.
        initialize();
    }

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbMixConsumosResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        // super runs first so the given document's root is the one attached.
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
        // Rebinds to the new root so setMixConsumos writes against the current document.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        mainObject = new __CenCmbMixConsumos__();
        // Same struct class as the request, with the flags reversed: false, true.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        ((__CenCmbMixConsumos__) mainObject).writeArranger(arranger);
        // Source node only, no parsing, so unlike the request no try block is needed.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    private __CenCmbMixConsumos__ mainObject;

    /**
     * Validates the result for mandatory fields
     *
     * @throws MissingMandatoryFieldException
     * @throws InvalidValueFormatException
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Setter for mixConsumos
     *
     * @param mixConsumos
     * @throws InvalidResult
     */
    public void setMixConsumos(MixConsumos mixConsumos) throws InvalidResult {
        // The request reads a MixConsumosList, while the result takes a single MixConsumos.
        mainObject.setMixConsumos(mixConsumos);
    }
}
