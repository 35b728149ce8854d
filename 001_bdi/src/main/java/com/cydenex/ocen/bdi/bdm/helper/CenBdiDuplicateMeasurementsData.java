/*
 * Holds the attributes of one measurement, with each value paired with a boolean flag that is true
 * while the value is unset. The request-row constructor reads each field as a string. Non-empty
 * text goes through the matching setter, after Long.valueOf or Double.valueOf for numeric fields,
 * which stores the value and clears the flag. Null or empty text goes to the matching init method
 * instead, which resets the value to null or 0 and sets the flag. Getters return the raw value
 * whatever the flag says, so callers read the IsNull getter to tell an unset field from a stored
 * 0, and validateNewMeasurement looks at the flags alone.
 */
package com.cydenex.ocen.bdi.bdm.helper;

import com.cydenex.ocen.bdi.bdm.servlets.ICenBdiDuplicateMeasuresRequest;

import isf.servlets.InvalidRequest;
import isf.util.log.Log;

import java.sql.Timestamp;

public class CenBdiDuplicateMeasurementsData
{
    /**
     * Each value field is followed by a boolean that is true while the value is unset; in that
     * state a string field holds null and a numeric field holds 0, so only the flag tells an unset
     * value from a supplied 0.
     */
    private String _szMeasureDescription;
    private boolean _bMeasureDescriptionNull;
    private long _lMeasureCode;
    private boolean _bMeasureCodeNull;
    private long _lMeasureType;
    private boolean _bMeasureTypeNull;
    /**
     * Allocation code is kept as a string, unlike allocation type, so the row constructor stores
     * the getMdPosition text without parsing it.
     */
    private String _szAllocationCode;
    private boolean _bAllocationCodeNull;
    private long _lAllocationType;
    private boolean _bAllocationTypeNull;
    private String _szAllocationDesc;
    private boolean _bAllocationDescNull;
    private long _lParameterCode;
    private boolean _bParameterCodeNull;
    private long _lValueType;
    private boolean _bValueTypeNull;
    private long _lOriginCode;
    private boolean _bOriginCodeNull;
    private long _lPeriodicity;
    private boolean _bPeriodicityNull;
    private long _lMeasureDevice;
    private boolean _bMeasureDeviceNull;
    private long _lUnitCode;
    private boolean _bUnitCodeNull;
    /**
     * The flag strings from here on are stored verbatim; no method here checks their content or
     * length.
     */
    private String _szUpdatableFlag;
    private boolean _bUpdatableFlagNull;
    private String _szProtectedFlag;
    private boolean _bProtectedFlagNull;
    private String _szCalendarFlag;
    private boolean _bCalendarFlagNull;
    private String _szReadingsFlag;
    private boolean _bReadingsFlagNull;
    private long _lActualFormuleCode;
    private boolean _bActualFormuleCodeNull;
    private long _lEnumTypeCode;
    private boolean _bEnumTypeCodeNull;
    /**
     * Min and max values are the only doubles; the row constructor parses them with
     * Double.valueOf, so forms such as "2.5" or "1e3" are accepted here but would fail for the
     * long fields.
     */
    private double _dMinValue;
    private boolean _bMinValueNull;
    private double _dMaxValue;
    private boolean _bMaxValueNull;
    private String _sStoreValueFlag;
    private boolean _bStoreValueFlagNull;
    private String _sStoreMaxminFlag;
    private boolean _bStoreMaxminFlagNull;
    /**
     * Count limits are longs, so a decimal string such as "1.5" for either of them makes the row
     * constructor throw InvalidRequest.
     */
    private long _lMinCountValue;
    private boolean _bMinCountValueNull;
    private long _lMaxCountValue;
    private boolean _bMaxCountValueNull;
    private String _sIndexAntFlag;
    private boolean _bIndexAntFlagNull;
    private String _sIndexPostFlag;
    private boolean _bIndexPostFlagNull;


