/*
 * Exposes the CenbdiGlobalVar of a DOM request document through a typed request object. On
 * construction and on setDocument, initialize builds a fresh mainObject, binds an arranger to it
 * and fills it from the root element. The getter reads from that mainObject.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation of Java interface <b>ICenbdiNewGlobalVarRequest</b>
 */
public class CenbdiNewGlobalVarRequestDOMImpl extends RequestDOMImp
                                             implements ICenbdiNewGlobalVarRequest {

    private ICenbdiNewGlobalVarRequest.__CenbdiNewGlobalVar__ mainObject;

    public CenbdiNewGlobalVarRequestDOMImpl(Document document) {
        // The base class must hold the document before initialize calls getDocument().
        super(document);
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenbdiNewGlobalVarRequest.__CenbdiNewGlobalVar__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,true,false);
            mainObject.writeArranger(arranger);
            // Filling happens eagerly, so a malformed value fails in the constructor rather than
            // in a later getter call.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            // The failure becomes a RuntimeException built from the message alone.
            throw new RuntimeException(e.getMessage());
        }
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }



    public CenbdiGlobalVar getCenbdiGlobalVar() throws InvalidRequest  {
        return mainObject.getCenbdiGlobalVar();
    }

}
