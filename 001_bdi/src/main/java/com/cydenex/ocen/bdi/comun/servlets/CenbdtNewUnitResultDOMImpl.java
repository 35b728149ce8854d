/*
 * Builds an outgoing DOM result holding a single CenbdtUnit record. Both constructors and
 * setDocument call initialize. It creates an empty __CenbdtNewUnit__, registers a
 * StructureArrangerDOMImpl with it and binds that arranger to the root element with setSourceNode.
 * setCenbdtUnit feeds the object, and validateMandatoryFields checks it through that arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewUnitResultDOMImpl extends ResultDOMImpl implements ICenbdtNewUnitResult {
    
    private ICenbdtNewUnitResult.__CenbdtNewUnit__     mainObject;
    
    public CenbdtNewUnitResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    public CenbdtNewUnitResultDOMImpl(final Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // mainObject starts empty again after this call, so setCenbdtUnit has to be repeated for
        // the new document.
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtNewUnitResult.__CenbdtNewUnit__();
        
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // Binding rather than filling: the result's content comes from setCenbdtUnit, not from the
        // document.
        arr.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    public void setCenbdtUnit(ICenbdtNewUnitResult.CenbdtUnit cenbdtUnit) throws InvalidResult {
        mainObject.setCenbdtUnit(cenbdtUnit);
    }
}