    /**
     * Creates an object with every one of the 26 value/flag pairs unset, the same state initAll
     * leaves; callers then fill fields through the setters.
     */
    public CenBdiDuplicateMeasurementsData ()
    {
        _szMeasureDescription = null;
        _bMeasureDescriptionNull = true;
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
        _lMeasureType = 0;
        _bMeasureTypeNull = true;
        _szAllocationCode = null;
        _bAllocationCodeNull = true;
        _lAllocationType = 0;
        _bAllocationTypeNull = true;
        _szAllocationDesc = null;
        _bAllocationDescNull = true;
        _lParameterCode = 0;
        _bParameterCodeNull = true;
        _lValueType = 0;
        _bValueTypeNull = true;
        _lOriginCode = 0;
        _bOriginCodeNull = true;
        _lPeriodicity = 0;
        _bPeriodicityNull = true;
        _lMeasureDevice = 0;
        _bMeasureDeviceNull = true;
        _lUnitCode = 0;
        _bUnitCodeNull = true;
        _szUpdatableFlag = null;
        _bUpdatableFlagNull = true;
        _szProtectedFlag = null;
        _bProtectedFlagNull = true;
        _szCalendarFlag = null;
        _bCalendarFlagNull = true;
        _szReadingsFlag = null;
        _bReadingsFlagNull = true;
        _lActualFormuleCode = 0;
        _bActualFormuleCodeNull = true;
        _lEnumTypeCode = 0;
        _bEnumTypeCodeNull = true;
        _dMinValue = 0;
        _bMinValueNull = true;
        _dMaxValue = 0;
        _bMaxValueNull = true;
        _sStoreValueFlag = null;
        _bStoreValueFlagNull = true;
        _sStoreMaxminFlag = null;
        _bStoreMaxminFlagNull = true;
        _sIndexAntFlag = null;
        _bIndexAntFlagNull = true;
        _sIndexPostFlag = null;
        _bIndexPostFlagNull = true;
        _lMinCountValue = 0;
        _bMinCountValueNull = true;
        _lMaxCountValue = 0;
        _bMaxCountValueNull = true;
    }

