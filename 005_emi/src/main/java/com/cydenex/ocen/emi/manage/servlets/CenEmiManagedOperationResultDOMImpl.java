/*
 * Result wrapper whose only payload is a Global value. The main object is recreated and bound to
 * the document's root element on construction and on each setDocument. setGlobal then passes the
 * value through to it.
 */
package com.cydenex.ocen.emi.manage.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenEmiManagedOperationResultDOMImpl extends ResultDOMImpl implements ICenEmiManagedOperationResult {

    private ICenEmiManagedOperationResult.__CenEmiManagedOperation__ mainObject;

    public CenEmiManagedOperationResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenEmiManagedOperationResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenEmiManagedOperationResult.__CenEmiManagedOperation__();
        // Uses the base StructureArrangerDOMImpl rather than StructureArrangerDOMImpl3, unlike the
        // other wrappers shown. It keeps the same result-side flags, false and true.
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The cast matches the type actually created in initialize, so it cannot fail for arrangers
     * that this class registers.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setGlobal(ICenEmiManagedOperationResult.Global value) throws InvalidResult {
        mainObject.setGlobal(value);
    }
}
