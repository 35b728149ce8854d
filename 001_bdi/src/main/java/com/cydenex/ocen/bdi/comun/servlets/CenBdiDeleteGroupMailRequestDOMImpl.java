package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document into an indexed list of DeleteGroupMail
 * entries.
 */
public class CenBdiDeleteGroupMailRequestDOMImpl extends RequestDOMImp implements ICenBdiDeleteGroupMailRequest {

    private ICenBdiDeleteGroupMailRequest.__CenBdiDeleteGroupMail__ mainObject;

    public CenBdiDeleteGroupMailRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // Stored first so initialize reads the new document's root element.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Rebuilt for each document, so the count and entries come only from the current one.
        mainObject = new ICenBdiDeleteGroupMailRequest.__CenBdiDeleteGroupMail__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // Attached before filling; validateMandatoryFields reads it back through readArranger
            // and casts it.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // The checked format exception becomes an unchecked one carrying only its message.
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
    public int getDeleteGroupMailCount() throws InvalidRequest {
        return this.mainObject.getDeleteGroupMailCount();
    }

    @Override
    public DeleteGroupMail getDeleteGroupMail(int index) throws InvalidRequest {
        // The index is passed to mainObject as is; valid values depend on getDeleteGroupMailCount.
        return this.mainObject.getDeleteGroupMail(index);
    }
}