    /**
     * Fills the fields from one request row, one row getter per field, converting numeric text
     * with Long.valueOf or Double.valueOf; it throws InvalidRequest as soon as any numeric text
     * cannot be parsed.
     */
    public CenBdiDuplicateMeasurementsData ( ICenBdiDuplicateMeasuresRequest.Measures.Row stCopyData )
    throws InvalidRequest
    {
        Log logInstance;
        String szTempParameter;

        logInstance = Log.getInstance();
        // One try covers every parse, so the first malformed number stops construction and the
        // partly filled object is never handed back.
        try
        {
            // For example "42" gives measure code 42 with the flag cleared, while null or ""
            // leaves 0 with the flag set; Long.valueOf does not trim, so " 42" fails with
            // NumberFormatException.
            szTempParameter = stCopyData.getMdCode();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMeasureCode(Long.valueOf(szTempParameter).longValue());
            else
                initMeasureCode();
            // Only null and "" count as missing, so a description made of spaces is stored, clears
            // the flag, and then satisfies the description part of validateNewMeasurement.
            szTempParameter = stCopyData.getMdDesc();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMeasureDescription(szTempParameter);
            else
                initMeasureDescription();
            szTempParameter = stCopyData.getMdMeasureType();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMeasureType(Long.valueOf(szTempParameter).longValue());
            else
                initMeasureType();
            // getMdPosition feeds the allocation code and getMdPositionDesc below feeds the
            // allocation description, both stored as text.
            szTempParameter = stCopyData.getMdPosition();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setAllocationCode(szTempParameter);
            else
                initAllocationCode();
            // The position type is numeric text and fills the allocation type as a long.
            szTempParameter = stCopyData.getMdPositionType();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setAllocationType(Long.valueOf(szTempParameter).longValue());
            else
                initAllocationType();
            szTempParameter = stCopyData.getMdPositionDesc();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setAllocationDesc(szTempParameter);
            else
                initAllocationDesc();
            szTempParameter = stCopyData.getMdParameter();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setParameterCode(Long.valueOf(szTempParameter).longValue());
            else
                initParameterCode();
            szTempParameter = stCopyData.getMdValueType();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setValueType(Long.valueOf(szTempParameter).longValue());
            else
                initValueType();
            szTempParameter = stCopyData.getMdOrigin();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setOriginCode(Long.valueOf(szTempParameter).longValue());
            else
                initOriginCode();
            szTempParameter = stCopyData.getMdPeriodicity();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setPeriodicity(Long.valueOf(szTempParameter).longValue());
            else
                initPeriodicity();
            szTempParameter = stCopyData.getMdMeasureDevice();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMeasureDevice(Long.valueOf(szTempParameter).longValue());
            else
                initMeasureDevice();
            szTempParameter = stCopyData.getMdUnitCode();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setUnitCode(Long.valueOf(szTempParameter).longValue());
            else
                initUnitCode();
            // String flags are copied as given; their value is never checked here.
            szTempParameter = stCopyData.getMdUpdateableFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setUpdatableFlag(szTempParameter);
            else
                initUpdatableFlag();
            szTempParameter = stCopyData.getMdProtectedFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setProtectedFlag(szTempParameter);
            else
                initProtectedFlag();
            szTempParameter = stCopyData.getMdCalendarFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setCalendarFlag(szTempParameter);
            else
                initCalendarFlag();
            // getMdMeasurementFlag fills the readings flag.
            szTempParameter = stCopyData.getMdMeasurementFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setReadingsFlag(szTempParameter);
            else
                initReadingsFlag();
            // getMdCodForAct fills the actual formule code and getMdCodTipoEnum below fills the
            // enum type code, both as longs.
            szTempParameter = stCopyData.getMdCodForAct();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setActualFormuleCode(Long.valueOf(szTempParameter).longValue());
            else
                initActualFormuleCode();
            szTempParameter = stCopyData.getMdCodTipoEnum();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setEnumTypeCode(Long.valueOf(szTempParameter).longValue());
            else
                initEnumTypeCode();
            // Max is read before min, but each is stored on its own and nothing here compares
            // them, so a row with min above max is kept as given; Double.valueOf also accepts
            // "NaN", which marks the field present.
            szTempParameter = stCopyData.getMdValorMax();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMaxValue(Double.valueOf(szTempParameter).doubleValue());
            else
                initMaxValue();
            szTempParameter = stCopyData.getMdValorMin();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMinValue(Double.valueOf(szTempParameter).doubleValue());
            else
                initMinValue();
            szTempParameter = stCopyData.getMdStoredValueFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setStoreValueFlag(szTempParameter);
            else
                initStoreValueFlag();
            szTempParameter = stCopyData.getMdStoredMaxminFlag();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setStoreMaxminFlag(szTempParameter);
            else
                initStoreMaxminFlag();
            // getMdFIndexAnt and getMdFIndexPost fill the index ant and index post flags as text.
            szTempParameter = stCopyData.getMdFIndexAnt();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setIndexAntFlag(szTempParameter);
            else
                initIndexAntFlag();
            szTempParameter = stCopyData.getMdFIndexPost();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setIndexPostFlag(szTempParameter);
            else
                initIndexPostFlag();
            // getMdVMinContador and getMdVMaxContador fill the count limits through Long.valueOf,
            // so a number outside the long range also throws NumberFormatException and ends up as
            // InvalidRequest.
            szTempParameter = stCopyData.getMdVMinContador();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMinCountValue(Long.valueOf(szTempParameter).longValue());
            else
                initMinCountValue();
            szTempParameter = stCopyData.getMdVMaxContador();
            if(szTempParameter != null && !szTempParameter.equals(""))
                setMaxCountValue(Long.valueOf(szTempParameter).longValue());
            else
                initMaxCountValue();
        }
        catch (NumberFormatException e)
        {
            // The log line holds the current time in brackets followed by the exception text.
            logInstance.error("[" + new Timestamp(System.currentTimeMillis()).toString() +
                              "]: Error [" + e.toString() + "]");
            // The request error carries the same text, for example
            // java.lang.NumberFormatException: For input string: "abc" for a measure code of
            // "abc".
            throw new InvalidRequest (e.toString());
        }
    }

    /**
     * A null argument is ignored, leaving both the old value and its flag unchanged, so this
     * cannot clear a field; initMeasureDescription does that.
     */
    public void setMeasureDescription ( String szData )
    {
        if ( szData != null )
        {
            _szMeasureDescription      = szData;
            _bMeasureDescriptionNull   = false;
        }
    }

