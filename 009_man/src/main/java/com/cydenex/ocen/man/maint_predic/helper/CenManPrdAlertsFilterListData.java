/*
 * Holds fourteen optional filter criteria for an alert list: strings for codes, state and flags,
 * and timestamps bounding the detection and recognition ranges. Each value has a companion boolean
 * that stays true until a non-null value is set, so callers can test the getXIsNull methods
 * instead of comparing with null. Setters ignore null, so the matching initX method or initAll is
 * the only way to return a criterion to the unset state. The object does no validation or
 * cross-field checks; it only stores what it is given.
 */
package com.cydenex.ocen.man.maint_predic.helper;

import java.sql.Timestamp;

/**
 * This class is the Filter object for alert lists.
 *
 */
public class CenManPrdAlertsFilterListData
{
    //***** Class Data Members *****
    /*** Instrument Type Code. */
    private String _szCodInstrumentType = null;
    /**
     * True from construction until a non-null instrument type code is set, and true again after
     * initCodInstrumentType or initAll.
     */
    private boolean _bCodInstrumentTypeNull = true;

    /*** Instrument Code. */
    private String _szCodInstrument = null;
    private boolean _bCodInstrumentNull = true;

    /*** Instrument Child. */
    private String _szInstrumentChild = null;
    private boolean _bInstrumentChildNull = true;

    /*** Parameter Type Code. */
    private String _szCodParamType = null;
    private boolean _bCodParamTypeNull = true;

    /*** Parameter Code. */
    private String _szCodParam = null;
    private boolean _bCodParamNull = true;

    /*** Alert State. */
    private String _szStateAlert = null;
    /**
     * The alert state is kept as a plain string; nothing here limits it to a set of allowed codes.
     */
    private boolean _bStateAlertNull = true;

    /*** Criticidad Code. */
    private String _szCriticidad = null;
    private boolean _bCriticidadNull = true;

    /*** Flag de Solicitud de Trabajo Generada. */
    private String _szFlagSolGenerada = null;
    private boolean _bFlagSolGeneradaNull = true;

    /*** Detection Date Start. */
    private Timestamp _dtDateIniDetection = null;
    /**
     * The detection start and end are tracked separately, so a caller can tell a range with only
     * one bound from one with both.
     */
    private boolean _bDateIniDetectionNull = true;

    /*** Detection Date End. */
    private Timestamp _dtDateFinDetection = null;
    private boolean _bDateFinDetectionNull = true;

    /*** Recognize Date Start. */
    private Timestamp _dtDateIniRecognize = null;
    private boolean _bDateIniRecognizeNull = true;

    /*** Recognize Date End. */
    private Timestamp _dtDateFinRecognize = null;
    private boolean _bDateFinRecognizeNull = true;

    /*** Flag de Alerta Asociada. */
    private String _szFlagAlertAsoc = null;
    private boolean _bFlagAlertAsocNull = true;
    
    /*** Flag de Campo Medida Asociada. */
    private String _szFlagMeasureAsoc = null;
    private boolean _bFlagMeasureAsocNull = true;    

    
    //Set Methods
    //------------------------------------------------------------------------------------------------
    public void setCodInstrumentType (String szData)
    {
        // A null argument is ignored instead of clearing the field: after
        // setCodInstrumentType("A") and then setCodInstrumentType(null), the getter still returns
        // A and the flag stays false.
        if (szData != null)
        {
            this._szCodInstrumentType = szData;
            this._bCodInstrumentTypeNull = false;
        }
    }
    
    public void setCodInstrument (String szData)
    {
        // Any non-null string, the empty string included, counts as a value and sets
        // _bCodInstrumentNull to false.
        if (szData != null)
        {
            this._szCodInstrument = szData;
            this._bCodInstrumentNull = false;
        }        
    }
    
    public void setInstrumentChild (String szData)
    {
        if (szData != null)
        {
            this._szInstrumentChild = szData;
            this._bInstrumentChildNull = false;
        }        
    }
    
    public void setCodParamType (String szData)
    {
        if (szData != null)
        {
            this._szCodParamType = szData;
            this._bCodParamTypeNull = false;
        }        
    }
    
    public void setCodParam (String szData)
    {
        if (szData != null)
        {
            this._szCodParam = szData;
            this._bCodParamNull = false;
        }        
    }

    /**
     * Calling a setter again with a new non-null value simply replaces the old one; the flag is
     * already false and stays so.
     */
    public void setStateAlert (String szData)
    {
        if (szData != null)
        {
            this._szStateAlert = szData;
            this._bStateAlertNull = false;
        }        
    }

