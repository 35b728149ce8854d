/*
 * Reads an annul-all-ratios request from an XML DOM document into a nested structure and exposes
 * its values through typed getters. Construction, or a later setDocument call, builds a fresh
 * structure, attaches a DOM arranger and fills it from the document's root element; each getter
 * then delegates to that structure.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

public class AnnulAllRatiosRequestDOMImpl extends RequestDOMImp implements IAnnulAllRatiosRequest {
    
    /**
     * Replaced on every initialize call, so values read from a previous document do not survive
     * setDocument.
     */
    private IAnnulAllRatiosRequest.__AnnulAllRatios__ mainObject;
    
    public AnnulAllRatiosRequestDOMImpl (Document doc) {
        super(doc);
        initialize();
    }
    
    public final void setDocument(Document doc) {
        
        super.setDocument(doc);
        initialize();
    }
    
    private void initialize() {
        
        mainObject = new IAnnulAllRatiosRequest.__AnnulAllRatios__();
        
        try {
            
            StructureArrangerDOMImpl paStructArranger = new StructureArrangerDOMImpl(mainObject, true, false);
            mainObject.writeArranger(paStructArranger);
            paStructArranger.fillFromNode(this.getDocument().getDocumentElement());
            
        } catch (InvalidValueFormatException e) {
            // A format error raised while filling is rethrown unchecked, carrying only its message
            // and not the original exception.
            throw new RuntimeException(e.getMessage());
        }
        
    }
    
    /**
     * Depends on the arranger installed in initialize being a StructureArrangerDOMImpl; any other
     * arranger type would make this cast throw ClassCastException.
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    public java.lang.String getTypeRatios() throws InvalidRequest {
        return mainObject.getTypeRatios();
    }
    
    public java.util.Date getDateRatios() throws InvalidRequest {
        return mainObject.getDateRatios();
    }
    
    public java.lang.Long getCompany() throws InvalidRequest {
        return mainObject.getCompany();
    }
    
}
