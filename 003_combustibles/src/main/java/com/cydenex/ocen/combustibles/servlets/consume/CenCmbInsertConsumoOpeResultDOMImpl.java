package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbInsertConsumoOpeResult DOM implementation
 */
public class CenCmbInsertConsumoOpeResultDOMImpl extends ResultDOMImpl implements ICenCmbInsertConsumoOpeResult {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @throws InvalidResult
     */
    public CenCmbInsertConsumoOpeResultDOMImpl() throws InvalidResult {
        // initialize() needs getDocument() to return a document even though none is passed in, so
        // the base default constructor must create one.
        initialize();
    }

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbInsertConsumoOpeResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        // super first, so initialize() attaches the root of the given document.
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
        // Rebinding to the new root means consumos added before setDocument belong to the
        // discarded struct.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        mainObject = new __CenCmbInsertConsumoOpe__();
        // Flags false, true, the mirror of the request side's true, false for the same struct
        // class.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        ((__CenCmbInsertConsumoOpe__) mainObject).writeArranger(arranger);
        // No parsing happens; the root is only attached as the source node, so no try block is
        // needed.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    private __CenCmbInsertConsumoOpe__ mainObject;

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
     * Adds a consumo to the result
     *
     * @param consumo
     * @throws InvalidResult
     */
    public void addConsumo(Consumo consumo) throws InvalidResult {
        mainObject.addConsumo(consumo);
    }

    /**
     * Removes the consumo at the given index
     *
     * @param index
     * @throws InvalidResult
     */
    public void removeConsumo(int index) throws InvalidResult {
        // Removal goes by position, not by the Consumo object passed to addConsumo.
        mainObject.removeConsumo(index);
    }
}
