/*
 * Holds one flat record as a mutable JavaBean with no logic beyond a getter and setter per field:
 * park and turbine strings, six numbered stop slots of start, end, real-end and function-code
 * values, a separate set of real-start timestamps, and work, failure, material and serial-number
 * data. Every field starts null, and no setter checks that a value is present, well formed or
 * consistent with the others. Timestamp and Double values are stored and returned by reference as
 * given. Nothing is derived, so changing a date never updates duracion or any other field.
 */
package com.cydenex.ocen.man.maint_exec.domain;

import java.sql.Timestamp;

/**
 * The class does not override equals, hashCode or toString. Two instances holding identical values
 * therefore compare unequal, and they print in the default Object form.
 */
public class CenManPlantillaOtsBeanHelper {
    /**
     * parque and turbina are plain strings. An empty or blank value is stored as given, with no
     * format or presence check.
     */
    private String parque;
    private String turbina;
    /**
     * Fields with the same number N in fechaInicioParada, fechaFinParada, fechaRealFin and
     * codFuncParada are grouped by name only. Nothing ties them together or checks that an end
     * comes after its start.
     */
    private Timestamp fechaInicioParada1;
    private Timestamp fechaInicioParada2;
    private Timestamp fechaInicioParada3;
    private Timestamp fechaInicioParada4;
    private Timestamp fechaInicioParada5;
    private Timestamp fechaInicioParada6;
    private Timestamp fechaFinParada1;
    private Timestamp fechaFinParada2;
    private Timestamp fechaFinParada3;
    private Timestamp fechaFinParada4;
    private Timestamp fechaFinParada5;
    private Timestamp fechaFinParada6;
    private String contrata;
    private String nombreOperarios;
    /**
     * numeroOperarios is a String, so a value such as "3" or "three" is kept unchanged. Any
     * parsing into a count has to happen in the caller.
     */
    private String numeroOperarios;
    /**
     * fechaRealInicio is the only real-start field without a number. The numbered real-start
     * fields further down run only from fechaRealIni2 to fechaRealIni6, and there is no
     * fechaRealIni1.
     */
    private Timestamp fechaRealInicio;
    private Timestamp fechaRealFin1;
    private Timestamp fechaRealFin2;
    private Timestamp fechaRealFin3;
    private Timestamp fechaRealFin4;
    private Timestamp fechaRealFin5;
    private Timestamp fechaRealFin6;
    /**
     * duracion is plain text and is not computed from any timestamp here. Setting a start or end
     * date leaves it unchanged, and setting it leaves the dates unchanged.
     */
    private String duracion;
    private String tipoTrabajo;
    private String atribuible;
    private String observaciones;
    /**
     * anoPreventivo is a String, so a year is not range-checked or parsed here.
     */
    private String anoPreventivo;
    private String fallo;
    private String descripcionFallo;
    private String numExternoOT;
    private String codigoMaterial;
    private String descripcionMaterial;
    /**
     * cantidadRpto is a Double wrapper, not a primitive. On a fresh bean, the statement double q =
     * getCantidadRpto(); auto-unboxes null and throws NullPointerException.
     */
    private Double cantidadRpto;
    /**
     * numSerieOld and numSerieNew are independent strings. No rule requires both to be set or
     * requires them to differ.
     */
    private String numSerieOld;
    private String numSerieNew;
    /**
     * fila and columna are strings, so a row value such as "12" is neither parsed nor validated.
     */
    private String fila;
    private String columna;
    /**
     * These are real-start slots 2 to 6. Like every Timestamp field in this class, each one
     * accepts and stores null.
     */
    private Timestamp fechaRealIni2;
    private Timestamp fechaRealIni3;
    private Timestamp fechaRealIni4;
    private Timestamp fechaRealIni5;
    private Timestamp fechaRealIni6;
    /**
     * numOTOcen and numExternoOT are separate string identifiers. Setting one never changes the
     * other.
     */
    private String numOTOcen;
    /**
     * Function codes for stop slots 1 to 6 are strings with no link enforced to the matching stop
     * dates.
     */
    private String codFuncParada1;
    private String codFuncParada2;
    private String codFuncParada3;
    private String codFuncParada4;
    private String codFuncParada5;
    private String codFuncParada6;

    /**
     * Calls only the Object constructor and sets nothing. A new instance has every field null
     * until the matching setter runs.
     */
    public CenManPlantillaOtsBeanHelper() {
        super();
    }

    public String getParque() {
        return parque;
    }

    public void setParque(String parque) {
        this.parque = parque;
    }

    public String getTurbina() {
        return turbina;
    }

    public void setTurbina(String turbina) {
        this.turbina = turbina;
    }

    /**
     * Returns the stored Timestamp object itself, not a copy. Calling setTime or setNanos on the
     * result therefore changes the value this bean holds.
     */
    public Timestamp getFechaInicioParada1() {
        return fechaInicioParada1;
    }

    /**
     * Stores the caller's reference without copying it. Later changes the caller makes to that
     * Timestamp show through the getter.
     */
    public void setFechaInicioParada1(Timestamp fechaInicioParada1) {
        this.fechaInicioParada1 = fechaInicioParada1;
    }

