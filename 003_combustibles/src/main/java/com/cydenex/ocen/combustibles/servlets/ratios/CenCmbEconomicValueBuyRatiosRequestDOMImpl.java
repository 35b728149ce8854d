/*
 * Reads a buy-ratios economic-value request from an XML DOM document and exposes each of its
 * eleven values through a getter paired with an exists check. Two of the values are nested
 * structures, AlmacList and PreciosLibres, and the rest are scalars. Initialisation follows the
 * same fill-from-root pattern as the other request wrappers, but it installs the
 * StructureArrangerDOMImpl3 arranger. The exists methods let callers test for each value without
 * handling InvalidRequest themselves.
 */
package com.cydenex.ocen.combustibles.servlets.ratios;

import isf.servlets.InvalidRequest;
import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;
import isf.servlets.RequestDOMImp;
import isf.servlets.StructureArrangerDOMImpl;
import isf.servlets.StructureArrangerDOMImpl3;

import org.w3c.dom.Document;

public class CenCmbEconomicValueBuyRatiosRequestDOMImpl extends RequestDOMImp implements ICenCmbEconomicValueBuyRatiosRequest {
    
    /**
     * Recreated by each initialize call; every getter reads from this instance.
     */
    private ICenCmbEconomicValueBuyRatiosRequest.__CenCmbEconomicValueBuyRatios__ mainObject;
    
    public CenCmbEconomicValueBuyRatiosRequestDOMImpl (Document doc) {
        super(doc);
        initialize();
    }
    
    public final void setDocument(Document doc) {
        
        super.setDocument(doc);
        initialize();
    }
    
    private void initialize() {
        
        mainObject = new ICenCmbEconomicValueBuyRatiosRequest.__CenCmbEconomicValueBuyRatios__();
        
        try {
            
            // The variable is typed StructureArrangerDOMImpl, and this subclass must stay
            // assignable to it so that the cast in validateMandatoryFields still succeeds.
            StructureArrangerDOMImpl paStructArranger = new StructureArrangerDOMImpl3(mainObject, true, false);
            mainObject.writeArranger(paStructArranger);
            paStructArranger.fillFromNode(this.getDocument().getDocumentElement());
            
        } catch (InvalidValueFormatException e) {
            // The unchecked exception keeps only the message of the format error.
            throw new RuntimeException(e.getMessage());
        }
        
    }
    
    public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException {
        ((StructureArrangerDOMImpl) mainObject.readArranger()).validateTopMostStruct();
    }
    
    /**
     * Returns the nested list structure as the interface's AlmacList type; existsAlmacList calls
     * this method.
     */
    public ICenCmbEconomicValueBuyRatiosRequest.AlmacList getAlmacList() throws InvalidRequest {
        return mainObject.getAlmacList();
    }
    
    /**
     * Returns true only when the getter returns a non-null value without throwing; if getAlmacList
     * throws InvalidRequest, the result is false instead of an exception.
     */
    public boolean existsAlmacList () {
        try {
            return (this.getAlmacList() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public ICenCmbEconomicValueBuyRatiosRequest.PreciosLibres getPreciosLibres() throws InvalidRequest {
        return mainObject.getPreciosLibres();
    }
    
    /**
     * Follows the same rule as existsAlmacList, applied to the PreciosLibres block.
     */
    public boolean existsPreciosLibres () {
        try {
            return (this.getPreciosLibres() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.util.Date getFecha() throws InvalidRequest {
        return mainObject.getFecha();
    }
    
    /**
     * A null date and a read that throws InvalidRequest both give false, so a caller cannot tell
     * the two cases apart here.
     */
    public boolean existsFecha () {
        try {
            return (this.getFecha() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.Long getCodMoneda() throws InvalidRequest {
        return mainObject.getCodMoneda();
    }
    
    public boolean existsCodMoneda () {
        try {
            return (this.getCodMoneda() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.Long getCodEmpresa() throws InvalidRequest {
        return mainObject.getCodEmpresa();
    }
    
    public boolean existsCodEmpresa () {
        try {
            return (this.getCodEmpresa() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.String getTipoRatios() throws InvalidRequest {
        return mainObject.getTipoRatios();
    }
    
    public boolean existsTipoRatios () {
        try {
            return (this.getTipoRatios() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.Long getCentral() throws InvalidRequest {
        return mainObject.getCentral();
    }
    
    public boolean existsCentral () {
        try {
            return (this.getCentral() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    /**
     * The remaining four String values follow the same getter-and-exists pairing, and each exists
     * method calls its own getter once.
     */
    public java.lang.String getCodTipoValorCons() throws InvalidRequest {
        return mainObject.getCodTipoValorCons();
    }
    
    public boolean existsCodTipoValorCons () {
        try {
            return (this.getCodTipoValorCons() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.String getCodTipoValorExist() throws InvalidRequest {
        return mainObject.getCodTipoValorExist();
    }
    
    public boolean existsCodTipoValorExist () {
        try {
            return (this.getCodTipoValorExist() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.String getCriterioCalidadConsumos() throws InvalidRequest {
        return mainObject.getCriterioCalidadConsumos();
    }
    
    public boolean existsCriterioCalidadConsumos () {
        try {
            return (this.getCriterioCalidadConsumos() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
    public java.lang.String getCriterioCalidadExistencias() throws InvalidRequest {
        return mainObject.getCriterioCalidadExistencias();
    }
    
    /**
     * Last of the eleven pairs; a new field needs both a getter that delegates to mainObject and
     * an exists method built the same way.
     */
    public boolean existsCriterioCalidadExistencias () {
        try {
            return (this.getCriterioCalidadExistencias() != null);
        } catch (InvalidRequest e) {
            return false;
        }
    }
    
}
