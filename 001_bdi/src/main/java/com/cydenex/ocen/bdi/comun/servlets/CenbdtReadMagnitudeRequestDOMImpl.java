/*
 * Wraps an incoming DOM request carrying one CenbdtMagnitude record. The constructor and
 * setDocument run initialize. It builds a fresh __CenbdtReadMagnitude__, attaches a
 * StructureArrangerDOMImpl and fills it from the root element. getCenbdtMagnitude and
 * validateMandatoryFields both read from that object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtReadMagnitudeRequestDOMImpl extends RequestDOMImp implements ICenbdtReadMagnitudeRequest {
    
    private ICenbdtReadMagnitudeRequest.__CenbdtReadMagnitude__     mainObject;
    
    
    public CenbdtReadMagnitudeRequestDOMImpl(final Document doc) {
        super(doc);
        initialize();
    }
    
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Re-parses so getCenbdtMagnitude reflects the new document and not the earlier one.
        initialize();
    }
    private void initialize() {
        mainObject = new ICenbdtReadMagnitudeRequest.__CenbdtReadMagnitude__();
        
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            arr.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException e) {
            // Only the message survives here; the caller receives an unchecked RuntimeException.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // Checks the parsed structure through the arranger stored on mainObject.
        arranger.validateTopMostStruct();
    }
    public ICenbdtReadMagnitudeRequest.CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
        return mainObject.getCenbdtMagnitude();
    }
}
