package com.cydenex.ocen.mam.alarms.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarmValues;
import com.cydenex.ocen.util.ObjectAnalyzer;

import java.util.Calendar;

/**
 * Pasa la informacion de los valores relevantes de una alarma desde la capa de
 * persistencia hasta la de negocio.
 */
public class CenMamInfoAlarmPersistent {
    /**
     * The alarm values and calendar are stored by reference, so later changes the caller makes to
     * them show through this holder.
     */
    private CenmamAlarmValues _pAlarmValues;
    private Calendar _calAlarmValues;
    private boolean _bLastOfCycle;

    /**
     * The default state holds no alarm values and no calendar, and is not marked as the last of
     * its cycle.
     */
    public CenMamInfoAlarmPersistent() {
        _pAlarmValues = null;
        _calAlarmValues = null;
        _bLastOfCycle = false;
    }

    /**
     * The arguments are stored as given, with no copy and no null check.
     */
    public CenMamInfoAlarmPersistent(final CenmamAlarmValues pValue,
                                     final Calendar calValue,
                                     final boolean bValue) {
        _pAlarmValues = pValue;
        _calAlarmValues = calValue;
        _bLastOfCycle = bValue;
    }

    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /** Valor del area CenmamAlarmValues. */
    public final CenmamAlarmValues getAlarmValues() {
        return _pAlarmValues;
    }

    /** Valor del calendario del area CenmamAlarmValues. */
    public final Calendar getAlarmValuesCal() {
        return _calAlarmValues;
    }

    /** Valor del indicador de el area CenmamAlarmValues es el ultimo. */
    public final boolean getLastOfCycle() {
        return _bLastOfCycle;
    }

    /** Mete dentro de la clase el valor pasado por parametro. */
    public final void setAlarmValues(final CenmamAlarmValues pValue) {
        _pAlarmValues = pValue;
    }

    /** Mete dentro de la clase el valor pasado por parametro. */
    public final void setAlarmValuesCal(final Calendar calValue) {
        _calAlarmValues = calValue;
    }

    /** Mete dentro de la clase el valor pasado por parametro. */
    public final void setLastOfCycle(final boolean bValue) {
        _bLastOfCycle = bValue;
    }
}
