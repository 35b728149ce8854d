/*
 * Builds a typed result over a new or supplied DOM document. initialize creates a fresh mainObject
 * and a StructureArrangerDOMImpl that setSourceNode points at the root element. setDatos and
 * validateMandatoryFields both work on that same mainObject.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenDynamicExecuteObjectResultDOMImpl  extends ResultDOMImpl 
                                             implements ICenDynamicExecuteObjectResult {

    private ICenDynamicExecuteObjectResult.__CenDynamicExecuteObject__ mainObject;

    public CenDynamicExecuteObjectResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }

    public CenDynamicExecuteObjectResultDOMImpl(Document document) throws InvalidResult {
        super(document);
        initialize();
    }

    /**
     * Rebuilding mainObject here means any Datos set before the document change is not on the new
     * instance.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    private void initialize() {
        mainObject = new ICenDynamicExecuteObjectResult.__CenDynamicExecuteObject__();
        StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl(mainObject,false,true);
        mainObject.writeArranger(arranger);
        arranger.setSourceNode(getDocument().getDocumentElement());
    }

    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException{
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }

      
    /**
     * The value is stored on mainObject, where validateMandatoryFields later checks it through the
     * bound arranger.
     */
    public void setDatos(Datos Datos) throws InvalidResult{
        mainObject.setDatos(Datos);
    }

}
