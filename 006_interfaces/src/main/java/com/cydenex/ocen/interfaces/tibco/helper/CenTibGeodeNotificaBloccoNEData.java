/*
 * Carries the reply to a user operating-state notice: the message identifier, two dates, the
 * operation string, and an outcome description and code. Each field sits beside a flag that starts
 * true, becomes false only when its setter gets a non-null value, and returns to true through its
 * init method or initAll. With all fields being object types, a plain getter returns null exactly
 * when the matching IsNull getter returns true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibGeodeNotificaBloccoNEData.java
 *
 * Descrizione: Classe Java che rappresenta la Response di "Invia avviso di
 * mutamento dell'operatività di un'utenza" verso Geode
 *
 */
public class CenTibGeodeNotificaBloccoNEData
    implements Serializable
{
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;
    /**
     * Dates are held by reference, so mutating the Date after setFecOperacion or setFecTransaccion
     * also changes what the getters return.
     */
    private java.util.Date _udFecOperacion = null;
    private boolean _bFecOperacionNull = true;
    private java.util.Date _udFecTransaccion = null;
    private boolean _bFecTransaccionNull = true;
    private String _szOperazione = null;
    private boolean _bOperazioneNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;
    private String _szCodExito = null;
    private boolean _bCodExitoNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeNotificaBloccoNEData() {
        super();
    }

    public void setIdMsg(String szData)
    {
        if (szData != null)
        {
            this._szIdMsg = szData;
            this._bIdMsgNull = false;
        }
    }

    /**
     * A null date does nothing here: the earlier date and its false flag both remain, and
     * initFecOperacion is needed to unset it.
     */
    public void setFecOperacion(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecOperacion = udData;
            this._bFecOperacionNull = false;
        }
    }

    public void setFecTransaccion(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecTransaccion = udData;
            this._bFecTransaccionNull = false;
        }
    }

    /**
     * Null is skipped, leaving any previous operation and its flag as they were.
     */
    public void setOperazione(String szData)
    {
        if (szData != null)
        {
            this._szOperazione = szData;
            this._bOperazioneNull = false;
        }
    }

    /**
     * An empty string is accepted and counts as a set description; only null is skipped.
     */
    public void setDesExito(String szData)
    {
        if (szData != null)
        {
            this._szDesExito = szData;
            this._bDesExitoNull = false;
        }
    }

    /**
     * Setting the code does not touch the description, so a reply can carry either one, both or
     * neither, each reported by its own IsNull getter.
     */
    public void setCodExito(String szData)
    {
        if (szData != null)
        {
            this._szCodExito = szData;
            this._bCodExitoNull = false;
        }
    }

    public String getIdMsg()
    {
        return this._szIdMsg;
    }

    public java.util.Date getFecOperacion()
    {
        return this._udFecOperacion;
    }

    public java.util.Date getFecTransaccion()
    {
        return this._udFecTransaccion;
    }

    public String getOperazione()
    {
        return this._szOperazione;
    }

    public String getDesExito()
    {
        return this._szDesExito;
    }

    public String getCodExito()
    {
        return this._szCodExito;
    }

    /**
     * True from construction until setIdMsg gets a non-null string.
     */
    public boolean getIdMsgIsNull()
    {
        return this._bIdMsgNull;
    }

    public boolean getFecOperacionIsNull()
    {
        return this._bFecOperacionNull;
    }

    public boolean getFecTransaccionIsNull()
    {
        return this._bFecTransaccionNull;
    }

    public boolean getOperazioneIsNull()
    {
        return this._bOperazioneNull;
    }

    public boolean getDesExitoIsNull()
    {
        return this._bDesExitoNull;
    }

    public boolean getCodExitoIsNull()
    {
        return this._bCodExitoNull;
    }

    public void initIdMsg()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

    public void initFecOperacion()
    {
        this._udFecOperacion = null;
        this._bFecOperacionNull = true;
    }

    public void initFecTransaccion()
    {
        this._udFecTransaccion = null;
        this._bFecTransaccionNull = true;
    }

    public void initOperazione()
    {
        this._szOperazione = null;
        this._bOperazioneNull = true;
    }

    public void initDesExito()
    {
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

    public void initCodExito()
    {
        this._szCodExito = null;
        this._bCodExitoNull = true;
    }

    /**
     * Restores all six fields and six flags to the values they had at construction.
     */
    public void initAll()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
        this._udFecOperacion = null;
        this._bFecOperacionNull = true;
        this._udFecTransaccion = null;
        this._bFecTransaccionNull = true;
        this._szOperazione = null;
        this._bOperazioneNull = true;
        this._szDesExito = null;
        this._bDesExitoNull = true;
        this._szCodExito = null;
        this._bCodExitoNull = true;
    }

}