    public Timestamp getFechaInicioParada2() {
        return fechaInicioParada2;
    }

    public void setFechaInicioParada2(Timestamp fechaInicioParada2) {
        this.fechaInicioParada2 = fechaInicioParada2;
    }

    public Timestamp getFechaInicioParada3() {
        return fechaInicioParada3;
    }

    public void setFechaInicioParada3(Timestamp fechaInicioParada3) {
        this.fechaInicioParada3 = fechaInicioParada3;
    }

    public Timestamp getFechaInicioParada4() {
        return fechaInicioParada4;
    }

    public void setFechaInicioParada4(Timestamp fechaInicioParada4) {
        this.fechaInicioParada4 = fechaInicioParada4;
    }

    public Timestamp getFechaFinParada1() {
        return fechaFinParada1;
    }

    public void setFechaFinParada1(Timestamp fechaFinParada1) {
        this.fechaFinParada1 = fechaFinParada1;
    }

    public Timestamp getFechaFinParada2() {
        return fechaFinParada2;
    }

    public void setFechaFinParada2(Timestamp fechaFinParada2) {
        this.fechaFinParada2 = fechaFinParada2;
    }

    public Timestamp getFechaFinParada3() {
        return fechaFinParada3;
    }

    public void setFechaFinParada3(Timestamp fechaFinParada3) {
        this.fechaFinParada3 = fechaFinParada3;
    }

    public Timestamp getFechaFinParada4() {
        return fechaFinParada4;
    }

    public void setFechaFinParada4(Timestamp fechaFinParada4) {
        this.fechaFinParada4 = fechaFinParada4;
    }

    public String getContrata() {
        return contrata;
    }

    public void setContrata(String contrata) {
        this.contrata = contrata;
    }

    public String getNombreOperarios() {
        return nombreOperarios;
    }

    public void setNombreOperarios(String nombreOperarios) {
        this.nombreOperarios = nombreOperarios;
    }

    public String getNumeroOperarios() {
        return numeroOperarios;
    }

    public void setNumeroOperarios(String numeroOperarios) {
        this.numeroOperarios = numeroOperarios;
    }

    /**
     * Returns null until setFechaRealInicio has been called. The other numbered real-start values
     * are read through getFechaRealIni2 to getFechaRealIni6.
     */
    public Timestamp getFechaRealInicio() {
        return fechaRealInicio;
    }

    public void setFechaRealInicio(Timestamp fechaRealInicio) {
        this.fechaRealInicio = fechaRealInicio;
    }

    public Timestamp getFechaRealFin1() {
        return fechaRealFin1;
    }

    public void setFechaRealFin1(Timestamp fechaRealFin1) {
        this.fechaRealFin1 = fechaRealFin1;
    }

    public Timestamp getFechaRealFin2() {
        return fechaRealFin2;
    }

    public void setFechaRealFin2(Timestamp fechaRealFin2) {
        this.fechaRealFin2 = fechaRealFin2;
    }

    public Timestamp getFechaRealFin3() {
        return fechaRealFin3;
    }

    public void setFechaRealFin3(Timestamp fechaRealFin3) {
        this.fechaRealFin3 = fechaRealFin3;
    }

    public Timestamp getFechaRealFin4() {
        return fechaRealFin4;
    }

    public void setFechaRealFin4(Timestamp fechaRealFin4) {
        this.fechaRealFin4 = fechaRealFin4;
    }

    /**
     * Returns exactly the text last set, or null. It is never recalculated from the real start and
     * end timestamps.
     */
    public String getDuracion() {
        return duracion;
    }

    public void setDuracion(String duracion) {
        this.duracion = duracion;
    }

    public String getTipoTrabajo() {
        return tipoTrabajo;
    }

    public void setTipoTrabajo(String tipoTrabajo) {
        this.tipoTrabajo = tipoTrabajo;
    }

    public String getAtribuible() {
        return atribuible;
    }