    /**
     * Numeric setters have no guard: any long, including 0 or a negative number, is stored and
     * marks the field present.
     */
    public void setMeasureCode ( long lData )
    {
            _lMeasureCode      = lData;
            _bMeasureCodeNull   = false;
    }

    public void setMeasureType ( long lData )
    {
            _lMeasureType      = lData;
            _bMeasureTypeNull   = false;
    }

    /**
     * Same null rule as setMeasureDescription: null keeps the previous allocation code and flag.
     */
    public void setAllocationCode ( String szData )
    {
        if ( szData != null )
        {
            _szAllocationCode      = szData;
            _bAllocationCodeNull   = false;
        }
    }

    /**
     * Any long marks the allocation type present, 0 included.
     */
    public void setAllocationType ( long lData )
    {
            _lAllocationType      = lData;
            _bAllocationTypeNull   = false;
    }

    /**
     * A null description keeps whatever allocation description was set before.
     */
    public void setAllocationDesc ( String szData )
    {
        if ( szData != null )
        {
            _szAllocationDesc      = szData;
            _bAllocationDescNull   = false;
        }
    }

    /**
     * The parameter code is one of the five fields that can satisfy validateNewMeasurement, so
     * setting it even to 0 counts.
     */
    public void setParameterCode ( long lData )
    {
            _lParameterCode      = lData;
            _bParameterCodeNull   = false;
    }

    public void setValueType ( long lData )
    {
            _lValueType      = lData;
            _bValueTypeNull   = false;
    }

    public void setOriginCode ( long lData )
    {
            _lOriginCode      = lData;
            _bOriginCodeNull   = false;
    }

    public void setPeriodicity ( long lData )
    {
            _lPeriodicity      = lData;
            _bPeriodicityNull   = false;
    }

    public void setMeasureDevice ( long lData )
    {
            _lMeasureDevice      = lData;
            _bMeasureDeviceNull   = false;
    }

    public void setUnitCode ( long lData )
    {
            _lUnitCode      = lData;
            _bUnitCodeNull   = false;
    }

    /**
     * Null is ignored here too; the row constructor never passes null because it routes null and
     * "" to initUpdatableFlag.
     */
    public void setUpdatableFlag ( String szData )
    {
        if ( szData != null )
        {
            _szUpdatableFlag      = szData;
            _bUpdatableFlagNull   = false;
        }
    }

    public void setProtectedFlag ( String szData )
    {
        if ( szData != null )
        {
            _szProtectedFlag      = szData;
            _bProtectedFlagNull   = false;
        }
    }

    public void setCalendarFlag ( String szData )
    {
        if ( szData != null )
        {
            _szCalendarFlag      = szData;
            _bCalendarFlagNull   = false;
        }
    }

    public void setReadingsFlag ( String szData )
    {
        if ( szData != null )
        {
            _szReadingsFlag      = szData;
            _bReadingsFlagNull   = false;
        }
    }

    /**
     * Stores the code and marks it present; there is no range check.
     */
    public void setActualFormuleCode ( long lData )
    {
            _lActualFormuleCode      = lData;
            _bActualFormuleCodeNull   = false;
    }

    public void setEnumTypeCode ( long lData )
    {
            _lEnumTypeCode      = lData;
            _bEnumTypeCodeNull   = false;
    }

    /**
     * Any double, including NaN or infinity, is stored and marks the minimum present.
     */
    public void setMinValue ( double dData )
    {
            _dMinValue      = dData;
            _bMinValueNull   = false;
    }

    public void setMaxValue ( double dData )
    {
            _dMaxValue      = dData;
            _bMaxValueNull   = false;
    }

    /**
     * A null argument leaves the store value flag as it was.
     */
    public void setStoreValueFlag ( String sData )
    {
        if ( sData != null )
        {
            _sStoreValueFlag      = sData;
            _bStoreValueFlagNull  = false;
        }
    }

    public void setStoreMaxminFlag ( String sData )
    {
        if ( sData != null )
        {
            _sStoreMaxminFlag      = sData;
            _bStoreMaxminFlagNull  = false;
        }
    }

    /**
     * Any long is accepted as the minimum count; it is not compared with the maximum count.
     */
    public void setMinCountValue ( long lData )
    {
        _lMinCountValue      = lData;
        _bMinCountValueNull   = false;
    }

