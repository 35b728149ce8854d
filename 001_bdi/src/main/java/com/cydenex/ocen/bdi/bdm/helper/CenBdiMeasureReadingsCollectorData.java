package com.cydenex.ocen.bdi.bdm.helper;

import java.sql.Timestamp;

/**
 * Contiene los datos de una medición
 * 
 * 
 */
public class CenBdiMeasureReadingsCollectorData {
    // código de la medición
    private long _lMeasureCode = 0;
    // indicativo si el dato del código de la medición es nulo
    private boolean _bMeasureCodeNull = true;
    // TAGNAME de la medición
    private String _szTagname = null;
    // indicativo si el TAGNAME de la medición es nulo
    private boolean _bTagnameNull = true;
    // fecha y hora de la medición
    private Timestamp _dtMeasureDate = null;
    // indicativo si la fecha y hora de la medición es nula
    private boolean _bMeasureDateNull = true;
    // GMT de la medición
    private long _lCalendarOffset = 0;
    // indicativo si el GMT de la medición es nula
    private boolean _bCalendarOffsetNull = true;
    // valor de la medición
    private String _szMeasureValue = null;
    // indicativo si el valor de la medición es nula
    private boolean _bMeasureValueNull = true;
    // indicador de la militud de la medición
    private long _lAccuracyFlag = 0;
    // indicativo si el indicador de la militud de la medición es nulo
    private boolean _bAccuracyFlagNull = true;
    
    /**
     * Establece el código de la medición.
     * 
     * @param lData código de la medición.
     */
    public void setMeasureCode(long lData)
    {
        // The long setters always clear the null flag. A stored 0 can be told apart from an unset
        // field only through getMeasureCodeIsNull.
        this._lMeasureCode = lData;
        this._bMeasureCodeNull = false;
    }
    
    /**
     * Establece el TAGNAME de la medición.
     * 
     * @param szData TAGNAME de la medición.
     */
    public void setTagname(String szData)
    {
        // A null argument is ignored: it neither clears the previous value nor sets the flag back
        // to true. Use initTagname to reset the field.
        if (szData != null) {
            this._szTagname = szData;
            this._bTagnameNull = false;
        }
    }
    
    /**
     * Establece la fecha y hora de la medición.
     * 
     * @param dtData fecha y hora de la medición.
     */
    public void setMeasureDate(Timestamp dtData)
    {
        // A null argument leaves the earlier date and its flag untouched. Only initMeasureDate
        // resets them.
        if (dtData != null) {
            this._dtMeasureDate = dtData;
            this._bMeasureDateNull = false;
        }
    }
    
    /**
     * Establece el GMT de la medición.
     * 
     * @param lData GMT de la medición.
     */
    public void setCalendarOffset(long lData)
    {
        this._lCalendarOffset = lData;
        this._bCalendarOffsetNull = false;
    }
    
    /**
     * Establece el valor de la medición.
     * 
     * @param szData valor de la medición.
     */
    public void setMeasureValue(String szData)
    {
        // A null argument leaves the earlier value and its flag untouched. Only initMeasureValue
        // resets them.
        if (szData != null) {
            this._szMeasureValue = szData;
            this._bMeasureValueNull = false;
        }
    }
    
    /**
     * Establece el indicador de la militud de la medición.
     * 
     * @param lData indicador de la militud de la medición.
     */
    public void setAccuracyFlag(long lData)
    {
        this._lAccuracyFlag = lData;
        this._bAccuracyFlagNull = false;
    }
    
    /**
     * Obtener el código de la medición.
     * 
     * @returns long código de la medición.
     */
    public long getMeasureCode()
    {
        // Returns 0 both when unset and when 0 was set, so check getMeasureCodeIsNull first.
        return this._lMeasureCode;
    }
    
    /**
     * Obtener el TAGNAME de la medición.
     * 
     * @returns String TAGNAME de la medición.
     */    
    public String getTagname()
    {
        return this._szTagname;
    }
    
