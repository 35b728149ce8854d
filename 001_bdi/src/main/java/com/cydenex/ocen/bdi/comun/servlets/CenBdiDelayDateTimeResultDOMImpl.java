package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that writes a delay date-time structure onto an XML document.
 */
public class CenBdiDelayDateTimeResultDOMImpl extends ResultDOMImpl implements ICenBdiDelayDateTimeResult {
    private ICenBdiDelayDateTimeResult.__CenBdiDelayDateTime__ mainObject;

    /**
     * Build a new object.
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDelayDateTimeResultDOMImpl() throws InvalidResult {
        // initialize needs the document the superclass sets up here; without a root element,
        // getDocumentElement returns null and binding would fail.
        super();
        initialize();
    }

    /**
     * Build a new object using the specified xmlDocument tree to obtain the data for this object.
     * @param xmlDocument the xmlDocument object to be used to build this result
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDelayDateTimeResultDOMImpl(Document xmlDocument) throws InvalidResult {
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
        // Rebuilding here keeps mainObject bound to the document just stored; setDocument is final
        // so subclasses cannot skip this.
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Replaced on each initialize, so this object no longer refers to a value set before a
        // document swap.
        mainObject = new ICenBdiDelayDateTimeResult.__CenBdiDelayDateTime__();
        // Only binds to the root element; unlike the request side, no parsing and no format
        // exception.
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
    public void setCenBdiDelayDateTime(CenBdiDelayDateTime cenBdiDelayDateTime) throws InvalidResult {
        this.mainObject.setCenBdiDelayDateTime(cenBdiDelayDateTime);
    }
}
