/*
 * Exposes a request held in a DOM document through typed getters and setters, each delegating to
 * one nested structure object. The constructor and setDocument both rebuild that structure and
 * fill it from the document's root element through a StructureArrangerDOMImpl, so field values
 * come from the most recently set document. validateMandatoryFields checks the structure through
 * the arranger it holds, and toResult hands the current document to a result wrapper.
 */
package com.cydenex.ocen.combustibles.servlets.common;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.StructureArrangerDOMImpl;

import java.util.Date;

import org.w3c.dom.Document;

/**
 * Implementation that wrapps a DOM document. The request data is read from
 * and stored inside the document.
 * 
 */ 
public class CenCmbPurchaseAccountingExtendedRequestDOMImpl extends RequestDOMImp implements ICenCmbPurchaseAccountingExtendedRequest {
    /**
     * Replaced by each initialize call, so values stored through the setters below are lost when a
     * new document is set.
     */
    private ICenCmbPurchaseAccountingExtendedRequest.__CenCmbPurchaseAccounting__ mainObject;
        
    public CenCmbPurchaseAccountingExtendedRequestDOMImpl(Document document) {
        super(document);
        // Must follow super(document) because initialize reads the document through getDocument().
        initialize();
    }

    public final void setDocument(Document document) {
        super.setDocument(document);
        // Re-parsing here keeps mainObject from holding values read from the previous document;
        // final stops a subclass from dropping this step.
        initialize();
    }

    /**
     * Initialize the main structure using a StructureArrangerDOMImpl.
     * The initialization reads the values from the DOM document
     */
    private void initialize() {
        mainObject = new ICenCmbPurchaseAccountingExtendedRequest.__CenCmbPurchaseAccounting__ ();
        try {
            StructureArrangerDOMImpl arranger = new StructureArrangerDOMImpl (mainObject, true, true);
            // Registering the arranger before filling lets validateMandatoryFields later fetch it
            // with readArranger.
            mainObject.writeArranger(arranger);
            arranger.fillFromNode(this.getDocument().getDocumentElement());
        }
        catch (InvalidValueFormatException ivfe) {
            // Turns a badly formatted value into an unchecked exception carrying only the message,
            // so the constructor and setDocument declare no checked format exception.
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
        // The cast holds because initialize always registers a StructureArrangerDOMImpl.
        StructureArrangerDOMImpl arranger = (StructureArrangerDOMImpl) mainObject.readArranger ();
        arranger.validateTopMostStruct();
    }
    
    /**
     * Each accessor pair passes straight through to mainObject.
     */
    public Long getCodCentral() throws InvalidRequest {
        return mainObject.getCodCentral();
    }
    public void setCodCentral(Long cod_central) throws InvalidResult {
        mainObject.setCodCentral(cod_central);
    }
    public Long getType() throws InvalidRequest {
        return mainObject.getType();
    }
    public void setType(Long type) throws InvalidResult {
        mainObject.setType(type);
    }
    public Long getSubType() throws InvalidRequest {
        return mainObject.getSubType();
    }
    public void setSubType(Long sub_type) throws InvalidResult {
        mainObject.setSubType(sub_type);
    }
    public Long getFuel() throws InvalidRequest {
        return mainObject.getFuel();
    }
    public void setFuel(Long fuel) throws InvalidResult {
        mainObject.setFuel(fuel);
    }
    public Date getDate() throws InvalidRequest {
        return mainObject.getDate();
    }
    public void setDate(Date date) throws InvalidResult {
        mainObject.setDate(date);
    }
    public Long getCompany() throws InvalidRequest {
        return mainObject.getCompany();
    }
    public void setCompany(Long company) throws InvalidResult {
        mainObject.setCompany(company);
    }
    public Long getRefresh() throws InvalidRequest {
        return mainObject.getRefresh();
    }
    public void setRefresh(Long refresh) throws InvalidResult {
        mainObject.setRefresh(refresh);
    }
    
    /**
     * Passes this request's current document to a new ResultDOMImpl.
     */
    public Result toResult() throws InvalidResult {
        return new ResultDOMImpl(getDocument());
    }
}
