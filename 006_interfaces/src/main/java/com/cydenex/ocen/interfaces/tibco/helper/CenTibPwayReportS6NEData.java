/*
 * Holds one serializable report record of six values: a message id, a success code and
 * description, a report date and two long codes. Each value sits beside a boolean flag that starts
 * true and turns false once a setter stores something, and the IsNull getters return those flags
 * so that an unset long can be told from a stored 0. The init methods put a value and its flag
 * back to the starting state, singly or together through initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Definisce la classe a livello di struttura dati.
 * Sottosistema INTERFACCIA TIBCO PWAY
 */
public class CenTibPwayReportS6NEData implements Serializable  {

    //--- Campo dati.
    private String    _szIdMsg=null;
    /**
     * Every value has a flag of this form, which the setters clear and the init methods set again.
     */
    private boolean   _bIdMsgNull=true;

    //--- Campo dati.
    private String    _szCodSuccess=null;
    private boolean   _bCodSuccessNull=true;

    //--- Campo dati.
    private String    _szDesSuccess=null;
    private boolean   _bDesSuccessNull=true;

    //--- Campo dati.
    private Date      _udDateReport=null;
    private boolean   _bDateReportNull=true;

    //--- Campo dati.
    private long      _lIdModS6=0;
    private boolean   _bIdModS6Null=true;

    //--- Campo dati.
    private long      _lCodMeasure=0;
    private boolean   _bCodMeasureNull=true;


    //--- Costruttori.
    public CenTibPwayReportS6NEData()
    {

    }


    //--- Setter.
    public void setIdMsg(String szData)
    {
        // Null is ignored rather than stored, so the earlier value and flag remain; each object
        // setter in this class behaves the same way.
        if(szData!=null)
        {
            _szIdMsg=szData;
            _bIdMsgNull=false;
        }
    }


    public void setCodSuccess(String szData)
    {
        if(szData!=null)
        {
            _szCodSuccess=szData;
            _bCodSuccessNull=false;
        }
    }


    public void setDesSuccess(String szData)
    {
        if(szData!=null)
        {
            _szDesSuccess=szData;
            _bDesSuccessNull=false;
        }
    }


    public void setDateReport(Date udData)
    {
        if(udData!=null)
        {
            _udDateReport=udData;
            _bDateReportNull=false;
        }
    }


    public void setIdModS6(long lData)
    {
        // Both long setters mark their value present on every call, so setIdModS6(0) leaves
        // getIdModS6() at 0 but getIdModS6IsNull() false.
        _lIdModS6=lData;
        _bIdModS6Null=false;
    }


    public void setCodMeasure(long lData)
    {
        _lCodMeasure=lData;
        _bCodMeasureNull=false;
    }


    //--- Getter.
    public String getIdMsg()
    {
        return _szIdMsg;
    }
        
        
    public String getCodSuccess()
    {
        return _szCodSuccess;
    }
        
        
    public String getDesSuccess()
    {
        return _szDesSuccess;
    }
        
        
    public Date getDateReport()
    {
        // Returns the stored Date reference, so changes a caller makes to it change this record
        // too.
        return _udDateReport;
    }
        
        
    public long getIdModS6()
    {
        // Gives 0 both when unset and when 0 was stored, so check getIdModS6IsNull() to tell them
        // apart.
        return _lIdModS6;
    }
        
        
    public long getCodMeasure()
    {
        return _lCodMeasure;
    }
        
        
    //--- Controllo se IsNull.
    public boolean getIdMsgIsNull()
    {
        return _bIdMsgNull;
    }
        
        
    public boolean getCodSuccessIsNull()
    {
        return _bCodSuccessNull;
    }
        
        
    public boolean getDesSuccessIsNull()
    {
        return _bDesSuccessNull;
    }
        
        
    public boolean getDateReportIsNull()
    {
        return _bDateReportNull;
    }
        
        
    public boolean getIdModS6IsNull()
    {
        return _bIdModS6Null;
    }
        
        
    public boolean getCodMeasureIsNull()
    {
        return _bCodMeasureNull;
    }
        
        
    //--- Metodi per l'inizializzazione dei campi dati della struttura dati.
    public void initIdMsg()
    {
         _szIdMsg=null;
        _bIdMsgNull=true;
    }


    public void initCodSuccess()
    {
         _szCodSuccess=null;
        _bCodSuccessNull=true;
    }


    public void initDesSuccess()
    {
         _szDesSuccess=null;
        _bDesSuccessNull=true;
    }


    public void initDateReport()
    {
         _udDateReport=null;
        _bDateReportNull=true;
    }


    public void initIdModS6()
    {
         // Restores 0 together with the true flag, matching a freshly built object for this value.
         _lIdModS6=0;
        _bIdModS6Null=true;
    }


    public void initCodMeasure()
    {
         _lCodMeasure=0;
        _bCodMeasureNull=true;
    }


    public void initAll()
    {
         // Resets all six values and flags, the same as calling every single init method, so the
         // object can carry a new record.
         _szIdMsg=null;
        _bIdMsgNull=true;
         _szCodSuccess=null;
        _bCodSuccessNull=true;
         _szDesSuccess=null;
        _bDesSuccessNull=true;
         _udDateReport=null;
        _bDateReportNull=true;
         _lIdModS6=0;
        _bIdModS6Null=true;
         _lCodMeasure=0;
        _bCodMeasureNull=true;
    }
}
