/*
 * Holds one reading used for SAP alarm checks: measure code, measure date, the reading, an
 * average, a previous reading, a formula value, a previous measure date and a period code. Each
 * field is paired with a boolean that marks it as unset, because the primitive fields cannot hold
 * null. Setters store a value and clear its flag, init methods restore the value and raise the
 * flag, and getters return the raw value. Callers therefore check the matching IsNull method
 * before trusting a getter's result.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import java.sql.Timestamp;

public class CenBdiReadingsForSAPAlarmsData
{
    /**
     * Each value field is followed by its null flag; the flag, not the value, tells whether the
     * field was set, since 0 is also a legal reading.
     */
    private long _lMeasureCode = 0;
    private boolean _bMeasureCodeNull = true;
    private Timestamp _dtMeasureDate = null;
    private boolean _bMeasureDateNull = true;
    private double _dReadingValue = 0;
    private boolean _bReadingValueNull = true;
    private double _dAverageReading = 0;
    private boolean _bAverageReadingNull = true;
    private double _dPreviousReading = 0;
    private boolean _bPreviousReadingNull = true;
    private double _dFormulaValue = 0;
    private boolean _bFormulaValueNull = true;
    private Timestamp _dtPreviousMeasureDate = null;
    private boolean _bPreviousMeasureDateNull = true;
    private long _lPeriodoCode = 0;
    private boolean _bPeriodoCodeNull = true;

    /**
     * Starts with every value zeroed or null and every flag raised, the same state initAll
     * restores.
     */
    public CenBdiReadingsForSAPAlarmsData()
    {
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
        _dtMeasureDate = null;
        _bMeasureDateNull = true;
        _dReadingValue = 0;
        _bReadingValueNull = true;
        _dAverageReading = 0;
        _bAverageReadingNull = true;
        _dPreviousReading = 0;
        _bPreviousReadingNull = true;
        _dFormulaValue = 0;
        _bFormulaValueNull = true;
        _dtPreviousMeasureDate = null;
        _bPreviousMeasureDateNull = true;
        _lPeriodoCode = 0;
        _bPeriodoCodeNull = true;
    }

    public void setMeasureCode(long lData)
    {
        _lMeasureCode = lData;
        _bMeasureCodeNull = false;
    }

    /**
     * A null date is ignored rather than clearing the field: an earlier non-null date and its
     * cleared flag stay in place, so initMeasureDate is the only way back to unset.
     */
    public void setMeasureDate(Timestamp dtData)
    {
       if (dtData != null)
       {
           _dtMeasureDate = dtData;
           _bMeasureDateNull = false;
       }
    }

    public void setReadingValue(double dData)
    {
        _dReadingValue = dData;
        _bReadingValueNull = false;
    }

    public void setAverageReading(double dData)
    {
        _dAverageReading = dData;
        _bAverageReadingNull = false;
    }

    public void setPreviousReading(double dData)
    {
        _dPreviousReading = dData;
        _bPreviousReadingNull = false;
    }

    public void setFormulaValue(double dData)
    {
        _dFormulaValue = dData;
        _bFormulaValueNull = false;
    }

    /**
     * Same rule as setMeasureDate: null leaves the current previous-date value and flag untouched.
     */
    public void setPreviousMeasureDate(Timestamp dtData)
    {
       if (dtData != null)
       {
           _dtPreviousMeasureDate = dtData;
           _bPreviousMeasureDateNull = false;
       }
    }

    public void setPeriodoCode(long lData)
    {
        _lPeriodoCode = lData;
        _bPeriodoCodeNull = false;
    }

    /**
     * Returns 0 for a code that was never set, indistinguishable from a real code 0 unless
     * getMeasureCodeIsNull is consulted.
     */
    public long getMeasureCode()
    {
        return _lMeasureCode;
    }

    public Timestamp getMeasureDate()
    {
        return _dtMeasureDate;
    }

    /**
     * Unset readings return 0.0; check getReadingValueIsNull before using the number in alarm
     * arithmetic.
     */
    public double getReadingValue()
    {
        return _dReadingValue;
    }

    public double getAverageReading()
    {
        return _dAverageReading;
    }

    public double getPreviousReading()
    {
        return _dPreviousReading;
    }

    public double getFormulaValue()
    {
        return _dFormulaValue;
    }

    public Timestamp getPreviousMeasureDate()
    {
        return _dtPreviousMeasureDate;
    }

    public long getPeriodoCode()
    {
        return _lPeriodoCode;
    }

    public boolean getMeasureCodeIsNull()
    {
        return _bMeasureCodeNull;
    }

    public boolean getMeasureDateIsNull()
    {
        return _bMeasureDateNull;
    }

    public boolean getReadingValueIsNull()
    {
        return _bReadingValueNull;
    }

    public boolean getAverageReadingIsNull()
    {
        return _bAverageReadingNull;
    }

    public boolean getPreviousReadingIsNull()
    {
        return _bPreviousReadingNull;
    }

    public boolean getFormulaValueIsNull()
    {
        return _bFormulaValueNull;
    }

    public boolean getPreviousMeasureDateIsNull()
    {
        return _bPreviousMeasureDateNull;
    }

    public boolean getPeriodoCodeIsNull()
    {
        return _bPeriodoCodeNull;
    }

    /**
     * Each init method resets only its own value and flag, so a single field can be cleared
     * without touching the others.
     */
    public void initMeasureCode()
    {
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
    }

    public void initMeasureDate()
    {
        _dtMeasureDate = null;
        _bMeasureDateNull = true;
    }

    public void initReadingValue()
    {
        _dReadingValue = 0;
        _bReadingValueNull = true;
    }

    public void initAverageReading()
    {
        _dAverageReading = 0;
        _bAverageReadingNull = true;
    }

    public void initPreviousReading()
    {
        _dPreviousReading = 0;
        _bPreviousReadingNull = true;
    }

    public void initFormulaValue()
    {
        _dFormulaValue = 0;
        _bFormulaValueNull = true;
    }

    public void initPreviousMeasureDate()
    {
        _dtPreviousMeasureDate = null;
        _bPreviousMeasureDateNull = true;
    }

    public void initPeriodoCode()
    {
        _lPeriodoCode = 0;
        _bPeriodoCodeNull = true;
    }

    /**
     * Resets all eight fields and flags to the constructor state, which lets one instance be
     * reused across rows.
     */
    public void initAll()
    {
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
        _dtMeasureDate = null;
        _bMeasureDateNull = true;
        _dReadingValue = 0;
        _bReadingValueNull = true;
        _dAverageReading = 0;
        _bAverageReadingNull = true;
        _dPreviousReading = 0;
        _bPreviousReadingNull = true;
        _dFormulaValue = 0;
        _bFormulaValueNull = true;
        _dtPreviousMeasureDate = null;
        _bPreviousMeasureDateNull = true;
        _lPeriodoCode = 0;
        _bPeriodoCodeNull = true;
    }
}
