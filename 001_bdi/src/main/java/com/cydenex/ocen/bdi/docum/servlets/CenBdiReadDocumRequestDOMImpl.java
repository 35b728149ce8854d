/*
 * Parses a read-document request from a DOM document: document id, optimistic-lock value, document
 * bytes as a string, name and action. initialize builds the main object, links a
 * StructureArrangerDOMImpl to it and fills it from the root element. Every getter simply forwards
 * to that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiReadDocumRequestDOMImpl extends RequestDOMImp implements ICenBdiReadDocumRequest {
    
    private ICenBdiReadDocumRequest.__CenBdiReadDocum__ mainObject;
    
    public CenBdiReadDocumRequestDOMImpl(
            Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Rebuilds the main object so the getters answer for the new document.
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiReadDocum__();
        try {
            StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Only the message is kept, so callers see an unchecked exception without the original
            // as its cause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public Long getIdDocumento() throws InvalidRequest {
        return mainObject.getIdDocumento();
    }
    
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
    
    public String getDocBytes() throws InvalidRequest {
        // Returned as text exactly as the main object holds it; no decoding happens here.
        return mainObject.getDocBytes();
    }
    
    public String getDocumentName() throws InvalidRequest {
        return mainObject.getDocumentName();
    }
    
    public Long getAction() throws InvalidRequest {
        return mainObject.getAction();
    }
    
}
