/*
 * Builds an outgoing DOM result holding one CenbdtMagnitude record. Both constructors and
 * setDocument call initialize. It creates an empty __CenbdtReadMagnitude__, registers a
 * StructureArrangerDOMImpl and binds it to the root element with setSourceNode. setCenbdtMagnitude
 * feeds the object, and validateMandatoryFields checks it through that arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtReadMagnitudeResultDOMImpl extends ResultDOMImpl implements ICenbdtReadMagnitudeResult {
    
    private ICenbdtReadMagnitudeResult.__CenbdtReadMagnitude__     mainObject;
    
    
    public CenbdtReadMagnitudeResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    public CenbdtReadMagnitudeResultDOMImpl(final Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Resets mainObject to an empty instance, so setCenbdtMagnitude must be called again
        // afterwards.
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtReadMagnitudeResult.__CenbdtReadMagnitude__();
        
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // The root element is given as source node; content comes from setCenbdtMagnitude rather
        // than from parsing.
        arr.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // The cast relies on readArranger returning the arranger stored in initialize.
        arranger.validateTopMostStruct();
    }
    public void setCenbdtMagnitude(ICenbdtReadMagnitudeResult.CenbdtMagnitude cenbdtMagnitude) throws InvalidResult {
        mainObject.setCenbdtMagnitude(cenbdtMagnitude);
    }
}
