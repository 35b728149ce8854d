/*
 * Holds one serializable report record of six values, among them a report date, a user login and
 * name, a long identifier and a list of checked values. Each value is paired with a boolean flag
 * that starts true and turns false once a setter stores something, and the IsNull getters return
 * those flags. The init methods set a value back to null or 0 with its flag back to true, and
 * initAll does so for all six at once.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Definisce la classe a livello di struttura dati.
 * Sottosistema INTERFACCIA TIBCO PWAY
 */
public class CenTibPwayReportS6Data implements Serializable  {

    //--- Campo dati.
    private String    _szIdMsg=null;
    private boolean   _bIdMsgNull=true;

    //--- Campo dati.
    private Date      _udDateReport=null;
    private boolean   _bDateReportNull=true;

    //--- Campo dati.
    private String    _szLoginUser=null;
    private boolean   _bLoginUserNull=true;

    //--- Campo dati.
    private String    _szNameUser=null;
    private boolean   _bNameUserNull=true;

    //--- Campo dati.
    private long      _lIdModS6=0;
    /**
     * The long starts at 0, which a setter may also store, so this flag is what shows whether an
     * identifier was ever given.
     */
    private boolean   _bIdModS6Null=true;

    //--- Campo dati.
    private ArrayList _alListValueCheck=null;
    /**
     * Held as a raw ArrayList, so the element type is not checked here and callers must cast what
     * they read from it.
     */
    private boolean   _bListValueCheckNull=true;


    //--- Costruttori.
    public CenTibPwayReportS6Data()
    {

    }


    //--- Setter.
    public void setIdMsg(String szData)
    {
        // A null argument is ignored, keeping the previous value and flag; each object setter here
        // follows this rule.
        if(szData!=null)
        {
            _szIdMsg=szData;
            _bIdMsgNull=false;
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


    public void setLoginUser(String szData)
    {
        if(szData!=null)
        {
            _szLoginUser=szData;
            _bLoginUserNull=false;
        }
    }


    public void setNameUser(String szData)
    {
        if(szData!=null)
        {
            _szNameUser=szData;
            _bNameUserNull=false;
        }
    }


    public void setIdModS6(long lData)
    {
        // Every call marks the value present, even setIdModS6(0), because a primitive has no null.
        _lIdModS6=lData;
        _bIdModS6Null=false;
    }


    public void setListValueCheck(ArrayList alData)
    {
        // Stores the caller's list reference itself, so later additions or removals made through
        // that reference show up here as well.
        if(alData!=null)
        {
            _alListValueCheck=alData;
            _bListValueCheckNull=false;
        }
    }


    //--- Getter.
    public String getIdMsg()
    {
        return _szIdMsg;
    }
        
        
    public Date getDateReport()
    {
        return _udDateReport;
    }
        
        
    public String getLoginUser()
    {
        return _szLoginUser;
    }
        
        
    public String getNameUser()
    {
        return _szNameUser;
    }
        
        
    public long getIdModS6()
    {
        return _lIdModS6;
    }
        
        
    public ArrayList getListValueCheck()
    {
        // Returns the same list reference that was stored, or null when none was set, so callers
        // should check getListValueCheckIsNull() before iterating.
        return _alListValueCheck;
    }
        
        
    //--- Controllo se IsNull.
    public boolean getIdMsgIsNull()
    {
        return _bIdMsgNull;
    }
        
        
    public boolean getDateReportIsNull()
    {
        return _bDateReportNull;
    }
        
        
    public boolean getLoginUserIsNull()
    {
        return _bLoginUserNull;
    }
        
        
    public boolean getNameUserIsNull()
    {
        return _bNameUserNull;
    }
        
        
    public boolean getIdModS6IsNull()
    {
        return _bIdModS6Null;
    }
        
        
    public boolean getListValueCheckIsNull()
    {
        return _bListValueCheckNull;
    }
        
        
    //--- Metodi per l'inizializzazione dei campi dati della struttura dati.
    public void initIdMsg()
    {
         _szIdMsg=null;
        _bIdMsgNull=true;
    }


    public void initDateReport()
    {
         _udDateReport=null;
        _bDateReportNull=true;
    }


    public void initLoginUser()
    {
         _szLoginUser=null;
        _bLoginUserNull=true;
    }


    public void initNameUser()
    {
         _szNameUser=null;
        _bNameUserNull=true;
    }


    public void initIdModS6()
    {
         _lIdModS6=0;
        _bIdModS6Null=true;
    }


    public void initListValueCheck()
    {
         // Only the reference is dropped; the list's contents are left as they are for any other
         // code still holding it.
         _alListValueCheck=null;
        _bListValueCheckNull=true;
    }


    public void initAll()
    {
         // Resets all six values and flags, the same as calling every single init method.
         _szIdMsg=null;
        _bIdMsgNull=true;
         _udDateReport=null;
        _bDateReportNull=true;
         _szLoginUser=null;
        _bLoginUserNull=true;
         _szNameUser=null;
        _bNameUserNull=true;
         _lIdModS6=0;
        _bIdModS6Null=true;
         _alListValueCheck=null;
        _bListValueCheckNull=true;
    }
}
