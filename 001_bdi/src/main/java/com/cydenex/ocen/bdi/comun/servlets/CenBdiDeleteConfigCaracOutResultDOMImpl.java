package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that collects ListValores entries into an XML document.
 */
public class CenBdiDeleteConfigCaracOutResultDOMImpl extends ResultDOMImpl implements ICenBdiDeleteConfigCaracOutResult {
    private ICenBdiDeleteConfigCaracOutResult.__CenBdiDeleteConfigCaracOut__ mainObject;

    /**
     * Build a new object.
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDeleteConfigCaracOutResultDOMImpl() throws InvalidResult {
        // The superclass must supply a document with a root element, which initialize binds to
        // immediately.
        super();
        initialize();
    }

    /**
     * Build a new object using the specified xmlDocument tree to obtain the data for this object.
     * @param xmlDocument the xmlDocument object to be used to build this result
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiDeleteConfigCaracOutResultDOMImpl(Document xmlDocument) throws InvalidResult {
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
        // Rebinding after super.setDocument keeps later adds aimed at the new document.
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // A new structure per document; entries added before setDocument are no longer referred to
        // by this object.
        mainObject = new ICenBdiDeleteConfigCaracOutResult.__CenBdiDeleteConfigCaracOut__();
        // Binds to the root element without reading it, so no format exception arises here.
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
    public void addListValores(ListValores listValores) throws InvalidResult {
        this.mainObject.addListValores(listValores);
    }

    @Override
    public void removeListValores(int index) throws InvalidResult {
        // The index goes to mainObject unchanged; range handling is left to it.
        this.mainObject.removeListValores(index);
    }
}
