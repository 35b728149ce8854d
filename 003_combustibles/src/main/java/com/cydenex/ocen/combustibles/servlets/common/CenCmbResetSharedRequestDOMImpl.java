package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import org.w3c.dom.Document;

/**
 * Implementation that wrapps a DOM document. The request data is read from
 * and stored inside the document.
 * 
 */ 
public class CenCmbResetSharedRequestDOMImpl extends RequestDOMImp implements ICenCmbResetSharedRequest {
    /**
     * Replaced whenever initialize runs, so get() always answers from the current document.
     */
    private ICenCmbResetSharedRequest.__CenCmbResetShared__ mainObject;
        
    public CenCmbResetSharedRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so the document can never change without mainObject being re-read.
     */
    public final void setDocument(Document document) {
        super.setDocument(document);
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl.
     * The initialization reads the values from the DOM document
     */
    private void initialize() {
        mainObject = new ICenCmbResetSharedRequest.__CenCmbResetShared__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Must precede fillFromNode, because validateMandatoryFields retrieves this arranger
            // through readArranger and casts it to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Turned unchecked, so callers of the constructor and setDocument see a
            // RuntimeException carrying just the message.
            throw new RuntimeException(ivfe.getMessage());
        }
    }
    
    /**
     * Validates that all mandatory fields in the request objects
     * hierarchy are present in the DOM document
     * 
     * @throws isf.servlets.MissingMandatoryFieldException In case any of the mandatory fields are missing
     */
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    public String get() throws InvalidRequest {
        return mainObject.get();
    }
}
