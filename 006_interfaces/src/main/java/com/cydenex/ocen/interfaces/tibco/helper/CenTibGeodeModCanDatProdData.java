/*
 * Carries a production-data cancellation request, holding an id, a user and a message identifier,
 * each with a flag showing whether a value has been supplied. Flags begin true and turn false on a
 * successful set. Null strings are ignored by their setters, and the init methods return fields to
 * their starting state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibGeodeModCanDatProdData.java
 *
 * Descrizione: Classe Java che rappresenta la Request di "Invia avviso di
 * cancellazione informazioni di produzione" proveniente da Geode
 *
 */
public class CenTibGeodeModCanDatProdData
    implements Serializable
{
    private long _lId1 = 0;
    private boolean _bId1Null = true;
    private String _szUsuario = null;
    private boolean _bUsuarioNull = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeModCanDatProdData() {
        super();
    }

    /**
     * A long cannot be null, so this always clears the flag; an id of 0 is then reported as set.
     */
    public void setId1(long lData)
    {
        this._lId1 = lData;
        this._bId1Null = false;
    }

    /**
     * setUsuario(null) keeps any earlier user and leaves getUsuarioIsNull() unchanged; only
     * initUsuario or initAll clears it.
     */
    public void setUsuario(String szData)
    {
        if (szData != null)
        {
            this._szUsuario = szData;
            this._bUsuarioNull = false;
        }
    }

    public void setIdMsg(String szData)
    {
        if (szData != null)
        {
            this._szIdMsg = szData;
            this._bIdMsgNull = false;
        }
    }

    public long getId1()
    {
        return this._lId1;
    }

    public String getUsuario()
    {
        return this._szUsuario;
    }

    public String getIdMsg()
    {
        return this._szIdMsg;
    }

    /**
     * This flag is the only way to tell a missing id from one set to 0, because the field itself
     * defaults to 0.
     */
    public boolean getId1IsNull()
    {
        return this._bId1Null;
    }

    public boolean getUsuarioIsNull()
    {
        return this._bUsuarioNull;
    }

    public boolean getIdMsgIsNull()
    {
        return this._bIdMsgNull;
    }

    public void initId1()
    {
        this._lId1 = 0;
        this._bId1Null = true;
    }

    public void initUsuario()
    {
        this._szUsuario = null;
        this._bUsuarioNull = true;
    }

    public void initIdMsg()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

    public void initAll()
    {
        this._lId1 = 0;
        this._bId1Null = true;
        this._szUsuario = null;
        this._bUsuarioNull = true;
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

}
