/*
 * Prepares the outgoing result document for the price-table query. initialize creates a new
 * __CenManWebPricesTablesQuery__ and attaches a DOM arranger to it. The arranger is bound to the
 * document's root element as its source node, and nothing is read from it. setRows hands rows to
 * that structure. Any setDocument call starts over with an empty structure.
 */
package com.cydenex.ocen.man.web.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManWebPricesTablesQueryResultDOMImpl extends ResultDOMImpl implements
        ICenManWebPricesTablesQueryResult {

    /** Main Object */
    private __CenManWebPricesTablesQuery__ mainObject;

    public CenManWebPricesTablesQueryResultDOMImpl() throws InvalidResult {
        // Relies on the base constructor leaving a document in place, since initialize calls
        // getDocument().getDocumentElement() at once.
        super();

        initialize();
    }

    public CenManWebPricesTablesQueryResultDOMImpl(Document document) throws InvalidResult {
        super(document);

        initialize();
    }

    @Override
    public final void setDocument(Document document) {
        // Stores the new document, then rebuilds so the arranger points at its root element.
        super.setDocument(document);

        initialize();
    }

    private void initialize() {
        mainObject = new __CenManWebPricesTablesQuery__();

        // Uses the flag pair (false, true), opposite to the request side's (true, false).
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);

        mainObject.writeArranger(arranger);

        // Only binds the node. Without a fillFromNode call there is no checked exception to catch.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryResult#validateMandatoryFields()
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,
            InvalidValueFormatException {

        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * @param row
     * @throws InvalidResult
     * @see com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryResult#setRows(com.cydenex.ocen.man.web.servlets.ICenManWebPricesTablesQueryResult.Rows)
     */
    public void setRows(Rows row) throws InvalidResult {
        // Call this only once the document is settled, because setDocument replaces mainObject and
        // the rows with it.
        mainObject.setRows(row);
    }

}
