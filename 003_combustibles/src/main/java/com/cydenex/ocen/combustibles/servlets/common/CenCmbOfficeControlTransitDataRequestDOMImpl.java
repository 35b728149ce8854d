package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implementation that wrapps a DOM document. The request data is read from
 * and stored inside the document.
 * 
 */ 
public class CenCmbOfficeControlTransitDataRequestDOMImpl extends RequestDOMImp implements ICenCmbOfficeControlTransitDataRequest {
    /**
     * Replaced on each initialize, so every getter reflects the document last passed in.
     */
    private ICenCmbOfficeControlTransitDataRequest.__CenCmbOfficeControlTransitData__ mainObject;
        
    public CenCmbOfficeControlTransitDataRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so a subclass cannot change the document without it being re-read.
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
        mainObject = new ICenCmbOfficeControlTransitDataRequest.__CenCmbOfficeControlTransitData__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Registered before fillFromNode so the filled arranger is the one
            // validateMandatoryFields retrieves via readArranger. The cast there relies on this.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Wrapped unchecked because neither the constructor nor setDocument declares the
            // checked exception. The original exception is not attached as the cause.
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
    /**
     * The int getters return primitives, so these values can never come back as null.
     */
    public int getReemplazar() throws InvalidRequest {
        return mainObject.getReemplazar();
    }
    public Date getFechaCierre() throws InvalidRequest {
        return mainObject.getFechaCierre();
    }
    public int getEnviar() throws InvalidRequest {
        return mainObject.getEnviar();
    }
    public String getTipoRatio() throws InvalidRequest {
        return mainObject.getTipoRatio();
    }
}
