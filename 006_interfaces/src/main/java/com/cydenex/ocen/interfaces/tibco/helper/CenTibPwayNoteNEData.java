/*
 * Holds one serializable record of eight values, among them a timestamp, a success code with its
 * description, a measure code and an inventory code. Each value is paired with a boolean flag that
 * starts true and turns false once a setter stores something. Getters return the values as stored,
 * the IsNull getters return the flags, and the init methods restore a value and its flag to the
 * starting state. Because the object setters ignore null, an init method or initAll is needed to
 * clear a value that has been set.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Definisce la classe a livello di struttura dati.
 * Sottosistema INTERFACCIA TIBCO PWAY
 */
public class CenTibPwayNoteNEData implements Serializable  {

    //--- Campo dati.
    private String    _szIdMsg=null;
    /**
     * Every value has a flag like this one, kept in step with it by the setters and init methods
     * and read back unchanged by the IsNull getter.
     */
    private boolean   _bIdMsgNull=true;

    //--- Campo dati.
    private String    _szSapSystem=null;
    private boolean   _bSapSystemNull=true;

    //--- Campo dati.
    private String    _szSapClient=null;
    private boolean   _bSapClientNull=true;

    //--- Campo dati.
    private Date      _udTimestamp=null;
    private boolean   _bTimestampNull=true;

    //--- Campo dati.
    private String    _szCodSuccess=null;
    private boolean   _bCodSuccessNull=true;

    //--- Campo dati.
    private String    _szDesSuccess=null;
    private boolean   _bDesSuccessNull=true;

    //--- Campo dati.
    private long      _lCodMeasure=0;
    /**
     * The long starts at 0, which is also a legal stored value, so only this flag shows whether a
     * measure code was ever given.
     */
    private boolean   _bCodMeasureNull=true;

    //--- Campo dati.
    private String    _szCodInventory=null;
    private boolean   _bCodInventoryNull=true;


    //--- Costruttori.
    public CenTibPwayNoteNEData()
    {

    }


    //--- Setter.
    public void setIdMsg(String szData)
    {
        // Null is skipped rather than stored, leaving any earlier value and its flag in place;
        // each object setter in this class works the same way.
        if(szData!=null)
        {
            _szIdMsg=szData;
            _bIdMsgNull=false;
        }
    }


    public void setSapSystem(String szData)
    {
        if(szData!=null)
        {
            _szSapSystem=szData;
            _bSapSystemNull=false;
        }
    }


    public void setSapClient(String szData)
    {
        if(szData!=null)
        {
            _szSapClient=szData;
            _bSapClientNull=false;
        }
    }


    public void setTimestamp(Date udData)
    {
        if(udData!=null)
        {
            _udTimestamp=udData;
            _bTimestampNull=false;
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


    public void setCodMeasure(long lData)
    {
        // Every call marks the value present, including setCodMeasure(0), because a primitive
        // argument can never be null.
        _lCodMeasure=lData;
        _bCodMeasureNull=false;
    }


    public void setCodInventory(String szData)
    {
        if(szData!=null)
        {
            _szCodInventory=szData;
            _bCodInventoryNull=false;
        }
    }


    //--- Getter.
    public String getIdMsg()
    {
        return _szIdMsg;
    }
        
        
    public String getSapSystem()
    {
        return _szSapSystem;
    }
        
        
    public String getSapClient()
    {
        return _szSapClient;
    }
        
        
    public Date getTimestamp()
    {
        // Hands back the stored Date reference, so changes a caller makes to it are seen by this
        // object too.
        return _udTimestamp;
    }
        
        
    public String getCodSuccess()
    {
        return _szCodSuccess;
    }
        
        
    public String getDesSuccess()
    {
        return _szDesSuccess;
    }
        
        
    public long getCodMeasure()
    {
        // Reads 0 both when never set and when set to 0; getCodMeasureIsNull() separates the two.
        return _lCodMeasure;
    }
        
        
    public String getCodInventory()
    {
        return _szCodInventory;
    }
        
        
    //--- Controllo se IsNull.
    public boolean getIdMsgIsNull()
    {
        return _bIdMsgNull;
    }
        
        
    public boolean getSapSystemIsNull()
    {
        return _bSapSystemNull;
    }
        
        
    public boolean getSapClientIsNull()
    {
        return _bSapClientNull;
    }
        
        
    public boolean getTimestampIsNull()
    {
        return _bTimestampNull;
    }
        
        
    public boolean getCodSuccessIsNull()
    {
        return _bCodSuccessNull;
    }
        
        
    public boolean getDesSuccessIsNull()
    {
        return _bDesSuccessNull;
    }
        
        
    public boolean getCodMeasureIsNull()
    {
        return _bCodMeasureNull;
    }
        
        
    public boolean getCodInventoryIsNull()
    {
        return _bCodInventoryNull;
    }
        
        
    //--- Metodi per l'inizializzazione dei campi dati della struttura dati.
    public void initIdMsg()
    {
         // Clearing the value and setting the flag back to true together is the only way to return
         // to the unset state.
         _szIdMsg=null;
        _bIdMsgNull=true;
    }


    public void initSapSystem()
    {
         _szSapSystem=null;
        _bSapSystemNull=true;
    }


    public void initSapClient()
    {
         _szSapClient=null;
        _bSapClientNull=true;
    }


    public void initTimestamp()
    {
         _udTimestamp=null;
        _bTimestampNull=true;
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


    public void initCodMeasure()
    {
         _lCodMeasure=0;
        _bCodMeasureNull=true;
    }


    public void initCodInventory()
    {
         _szCodInventory=null;
        _bCodInventoryNull=true;
    }


    public void initAll()
    {
         // Resets all eight values and flags, the same as calling every single init method, so the
         // object can be filled again for a new record.
         _szIdMsg=null;
        _bIdMsgNull=true;
         _szSapSystem=null;
        _bSapSystemNull=true;
         _szSapClient=null;
        _bSapClientNull=true;
         _udTimestamp=null;
        _bTimestampNull=true;
         _szCodSuccess=null;
        _bCodSuccessNull=true;
         _szDesSuccess=null;
        _bDesSuccessNull=true;
         _lCodMeasure=0;
        _bCodMeasureNull=true;
         _szCodInventory=null;
        _bCodInventoryNull=true;
    }
}
