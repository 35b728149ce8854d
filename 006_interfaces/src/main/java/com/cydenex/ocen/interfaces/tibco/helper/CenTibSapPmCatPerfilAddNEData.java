/*
 * Holds eight optional values, seven strings and one date, each paired with a boolean flag that
 * records whether the value is absent. Every flag starts true, so a new object reports all eight
 * values as absent. A setter given a non-null argument stores it and clears that value's flag,
 * while a null argument changes nothing. The init methods put one pair, or with initAll every
 * pair, back into the absent state, and they are the only way to clear a value once it has been
 * set.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibSapPmCatPerfilAddNEData implements Serializable
{
    //---------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------
    private String _szCodPerfil   = null;
    /**
     * Each flag is true exactly while its value is null: the setters clear it only when storing a
     * non-null value, and the init methods set it back to true together with nulling the value.
     */
    private boolean _bCodPerfilNull = true;
    private String _szIdocNumber   = null;
    private boolean _bIdocNumberNull = true;
    private String _szDestSystem   = null;
    private boolean _bDestSystemNull = true;
    private String _szSapSystem   = null;
    private boolean _bSapSystemNull = true;
    private String _szSapClient   = null;
    private boolean _bSapClientNull = true;
    private Date _udFecAct   = null;
    private boolean _bFecActNull = true;
    private String _szDesExito   = null;
    private boolean _bDesExitoNull = true;
    private String _szCodExito   = null;
    private boolean _bCodExitoNull = true;

    /**
     * Leaves every value null and every flag true, the same state initAll produces.
     */
    public CenTibSapPmCatPerfilAddNEData()
    {
    }

    //---------------------------------------------------------------------
    // Set Methods
    //---------------------------------------------------------------------
    public void setCodPerfil(String szData)
    {
        // A null argument is ignored rather than stored, so setCodPerfil("A") followed by
        // setCodPerfil(null) keeps "A" with the flag false; call initCodPerfil to clear it.
        if (szData != null)
        {
            _szCodPerfil = szData;
            _bCodPerfilNull = false;
        }
    }
    public void setIdocNumber(String szData)
    {
        if (szData != null)
        {
            _szIdocNumber = szData;
            _bIdocNumberNull = false;
        }
    }
    public void setDestSystem(String szData)
    {
        if (szData != null)
        {
            _szDestSystem = szData;
            _bDestSystemNull = false;
        }
    }
    public void setSapSystem(String szData)
    {
        if (szData != null)
        {
            _szSapSystem = szData;
            _bSapSystemNull = false;
        }
    }
    public void setSapClient(String szData)
    {
        if (szData != null)
        {
            _szSapClient = szData;
            _bSapClientNull = false;
        }
    }
    /**
     * The Date is kept by reference, so changes the caller later makes to that Date object show
     * through getFecAct.
     */
    public void setFecAct(Date udData)
    {
        if (udData != null)
        {
            _udFecAct = udData;
            _bFecActNull = false;
        }
    }
    public void setDesExito(String szData)
    {
        if (szData != null)
        {
            _szDesExito = szData;
            _bDesExitoNull = false;
        }
    }
    public void setCodExito(String szData)
    {
        if (szData != null)
        {
            _szCodExito = szData;
            _bCodExitoNull = false;
        }
    }

    //---------------------------------------------------------------------
    // Get Methods
    //---------------------------------------------------------------------
    public String getCodPerfil()
    {
        // Returns null while nothing has been set; callers can check getCodPerfilIsNull instead of
        // testing for null.
        return _szCodPerfil;
    }
    public String getIdocNumber()
    {
        return _szIdocNumber;
    }
    public String getDestSystem()
    {
        return _szDestSystem;
    }
    public String getSapSystem()
    {
        return _szSapSystem;
    }
    public String getSapClient()
    {
        return _szSapClient;
    }
    public Date getFecAct()
    {
        return _udFecAct;
    }
    public String getDesExito()
    {
        return _szDesExito;
    }
    public String getCodExito()
    {
        return _szCodExito;
    }

    //---------------------------------------------------------------------
    // Get null indicator methods
    //---------------------------------------------------------------------
    public boolean getCodPerfilIsNull()
    {
        // True until a non-null value is passed to setCodPerfil, and true again after
        // initCodPerfil or initAll.
        return _bCodPerfilNull;
    }
    public boolean getIdocNumberIsNull()
    {
        return _bIdocNumberNull;
    }
    public boolean getDestSystemIsNull()
    {
        return _bDestSystemNull;
    }
    public boolean getSapSystemIsNull()
    {
        return _bSapSystemNull;
    }
    public boolean getSapClientIsNull()
    {
        return _bSapClientNull;
    }
    public boolean getFecActIsNull()
    {
        return _bFecActNull;
    }
    public boolean getDesExitoIsNull()
    {
        return _bDesExitoNull;
    }
    public boolean getCodExitoIsNull()
    {
        return _bCodExitoNull;
    }

    //---------------------------------------------------------------------
    // Init Methods. Initializes the variables and null indicator
    //---------------------------------------------------------------------
    public void initCodPerfil()
    {
        // Both fields are reset together so the flag keeps matching the value.
        _szCodPerfil = null;
        _bCodPerfilNull = true;
    }
    public void initIdocNumber()
    {
        _szIdocNumber = null;
        _bIdocNumberNull = true;
    }
    public void initDestSystem()
    {
        _szDestSystem = null;
        _bDestSystemNull = true;
    }
    public void initSapSystem()
    {
        _szSapSystem = null;
        _bSapSystemNull = true;
    }
    public void initSapClient()
    {
        _szSapClient = null;
        _bSapClientNull = true;
    }
    public void initFecAct()
    {
        _udFecAct = null;
        _bFecActNull = true;
    }
    public void initDesExito()
    {
        _szDesExito = null;
        _bDesExitoNull = true;
    }
    public void initCodExito()
    {
        _szCodExito = null;
        _bCodExitoNull = true;
    }
    /**
     * Repeats all eight single-field resets, so a field added to this class needs its pair reset
     * here as well as in its own init method.
     */
    public void initAll()
    {
        _szCodPerfil = null;
        _bCodPerfilNull = true;
        _szIdocNumber = null;
        _bIdocNumberNull = true;
        _szDestSystem = null;
        _bDestSystemNull = true;
        _szSapSystem = null;
        _bSapSystemNull = true;
        _szSapClient = null;
        _bSapClientNull = true;
        _udFecAct = null;
        _bFecActNull = true;
        _szDesExito = null;
        _bDesExitoNull = true;
        _szCodExito = null;
        _bCodExitoNull = true;
    }
}
