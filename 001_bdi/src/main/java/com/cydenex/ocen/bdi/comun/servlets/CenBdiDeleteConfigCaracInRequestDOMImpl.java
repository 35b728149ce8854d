package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document into an indexed list of ListValores
 * entries.
 */
public class CenBdiDeleteConfigCaracInRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteConfigCaracInRequest {

    private ICenBdiDeleteConfigCaracInRequest.__CenBdiDeleteConfigCaracIn__ mainObject;

    public CenBdiDeleteConfigCaracInRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // The document is stored before initialize so that getDocument returns the new one.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Rebuilt for each document, so the list count reflects only the current document.
        mainObject = new ICenBdiDeleteConfigCaracInRequest.__CenBdiDeleteConfigCaracIn__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // validateMandatoryFields depends on readArranger returning this
            // StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // The checked format exception becomes a RuntimeException carrying only its message,
            // since the constructor declares none.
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
    public int getListValoresCount() throws InvalidRequest {
        return this.mainObject.getListValoresCount();
    }

    @Override
    public ListValores getListValores(int index) throws InvalidRequest {
        // The index is handed to mainObject unchanged; valid values depend on getListValoresCount.
        return this.mainObject.getListValores(index);
    }
}
