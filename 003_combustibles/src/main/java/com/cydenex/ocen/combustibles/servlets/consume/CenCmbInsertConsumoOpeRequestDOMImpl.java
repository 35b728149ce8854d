package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbInsertConsumoOpeRequest DOM implementation
 */
public class CenCmbInsertConsumoOpeRequestDOMImpl extends RequestDOMImp implements ICenCmbInsertConsumoOpeRequest {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbInsertConsumoOpeRequestDOMImpl(Document xmlDocument) {
        // The document has to be stored by super before initialize() asks for its root.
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
        // Re-reads the consume entries from the new document, so getConsumeCount matches the
        // current document.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        // A new struct each time, so entries from a previous document cannot add to the count.
        mainObject = new __CenCmbInsertConsumoOpe__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            ((__CenCmbInsertConsumoOpe__) mainObject).writeArranger(arranger);
            // All consume entries are read here, once per document.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A malformed value surfaces as an unchecked exception with the original message.
            throw new RuntimeException(ex.getMessage());
        }
    }
    private __CenCmbInsertConsumoOpe__ mainObject;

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
     * Getter for consumeCount
     *
     * @return consumeCount
     * @throws InvalidRequest
     */
    public int getConsumeCount() throws InvalidRequest {
        // Gives the upper bound for getConsume: valid indices run from 0 to this count minus one.
        return mainObject.getConsumeCount();
    }

    /**
     * Getter for consume
     *
     * @param index
     * @return consume
     * @throws InvalidRequest
     */
    public Consume getConsume(int index) throws InvalidRequest {
        // Pair with getConsumeCount() to keep index in range. For a count of 3, use 0, 1 or 2.
        return mainObject.getConsume(index);
    }
}
