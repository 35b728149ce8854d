/*
 * Collects the value for an outgoing XML result in a __CenManDeleteParamInstalacion__ holder.
 * Every constructor and setDocument call creates a new holder whose StructureArrangerDOMImpl is
 * bound to the document root. The caller then supplies the data via
 * setCenManDeleteParamInstalacion, and validateMandatoryFields checks the structure.
 */
package com.cydenex.ocen.man.common.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenManDeleteParamInstalacionResultDOMImpl extends ResultDOMImpl implements ICenManDeleteParamInstalacionResult {

    private __CenManDeleteParamInstalacion__ mainObject;

    /**
     * initialize dereferences getDocument(), so the base no-argument constructor must have left a
     * document in place.
     */
    public CenManDeleteParamInstalacionResultDOMImpl() throws InvalidResult {
        initialize();
    }

    public CenManDeleteParamInstalacionResultDOMImpl(Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }

    public final void setDocument(Document doc) {
        super.setDocument(doc);
        initialize();
    }

    private void initialize() {
        mainObject = new __CenManDeleteParamInstalacion__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arranger);
        // Sets the root element as the source without reading values from it, in contrast to
        // fillFromNode on the request side.
        arranger.setSourceNode(getDocument().getDocumentElement());
    }


    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

    public void setCenManDeleteParamInstalacion(CenManDeleteParamInstalacion value) throws InvalidResult {
        mainObject.setCenManDeleteParamInstalacion(value);
    }


}
