/*
 * Holds one note record as a serializable value holder in which each of its ten values sits beside
 * a boolean flag that starts true and says whether the value was ever set. Callers fill it through
 * the setters, read it through the getters and ask the IsNull getters whether a value is present,
 * since a getter alone cannot tell an unset long from a zero. The init methods put a value and its
 * flag back to the starting state, one at a time or all together through initAll, and they are the
 * only way to clear a value because the object setters ignore null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 * Definisce la classe a livello di struttura dati.
 * Sottosistema INTERFACCIA TIBCO PWAY
 */
public class CenTibPwayNoteData implements Serializable  {

    //--- Campo dati.
    private String    _szIdMsg=null;
    /**
     * Every value has a flag of this form: true until a setter stores something and true again
     * after the matching init method, and the IsNull getter returns it as it is.
     */
    private boolean   _bIdMsgNull=true;

    //--- Campo dati.
    private String    _szSapSystem=null;
    private boolean   _bSapSystemNull=true;

    //--- Campo dati.
    private String    _szSapClient=null;
    private boolean   _bSapClientNull=true;

    //--- Campo dati.
    private String    _szCodInventory=null;
    private boolean   _bCodInventoryNull=true;

    //--- Campo dati.
    private Date      _udDateNote=null;
    private boolean   _bDateNoteNull=true;

    //--- Campo dati.
    private String    _szLoginUser=null;
    private boolean   _bLoginUserNull=true;

    //--- Campo dati.
    private String    _szNameUser=null;
    private boolean   _bNameUserNull=true;

    //--- Campo dati.
    private long      _lCodMeasure=0;
    /**
     * A long cannot be null, so 0 is both the starting value and a legal stored value, and only
     * this flag tells the two apart.
     */
    private boolean   _bCodMeasureNull=true;

    //--- Campo dati.
    private Boolean   _bFlgBollettino=null;
    private boolean   _bFlgBollettinoNull=true;

    //--- Campo dati.
    private String    _szNote=null;
    private boolean   _bNoteNull=true;


    //--- Costruttori.
    public CenTibPwayNoteData()
    {

    }


    //--- Setter.
    public void setIdMsg(String szData)
    {
        // A null argument is ignored rather than stored, so the old value and its flag stay as
        // they were; after setIdMsg("A") a call to setIdMsg(null) still leaves "A". Every other
        // object setter follows the same rule.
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


    public void setCodInventory(String szData)
    {
        if(szData!=null)
        {
            _szCodInventory=szData;
            _bCodInventoryNull=false;
        }
    }


    public void setDateNote(Date udData)
    {
        if(udData!=null)
        {
            _udDateNote=udData;
            _bDateNoteNull=false;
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


    public void setCodMeasure(long lData)
    {
        // A primitive cannot be checked for null, so every call marks the value present; after
        // setCodMeasure(0), getCodMeasure() returns 0 and getCodMeasureIsNull() returns false.
        _lCodMeasure=lData;
        _bCodMeasureNull=false;
    }


    public void setFlgBollettino(Boolean bData)
    {
        if(bData!=null)
        {
            _bFlgBollettino=bData;
            _bFlgBollettinoNull=false;
        }
    }


    public void setNote(String szData)
    {
        if(szData!=null)
        {
            _szNote=szData;
            _bNoteNull=false;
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
        
        
    public String getCodInventory()
    {
        return _szCodInventory;
    }
        
        
    public Date getDateNote()
    {
        // Returns the stored Date reference itself, so a caller that changes that Date also
        // changes what this object holds.
        return _udDateNote;
    }
        
        
    public String getLoginUser()
    {
        return _szLoginUser;
    }
        
        
    public String getNameUser()
    {
        return _szNameUser;
    }
        
        
    public long getCodMeasure()
    {
        // Returns 0 both before any set and after setCodMeasure(0), so check getCodMeasureIsNull()
        // to know which case applies.
        return _lCodMeasure;
    }
        
        
    public Boolean getFlgBollettino()
    {
        // Returns null while the value is unset, and unboxing that to boolean throws
        // NullPointerException, so check getFlgBollettinoIsNull() first.
        return _bFlgBollettino;
    }
        
        
    public String getNote()
    {
        return _szNote;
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
        
        
    public boolean getCodInventoryIsNull()
    {
        return _bCodInventoryNull;
    }
        
        
    public boolean getDateNoteIsNull()
    {
        return _bDateNoteNull;
    }
        
        
    public boolean getLoginUserIsNull()
    {
        return _bLoginUserNull;
    }
        
        
    public boolean getNameUserIsNull()
    {
        return _bNameUserNull;
    }
        
        
    public boolean getCodMeasureIsNull()
    {
        return _bCodMeasureNull;
    }
        
        
    public boolean getFlgBollettinoIsNull()
    {
        return _bFlgBollettinoNull;
    }
        
        
    public boolean getNoteIsNull()
    {
        return _bNoteNull;
    }
        
        
    //--- Metodi per l'inizializzazione dei campi dati della struttura dati.
    public void initIdMsg()
    {
         // The value and its flag are reset together so that the IsNull getter never reports false
         // for a null value.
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


    public void initCodInventory()
    {
         _szCodInventory=null;
        _bCodInventoryNull=true;
    }


    public void initDateNote()
    {
         _udDateNote=null;
        _bDateNoteNull=true;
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


    public void initCodMeasure()
    {
         // Putting 0 back matches the field's starting value, so after this call the measure reads
         // exactly as on a fresh object.
         _lCodMeasure=0;
        _bCodMeasureNull=true;
    }


    public void initFlgBollettino()
    {
         _bFlgBollettino=null;
        _bFlgBollettinoNull=true;
    }


    public void initNote()
    {
         _szNote=null;
        _bNoteNull=true;
    }


    public void initAll()
    {
         // Resets all ten values and flags, with the same effect as calling every single init
         // method, so one object can be reused for another record.
         _szIdMsg=null;
        _bIdMsgNull=true;
         _szSapSystem=null;
        _bSapSystemNull=true;
         _szSapClient=null;
        _bSapClientNull=true;
         _szCodInventory=null;
        _bCodInventoryNull=true;
         _udDateNote=null;
        _bDateNoteNull=true;
         _szLoginUser=null;
        _bLoginUserNull=true;
         _szNameUser=null;
        _bNameUserNull=true;
         _lCodMeasure=0;
        _bCodMeasureNull=true;
         _bFlgBollettino=null;
        _bFlgBollettinoNull=true;
         _szNote=null;
        _bNoteNull=true;
    }
}
