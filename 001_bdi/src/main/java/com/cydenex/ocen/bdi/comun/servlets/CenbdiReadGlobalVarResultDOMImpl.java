/*
 * Builds a typed result over a new or supplied DOM document and carries a CenbdiGlobalVar on it.
 * initialize creates mainObject and points a StructureArrangerDOMImpl at the root element through
 * setSourceNode. setCenbdiGlobalVar and validateMandatoryFields both act on that mainObject.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiReadGlobalVarResult</b>
 */
public class CenbdiReadGlobalVarResultDOMImpl  extends ResultDOMImpl 
                                             implements ICenbdiReadGlobalVarResult {

    private ICenbdiReadGlobalVarResult.__CenbdiReadGlobalVar__ mainObject;

    /**
     * The no-arg form relies on the base class to supply a document, because initialize reads its
     * root element immediately.
     */
    public CenbdiReadGlobalVarResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenbdiReadGlobalVarResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Discards the previous mainObject, together with any CenbdiGlobalVar already set on it.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiReadGlobalVarResult.__CenbdiReadGlobalVar__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

      
    /**
     * Writes the value to mainObject, where validation through the arranger can later see it.
     */
    public void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var) throws InvalidResult{
        mainObject.setCenbdiGlobalVar(cenbdi_global_var);
    }

}
