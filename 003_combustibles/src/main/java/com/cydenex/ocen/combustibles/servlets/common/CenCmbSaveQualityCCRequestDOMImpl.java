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
public class CenCmbSaveQualityCCRequestDOMImpl extends RequestDOMImp implements ICenCmbSaveQualityCCRequest {
    /**
     * Rebuilt every time initialize runs, so values from a previously held document never leak
     * into the getters.
     */
    private ICenCmbSaveQualityCCRequest.__CenCmbSaveQualityCC__ mainObject;
        
    public CenCmbSaveQualityCCRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so changing the document always triggers a fresh read.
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
        mainObject = new ICenCmbSaveQualityCCRequest.__CenCmbSaveQualityCC__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Registered ahead of fillFromNode so that validateMandatoryFields, which reads the
            // arranger back and casts it, sees the instance that was filled.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Made unchecked because the constructor and setDocument declare no checked
            // exceptions. Only the message survives.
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
    
    public UnitsPricesList getUnitsPricesList() throws InvalidRequest {
        return mainObject.getUnitsPricesList();
    }
    public Long getCodCentral() throws InvalidRequest {
        return mainObject.getCodCentral();
    }
    public Date getFechaContable() throws InvalidRequest {
        return mainObject.getFechaContable();
    }
}
