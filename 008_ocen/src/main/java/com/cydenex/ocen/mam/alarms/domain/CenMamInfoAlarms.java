package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

/**
 * Holds one measure value with its alarm identifiers and limits. The value and limits are Double,
 * so null means unset, while the identifiers are primitives and default to 0.
 */
public class CenMamInfoAlarms {
    /** valor de la medida. */
    private Double _doValue;
    /** indentificador de la medida. */
    private long _idMeasure;
    /** Identificador de la alarma. */
    private long _idAlarm;
    /** Valor de la medida para un limite. */
    private Double _doLimit_0;
    /** Valor de la medida para un limite. */
    private Double _doLimit_1;
    /** Valor de la medida para un limite. */
    private Double _doLimit_2;
    /** Valor de la medida para un limite. */
    private Double _doLimitMax;

    /**
     * The value and all limits start as null and the ids as 0. Callers must check the Double
     * fields for null before unboxing them.
     */
    public CenMamInfoAlarms() {
        _doValue = null;
        _idMeasure = 0L;
        _idAlarm = 0L;
        _doLimit_0 = null;
        _doLimit_1 = null;
        _doLimit_2 = null;
        _doLimitMax = null;
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /** Valor de _idMeasure. */
    public final long getIdMeasure() {
        return _idMeasure;
    }

    /** Valor de _idAlarm. */
    public final long getIdAlarm() {
        return _idAlarm;
    }

    /** Valor de _doValue. */
    public final Double getValue() {
        return _doValue;
    }

    /** Valor de _doLimit_0. */
    public final Double getLimit0() {
        return _doLimit_0;
    }

    /** Valor de _doLimit_1. */
    public final Double getLimit1() {
        return _doLimit_1;
    }

    /** Valor de _doLimit_2. */
    public final Double getLimit2() {
        return _doLimit_2;
    }

    /** Valor de _doLimitMax. */
    public final Double getLimitMax() {
        return _doLimitMax;
    }

    /** Asigna valor al miembro _doValue. */
    public final void setValue(final Double doValue) {
        _doValue = doValue;
    }

    /** Asigna valor al miembro _idMeasure. */
    public final void setIdMeasure(final long loIdMeasure) {
        _idMeasure = loIdMeasure;
    }

    /** Asigna valor al miembro _idAlarm. */
    public final void setIdAlarm(final long loIdAlarm) {
        _idAlarm = loIdAlarm;
    }

    /** Asigna valor al miembro _doLimit_0. */
    public final void setLimit0(final Double doValue) {
        _doLimit_0 = doValue;
    }

    /** Asigna valor al miembro _doLimit_1. */
    public final void setLimit1(final Double doValue) {
        _doLimit_1 = doValue;
    }

    /** Asigna valor al miembro _doLimit_2. */
    public final void setLimit2(final Double doValue) {
        _doLimit_2 = doValue;
    }

    /** Asigna valor al miembro _doLimitMax. */
    public final void setLimitMax(final Double doValue) {
        _doLimitMax = doValue;
    }

}
