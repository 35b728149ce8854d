/*
 * Collects the value for an outgoing XML result in a __CenManInsertParamInstalacion__ holder. Each
 * construction or setDocument makes a new holder with its StructureArrangerDOMImpl bound to the
 * document root. The caller supplies data via setCenManInsertParamInstalacion, and
 * validateMandatoryFields checks the structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManInsertParamInstalacionResultDOMImpl extends ResultDOMImpl implements ICenManInsertParamInstalacionResult {

    private __CenManInsertParamInstalacion__ mainObject;

    /**
     * initialize calls getDocument() on the base class, so a document must exist once the base
     * constructor returns.
     */
    public CenManInsertParamInstalacionResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManInsertParamInstalacionResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManInsertParamInstalacion__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Sets the root as the source without reading anything, in contrast to fillFromNode on the
        // request side.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setCenManInsertParamInstalacion(CenManInsertParamInstalacion value) throws InvalidResult {
        mainObject.setCenManInsertParamInstalacion(value);
    }


}
