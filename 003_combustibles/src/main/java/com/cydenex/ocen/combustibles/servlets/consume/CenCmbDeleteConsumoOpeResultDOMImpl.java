package com.cydenex.ocen.combustibles.servlets.consume;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * CenCmbDeleteConsumoOpeResult DOM implementation
 */
public class CenCmbDeleteConsumoOpeResultDOMImpl extends ResultDOMImpl implements ICenCmbDeleteConsumoOpeResult {

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @throws InvalidResult
     */
    public CenCmbDeleteConsumoOpeResultDOMImpl() throws InvalidResult {
        // No document is passed in. initialize() still needs getDocument() to return one, so the
        // base no-argument constructor must supply it.
        initialize();
    }

    /**
     * Constructor. Initializes the DOM implementation.
     *
     * @param xmlDocument
     */
    public CenCmbDeleteConsumoOpeResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        // The given document must be stored before initialize() takes its root element.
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
        // Re-attaches a new struct to the new root, so setDeleted writes against the current
        // document.
        initialize();
    }
    // Struct initialization

    private void initialize() {
        mainObject = new __CenCmbDeleteConsumoOpe__();
        // The same struct class as the matching request, with the flags in the opposite order:
        // false, true.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        ((__CenCmbDeleteConsumoOpe__) mainObject).writeArranger(arranger);
        // Results only point the arranger at the root element and never fill from it, so no try
        // block is needed here.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }
    private __CenCmbDeleteConsumoOpe__ mainObject;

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
     * Setter for deleted
     *
     * @param deleted
     * @throws InvalidResult
     */
    public void setDeleted(java.lang.Boolean deleted) throws InvalidResult {
        // Takes a boxed Boolean, so a null reaches mainObject.setDeleted unchanged.
        mainObject.setDeleted(deleted);
    }
}
