/*
 * Parses an incoming XML request into a __CenManInsertGeneralParam__ holder and exposes its
 * CenManInsertGeneralParam value. Construction and setDocument build a fresh holder, attach a
 * StructureArrangerDOMImpl and fill it from the root element. validateMandatoryFields checks the
 * result of that fill, and the getter reads from the holder.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInsertGeneralParamRequestDOMImpl extends RequestDOMImp implements ICenManInsertGeneralParamRequest {

    private __CenManInsertGeneralParam__ mainObject;

    public CenManInsertGeneralParamRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    /**
     * Final, and it calls initialize again, so values parsed from a previous document never
     * survive a document change.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManInsertGeneralParam__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // Filling comes after writeArranger so the holder is registered with the arranger
            // first. A format error is rethrown unchecked and keeps only its message.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * The cast depends on readArranger returning the StructureArrangerDOMImpl written in
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public CenManInsertGeneralParam getCenManInsertGeneralParam() throws InvalidRequest {
        return mainObject.getCenManInsertGeneralParam();
    }


}
