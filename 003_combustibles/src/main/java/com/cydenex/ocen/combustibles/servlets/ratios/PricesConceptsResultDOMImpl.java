/*
 * Builds the prices-concepts result over an XML DOM document by delegating to the interface's
 * __PricesConcepts__ structure. Both constructors and setDocument run initialize, which creates
 * that structure and its DOM arranger and points the arranger at the document's root element.
 * setConceptsList then writes through the structure.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class PricesConceptsResultDOMImpl extends ResultDOMImpl implements IPricesConceptsResult {
    
    /**
     * Replaced on each setDocument, along with its arranger.
     */
    private IPricesConceptsResult.__PricesConcepts__ mainObject;
    
    public PricesConceptsResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public PricesConceptsResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        /* Inicialización del resultado, a partir del documento. */
        mainObject = new IPricesConceptsResult.__PricesConcepts__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request classes, this makes no fillFromNode call, so nothing is read from the
        // document here. Content comes only from setConceptsList.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields()
            throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    @Override
    public void setConceptsList(IPricesConceptsResult.ConceptsList cList) throws InvalidResult {
        mainObject.setConceptsList(cList);
    }

}