    /**
     * Marks the maximum count present whatever its value.
     */
    public void setMaxCountValue ( long lData )
    {
        _lMaxCountValue      = lData;
        _bMaxCountValueNull   = false;
    }

    /**
     * Null leaves the index ant flag untouched.
     */
    public void setIndexAntFlag ( String sData )
    {
        if ( sData != null )
        {
            _sIndexAntFlag      = sData;
            _bIndexAntFlagNull  = false;
        }
    }

    public void setIndexPostFlag ( String sData )
    {
        if ( sData != null )
        {
            _sIndexPostFlag      = sData;
            _bIndexPostFlagNull  = false;
        }
    }

    /**
     * Returns the stored text without looking at the flag; null here means unset because the
     * setter never stores null.
     */
    public String getMeasureDescription ()
    {
        return _szMeasureDescription;
    }

    /**
     * An unset code reads as 0, the same as a stored 0; getMeasureCodeIsNull tells them apart.
     */
    public long getMeasureCode ()
    {
        return _lMeasureCode;
    }

    public long getMeasureType ()
    {
        return _lMeasureType;
    }

    public String getAllocationCode ()
    {
        return _szAllocationCode;
    }

    public long getAllocationType ()
    {
        return _lAllocationType;
    }

    /**
     * Null when no non-null description has been set.
     */
    public String getAllocationDesc ()
    {
        return _szAllocationDesc;
    }

    public long getParameterCode ()
    {
        return _lParameterCode;
    }

    public long getValueType ()
    {
        return _lValueType;
    }

    public long getOriginCode ()
    {
        return _lOriginCode;
    }

    public long getPeriodicity ()
    {
        return _lPeriodicity;
    }

    public long getMeasureDevice ()
    {
        return _lMeasureDevice;
    }

    public long getUnitCode ()
    {
        return _lUnitCode;
    }

    /**
     * Returns the flag text as stored, or null while unset.
     */
    public String getUpdatableFlag ()
    {
        return _szUpdatableFlag;
    }

    public String getProtectedFlag ()
    {
        return _szProtectedFlag;
    }

    public String getCalendarFlag ()
    {
        return _szCalendarFlag;
    }

    public String getReadingsFlag ()
    {
        return _szReadingsFlag;
    }

    public long getActualFormuleCode ()
    {
        return _lActualFormuleCode;
    }

    public long getEnumTypeCode ()
    {
        return _lEnumTypeCode;
    }

    /**
     * Unset min and max read as 0.0; check getMinValueIsNull or getMaxValueIsNull before using
     * them.
     */
    public double getMinValue ()
    {
        return _dMinValue;
    }

    public double getMaxValue ()
    {
        return _dMaxValue;
    }

    public String getStoreValueFlag ()
    {
        return _sStoreValueFlag;
    }

    public String getStoreMaxminFlag ()
    {
        return _sStoreMaxminFlag;
    }

    /**
     * Reads 0 while unset, so check getMinCountValueIsNull first.
     */
    public long getMinCountValue ()
    {
        return _lMinCountValue;
    }

    public long getMaxCountValue ()
    {
        return _lMaxCountValue;
    }

    public String getIndexAntFlag ()
    {
        return _sIndexAntFlag;
    }

    public String getIndexPostFlag ()
    {
        return _sIndexPostFlag;
    }

    /**
     * True from construction until setMeasureDescription receives a non-null string, and true
     * again after initMeasureDescription or initAll.
     */
    public boolean getMeasureDescriptionIsNull ()
    {
        return _bMeasureDescriptionNull;
    }

    /**
     * Each IsNull getter reports a flag that is false only after a setter call for that field and
     * not yet reset by its init method or initAll.
     */
    public boolean getMeasureCodeIsNull ()
    {
        return _bMeasureCodeNull;
    }

    public boolean getMeasureTypeIsNull ()
    {
        return _bMeasureTypeNull;
    }

    public boolean getAllocationCodeIsNull ()
    {
        return _bAllocationCodeNull;
    }

    public boolean getAllocationTypeIsNull ()
    {
        return _bAllocationTypeNull;
    }

    public boolean getAllocationDescIsNull ()
    {
        return _bAllocationDescNull;
    }

