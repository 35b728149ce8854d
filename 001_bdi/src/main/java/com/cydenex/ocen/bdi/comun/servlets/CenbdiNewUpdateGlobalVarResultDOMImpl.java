/*
 * Builds a typed result that carries a CenbdiGlobalVar over a new or supplied DOM document.
 * initialize creates a fresh mainObject and attaches a StructureArrangerDOMImpl with setSourceNode
 * on the root element. The setter and the validation both go through that mainObject.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiNewUpdateGlobalVarResult</b>
 */
public class CenbdiNewUpdateGlobalVarResultDOMImpl  extends ResultDOMImpl 
                                             implements ICenbdiNewUpdateGlobalVarResult {

    private ICenbdiNewUpdateGlobalVarResult.__CenbdiNewUpdateGlobalVar__ mainObject;

    public CenbdiNewUpdateGlobalVarResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenbdiNewUpdateGlobalVarResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Rebuilds mainObject, so a CenbdiGlobalVar set before this call is not carried onto the new
     * instance.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiNewUpdateGlobalVarResult.__CenbdiNewUpdateGlobalVar__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    /**
     * The check runs against the arranger bound to the current mainObject, so it sees only values
     * set since the last initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    /**
     * The value is stored on mainObject and nowhere else in this class.
     */
    public void setCenbdiGlobalVar(CenbdiGlobalVar cenbdi_global_var) throws InvalidResult{
        mainObject.setCenbdiGlobalVar(cenbdi_global_var);
    }



}