    public void setAtribuible(String atribuible) {
        this.atribuible = atribuible;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public String getAnoPreventivo() {
        return anoPreventivo;
    }

    public void setAnoPreventivo(String anoPreventivo) {
        this.anoPreventivo = anoPreventivo;
    }

    public String getFallo() {
        return fallo;
    }

    public void setFallo(String fallo) {
        this.fallo = fallo;
    }

    public String getDescripcionFallo() {
        return descripcionFallo;
    }

    public void setDescripcionFallo(String descripcionFallo) {
        this.descripcionFallo = descripcionFallo;
    }

    public String getNumExternoOT() {
        return numExternoOT;
    }

    public void setNumExternoOT(String numExternoOT) {
        this.numExternoOT = numExternoOT;
    }

    public String getCodigoMaterial() {
        return codigoMaterial;
    }

    public void setCodigoMaterial(String codigoMaterial) {
        this.codigoMaterial = codigoMaterial;
    }

    public String getDescripcionMaterial() {
        return descripcionMaterial;
    }

    public void setDescripcionMaterial(String descripcionMaterial) {
        this.descripcionMaterial = descripcionMaterial;
    }

    /**
     * The result may be null, so check it before arithmetic or unboxing.
     */
    public Double getCantidadRpto() {
        return cantidadRpto;
    }

    public void setCantidadRpto(Double cantidadRpto) {
        this.cantidadRpto = cantidadRpto;
    }

    public String getNumSerieOld() {
        return numSerieOld;
    }

    public void setNumSerieOld(String numSerieOld) {
        this.numSerieOld = numSerieOld;
    }

    public String getNumSerieNew() {
        return numSerieNew;
    }

    public void setNumSerieNew(String numSerieNew) {
        this.numSerieNew = numSerieNew;
    }

    public String getFila() {
        return fila;
    }

    public void setFila(String fila) {
        this.fila = fila;
    }

    public void setColumna(String columna) {
        this.columna = columna;
    }

    public String getColumna() {
        return columna;
    }

    /**
     * This setter shares its reference with the caller, just as the slot 1 to 4 Timestamp setters
     * do.
     */
    public void setFechaRealIni2(Timestamp fechaRealIni2) {
        this.fechaRealIni2 = fechaRealIni2;
    }

    public Timestamp getFechaRealIni2() {
        return fechaRealIni2;
    }

    public void setFechaRealIni3(Timestamp fechaRealIni3) {
        this.fechaRealIni3 = fechaRealIni3;
    }

    public Timestamp getFechaRealIni3() {
        return fechaRealIni3;
    }

    public void setFechaRealIni4(Timestamp fechaRealIni4) {
        this.fechaRealIni4 = fechaRealIni4;
    }

    public Timestamp getFechaRealIni4() {
        return fechaRealIni4;
    }


    /**
     * The slot 5 and 6 accessors follow the same pattern as slots 1 to 4, and each one reads or
     * writes only its own field.
     */
    public Timestamp getFechaInicioParada5() {
        return fechaInicioParada5;
    }

    public void setFechaInicioParada5(Timestamp fechaInicioParada5) {
        this.fechaInicioParada5 = fechaInicioParada5;
    }

    public Timestamp getFechaInicioParada6() {
        return fechaInicioParada6;
    }

    public void setFechaInicioParada6(Timestamp fechaInicioParada6) {
        this.fechaInicioParada6 = fechaInicioParada6;
    }

    public Timestamp getFechaFinParada5() {
        return fechaFinParada5;
    }

    public void setFechaFinParada5(Timestamp fechaFinParada5) {
        this.fechaFinParada5 = fechaFinParada5;
    }

    public Timestamp getFechaFinParada6() {
        return fechaFinParada6;
    }

    public void setFechaFinParada6(Timestamp fechaFinParada6) {
        this.fechaFinParada6 = fechaFinParada6;
    }

    public Timestamp getFechaRealFin5() {
        return fechaRealFin5;
    }

    public void setFechaRealFin5(Timestamp fechaRealFin5) {
        this.fechaRealFin5 = fechaRealFin5;
    }

    public Timestamp getFechaRealFin6() {
        return fechaRealFin6;
    }

    public void setFechaRealFin6(Timestamp fechaRealFin6) {
        this.fechaRealFin6 = fechaRealFin6;
    }

    public Timestamp getFechaRealIni5() {
        return fechaRealIni5;
    }

    public void setFechaRealIni5(Timestamp fechaRealIni5) {
        this.fechaRealIni5 = fechaRealIni5;
    }

    public Timestamp getFechaRealIni6() {
        return fechaRealIni6;
    }

    public void setFechaRealIni6(Timestamp fechaRealIni6) {
        this.fechaRealIni6 = fechaRealIni6;
    }

    /**
     * Returns null until setNumOTOcen has been called, because the constructor leaves it unset.
     */
    public String getNumOTOcen() {
        return numOTOcen;
    }

    public void setNumOTOcen(String numOTOcen) {
        this.numOTOcen = numOTOcen;
    }

    public String getCodFuncParada1() {
        return codFuncParada1;
    }

    public void setCodFuncParada1(String codFuncParada1) {
        this.codFuncParada1 = codFuncParada1;
    }

    public String getCodFuncParada2() {
        return codFuncParada2;
    }

    public void setCodFuncParada2(String codFuncParada2) {
        this.codFuncParada2 = codFuncParada2;
    }

    public String getCodFuncParada3() {
        return codFuncParada3;
    }

    public void setCodFuncParada3(String codFuncParada3) {
        this.codFuncParada3 = codFuncParada3;
    }

    public String getCodFuncParada4() {
        return codFuncParada4;
    }

    public void setCodFuncParada4(String codFuncParada4) {
        this.codFuncParada4 = codFuncParada4;
    }

    public String getCodFuncParada5() {
        return codFuncParada5;
    }

    public void setCodFuncParada5(String codFuncParada5) {
        this.codFuncParada5 = codFuncParada5;
    }

    public String getCodFuncParada6() {
        return codFuncParada6;
    }

    /**
     * As with the other five function-code setters, null or an empty string is stored as given.
     */
    public void setCodFuncParada6(String codFuncParada6) {
        this.codFuncParada6 = codFuncParada6;
    }
}