    public boolean getParameterCodeIsNull ()
    {
        return _bParameterCodeNull;
    }

    public boolean getValueTypeIsNull ()
    {
        return _bValueTypeNull;
    }

    public boolean getOriginCodeIsNull ()
    {
        return _bOriginCodeNull;
    }

    public boolean getPeriodicityIsNull ()
    {
        return _bPeriodicityNull;
    }

    public boolean getMeasureDeviceIsNull ()
    {
        return _bMeasureDeviceNull;
    }

    public boolean getUnitCodeIsNull ()
    {
        return _bUnitCodeNull;
    }

    public boolean getUpdatableFlagIsNull ()
    {
        return _bUpdatableFlagNull;
    }

    public boolean getProtectedFlagIsNull ()
    {
        return _bProtectedFlagNull;
    }

    public boolean getCalendarFlagIsNull ()
    {
        return _bCalendarFlagNull;
    }

    public boolean getReadingsFlagIsNull ()
    {
        return _bReadingsFlagNull;
    }

    public boolean getActualFormuleCodeIsNull ()
    {
        return _bActualFormuleCodeNull;
    }

    public boolean getEnumTypeCodeIsNull ()
    {
        return _bEnumTypeCodeNull;
    }

    public boolean getMinValueIsNull ()
    {
        return _bMinValueNull;
    }

    public boolean getMaxValueIsNull ()
    {
        return _bMaxValueNull;
    }

    public boolean getStoreValueFlagIsNull ()
    {
        return _bStoreValueFlagNull;
    }

    public boolean getStoreMaxminFlagIsNull ()
    {
        return _bStoreMaxminFlagNull;
    }

    public boolean getMinCountValueIsNull ()
    {
        return _bMinCountValueNull;
    }

    public boolean getMaxCountValueIsNull ()
    {
        return _bMaxCountValueNull;
    }

    public boolean getIndexAntFlagIsNull ()
    {
        return _bIndexAntFlagNull;
    }

    public boolean getIndexPostFlagIsNull ()
    {
        return _bIndexPostFlagNull;
    }

    /**
     * Undoes a set: text back to null and flag back to true; the row constructor calls it for null
     * or empty input.
     */
    public void initMeasureDescription ()
    {
        _szMeasureDescription      = null;
        _bMeasureDescriptionNull   = true;
    }

    /**
     * Resets to 0 with the flag set, so getMeasureCode then returns 0 and getMeasureCodeIsNull
     * returns true.
     */
    public void initMeasureCode ()
    {
        _lMeasureCode      = 0;
        _bMeasureCodeNull   = true;
    }

    public void initMeasureType ()
    {
        _lMeasureType      = 0;
        _bMeasureTypeNull   = true;
    }

    public void initAllocationCode ()
    {
        _szAllocationCode      = null;
        _bAllocationCodeNull   = true;
    }

    public void initAllocationType ()
    {
        _lAllocationType      = 0;
        _bAllocationTypeNull   = true;
    }

    public void initAllocationDesc ()
    {
        _szAllocationDesc      = null;
        _bAllocationDescNull   = true;
    }

    public void initParameterCode ()
    {
        _lParameterCode      = 0;
        _bParameterCodeNull   = true;
    }

    public void initValueType ()
    {
        _lValueType      = 0;
        _bValueTypeNull   = true;
    }

    public void initOriginCode ()
    {
        _lOriginCode      = 0;
        _bOriginCodeNull   = true;
    }

    public void initPeriodicity ()
    {
        _lPeriodicity      = 0;
        _bPeriodicityNull   = true;
    }

    public void initMeasureDevice ()
    {
        _lMeasureDevice      = 0;
        _bMeasureDeviceNull   = true;
    }

    public void initUnitCode ()
    {
        _lUnitCode      = 0;
        _bUnitCodeNull   = true;
    }

    public void initUpdatableFlag ()
    {
        _szUpdatableFlag      = null;
        _bUpdatableFlagNull   = true;
    }

    public void initProtectedFlag ()
    {
        _szProtectedFlag      = null;
        _bProtectedFlagNull   = true;
    }

    public void initCalendarFlag ()
    {
        _szCalendarFlag      = null;
        _bCalendarFlagNull   = true;
    }

