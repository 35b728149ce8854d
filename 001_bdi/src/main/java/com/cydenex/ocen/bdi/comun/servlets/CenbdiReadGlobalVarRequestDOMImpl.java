/*
 * Exposes the CenbdiGlobalVar of a DOM request document through a typed request object. initialize
 * binds a new mainObject to a StructureArrangerDOMImpl and fills it from the root element, and
 * getCenbdiGlobalVar reads from it afterward. No active-session data is written.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiReadGlobalVarRequest</b>
 */
public class CenbdiReadGlobalVarRequestDOMImpl extends RequestDOMImp 
                                             implements ICenbdiReadGlobalVarRequest {

    private ICenbdiReadGlobalVarRequest.__CenbdiReadGlobalVar__ mainObject;

    public CenbdiReadGlobalVarRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Because this calls initialize again, a new document fully replaces what the getter returns.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiReadGlobalVarRequest.__CenbdiReadGlobalVar__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // A format error aborts construction as an unchecked exception that carries only the
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    /**
     * This uses the arranger kept on mainObject and reports missing or malformed fields as checked
     * exceptions.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    
    public CenbdiGlobalVar getCenbdiGlobalVar() throws InvalidRequest  {
        return mainObject.getCenbdiGlobalVar();
    }
    
}
