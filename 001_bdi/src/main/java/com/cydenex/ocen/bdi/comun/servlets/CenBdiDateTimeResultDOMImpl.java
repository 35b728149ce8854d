package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that writes a date-time value onto an XML document.
 */
public class CenBdiDateTimeResultDOMImpl extends ResultDOMImpl implements ICenBdiDateTimeResult {
    private ICenBdiDateTimeResult.__CenBdiDateTime__ mainObject;

    /**
     * Build a new object.
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDateTimeResultDOMImpl() throws InvalidResult {
        // The superclass must have created a document with a root element, since initialize
        // dereferences it right away.
        super();
        initialize();
    }

    /**
     * Build a new object using the specified xmlDocument tree to obtain the data for this object.
     * @param xmlDocument the xmlDocument object to be used to build this result
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDateTimeResultDOMImpl(Document xmlDocument) throws InvalidResult {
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
        // Rebinding after the superclass stores the document keeps the structure pointed at the
        // new root element.
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // A new structure per document; a value set before setDocument is not carried over into
        // this object.
        mainObject = new ICenBdiDateTimeResult.__CenBdiDateTime__();
        // Bound to the root element without parsing, so an existing document's contents are not
        // validated here.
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
    public void setCenBdiDateTime(CenBdiDateTime cenBdiDateTime) throws InvalidResult {
        this.mainObject.setCenBdiDateTime(cenBdiDateTime);
    }
}