    public void initReadingsFlag ()
    {
        _szReadingsFlag      = null;
        _bReadingsFlagNull   = true;
    }

    public void initActualFormuleCode ()
    {
        _lActualFormuleCode      = 0;
        _bActualFormuleCodeNull   = true;
    }

    public void initEnumTypeCode ()
    {
        _lEnumTypeCode      = 0;
        _bEnumTypeCodeNull   = true;
    }

    /**
     * The double is reset to 0, which reads back as 0.0.
     */
    public void initMinValue ()
    {
        _dMinValue      = 0;
        _bMinValueNull   = true;
    }

    public void initMaxValue ()
    {
        _dMaxValue      = 0;
        _bMaxValueNull   = true;
    }

    public void initStoreValueFlag ()
    {
        _sStoreValueFlag      = null;
        _bStoreValueFlagNull  = true;
    }

    public void initStoreMaxminFlag ()
    {
        _sStoreMaxminFlag      = null;
        _bStoreMaxminFlagNull  = true;
    }

    public void initMinCountValue ()
    {
        _lMinCountValue      = 0;
        _bMinCountValueNull   = true;
    }

    public void initMaxCountValue ()
    {
        _lMaxCountValue      = 0;
        _bMaxCountValueNull   = true;
    }

    public void initIndexAntFlag ()
    {
        _sIndexAntFlag      = null;
        _bIndexAntFlagNull  = true;
    }

    public void initIndexPostFlag ()
    {
        _sIndexPostFlag      = null;
        _bIndexPostFlagNull  = true;
    }

    /**
     * Puts all 26 value/flag pairs back to the state the no-argument constructor creates, so the
     * same object can be refilled.
     */
    public void initAll ()
    {
        _szMeasureDescription = null;
        _bMeasureDescriptionNull = true;
        _lMeasureCode = 0;
        _bMeasureCodeNull = true;
        _lMeasureType = 0;
        _bMeasureTypeNull = true;
        _szAllocationCode = null;
        _bAllocationCodeNull = true;
        _lAllocationType = 0;
        _bAllocationTypeNull = true;
        _szAllocationDesc = null;
        _bAllocationDescNull = true;
        _lParameterCode = 0;
        _bParameterCodeNull = true;
        _lValueType = 0;
        _bValueTypeNull = true;
        _lOriginCode = 0;
        _bOriginCodeNull = true;
        _lPeriodicity = 0;
        _bPeriodicityNull = true;
        _lMeasureDevice = 0;
        _bMeasureDeviceNull = true;
        _lUnitCode = 0;
        _bUnitCodeNull = true;
        _szUpdatableFlag = null;
        _bUpdatableFlagNull = true;
        _szProtectedFlag = null;
        _bProtectedFlagNull = true;
        _szCalendarFlag = null;
        _bCalendarFlagNull = true;
        _szReadingsFlag = null;
        _bReadingsFlagNull = true;
        _lActualFormuleCode = 0;
        _bActualFormuleCodeNull = true;
        _lEnumTypeCode = 0;
        _bEnumTypeCodeNull = true;
        _dMinValue = 0;
        _bMinValueNull = true;
        _dMaxValue = 0;
        _bMaxValueNull = true;
        _sStoreValueFlag = null;
        _bStoreValueFlagNull = true;
        _sStoreMaxminFlag = null;
        _bStoreMaxminFlagNull = true;
        _lMinCountValue = 0;
        _bMinCountValueNull = true;
        _lMaxCountValue = 0;
        _bMaxCountValueNull = true;
        _sIndexAntFlag = null;
        _bIndexAntFlagNull = true;
        _sIndexPostFlag = null;
        _bIndexPostFlagNull = true;
    }

    /**
     * True only when the description is present and at least one of measure type, allocation code,
     * parameter code, origin code or periodicity is present; no other field plays any part.
     */
    public boolean validateNewMeasurement()
    {
        // Only flags are read, so a periodicity set to 0 counts: a description plus that alone
        // gives true, while a description alone, or all five without a description, gives false.
        return !_bMeasureDescriptionNull &&
                (!_bMeasureTypeNull ||  !_bAllocationCodeNull || !_bParameterCodeNull || !_bOriginCodeNull || !_bPeriodicityNull);
    }
}
