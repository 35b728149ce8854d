/*
 * Builds an outgoing DOM result whose only content is a CenbdtMagnitude record. Each constructor
 * and setDocument run initialize. It creates an empty __CenbdtNewUpdateMagnitude__, registers a
 * StructureArrangerDOMImpl with it and binds the arranger to the document's root element.
 * setCenbdtMagnitude fills the object and validateMandatoryFields checks it via the same arranger.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewUpdateMagnitudeResultDOMImpl extends ResultDOMImpl implements ICenbdtNewUpdateMagnitudeResult {
    
    /**
     * Replaced on every initialize, so only values set after the latest setDocument are held.
     */
    private ICenbdtNewUpdateMagnitudeResult.__CenbdtNewUpdateMagnitude__     mainObject;
    
    
    public CenbdtNewUpdateMagnitudeResultDOMImpl() throws InvalidResult {
        super();
        initialize();
    }
    public CenbdtNewUpdateMagnitudeResultDOMImpl(final Document doc) throws InvalidResult {
        super(doc);
        initialize();
    }
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        initialize();
    }
    
    private void initialize() {
        mainObject = new ICenbdtNewUpdateMagnitudeResult.__CenbdtNewUpdateMagnitude__();
        
        StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, false, true);
        mainObject.writeArranger(arr);
        // The root element becomes the arranger's source node; nothing is read from it at this
        // point.
        arr.setSourceNode(getDocument().getDocumentElement());
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // The cast assumes readArranger returns the arranger written in initialize.
        arranger.validateTopMostStruct();
    }
    public void setCenbdtMagnitude(ICenbdtNewUpdateMagnitudeResult.CenbdtMagnitude cenbdtMagnitude) throws InvalidResult {
        mainObject.setCenbdtMagnitude(cenbdtMagnitude);
    }
}
