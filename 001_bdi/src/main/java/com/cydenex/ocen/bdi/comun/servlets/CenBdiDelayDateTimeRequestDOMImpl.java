package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document into a single delay date-time structure.
 */
public class CenBdiDelayDateTimeRequestDOMImpl extends RequestDOMImp implements ICenBdiDelayDateTimeRequest {

    private ICenBdiDelayDateTimeRequest.__CenBdiDelayDateTime__ mainObject;

    public CenBdiDelayDateTimeRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // Order matters: the document must be stored before initialize reads its root element.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // A fresh structure per document, so nothing from a previous document leaks into the new
        // one.
        mainObject = new ICenBdiDelayDateTimeRequest.__CenBdiDelayDateTime__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Attached before filling so validateMandatoryFields can read the same arranger back
            // and cast it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // A bad value fails construction or setDocument with an unchecked exception holding
            // only the original message.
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
    public CenBdiDelayDateTime getCenBdiDelayDateTime() throws InvalidRequest {
        return this.mainObject.getCenBdiDelayDateTime();
    }
}
