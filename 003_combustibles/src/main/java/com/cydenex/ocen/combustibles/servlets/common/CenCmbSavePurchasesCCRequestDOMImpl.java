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
public class CenCmbSavePurchasesCCRequestDOMImpl extends RequestDOMImp implements ICenCmbSavePurchasesCCRequest {
    /**
     * Replaced on each initialize, so all four getters answer from the document last supplied.
     */
    private ICenCmbSavePurchasesCCRequest.__CenCmbSavePurchasesCC__ mainObject;
        
    public CenCmbSavePurchasesCCRequestDOMImpl(Document document) {
        super(document);
        initialize();
    }

    /**
     * Final so no override can skip re-reading the new document into mainObject.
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
        mainObject = new ICenCmbSavePurchasesCCRequest.__CenCmbSavePurchasesCC__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, false);
            // Must run before fillFromNode: validateMandatoryFields fetches this arranger back
            // through readArranger and casts it, so it has to be the filled instance.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Rethrown as a RuntimeException holding only the message, because the constructor and
            // setDocument declare no checked exceptions.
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
    /**
     * Among the save requests here, this is the one accessor this request adds.
     */
    public Long getCodAlmacen() throws InvalidRequest {
        return mainObject.getCodAlmacen();
    }
    public Date getFechaContable() throws InvalidRequest {
        return mainObject.getFechaContable();
    }
}
