/*
 * Holds one measure reading for formula evaluation: a measure code, a numeric value, and a
 * reference timestamp plus an end timestamp, all nullable until set. toString delegates to
 * ObjectAnalyzer for a field dump.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;

public final class CenBdiFormuladorAuxMeasuresData
{
    public CenBdiFormuladorAuxMeasuresData()
    {
        _lCodMeasure = null;
        _doValue = null;
        _tsFecHorRef = null;
        _tsFecHorRefEnd = null;
    }
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setCodMeasure(final Long lValue)
    {
        _lCodMeasure = lValue;
    }

    /**
     * The String overload parses with Double's constructor, so null throws NullPointerException
     * and unparsable text throws NumberFormatException; the Double overload stores the reference
     * as given, null included.
     */
    public final void setValue(final String strValue)
    {
        _doValue = new Double(strValue);
    }

    public final void setValue(final Double dValue)
    {
        _doValue = dValue;
    }

    public final void setFecHorRef(final Timestamp tsValue)
    {
        _tsFecHorRef = tsValue;
    }

    /**
     * The end timestamp is independent of the start one; nothing here checks that it falls after
     * setFecHorRef's value.
     */
    public final void setFecHorRefEnd(final Timestamp tsValue)
    {
        _tsFecHorRefEnd = tsValue;
    }

    public final Long getCodMeasure()
    {
        return _lCodMeasure;
    }

    public final Double getValue()
    {
        return _doValue;
    }

    public final Timestamp getFecHorRef()
    {
        return _tsFecHorRef;
    }

    public final Timestamp getFecHorRefEnd()
    {
        return _tsFecHorRefEnd;
    }

    private Long _lCodMeasure = null;
    private Double _doValue = null;
    private Timestamp _tsFecHorRef = null;
    private Timestamp _tsFecHorRefEnd = null;
}
