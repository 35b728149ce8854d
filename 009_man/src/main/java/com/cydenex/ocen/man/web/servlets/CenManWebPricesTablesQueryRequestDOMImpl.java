/*
 * Reads an incoming XML request for the price-table query as a typed Query. The constructor and
 * setDocument both end in initialize. initialize creates a new __CenManWebPricesTablesQuery__,
 * registers a DOM arranger on it, and fills it from the document's root element. getQuery and
 * validateMandatoryFields afterwards read only that structure.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * The class has two parts: a document held by RequestDOMImp and a structure parsed from it, which
 * are kept in step by initialize.
 */
public class CenManWebPricesTablesQueryRequestDOMImpl extends RequestDOMImp implements
        ICenManWebPricesTablesQueryRequest {

    /** Main Object */
    private __CenManWebPricesTablesQuery__ mainObject;

    public CenManWebPricesTablesQueryRequestDOMImpl(Document document) {
        // The document must be stored first, because initialize reads it through getDocument().
        super(document);

        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        // Stores the document before initialize runs, so the new structure is parsed from this
        // document.
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebPricesTablesQuery__();

        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true,
                    false);

            mainObject.writeArranger(arranger);
            // Fills every field eagerly, so a format problem shows up while the document is being
            // set.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Converts the checked exception to an unchecked one that keeps only the message text.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryRequest#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return
     * @throws InvalidRequest
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryRequest#getQuery()
     */
    public Query getQuery() throws InvalidRequest {
        // Delegates to the structure filled by the latest initialize call.
        return mainObject.getQuery();
    }

}
