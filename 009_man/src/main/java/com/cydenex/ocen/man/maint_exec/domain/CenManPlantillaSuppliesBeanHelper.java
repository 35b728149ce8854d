/*
 * Holds one row of a supplies spreadsheet template: an operacion code, company, spare part with
 * its description, family and unit of measure with their descriptions, store and location, a
 * starting price with its date, and the fila and columna strings. It is a plain mutable bean with
 * a no-argument constructor and a getter and setter per field, with no validation.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.util.Date;

public class CenManPlantillaSuppliesBeanHelper {

    private String operacion;
    private String codEmpresa;
    private String codRpto;
    private String desRpto;
    private String codFamilia;
    private String desFamilia;
    private String codUMedida;
    private String desUMedida;
    private String codAlmacen;
    private String ubicacion;
    /**
     * precioDesde is a primitive double, so unlike the other fields it can never be null: an unset
     * price reads as 0.0 and cannot be told apart from a real zero price.
     */
    private double precioDesde;
    /**
     * fecDesde is a mutable java.util.Date stored by reference, so later changes to the object
     * passed to the setter show through the getter.
     */
    private Date fecDesde;
    /**
     * fila and columna are plain strings; nothing here checks their format.
     */
    private String fila;
    private String columna;

    public CenManPlantillaSuppliesBeanHelper() {
    }

    public String getOperacion() {
        return operacion;
    }

    public void setOperacion(String operacion) {
        this.operacion = operacion;
    }

    public String getCodEmpresa() {
        return codEmpresa;
    }

    public void setCodEmpresa(String codEmpresa) {
        this.codEmpresa = codEmpresa;
    }

    public String getCodRpto() {
        return codRpto;
    }

    public void setCodRpto(String codRpto) {
        this.codRpto = codRpto;
    }

    public String getDesRpto() {
        return desRpto;
    }

    public void setDesRpto(String desRpto) {
        this.desRpto = desRpto;
    }

    public String getCodFamilia() {
        return codFamilia;
    }

    public void setCodFamilia(String codFamilia) {
        this.codFamilia = codFamilia;
    }

    public String getDesFamilia() {
        return desFamilia;
    }

    public void setDesFamilia(String desFamilia) {
        this.desFamilia = desFamilia;
    }

    public String getCodUMedida() {
        return codUMedida;
    }

    public void setCodUMedida(String codUMedida) {
        this.codUMedida = codUMedida;
    }

    public String getDesUMedida() {
        return desUMedida;
    }

    public void setDesUMedida(String desUMedida) {
        this.desUMedida = desUMedida;
    }

    public String getCodAlmacen() {
        return codAlmacen;
    }

    public void setCodAlmacen(String codAlmacen) {
        this.codAlmacen = codAlmacen;
    }

    public String getUbicacion() {
        return ubicacion;
    }

    public void setUbicacion(String ubicacion) {
        this.ubicacion = ubicacion;
    }

    public double getPrecioDesde() {
        return precioDesde;
    }

    public void setPrecioDesde(double precioDesde) {
        this.precioDesde = precioDesde;
    }

    public Date getFecDesde() {
        return fecDesde;
    }

    public void setFecDesde(Date fecDesde) {
        this.fecDesde = fecDesde;
    }

    public String getFila() {
        return fila;
    }

    public void setFila(String fila) {
        this.fila = fila;
    }

    public String getColumna() {
        return columna;
    }

    public void setColumna(String columna) {
        this.columna = columna;
    }
}
