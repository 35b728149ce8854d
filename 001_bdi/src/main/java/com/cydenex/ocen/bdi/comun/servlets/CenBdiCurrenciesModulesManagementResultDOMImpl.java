package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Result wrapper that builds the response structure on an XML document, either one made by the
 * superclass or one supplied by the caller.
 */
public class CenBdiCurrenciesModulesManagementResultDOMImpl extends ResultDOMImpl implements ICenBdiCurrenciesModulesManagementResult {
    private ICenBdiCurrenciesModulesManagementResult.__CenBdiCurrenciesModulesManagement__ mainObject;

    /**
     * Build a new object.
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiCurrenciesModulesManagementResultDOMImpl() throws InvalidResult {
        // initialize calls getDocument().getDocumentElement(), so the superclass constructor must
        // leave a document with a root element in place.
        super();
        initialize();
    }

    /**
     * Build a new object using the specified xmlDocument tree to obtain the data for this object.
     * @param xmlDocument the xmlDocument object to be used to build this result
     * @throws InvalidResult when the result cannot be created
     */
    public CenBdiCurrenciesModulesManagementResultDOMImpl(Document xmlDocument) throws InvalidResult {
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
        // Runs after super.setDocument so that getDocument already returns the new document.
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // Replaced on every setDocument, so this object no longer refers to modules added before a
        // document swap.
        mainObject = new ICenBdiCurrenciesModulesManagementResult.__CenBdiCurrenciesModulesManagement__();
        // Unlike the request side, nothing is parsed here; the arranger is only bound to the root
        // element, so no InvalidValueFormatException needs catching.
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

    /**
     * Adds a new CurrencyModule object to this collection of objects.</br>
     * @param currencyModule the new currencyModule
     * @throws InvalidResult if the new object has invalid values
     */
    @Override
    public void addCurrencyModule(CurrencyModule currencyModule) throws InvalidResult {
        this.mainObject.addCurrencyModule(currencyModule);
    }

    /**
     * Remove a CurrencyModule object of this collection of objects.</br>
     * @param index Index of the CurrencyModule object inside the collection
     * @throws InvalidResult if the object cannot be removed
     */
    @Override
    public void removeCurrencyModule(int index) throws InvalidResult {
        // The index is passed through unchanged; range handling is left to mainObject.
        this.mainObject.removeCurrencyModule(index);
    }
}
