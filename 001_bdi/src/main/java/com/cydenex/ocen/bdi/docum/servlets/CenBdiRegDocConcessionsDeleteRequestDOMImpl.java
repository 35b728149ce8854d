/*
 * Parses a request to delete a concession record, giving the concession id and optimistic-lock
 * value. initialize creates the main object, attaches a StructureArrangerDOMImpl and fills it from
 * the document's root element. The two getters read from that object.
 */
package com.cydenex.ocen.bdi.docum.servlets;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class CenBdiRegDocConcessionsDeleteRequestDOMImpl extends RequestDOMImp implements ICenBdiRegDocConcessionsDeleteRequest {
    
    private ICenBdiRegDocConcessionsDeleteRequest.__CenBdiRegDocConcessionsDelete__ mainObject;
    
    public CenBdiRegDocConcessionsDeleteRequestDOMImpl(
            Document document) {
        super(document);
        initialize();
    }
    
    public final void setDocument(Document document) {
        super.setDocument(document);
        // Must follow super.setDocument, since initialize reads the root element through
        // getDocument().
        initialize();
    }
    
    private void initialize() {
        mainObject = new __CenBdiRegDocConcessionsDelete__();
        try {
            StructureArrangerDOMImpl structureArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(structureArranger);
            structureArranger.fillFromNode(getDocument().getDocumentElement());
        } catch (InvalidValueFormatException ex) {
            // Wraps only the message, turning the checked format error into an unchecked one
            // without a cause.
            throw new RuntimeException(ex.getMessage());
        }
    }
    
    /**
     * Reuses the arranger that initialize saved in the main object to check the parsed top-level
     * structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public Long getIdConcesion() throws InvalidRequest {
        return mainObject.getIdConcesion();
    }
    
    public Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
    
}
