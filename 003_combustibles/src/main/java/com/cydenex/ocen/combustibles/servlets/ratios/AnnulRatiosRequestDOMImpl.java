/*
 * Parses an annul-ratios request from an XML DOM document and serves its seven values through
 * typed getters. Each constructor call or setDocument call creates a new nested structure, binds a
 * DOM arranger to it and fills it from the document's root element, so the getters reflect the
 * most recent document. Mandatory fields are checked separately, only when validateMandatoryFields
 * is called.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AnnulRatiosRequestDOMImpl extends RequestDOMImp implements IAnnulRatiosRequest {
    
    private IAnnulRatiosRequest.__AnnulRatios__ mainObject;
    
    public AnnulRatiosRequestDOMImpl (Document doc) {
        super(doc);
        initialize();
    }
    
    /**
     * Declared final so subclasses cannot skip the re-initialisation; super is called first so
     * that initialize reads the new document rather than the old one.
     */
    public final void setDocument(Document doc) {
        
        super.setDocument(doc);
        initialize();
    }
    
    private void initialize() {
        
        mainObject = new IAnnulRatiosRequest.__AnnulRatios__();
        
        try {
            
            StructureArrangerDOMImpl paStructArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(paStructArranger);
            paStructArranger.fillFromNode(this.getDocument().getDocumentElement());
            
        } catch (InvalidValueFormatException e) {
            // Turns the checked format error into an unchecked one holding only the message, so
            // the constructor does not have to declare it.
            throw new RuntimeException(e.getMessage());
        }
        
    }
    
    /**
     * Casts back to the DOM arranger type installed in initialize before validating the top-level
     * structure.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public java.lang.Long getNRatiosConsumo() throws InvalidRequest {
        return mainObject.getNRatiosConsumo();
    }
    
    public java.lang.Long getOptimistLock() throws InvalidRequest {
        return mainObject.getOptimistLock();
    }
    
    public java.lang.Long getCentral() throws InvalidRequest {
        return mainObject.getCentral();
    }
    
    public java.lang.String getTipoRatios() throws InvalidRequest {
        return mainObject.getTipoRatios();
    }
    
    public java.util.Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    
    public java.lang.Long getEmpresa() throws InvalidRequest {
        return mainObject.getEmpresa();
    }
    
    public java.lang.Boolean getAnularApuntes() throws InvalidRequest {
        return mainObject.getAnularApuntes();
    }
    
}
