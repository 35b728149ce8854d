package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbDeleteRegulConsumoResult DOM implementation
 */
public class CenCmbDeleteRegulConsumoResultDOMImpl extends ResultDOMImpl implements ICenCmbDeleteRegulConsumoResult {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @throws InvalidResult
     */
    public CenCmbDeleteRegulConsumoResultDOMImpl() throws InvalidResult {
        // initialize() reads getDocument().getDocumentElement(), so the base default constructor
        // must already have provided a document.
        initialize();
    }

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbDeleteRegulConsumoResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        // Runs after super so the given document is the one whose root is attached.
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
        // Without re-initializing, setResult would still target the struct bound to the old root.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        mainObject = new __CenCmbDeleteRegulConsumo__();
        // Flags are false, true, the reverse of the matching request, which uses true, false.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        ((__CenCmbDeleteRegulConsumo__) mainObject).writeArranger(arranger);
        // Only attaches the root as source node; nothing is parsed, so no
        // InvalidValueFormatException is caught.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    private __CenCmbDeleteRegulConsumo__ mainObject;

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
     * Setter for result
     *
     * @param result
     * @throws InvalidResult
     */
    public void setResult(boolean result) throws InvalidResult {
        // Primitive boolean. Passing a null Boolean fails with NullPointerException on unboxing,
        // before this method runs.
        mainObject.setResult(result);
    }
}
