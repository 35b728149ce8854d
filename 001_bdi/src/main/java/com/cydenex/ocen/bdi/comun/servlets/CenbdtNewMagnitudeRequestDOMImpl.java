/*
 * Wraps an incoming DOM request whose only payload is a CenbdtMagnitude record. The constructor
 * and setDocument call initialize, which creates a fresh __CenbdtNewMagnitude__, attaches a
 * StructureArrangerDOMImpl and fills it from the root element. getCenbdtMagnitude and
 * validateMandatoryFields then delegate to that object.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtNewMagnitudeRequestDOMImpl extends RequestDOMImp implements ICenbdtNewMagnitudeRequest {
    
    private ICenbdtNewMagnitudeRequest.__CenbdtNewMagnitude__     mainObject;
    
    
    public CenbdtNewMagnitudeRequestDOMImpl(final Document doc) {
        super(doc);
        initialize();
    }
    
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Reparses from the new document so mainObject always matches the document currently held.
        initialize();
    }
    private void initialize() {
        mainObject = new ICenbdtNewMagnitudeRequest.__CenbdtNewMagnitude__();
        
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            arr.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException e) {
            // Value-format errors become an unchecked exception that keeps only the message text.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        // Validation goes through the arranger that initialize attached to mainObject, so it
        // checks what was parsed from the current document.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        arranger.validateTopMostStruct();
    }
    public ICenbdtNewMagnitudeRequest.CenbdtMagnitude getCenbdtMagnitude() throws InvalidRequest {
        return mainObject.getCenbdtMagnitude();
    }
}
