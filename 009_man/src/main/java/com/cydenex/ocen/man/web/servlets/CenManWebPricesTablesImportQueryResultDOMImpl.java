/*
 * Holds the outgoing result for the price-table import query. Each time a document is set,
 * initialize builds a new structure and binds its DOM arranger to the document's root element as a
 * source node, without parsing it. Rows passed to setRows are stored in that structure. Because a
 * later setDocument replaces the structure, rows have to be set after the final document is in
 * place.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * DOM Implementation of ICenManWebPricesTablesImportQueryResult
 *
 */
public class CenManWebPricesTablesImportQueryResultDOMImpl extends ResultDOMImpl implements
        ICenManWebPricesTablesImportQueryResult {

    private __CenManWebPricesTablesImportQuery__ mainObject;

    public CenManWebPricesTablesImportQueryResultDOMImpl() throws InvalidResult {
        // initialize dereferences getDocument() right away, so the base constructor must already
        // have supplied a document when super() returns.
        super();

        initialize();
    }

    public CenManWebPricesTablesImportQueryResultDOMImpl(Document document) throws InvalidResult {
        super(document);

        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        // The new document is stored before the rebuild so that the arranger binds to its root
        // element.
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebPricesTablesImportQuery__();

        // The flags are the reverse of the request classes, which pass (true, false).
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);

        mainObject.writeArranger(arranger);

        // No fillFromNode call is made here, so no InvalidValueFormatException can arise and no
        // try block is needed.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryResult#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @param row
     * @throws InvalidResult
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryResult#setRows(com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesImportQueryResult.Rows)
     */
    public void setRows(Rows row) throws InvalidResult {
        // These rows live in the current mainObject. A later setDocument discards them along with
        // it.
        mainObject.setRows(row);
    }

}
