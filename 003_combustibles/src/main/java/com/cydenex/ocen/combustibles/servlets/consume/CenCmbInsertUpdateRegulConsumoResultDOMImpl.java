package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbInsertUpdateRegulConsumoResult DOM implementation
 */
public class CenCmbInsertUpdateRegulConsumoResultDOMImpl extends ResultDOMImpl implements ICenCmbInsertUpdateRegulConsumoResult {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @throws InvalidResult
     */
    public CenCmbInsertUpdateRegulConsumoResultDOMImpl() throws InvalidResult {
        // There is no document argument, yet initialize() reads getDocument(), so the base default
        // constructor must set one.
        initialize();
    }

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbInsertUpdateRegulConsumoResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        // The supplied document must be stored before its root is attached.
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
        // A new struct bound to the new root, so setResult writes against the current document.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        mainObject = new __CenCmbInsertUpdateRegulConsumo__();
        // Opposite flag order to the matching request: false, true here, true, false there.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        ((__CenCmbInsertUpdateRegulConsumo__) mainObject).writeArranger(arranger);
        // Attaches the root without parsing it, which is why no InvalidValueFormatException is
        // caught.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    private __CenCmbInsertUpdateRegulConsumo__ mainObject;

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
        // Primitive boolean, so a null Boolean argument fails on unboxing before the call.
        mainObject.setResult(result);
    }
}
