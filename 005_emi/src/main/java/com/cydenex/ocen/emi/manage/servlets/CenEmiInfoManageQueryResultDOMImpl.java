/*
 * Builds a query result document, working in the opposite direction from the request wrappers. The
 * arranger is given the document's root element as its source node and reads nothing from it. The
 * set methods hand DateSet, RowSet and MeasureSet values to the main object.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenEmiInfoManageQueryResultDOMImpl extends ResultDOMImpl implements ICenEmiInfoManageQueryResult {

    private ICenEmiInfoManageQueryResult.__CenEmiInfoManageQuery__ mainObject;

    /**
     * After super() returns, initialize immediately calls getDocument().getDocumentElement(), so
     * the superclass must already hold a document at that point.
     */
    public CenEmiInfoManageQueryResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenEmiInfoManageQueryResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Recreates the main object, which drops any sets previously stored through the set methods.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiInfoManageQueryResult.__CenEmiInfoManageQuery__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Unlike the request side, nothing is parsed here, so there is no format exception to
        // catch.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setDateSet(DateSet set) throws InvalidResult {
        mainObject.setDateSet(set);
    }

    public void setRowSet(RowSet set) throws InvalidResult {
        mainObject.setRowSet(set);
    }

    public void setMeasureSet(MeasureSet set) throws InvalidResult {
        mainObject.setMeasureSet(set);
    }
}
