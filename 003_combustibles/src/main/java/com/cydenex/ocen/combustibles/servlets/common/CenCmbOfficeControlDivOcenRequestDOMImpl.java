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
public class CenCmbOfficeControlDivOcenRequestDOMImpl extends RequestDOMImp implements ICenCmbOfficeControlDivOcenRequest {
    /**
     * Rebuilt by every initialize call, so it always mirrors the document currently held. Values
     * read from an earlier document are dropped.
     */
    private ICenCmbOfficeControlDivOcenRequest.__CenCmbOfficeControlDivOcen__ mainObject;
        
    public CenCmbOfficeControlDivOcenRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so no subclass can swap the document without re-reading it into mainObject.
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
        mainObject = new ICenCmbOfficeControlDivOcenRequest.__CenCmbOfficeControlDivOcen__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Registered before filling because validateMandatoryFields later fetches this same
            // arranger through readArranger and casts it to StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Rethrown unchecked so the constructor and setDocument need not declare it. Only the
            // message is carried over.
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
    
    public List getList() throws InvalidRequest {
        return mainObject.getList();
    }
}
