/*
 * Builds the balance sheet check response using StructureArrangerDOMImpl3 bound to the result
 * document's root element; setGlobal stores the Global section in the typed structure. Setting a
 * new document rebuilds the structure and discards any earlier Global.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenEmiIgCheckBalanceSheetServiceResultDOMImpl extends ResultDOMImpl implements ICenEmiIgCheckBalanceSheetServiceResult {

    private ICenEmiIgCheckBalanceSheetServiceResult.__CenEmiIgCheckBalanceSheetService__ mainObject;

    /**
     * Relies on the base constructor supplying a document, since initialize dereferences its root
     * element.
     */
    public CenEmiIgCheckBalanceSheetServiceResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenEmiIgCheckBalanceSheetServiceResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiIgCheckBalanceSheetServiceResult.__CenEmiIgCheckBalanceSheetService__();
        // Assigned to the StructureArrangerDOMImpl type, which the cast in validateMandatoryFields
        // depends on.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl3(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    /**
     * Call after the final setDocument, as the structure holding the value is replaced there.
     */
    public void setGlobal(Global myGlobal) throws InvalidResult {
        mainObject.setGlobal(myGlobal);
    }
}
