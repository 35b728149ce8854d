package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document and exposes a single string value.
 */
public class CenBdiDateTimeRequestDOMImpl extends RequestDOMImp implements ICenBdiDateTimeRequest {

    private ICenBdiDateTimeRequest.__CenBdiDateTime__ mainObject;

    public CenBdiDateTimeRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // setDocument is final so that a subclass cannot skip the rebuild that keeps mainObject in
        // step with the stored document.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Rebuilt per document, so no value parsed from an earlier document survives.
        mainObject = new ICenBdiDateTimeRequest.__CenBdiDateTime__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is kept; callers see a RuntimeException instead of the checked
            // format exception.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * Validates that all fields in the message that are not marked as optional
     * contain values.</br>If after this validación so far the message is valid, then this
     * method assumes that all values in the structure are valid
     * @throws MissingMandatoryFieldException If some of the fields in the message
     * are not optional and does not contain values
     */
    @Override
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public String get() throws InvalidRequest {
        // Returns what fillFromNode read during the last initialize, not a fresh read of the
        // document.
        return this.mainObject.get();
    }
}
