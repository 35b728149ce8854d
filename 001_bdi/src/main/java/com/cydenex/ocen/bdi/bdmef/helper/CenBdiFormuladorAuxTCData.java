/*
 * Holds one row keyed by a type identifier and an inventory sequence identifier, with a numeric
 * value and a reference timestamp. Every field starts null and is filled independently through its
 * setter. toString renders the fields through ObjectAnalyzer.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;

public final class CenBdiFormuladorAuxTCData
{
    public CenBdiFormuladorAuxTCData()
    {
        _lIdTipoResto = null;
        _lIdSecInventary = null;
        _tsFecHorRef = null;
        _doValue = null;
    }
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setIdTipoResto(final Long lValue)
    {
        _lIdTipoResto = lValue;
    }

    public final void setIdSecInventary(final Long lValue)
    {
        _lIdSecInventary = lValue;
    }

    /**
     * Parses through Double's String constructor: null raises NullPointerException, text such as
     * "abc" raises NumberFormatException, and "12.5" stores 12.5.
     */
    public final void setValue(final String strValue)
    {
        _doValue = new Double(strValue);
    }

    /**
     * Stores the given Double as is, so passing null clears a previously parsed value.
     */
    public final void setValue(final Double dValue)
    {
        _doValue = dValue;
    }

    public final void setFecHorRef(final Timestamp tsValue)
    {
        _tsFecHorRef = tsValue;
    }

    public final Long getIdTipoResto()
    {
        return _lIdTipoResto;
    }

    public final Long getIdSecInventary()
    {
        return _lIdSecInventary;
    }

    public final Double getValue()
    {
        return _doValue;
    }

    public final Timestamp getFecHorRef()
    {
        return _tsFecHorRef;
    }

    private Long _lIdTipoResto = null;
    private Long _lIdSecInventary = null;
    private Double _doValue = null;
    private Timestamp _tsFecHorRef = null;
}
