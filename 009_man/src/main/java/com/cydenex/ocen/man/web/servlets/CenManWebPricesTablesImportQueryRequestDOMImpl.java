/*
 * Wraps an incoming XML request for the price-table import query so its contents can be read as a
 * typed query. Whenever a document arrives, through the constructor or setDocument, a new
 * __CenManWebPricesTablesImportQuery__ is built. A DOM arranger fills it from the document's root
 * element straight away. validateMandatoryFields and getQuery then work only on that filled
 * structure.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM Implementation of ICenManWebPricesTablesImportQueryRequest
 *
 */
public class CenManWebPricesTablesImportQueryRequestDOMImpl extends RequestDOMImp implements
        ICenManWebPricesTablesImportQueryRequest {

    /**
     * Replaced on every initialize call, so it always reflects the document most recently given.
     */
    private __CenManWebPricesTablesImportQuery__ mainObject;

    public CenManWebPricesTablesImportQueryRequestDOMImpl(Document document) {
        // The base class has to hold the document before initialize runs, because initialize reads
        // it back through getDocument().
        super(document);

        initialize();
    }

    /**
     * Declared final so no subclass can skip the rebuild. The new document is stored first so that
     * initialize parses it and not the previous one.
     */
    @Override
    public final void setDocument(Document document) {
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebPricesTablesImportQuery__();

        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true,
                    false);

            // Attaches the DOM arranger to the structure. validateMandatoryFields later takes it
            // back with readArranger and casts it to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            // Parsing happens here, when the document is set, so a badly formatted value is
            // reported at that point rather than on the first read.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // The checked format error becomes an unchecked RuntimeException that carries only its
            // message.
            throw new RuntimeException(ex.getMessage());
        }
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryRequest#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @return
     * @throws InvalidRequest
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryRequest#getQuery()
     */
    public Query getQuery() throws InvalidRequest {
        return mainObject.getQuery();
    }

}
