package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Request wrapper that parses an incoming XML document into a currency-module structure and
 * exposes it only through getters.
 */
public class CenBdiCurrenciesModulesManagementRequestDOMImpl extends RequestDOMImp implements ICenBdiCurrenciesModulesManagementRequest {

    private ICenBdiCurrenciesModulesManagementRequest.__CenBdiCurrenciesModulesManagement__ mainObject;

    public CenBdiCurrenciesModulesManagementRequestDOMImpl(Document xmlDocument) {
        super(xmlDocument);
        initialize();
    }

    /**
     * Sets the xmlDocument managed by this object.
     * @param xmlDocument the xmlDocument to manage
     */
    @Override
    public final void setDocument(Document xmlDocument) {
        // The new document is stored first because initialize reads it back through getDocument.
        super.setDocument(xmlDocument);
        initialize();
    }

    /**
     * Initializes all the structures for this xml object
     */
    private void initialize() {
        // A fresh structure on each call, so values parsed from an earlier document never carry
        // over after setDocument.
        mainObject = new ICenBdiCurrenciesModulesManagementRequest.__CenBdiCurrenciesModulesManagement__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            // validateMandatoryFields later reads this arranger back through readArranger and
            // casts it to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Format errors leave as an unchecked exception carrying only the message, because
            // neither the constructor nor setDocument declares checked exceptions.
            throw new RuntimeException(ex.getMessage());
        }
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
    public int getCurrencyModuleCount() throws InvalidRequest {
        return this.mainObject.getCurrencyModuleCount();
    }

    @Override
    public CurrencyModule getCurrencyModule(int index) throws InvalidRequest {
        return this.mainObject.getCurrencyModule(index);
    }
}
