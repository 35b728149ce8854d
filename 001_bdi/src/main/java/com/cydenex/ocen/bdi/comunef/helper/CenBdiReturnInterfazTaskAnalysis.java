package com.cydenex.ocen.bdi.comunef.helper;

import java.sql.Date;

/**
 * Es una clase que se utiliza para almacenar los datos de una muestra
 * de combustible de una central.
 */
public class CenBdiReturnInterfazTaskAnalysis {

    /**
     * No field has an initializer, so idCentral and idCalidadCMB start at 0 and the date and both
     * strings start at null.
     */
    private long idCentral;             //identificador de la central
    private Date dateSample;            //fecha de muestra
    private String reference;           //Referencia cruzada
    /**
     * The quality code is a number while the reference is free text, and neither is checked here.
     */
    private long idCalidadCMB;          //codigo de calidad combustible
    private String errorDescription;    //descripcion de errores
    
    /**
     * Devuelve el atributo dateSample.
     * @return dateSample
     */
    public Date getDateSample() {
        return dateSample;
    }
    
    /**
     * Setea el atributo dateSample.
     * @param dateSaple the dateSample to set
     */
    public void setDateSample(Date dateSaple) {
        // This keeps the caller's Date object itself, so later changes to it show through
        // getDateSample.
        this.dateSample = dateSaple;
    }
    
    /**
     * Devuelve el atributo idCalidadCMB.
     * @return idCalidadCMB
     */
    public long getIdCalidadCMB() {
        return idCalidadCMB;
    }
    
    /**
     * Setea el atributo idCalidadCMB. 
     * @param idCalidadCMB the idCalidadCMB to set
     */
    public void setIdCalidadCMB(long idCalidadCMB) {
        this.idCalidadCMB = idCalidadCMB;
    }
    
    /**
     * Devuelve el atributo idCentral.
     * @return idCentral
     */
    public long getIdCentral() {
        return this.idCentral;
    }

    /**
     * Setea el atributo idCentral.
     * @param idCentral
     */
    public void setIdCentral(long idCentral) {
        this.idCentral = idCentral;
    }
    
    /**
     * Devuelve el atributo reference.
     * @return reference
     */
    public String getReference() {
        return this.reference;
    }

    /**
     * Setea el atributo reference.
     * @param reference
     */
    public void setReference(String reference) {
        this.reference = reference;
    }
    
    /**
     * Devuelve el atributo errorDescription.
     * @return errorDescription
     */
    public String getErrorDescription() {
        return this.errorDescription;
    }
    
    /**
     * Setea el atributo errorDescription.
     * @param errorDescription
     */
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }
}
