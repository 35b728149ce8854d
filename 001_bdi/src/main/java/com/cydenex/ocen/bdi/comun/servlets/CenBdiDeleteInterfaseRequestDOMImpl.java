package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document into a single InterfaseDelete structure.
 */
public class CenBdiDeleteInterfaseRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteInterfaseRequest {

    private ICenBdiDeleteInterfaseRequest.__CenBdiDeleteInterfase__ mainObject;

    public CenBdiDeleteInterfaseRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // The document must be stored before initialize reads its root element.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Fresh per document, so values parsed earlier do not survive a setDocument.
        mainObject = new ICenBdiDeleteInterfaseRequest.__CenBdiDeleteInterfase__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // validateMandatoryFields depends on readArranger returning this
            // StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is kept; construction or setDocument fails with a RuntimeException.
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
    public InterfaseDelete getInterfaseDelete() throws InvalidRequest {
        return this.mainObject.getInterfaseDelete();
    }
}
