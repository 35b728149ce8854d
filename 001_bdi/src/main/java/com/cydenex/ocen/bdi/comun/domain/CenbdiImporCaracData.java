/*
 * Plain mutable data holder with no logic of its own: three long table identifiers, two long keys,
 * a java.sql.Date, and four double values, each read and written through its own getter and
 * setter. Nothing is validated, so numeric fields stay 0 and the date stays null until a setter is
 * called. Accessor names drop the field prefixes, so getNodoMonte reads loNodoMonte and getQuota
 * reads lQuota.
 */
package com.cydenex.ocen.bdi.comun.domain;

import java.sql.Date;

public class CenbdiImporCaracData {
    
    /**
     * The three table identifiers are only stored and returned here; nothing in this class links
     * them to the double values below.
     */
    private long idTablaCorrelVolumen;
    
    private long idTablaCorrelProduzione;
    
    private long idTablaCorrelPompaggio;

    private long loNodoMonte;

    private long loDerivazione;

    /**
     * A java.sql.Date, so it can be passed straight to JDBC; the setter keeps the caller's
     * reference and the getter hands back the same object.
     */
    private Date dFecFin;

    /**
     * Declared double despite its l prefix; the getter and setter both use double.
     */
    private double lQuota;

    private double dVolumen;
    
    private double dProduzione;
    
    private double dPompaggio;
    
    /**
     * Getter and setter names omit the lo, d and l field prefixes; the remaining pairs follow the
     * same pattern.
     */
    public long getNodoMonte() {
        return loNodoMonte;
    }
    
    public void setNodoMonte(long loNodoMonte) {
        this.loNodoMonte = loNodoMonte;
    }
    
    public long getDerivazione() {
        return loDerivazione;
    }
    
    public void setDerivazione(long loDerivazione) {
        this.loDerivazione = loDerivazione;
    }
    
    public Date getFecFin() {
        return dFecFin;
    }
    
    public void setFecFin(Date dFecFin) {
        this.dFecFin = dFecFin;
    }
    
    public double getQuota() {
        return lQuota;
    }
    
    public void setQuota(double lQuota) {
        this.lQuota = lQuota;
    }
    
    public double getVolumen() {
        return dVolumen;
    }
    
    public void setVolumen(double dVolumen) {
        this.dVolumen = dVolumen;
    }
    
    public double getProduzione() {
        return dProduzione;
    }
    
    public void setProduzione(double dProduzione) {
        this.dProduzione = dProduzione;
    }
    
    public double getPompaggio() {
        return dPompaggio;
    }
    
    public void setPompaggio(double dPompaggio) {
        this.dPompaggio = dPompaggio;
    }
    
    public long getIdTablaCorrelVolumen() {
        return idTablaCorrelVolumen;
    }
    
    public void setIdTablaCorrelVolumen(long idTablaCorrelVolumen) {
        this.idTablaCorrelVolumen = idTablaCorrelVolumen;
    }
    
    public long getIdTablaCorrelProduzione() {
        return idTablaCorrelProduzione;
    }
    
    public void setIdTablaCorrelProduzione(long idTablaCorrelProduzione) {
        this.idTablaCorrelProduzione = idTablaCorrelProduzione;
    }
    
    public long getIdTablaCorrelPompaggio() {
        return idTablaCorrelPompaggio;
    }
    
    public void setIdTablaCorrelPompaggio(long idTablaCorrelPompaggio) {
        this.idTablaCorrelPompaggio = idTablaCorrelPompaggio;
    }
}
