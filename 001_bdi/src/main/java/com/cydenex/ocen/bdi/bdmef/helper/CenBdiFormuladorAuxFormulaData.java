/*
 * Holds one formula result row (formula code, order, reference timestamp and numeric value) and
 * also serves as a Comparator that sorts such rows by their order value. The value can be stored
 * from a Double or parsed from a String. It can be read back as locale-formatted number text,
 * using either the JVM default locale or the language and country of the request carried by an
 * ExecuteObject. copy fills an instance from another through the same setters callers use.
 */
package com.cydenex.ocen.bdi.bdmef.helper;

import com.cydenex.ocen.domain.ExecuteObject;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.servlets.InvalidRequest;

import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.Comparator;
import java.util.Locale;

public final class CenBdiFormuladorAuxFormulaData implements Comparator
{
    public CenBdiFormuladorAuxFormulaData()
    {
        _lCodFor = null; 
        _lOrder = null;
        _tsFecHorRef = null;
        _doValue = null;
    }
    
    public String toString()
    {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Copies all four fields by reference through the setters, so both objects then share the same
     * Timestamp instance; a null obData throws NullPointerException.
     */
    public void copy(CenBdiFormuladorAuxFormulaData obData)
    {
        this.setCodFor(obData.getCodFor());
        this.setFecHorRef(obData.getFecHorRef());
        this.setOrder(obData.getOrder());
        this.setValue(obData.getValue());
    }

    public final void setCodFor(final Long lValue)
    {
        _lCodFor = lValue;
    }

    public final void setOrder(final Long lValue)
    {
        _lOrder = lValue;
    }

    public final void setFecHorRef(final Timestamp tsValue)
    {
        _tsFecHorRef = tsValue;
    }

    public final void setValue(final Double doValue)
    {
        _doValue = doValue;
    }

    /**
     * Parses with Double's String constructor: a null string throws NullPointerException and
     * unparsable text throws NumberFormatException, leaving the previous value in place.
     */
    public final void setValue(final String strValue)
    {
        _doValue = new Double(strValue);
    }

    public final Long getCodFor()
    {
        return _lCodFor;
    }

    public final Long getOrder()
    {
        return _lOrder;
    }

    public final Timestamp getFecHorRef()
    {
        return _tsFecHorRef;
    }

    public final Double getValue()
    {
        return _doValue;
    }

    /**
     * Returns null when no value is set; otherwise formats with the JVM default locale, so 1234.5
     * becomes "1,234.5" under an English/US default but "1.234,5" under a German one.
     */
    public final String getValueAsString()
    {
        String strValue = null;

        if (_doValue != null)
        {
            Locale currentLocale;
            NumberFormat numberFormatter;
        
            currentLocale = Locale.getDefault();
            numberFormatter = NumberFormat.getNumberInstance(currentLocale);
            strValue = numberFormatter.format(_doValue);
        }
        
        return strValue;
    }

    /**
     * Builds the locale from the request's language and country codes. If reading the request
     * raises InvalidRequest, it falls back to the JVM default locale. The request is only
     * consulted when a value is set, so a null value returns null without touching
     * obExecuteObject.
     */
    public final String getValueAsString(ExecuteObject obExecuteObject)
    {
        String strValue = null;
        Locale currentLocale = null;

        if (_doValue != null)
        {
            try
            {
                String strLanguageCode = obExecuteObject.getRequest().getLanguage().getLanguageCode();
                String strCountryCode = obExecuteObject.getRequest().getCountry().getCountryCode();
                currentLocale = new Locale(strLanguageCode, strCountryCode);
            }
            catch(InvalidRequest obError)
            {
                currentLocale = Locale.getDefault();
            }                
            NumberFormat numberFormatter = NumberFormat.getNumberInstance(currentLocale);
            strValue = numberFormatter.format(_doValue);
            
        }
        
        return strValue;
    }

    /**
     * Sorts ascending by getOrder, for example orders 3 and 7 give a negative result. Any
     * exception is caught and the pair is reported as equal: a non-CenBdiFormuladorAuxFormulaData
     * argument, a null argument, or a null order on the first object. A null order on the second
     * object also throws inside compareTo and is caught the same way.
     */
    public int compare(Object o1, Object o2)
    {
        int result = 0;

        try
        {
            CenBdiFormuladorAuxFormulaData _o1 = null;
            CenBdiFormuladorAuxFormulaData _o2 = null;

            _o1 = (CenBdiFormuladorAuxFormulaData)o1;
            _o2 = (CenBdiFormuladorAuxFormulaData)o2;
        
            result = (_o1.getOrder()).compareTo(_o2.getOrder());
        }
        catch (Exception ex)
        {
            result = 0;
        }

        return result;
    }      
    
    private Long _lCodFor = null; 
    private Long _lOrder = null;
    private Timestamp _tsFecHorRef = null;
    private Double _doValue = null;
}
