/*
 * Holds the value for an outgoing XML result built on a __CenManDeleteParamCampos__ holder. Each
 * construction or setDocument creates a fresh holder and binds its StructureArrangerDOMImpl to the
 * document root. The caller supplies the content through setCenManDeleteParamCampos, and
 * validateMandatoryFields checks the structure afterwards.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManDeleteParamCamposResultDOMImpl extends ResultDOMImpl implements ICenManDeleteParamCamposResult {

    private __CenManDeleteParamCampos__ mainObject;

    /**
     * Relies on the base class already holding a document, because initialize reads its root
     * element.
     */
    public CenManDeleteParamCamposResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManDeleteParamCamposResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManDeleteParamCampos__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // The root element is only set as the source and nothing is read from it here, unlike the
        // fillFromNode call on the request side.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setCenManDeleteParamCampos(CenManDeleteParamCampos value) throws InvalidResult {
        mainObject.setCenManDeleteParamCampos(value);
    }


}
