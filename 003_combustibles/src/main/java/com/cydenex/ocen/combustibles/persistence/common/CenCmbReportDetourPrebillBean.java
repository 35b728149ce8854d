/*
 * Holds one row of the detours and prebills report as plain properties. Every field starts as null
 * and each getter returns exactly what the matching setter last stored, with no conversion,
 * validation or defaulting. Nothing here reads or writes a database, so any rule about the values
 * belongs to the code that fills and reads the bean.
 */
package com.cydenex.ocen.combustibles.persistence.common;

import java.io.Serializable;

/**
 * One row of the detours and prebills report: a getter and a setter per property, filled by
 * CenCmbReportDetourPrebillHelper and CenCmbReportDetourPrebillServlet.
 */
@SuppressWarnings("serial")
public class CenCmbReportDetourPrebillBean implements Serializable {

    private String central = null;
    private String codCentral = null;
    /**
     * The sort value is only carried here as text. No ordering is done by this class, and nothing
     * in it compares one bean with another.
     */
    private String sort = null;
    private String codDesvio = null;
    private String codigo = null;
    private String combustible = null;
    private String unidadSuministro = null;
    private String estado = null;
    private String concepto = null;
    /**
     * The date is kept as a String, so no parsing or formatting happens here. The text a caller
     * sets is returned unchanged, in whatever format that caller used.
     */
    private String fecha = null;
    /**
     * Both amounts are boxed Doubles, so null can mean "not filled". A caller that unboxes an
     * unset amount into a primitive double gets a NullPointerException. Code that totals these
     * fields must test for null first.
     */
    private Double importe = null;
    private Double importeTotal = null;
    private String marcoEntrega = null;
    private String subtipoCombustible = null;
    private String tipoCombustible = null;
    /**
     * The version is a boxed Integer that starts as null. Like the amounts, it must be
     * null-checked before being unboxed or compared as an int.
     */
    private Integer version = null;

    public String getCentral() {
        return central;
    }

    public void setCentral(String central) {
        this.central = central;
    }

    public String getCodCentral() {
        return codCentral;
    }

    public void setCodCentral(String codCentral) {
        this.codCentral = codCentral;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getCodDesvio() {
        return codDesvio;
    }

    public void setCodDesvio(String codDesvio) {
        this.codDesvio = codDesvio;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCombustible() {
        return combustible;
    }

    public void setCombustible(String combustible) {
        this.combustible = combustible;
    }

    public String getUnidadSuministro() {
        return unidadSuministro;
    }

    public void setUnidadSuministro(String unidadSuministro) {
        this.unidadSuministro = unidadSuministro;
    }

    public String getEstado() {
        return estado;
    }

    public void setEstado(String estado) {
        this.estado = estado;
    }

    public String getConcepto() {
        return concepto;
    }

    public void setConcepto(String concepto) {
        this.concepto = concepto;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public Double getImporte() {
        return importe;
    }

    public void setImporte(Double importe) {
        this.importe = importe;
    }

    public Double getImporteTotal() {
        return importeTotal;
    }

    public void setImporteTotal(Double importeTotal) {
        this.importeTotal = importeTotal;
    }

    public String getMarcoEntrega() {
        return marcoEntrega;
    }

    public void setMarcoEntrega(String marcoEntrega) {
        this.marcoEntrega = marcoEntrega;
    }

    public String getSubtipoCombustible() {
        return subtipoCombustible;
    }

    public void setSubtipoCombustible(String subtipoCombustible) {
        this.subtipoCombustible = subtipoCombustible;
    }

    public String getTipoCombustible() {
        return tipoCombustible;
    }

    public void setTipoCombustible(String tipoCombustible) {
        this.tipoCombustible = tipoCombustible;
    }

    public Integer getVersion() {
        return version;
    }

    public void setVersion(Integer version) {
        this.version = version;
    }

}
