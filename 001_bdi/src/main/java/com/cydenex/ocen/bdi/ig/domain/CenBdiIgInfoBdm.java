package com.cydenex.ocen.bdi.ig.domain;

import com.cydenex.ocen.util.ObjectAnalyzer;

import java.sql.Date;

/**
 * Holds one measurement value with its date, flags and lock counter. Fields are set one by one,
 * and no combination of them is checked.
 */
public class CenBdiIgInfoBdm  {

    //Instance Attributes
    private Double        value = null;
    private Date          measurementDate = null;
    private long          codMeasure = 0;
    private String        flagPi = null;
    /**
     * Boxed, so null is distinct from any numeric flag value.
     */
    private Long          flagOk = null;
    /**
     * Starts at 0 and changes only through setOptimistLock. It is never incremented here.
     */
    private long          optimistLock = 0;
    private long          calenDespl = 0;
    /**
     * Text form of the value. It is kept separately from value, and nothing here keeps the two
     * consistent.
     */
    private String        strValue = null;
    /**
     * The string-type and date-type flags are independent, and both may be true at once.
     */
    private boolean       booStringMeaType = false;
    private boolean       booDateMeaType = false;




    /**
     * Utility method that prints to the string all the field with the printable values.
     * @return String : The string with all the values of the object.
     */
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }


    /**
     * Assigns the given value to the attribute.
     * @param ldValue
     */
    public final void setValue(Double ldValue)
    {
        value = ldValue;
    }

    /**
     * <code>setCodMeasure</code> method
     *
     * @param ldValue - <code>long</code>
     */
    public final void setCodMeasure(long ldValue)
    {
        codMeasure = ldValue;
    }

    /**
     * <code>setMeasurementDate</code> method
     *
     * @param ldtDate - <code>java.sql.Date</code>
     */
    public final void setMeasurementDate(Date ldtDate)
    {
        measurementDate = ldtDate;
    }

    /**
     * <code>setFlagPi</code> method
     *
     * @param strFlagPi <code>String</code>
     */
    public final void setFlagPi(String strFlagPi)
    {
        flagPi = strFlagPi;
    }


    /**
     * <code>setFlagOk</code> method
     *
     * @param lFlagOk <code>Long</code>
     */
    public final void setFlagOk(Long lFlagOk)
    {
        flagOk = lFlagOk;
    }


    /**
     * <code>setOptimistLock</code> method
     *
     * @param lock <code>long</code>
     */
    public void setOptimistLock(long lock)
    {
        optimistLock = lock;
    }



    /**
     * Returns the Value.
     * @return Double
     */
    public final Double getValue() {
        return value;
    }

    /**
     * <code>getCodMeasure</code> method
     *
     * @return a <code>long</code> value
     */
    public final long getCodMeasure()
    {
        return codMeasure;
    }


    /**
     * <code>getMeasurementDate</code> method
     *
     * @return a <code>java.sql.Date</code> value
     */
    public final Date getMeasurementDate()
    {
        return measurementDate;
    }

    /**
     * <code>getFlagPi</code> method
     */
    public final String getFlagPi()
    {
        return flagPi;
    }

    /**
     * <code>getFlagOk</code> method
     */
    public final Long getFlagOk()
    {
        return flagOk;
    }


    /**
     * <code>getOptimistLock</code> method
     *
     * @return a <code>long</code> value
     */
    public long getOptimistLock()
    {
        return optimistLock;
    }


    /**
     * Returns the calenDespl.
     * @return long
     */
    public long getCalenDespl()
    {
        return calenDespl;
    }

    /**
     * Sets the calenDespl.
     * @param calenDespl The calenDespl to set
     */
    public void setCalenDespl(long calenDespl)
    {
        this.calenDespl = calenDespl;
    }


    /**
     * Returns the strValue.
     * @return String
     */
    public String getStrValue()
    {
        return strValue;
    }

    /**
     * Sets the strValue.
     * @param strValue The strValue to set
     */
    public void setStrValue(String strValue)
    {
        this.strValue = strValue;
    }


    /**
     * Returns the booStringMeaType.
     * @return boolean
     */
    public boolean isStringMeaType()
    {
        return booStringMeaType;
    }

    /**
     * Sets the booStringMeaType.
     * @param booStringMeaType The booStringMeaType to set
     */
    public void setStringMeaType(boolean booStringMeaType)
    {
        this.booStringMeaType = booStringMeaType;
    }


    /**
     * Returns the booDateMeaType.
     * @return boolean
     */
    public boolean isDateMeaType()
    {
        return booDateMeaType;
    }

    /**
     * Sets the booDateMeaType.
     * @param booDateMeaType The booDateMeaType to set
     */
    public void setDateMeaType(boolean booDateMeaType)
    {
        this.booDateMeaType = booDateMeaType;
    }


}
