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
public class CenCmbSavePurchaseAccountingRequestDOMImpl extends RequestDOMImp implements ICenCmbSavePurchaseAccountingRequest {
    /**
     * Rebuilt on every initialize, so the getters never return values from a document that
     * setDocument has replaced.
     */
    private ICenCmbSavePurchaseAccountingRequest.__CenCmbSavePurchaseAccounting__ mainObject;
        
    public CenCmbSavePurchaseAccountingRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so the held document and mainObject cannot drift apart.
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
        mainObject = new ICenCmbSavePurchaseAccountingRequest.__CenCmbSavePurchaseAccounting__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Registration comes first because validateMandatoryFields recovers this exact
            // arranger through readArranger. The cast there depends on it being a
            // StructureArrangerDOMImpl.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Converted to an unchecked exception carrying only the message, since the constructor
            // and setDocument declare no checked exceptions.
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
