/*
 * Parses an incoming XML request into a __CenManDeleteParamCampos__ holder and exposes its
 * CenManDeleteParamCampos value. Construction and setDocument both build a fresh holder, register
 * a StructureArrangerDOMImpl on it and fill it from the document root. validateMandatoryFields
 * then checks the filled structure, and the getter reads from it.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManDeleteParamCamposRequestDOMImpl extends RequestDOMImp implements ICenManDeleteParamCamposRequest {

    private __CenManDeleteParamCampos__ mainObject;

    public CenManDeleteParamCamposRequestDOMImpl(Document doc) {
        super(doc);
        initialize();
    }

    /**
     * Final, and it re-runs initialize, so a new document replaces the holder and no value from
     * the earlier document is kept.
     */
    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManDeleteParamCampos__();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arranger);
            // This runs after writeArranger, so the holder already has its arranger when values
            // are read. A format error is rethrown as an unchecked RuntimeException that keeps
            // only the message text.
            arranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException e) {
            throw new RuntimeException(e.getMessage());
        }
    }


    /**
     * The cast holds as long as readArranger returns the StructureArrangerDOMImpl stored by
     * initialize.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public CenManDeleteParamCampos getCenManDeleteParamCampos() throws InvalidRequest {
        return mainObject.getCenManDeleteParamCampos();
    }


}
