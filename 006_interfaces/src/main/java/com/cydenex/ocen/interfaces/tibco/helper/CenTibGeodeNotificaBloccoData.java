/*
 * Carries a request announcing a change in a user's operating state, made of a message identifier,
 * a user, two dates, an operation string and a list of groups. Each field has a companion flag
 * that is true until a setter receives a non-null value, and true again after the matching init
 * method or initAll. Because every field here is an object type, a null from a plain getter and a
 * true from its IsNull getter always go together.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nome: CenTibGeodeNotificaBloccoData.java
 *
 * Descrizione: Classe Java che rappresenta la Request di "Invia avviso di
 * mutamento dell'operatività di un'utenza" proveniente da Geode
 *
 */
public class CenTibGeodeNotificaBloccoData
    implements Serializable
{
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;
    private String _szUsuario = null;
    private boolean _bUsuarioNull = true;
    /**
     * The Date objects passed in are kept as they are, not copied, so a caller that later changes
     * one alters the value this object reports.
     */
    private java.util.Date _udFecOperacion = null;
    private boolean _bFecOperacionNull = true;
    private java.util.Date _udFecTransaccion = null;
    private boolean _bFecTransaccionNull = true;
    private String _szOperazione = null;
    private boolean _bOperazioneNull = true;
    /**
     * Stored as a raw ArrayList, so nothing here checks what its elements are; an empty list still
     * counts as set, because only null is rejected.
     */
    private ArrayList _alListGrup = null;
    private boolean _bListGrupNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeNotificaBloccoData() {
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
     * A null user is ignored, so it cannot erase an earlier one; initUsuario does that.
     */
    public void setUsuario(String szData)
    {
        if (szData != null)
        {
            this._szUsuario = szData;
            this._bUsuarioNull = false;
        }
    }

    public void setFecOperacion(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecOperacion = udData;
            this._bFecOperacionNull = false;
        }
    }

    /**
     * Same null rule as setFecOperacion: a null date leaves the earlier transaction date and its
     * flag in place.
     */
    public void setFecTransaccion(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecTransaccion = udData;
            this._bFecTransaccionNull = false;
        }
    }

    /**
     * Any non-null string is accepted, an empty one included, and marks the operation as set.
     */
    public void setOperazione(String szData)
    {
        if (szData != null)
        {
            this._szOperazione = szData;
            this._bOperazioneNull = false;
        }
    }

    public void setListGrup(ArrayList alData)
    {
        if (alData != null)
        {
            this._alListGrup = alData;
            this._bListGrupNull = false;
        }
    }

    public String getIdMsg()
    {
        return this._szIdMsg;
    }

    public String getUsuario()
    {
        return this._szUsuario;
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

    public ArrayList getListGrup()
    {
        return this._alListGrup;
    }

    public boolean getIdMsgIsNull()
    {
        return this._bIdMsgNull;
    }

    public boolean getUsuarioIsNull()
    {
        return this._bUsuarioNull;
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

    public boolean getListGrupIsNull()
    {
        return this._bListGrupNull;
    }

    public void initIdMsg()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

    public void initUsuario()
    {
        this._szUsuario = null;
        this._bUsuarioNull = true;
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

    public void initListGrup()
    {
        this._alListGrup = null;
        this._bListGrupNull = true;
    }

    /**
     * Resets all twelve fields to their declared defaults, the same result as calling the six
     * single-field init methods.
     */
    public void initAll()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
        this._szUsuario = null;
        this._bUsuarioNull = true;
        this._udFecOperacion = null;
        this._bFecOperacionNull = true;
        this._udFecTransaccion = null;
        this._bFecTransaccionNull = true;
        this._szOperazione = null;
        this._bOperazioneNull = true;
        this._alListGrup = null;
        this._bListGrupNull = true;
    }

}