    public void setCriticidad (String szData)
    {
        if (szData != null)
        {
            this._szCriticidad = szData;
            this._bCriticidadNull = false;
        }        
    }

    public void setFlagSolGenerada (String szData)
    {
        if (szData != null)
        {
            this._szFlagSolGenerada = szData;
            this._bFlagSolGeneradaNull = false;
        }        
    }

    /**
     * The Timestamp is stored as passed, so a later change made by the caller to that same object
     * shows through getDateIniDetection.
     */
    public void setDateIniDetection (Timestamp dtData)
    {
        if (dtData != null)
        {
            this._dtDateIniDetection = dtData;
            this._bDateIniDetectionNull = false;
        }        
    }

    public void setDateFinDetection (Timestamp dtData)
    {
        // No comparison with the start date is made, so an end earlier than the start is accepted
        // as is.
        if (dtData != null)
        {
            this._dtDateFinDetection = dtData;
            this._bDateFinDetectionNull = false;
        }        
    }

    public void setDateIniRecognize (Timestamp dtData)
    {
        if (dtData != null)
        {
            this._dtDateIniRecognize = dtData;
            this._bDateIniRecognizeNull = false;
        }        
    }

    /**
     * The recognition bounds are independent of the detection bounds; setting one pair has no
     * effect on the other.
     */
    public void setDateFinRecognize (Timestamp dtData)
    {
        if (dtData != null)
        {
            this._dtDateFinRecognize = dtData;
            this._bDateFinRecognizeNull = false;
        }        
    }

    public void setFlagAlertAsoc (String szData)
    {
        if (szData != null)
        {
            this._szFlagAlertAsoc = szData;
            this._bFlagAlertAsocNull = false;
        }        
    }

    public void setFlagMeasureAsoc (String szData)
    {
        if (szData != null)
        {
            this._szFlagMeasureAsoc = szData;
            this._bFlagMeasureAsocNull = false;
        }        
    }
        
    //Get Methods
    //------------------------------------------------------------------------------------------------    
    public String getCodInstrumentType ()
    {
        // Returns the stored value, which is null exactly when getCodInstrumentTypeIsNull returns
        // true.
        return this._szCodInstrumentType;
    }
    
    public String getCodInstrument ()
    {
        return this._szCodInstrument;        
    }
    
    public String getInstrumentChild ()
    {
        return this._szInstrumentChild;        
    }
    
    public String getCodParamType ()
    {
        return this._szCodParamType;        
    }
    
    public String getCodParam ()
    {
        return this._szCodParam;        
    }

    public String getStateAlert ()
    {
        return this._szStateAlert;        
    }

    public String getCriticidad ()
    {
        return this._szCriticidad;        
    }

    public String getFlagSolGenerada ()
    {
        return this._szFlagSolGenerada;        
    }

    public Timestamp getDateIniDetection ()
    {
        return this._dtDateIniDetection;        
    }

    public Timestamp getDateFinDetection ()
    {
        return this._dtDateFinDetection;        
    }

    public Timestamp getDateIniRecognize ()
    {
        return this._dtDateIniRecognize;        
    }

    public Timestamp getDateFinRecognize ()
    {
        return this._dtDateFinRecognize;        
    }

    public String getFlagAlertAsoc ()
    {
        return this._szFlagAlertAsoc;        
    }
    
    public String getFlagMeasureAsoc ()
    {
        return this._szFlagMeasureAsoc;        
    }

    //isNull Methods
    //------------------------------------------------------------------------------------------------    
    public boolean getCodInstrumentTypeIsNull ()
    {
        // Setters only store non-null values and the init methods reset both fields together, so
        // this flag and a null value from getCodInstrumentType always agree.
        return this._bCodInstrumentTypeNull;
    }

    public boolean getCodInstrumentIsNull ()
    {
        return this._bCodInstrumentNull;
    }

    public boolean getInstrumentChildIsNull ()
    {
        return this._bInstrumentChildNull;
    }

    public boolean getCodParamTypeIsNull ()
    {
        return this._bCodParamTypeNull;
    }

    public boolean getCodParamIsNull ()
    {
        return this._bCodParamNull;
    }

    public boolean getStateAlertIsNull ()
    {
        return this._bStateAlertNull;
    }

    public boolean getCriticidadIsNull ()
    {
        return this._bCriticidadNull;
    }

    public boolean getFlagSolGeneradaIsNull ()
    {
        return this._bFlagSolGeneradaNull;
    }

    /**
     * Date flags follow the same rule; for example, after only setDateIniDetection, this returns
     * false while getDateFinDetectionIsNull still returns true.
     */
    public boolean getDateIniDetectionIsNull ()
    {
        return this._bDateIniDetectionNull;
    }
    
