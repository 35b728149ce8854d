/*
 * Holds one parameter value for formula evaluation: parameter code, numeric value and reference
 * timestamp, each null until a setter assigns it. toString dumps the fields through
 * ObjectAnalyzer.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Timestamp;

public final class CenBdiFormuladorAuxParametersData
{
    public CenBdiFormuladorAuxParametersData()
    {
        _lCodParameter = null;
        _doValue = null;
        _tsFecHorRef = null;
    }
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    public final void setCodParameter(final Long lValue)
    {
        _lCodParameter = lValue;
    }

    /**
     * A null string throws NullPointerException and non-numeric text throws NumberFormatException,
     * with the old value kept.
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

    public final Long getCodParameter()
    {
        return _lCodParameter;
    }

    public final Double getValue()
    {
        return _doValue;
    }

    /**
     * Returns the stored Timestamp reference itself, so callers that mutate it change this
     * object's state too.
     */
    public Timestamp getFecHorRef()
    {
        return _tsFecHorRef;
    }

    private Long _lCodParameter = null;
    private Double _doValue = null;
    private Timestamp _tsFecHorRef = null;
}
