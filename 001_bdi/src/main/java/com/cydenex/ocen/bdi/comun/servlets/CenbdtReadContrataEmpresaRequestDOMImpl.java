/*
 * Wraps an incoming DOM request whose payload is a single CenbdtContrataEmpresa record. The
 * constructor and setDocument both call initialize. It creates a fresh
 * __CenbdtReadContrataEmpresa__, attaches a StructureArrangerDOMImpl and fills it from the root
 * element. getCenbdtContrataEmpresa and validateMandatoryFields then delegate to that object, so
 * they reflect only the current document.
 */
package com.cydenex.ocen.bdi.comun.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenbdtReadContrataEmpresaRequestDOMImpl extends RequestDOMImp implements ICenbdtReadContrataEmpresaRequest {
    
    private ICenbdtReadContrataEmpresaRequest.__CenbdtReadContrataEmpresa__     mainObject;
    
    
    public CenbdtReadContrataEmpresaRequestDOMImpl(final Document doc) {
        super(doc);
        initialize();
    }
    
    
    public final void setDocument(final Document document) {
        super.setDocument(document);
        // Reparses so the typed view matches the newly set document instead of the old one.
        initialize();
    }
    private void initialize() {
        mainObject = new ICenbdtReadContrataEmpresaRequest.__CenbdtReadContrataEmpresa__();
        
        try {
            StructureArrangerDOMImpl arr = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(arr);
            // Reads from the root element, which is why initialize runs only after the parent has
            // the document.
            arr.fillFromNode(getDocument().getDocumentElement());
        }
        catch(InvalidValueFormatException e) {
            // Turns a value-format failure into an unchecked RuntimeException carrying only its
            // message.
            throw new RuntimeException(e.getMessage());
        }
    }
    
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException,InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl)mainObject.readArranger();
        // Validation reuses the arranger attached to mainObject during initialize.
        arranger.validateTopMostStruct();
    }
    public ICenbdtReadContrataEmpresaRequest.CenbdtContrataEmpresa getCenbdtContrataEmpresa() throws InvalidRequest {
        return mainObject.getCenbdtContrataEmpresa();
    }
}