    public boolean getDateFinDetectionIsNull ()
    {
        return this._bDateFinDetectionNull;
    }

    public boolean getDateIniRecognizeIsNull ()
    {
        return this._bDateIniRecognizeNull;
    }
    
    public boolean getDateFinRecognizeIsNull ()
    {
        return this._bDateFinRecognizeNull;
    }

    public boolean getFlagAlertAsocIsNull ()
    {
        return this._bFlagAlertAsocNull;
    }
    
    public boolean getFlagMeasureAsocIsNull ()
    {
        return this._bFlagMeasureAsocNull;
    }

    //Init Methods
    //------------------------------------------------------------------------------------------------    
    public void initCodInstrumentType ()
    {
        // Puts one criterion back to its constructed state; this is the only way to unset it,
        // since passing null to setCodInstrumentType does nothing.
        this._szCodInstrumentType = null;
        this._bCodInstrumentTypeNull = true;
    }

    public void initCodInstrument ()
    {
        this._szCodInstrument = null;
        this._bCodInstrumentNull = true;
    }

    public void initInstrumentChild ()
    {
        this._szInstrumentChild = null;
        this._bInstrumentChildNull = true;
    }

    public void initCodParamType ()
    {
        this._szCodParamType = null;
        this._bCodParamTypeNull = true;
    }

    public void initCodParam ()
    {
        this._szCodParam = null;
        this._bCodParamNull = true;
    }

    public void initStateAlert ()
    {
        this._szStateAlert = null;
        this._bStateAlertNull = true;
    }

    public void initCriticidad ()
    {
        this._szCriticidad = null;
        this._bCriticidadNull = true;
    }

    public void initFlagSolGenerada ()
    {
        this._szFlagSolGenerada = null;
        this._bFlagSolGeneradaNull = true;
    }

    /**
     * Clearing the start of the detection range leaves the end untouched, so each bound can be
     * dropped on its own.
     */
    public void initDateIniDetection ()
    {
        this._dtDateIniDetection = null;
        this._bDateIniDetectionNull = true;
    }
    
    public void initDateFinDetection ()
    {
        this._dtDateFinDetection = null;
        this._bDateFinDetectionNull = true;
    }

    public void initDateIniRecognize ()
    {
        this._dtDateIniRecognize = null;
        this._bDateIniRecognizeNull = true;
    }
    
    public void initDateFinRecognize ()
    {
        this._dtDateFinRecognize = null;
        this._bDateFinRecognizeNull = true;
    }

    public void initFlagAlertAsoc ()
    {
        this._szFlagAlertAsoc = null;
        this._bFlagAlertAsocNull = true;
    }
    
    public void initFlagMeasureAsoc ()
    {
        this._szFlagMeasureAsoc = null;
        this._bFlagMeasureAsocNull = true;
    }
    
    /**
     * Resets all fourteen values and their flags in one call, leaving the object exactly as it was
     * after construction so that one instance can be reused for another search.
     */
    public void initAll()
    {
        /*** Instrument Type Code. */
        this._szCodInstrumentType = null;
        this._bCodInstrumentTypeNull = true;

        /*** Instrument Code. */
        this._szCodInstrument = null;
        this._bCodInstrumentNull = true;

        /*** Instrument Child. */
        this._szInstrumentChild = null;
        this._bInstrumentChildNull = true;

        /*** Parameter Type Code. */
        this._szCodParamType = null;
        this._bCodParamTypeNull = true;

        /*** Parameter Code. */
        this._szCodParam = null;
        this._bCodParamNull = true;

        /*** Alert State. */
        this._szStateAlert = null;
        this._bStateAlertNull = true;

        /*** Criticidad Code. */
        this._szCriticidad = null;
        this._bCriticidadNull = true;

        /*** Flag de Solicitud de Trabajo Generada. */
        this._szFlagSolGenerada = null;
        this._bFlagSolGeneradaNull = true;

        /*** Detection Date Start. */
        this._dtDateIniDetection = null;
        this._bDateIniDetectionNull = true;

        /*** Detection Date End. */
        this._dtDateFinDetection = null;
        this._bDateFinDetectionNull = true;

        /*** Recognize Date Start. */
        this._dtDateIniRecognize = null;
        this._bDateIniRecognizeNull = true;

        /*** Recognize Date End. */
        this._dtDateFinRecognize = null;
        this._bDateFinRecognizeNull = true;

        /*** Flag de Alerta Asociada. */
        this._szFlagAlertAsoc = null;
        this._bFlagAlertAsocNull = true;
         
        /*** Flag de Campo Medida Asociada. */
        this._szFlagMeasureAsoc = null;
        this._bFlagMeasureAsocNull = true; 
    }
}
