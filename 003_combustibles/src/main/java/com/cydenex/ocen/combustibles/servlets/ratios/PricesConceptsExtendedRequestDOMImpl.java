/*
 * Binds a prices-concepts request, read from an XML DOM document, to the interface's
 * __PricesConcepts__ structure. On construction or setDocument, initialize builds a fresh
 * structure, attaches a DOM arranger to it and fills it from the document's root element. Getters,
 * setters and validation then go through that structure.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class PricesConceptsExtendedRequestDOMImpl
        extends RequestDOMImp
        implements IPricesConceptsExtendedRequest {

    /**
     * Rebuilt by every initialize call, so values set through setSupplyUnitList before a later
     * setDocument are not kept.
     */
    private IPricesConceptsExtendedRequest.__PricesConcepts__ mainObject;

    public PricesConceptsExtendedRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        /* Inicialización de la petición, a partir del documento. */
        mainObject = new IPricesConceptsExtendedRequest.__PricesConcepts__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, true);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (isf.servlets.InvalidValueFormatException ex) {
            // A badly formatted value in the document becomes an unchecked RuntimeException
            // carrying only the message. This is why the constructor and setDocument declare no
            // checked exception.
            throw new RuntimeException(ex.getMessage());
        }
    }

    @Override
    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public IPricesConceptsExtendedRequest.SupplyUnitList getSupplyUnitList() throws InvalidRequest {
        return mainObject.getSupplyUnitList();
    }

    @Override
    public void setSupplyUnitList(IPricesConceptsExtendedRequest.SupplyUnitList supplyUnitList) throws InvalidResult {
        mainObject.setSupplyUnitList(supplyUnitList);
    }

    @Override
    public Result toResult() throws InvalidResult {
        // Passes this request's own document to a new ResultDOMImpl.
        return new ResultDOMImpl(getDocument());
    }
   
}
