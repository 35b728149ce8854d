/*
 * Exposes the CenbdiGlobalVar of a DOM request document through a typed request object. initialize
 * binds a new mainObject to a StructureArrangerDOMImpl, passes it the document's root element, and
 * getCenbdiGlobalVar then reads from mainObject. No session data is copied in.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiDeleteGlobalVarRequest</b>
 */
public class CenbdiDeleteGlobalVarRequestDOMImpl extends RequestDOMImp 
                                             implements ICenbdiDeleteGlobalVarRequest {

    private ICenbdiDeleteGlobalVarRequest.__CenbdiDeleteGlobalVar__ mainObject;

    public CenbdiDeleteGlobalVarRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Re-running initialize discards the previous mainObject, so the getter reflects only the new
     * document.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiDeleteGlobalVarRequest.__CenbdiDeleteGlobalVar__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // A value format error while filling becomes unchecked. Only its message survives, not
            // the exception itself as the cause.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    /**
     * Unlike initialize, this method passes the checked validation exceptions to the caller
     * unwrapped.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }


    
    public CenbdiGlobalVar getCenbdiGlobalVar() throws InvalidRequest  {
        return mainObject.getCenbdiGlobalVar();
    }
    
}
