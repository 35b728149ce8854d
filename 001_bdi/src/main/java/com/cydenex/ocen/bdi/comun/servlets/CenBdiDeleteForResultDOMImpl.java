package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that writes a Modified structure onto an XML document.
 */
public class CenBdiDeleteForResultDOMImpl extends ResultDOMImpl implements ICenBdiDeleteForResult {
    private ICenBdiDeleteForResult.__CenBdiDeleteFor__ mainObject;

    /**
     * Build a new object.
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDeleteForResultDOMImpl() throws InvalidResult {
        // initialize dereferences the document right away, so the superclass must have created one
        // with a root element.
        super();
        initialize();
    }

    /**
     * Build a new object using the specified xmlDocument tree to obtain the data for this object.
     * @param xmlDocument the xmlDocument object to be used to build this result
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDeleteForResultDOMImpl(Document xmlDocument) throws InvalidResult {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        super.setDocument(xmlDocument);
        // setDocument is final so that this rebinding cannot be bypassed, leaving mainObject tied
        // to the old document.
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Replaced per document; a Modified value set earlier is not carried into the new one.
        mainObject = new ICenBdiDeleteForResult.__CenBdiDeleteFor__();
        // Only binds to the root element; nothing is parsed or validated here.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * Validates that all fields in the message that are not marked as optional
     * contain values.</br>If after this validation so far the message is valid, then this
     * method assumes that all values in the structure are valid
     * @throws MissingMandatoryFieldException If some of the fields in the message
     * are not optional and does not contain values
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setModified(Modified modified) throws InvalidResult {
        this.mainObject.setModified(modified);
    }
}
