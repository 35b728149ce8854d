/*
 * Holds one row of a measure configuration report as a mutable bean. Each value is stored by its
 * setter and returned unchanged by its getter, with no validation or derived values. The String
 * fields start as empty strings, so an unset field reads as "" rather than null. Only
 * periodsBefore starts as null.
 */
package com.cydenex.ocen.mam.reports.domain;

public class CenMamDataConfReport {
    private String codMeasure="";
    private String orden="";
    private String description="";
    private String codElement="";
    private String desUnit="";
    private String mandatory = "";
    private String codParameter = "";
    private String codMethod = "";
    private String codPeriodicity = "";
    private String idMeasure = "";
    /**
     * The detection limit is kept as text and is never parsed or range-checked here.
     */
    private String limDetection = "";
    private String loIdMeaPower = "";
    /**
     * A boxed Long can hold null as well as 0, so callers that unbox it must check for null first.
     */
    private Long periodsBefore = null;

    public String getDescription() {
        return description;
    }

    public String getCodMeasure() {
        return codMeasure;
    }

    public String getCodElement() {
        return codElement;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Setters store the argument as given, so passing null replaces the "" default and the
     * matching getter then returns null.
     */
    public void setCodMeasure(String codMeasure) {
        this.codMeasure = codMeasure;
    }

    public void setCodElement(String codElement) {
        this.codElement = codElement;
    }

    public String getOrden() {
        return orden;
    }

    public String getDesUnit() {
        return desUnit;
    }

    public void setDesUnit(String desUnit) {
        this.desUnit = desUnit;
    }
    public String getCodParameter() {
        return codParameter;
    }

    public void setCodParameter(String codParameter) {
        this.codParameter = codParameter;
    }

    public String getCodMethod() {
        return codMethod;
    }

    public void setCodMethod(String codMethod) {
        this.codMethod = codMethod;
    }

    public String getCodPeriodicity() {
        return codPeriodicity;
    }

    public void setCodPeriodicity(String codPeriodicity) {
        this.codPeriodicity = codPeriodicity;
    }

    public String getMandatory() {
        return mandatory;
    }

    public void setMandatory(String mandatory) {
        this.mandatory = mandatory;
    }

    public String getIdMeasure() { return idMeasure; }

    public void setIdMeasure(String idMeasure) { this.idMeasure = idMeasure; }

    public String getLimDetection() { return limDetection; }

    public void setLimDetection(String limDetection) { this.limDetection = limDetection; }

    /**
     * These accessors expose the field loIdMeaPower under the JavaBeans property name idMeaPower,
     * so anything that binds by property name uses idMeaPower.
     */
    public String getIdMeaPower() { return loIdMeaPower; }

    public void setIdMeaPower(String loIdMeaPower) { this.loIdMeaPower = loIdMeaPower; }

    public Long getPeriodsBefore() { return periodsBefore; }

    /**
     * Passing null returns this field to its initial unset state.
     */
    public void setPeriodsBefore(Long periodsBefore) { this.periodsBefore = periodsBefore; }
}