    /**
     * Obtener la fecha y hora de la medición.
     * 
     * @returns Timestamp fecha y hora de la medición.
     */
    public Timestamp getMeasureDate()
    {
        return this._dtMeasureDate;
    }
    
    /**
     * Obtener el GMT de la medición.
     * 
     * @returns long GMT de la medición.
     */
    public long getCalendarOffset()
    {
        // Returns 0 when unset, so check getCalendarOffsetIsNull first.
        return this._lCalendarOffset;
    }
    
    /**
     * Obtener el valor de la medición.
     * 
     * @returns String valor de la medición.
     */
    public String getMeasureValue()
    {
        return this._szMeasureValue;
    }
    
    /**
     * Obtener el indicador de la militud de la medición.
     * 
     * @returns long indicador de la militud de la medición.
     */
    public long getAccuracyFlag()
    {
        // Returns 0 when unset, so check getAccuracyFlagIsNull first.
        return this._lAccuracyFlag;
    }
    
    /**
     * Valida si el dato del código de la medición es nulo.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */
    public boolean getMeasureCodeIsNull()
    {
        return this._bMeasureCodeNull;
    }
    
    /**
     * Valida si el TAGNAME de la medición es nulo.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */    
    public boolean getTagnameIsNull()
    {
        return this._bTagnameNull;
    }
    
    /**
     * Valida si la fecha y hora de la medición es nula.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */
    public boolean getMeasureDateIsNull()
    {
        return this._bMeasureDateNull;
    }
    
    /**
     * Valida si el GMT de la medición es nula.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */
    public boolean getCalendarOffsetIsNull()
    {
        return this._bCalendarOffsetNull;
    }
    
    /**
     * Valida si el valor de la medición es nula.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */
    public boolean getMeasureValueIsNull()
    {
        return this._bMeasureValueNull;
    }
    
    /**
     * Valida si el indicador de la militud de la medición es nulo.
     * 
     * @returns boolean 
     * <ul>
     * <li>true si es nulo.</li>
     * <li>false si no es nulo.</li>
     * </ul>
     */
    public boolean getAccuracyFlagIsNull()
    {
        return this._bAccuracyFlagNull;
    }
    
    /**
     * Inicializar el código de la medición.
     */
    public void initMeasureCode()
    {
        // Restores the state a new instance starts in.
        this._lMeasureCode = 0;
        this._bMeasureCodeNull = true;
    }
    
    /**
     * Inicializar el TAGNAME de la medición.
     */    
    public void initTagname()
    {
        this._szTagname = null;
        this._bTagnameNull = true;
    }
    
    /**
     * Inicializar la fecha y hora de la medición.
     */
    public void initMeasureDate()
    {
        this._dtMeasureDate = null;
        this._bMeasureDateNull = true;
    }
    
    /**
     * Inicializar el GMT de la medición.
     */
    public void initCalendarOffset()
    {
        this._lCalendarOffset = 0;
        this._bCalendarOffsetNull = true;
    }
    
    /**
     * Inicializar el valor de la medición.
     */
    public void initMeasureValue()
    {
        this._szMeasureValue = null;
        this._bMeasureValueNull = true;
    }
    
    /**
     * Inicializar el indicador de la militud de la medición.
     */
    public void initAccuracyFlag()
    {
        this._lAccuracyFlag = 0;
        this._bAccuracyFlagNull = true;
    }
    
    /**
     * Inicializar todos los campos.
     */
    public void initAll()
    {
        // Resets every field and flag to the state of a new instance, so one instance can be
        // reused for the next reading without values leaking from the previous one.
        this._lMeasureCode = 0;
        this._bMeasureCodeNull = true;
        this._szTagname = null;
        this._bTagnameNull = true;
        this._dtMeasureDate = null;
        this._bMeasureDateNull = true;
        this._lCalendarOffset = 0;
        this._bCalendarOffsetNull = true;
        this._szMeasureValue = null;
        this._bMeasureValueNull = true;
        this._lAccuracyFlag = 0;
        this._bAccuracyFlagNull = true;
    }
}
