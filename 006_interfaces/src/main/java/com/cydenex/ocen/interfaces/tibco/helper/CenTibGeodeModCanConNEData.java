/*
 * Carries the reply to a connection-cancellation request: an id, a message identifier and an
 * outcome code with its description, each beside a flag that stays true until a value is set. The
 * setters for the three strings skip null and the id setter does not, while the init methods and
 * initAll put fields back to their constructed state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibGeodeModCanConNEData.java
 *
 * Descrizione: Classe Java che rappresenta la Response di "Invia avviso di
 * cancellazione connessioni" verso Geode
 *
 */
public class CenTibGeodeModCanConNEData
    implements Serializable
{
    private long _lId1 = 0;
    private boolean _bId1Null = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;
    private String _szCodExito = null;
    private boolean _bCodExitoNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeModCanConNEData() {
        super();
    }

    /**
     * Marks the id as set for any argument, 0 included, so getId1IsNull() becomes false even
     * though getId1() still reads 0.
     */
    public void setId1(long lData)
    {
        this._lId1 = lData;
        this._bId1Null = false;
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
     * Passing null is a no-op, so an outcome code once set can only be removed with initCodExito
     * or initAll.
     */
    public void setCodExito(String szData)
    {
        if (szData != null)
        {
            this._szCodExito = szData;
            this._bCodExitoNull = false;
        }
    }

    public void setDesExito(String szData)
    {
        if (szData != null)
        {
            this._szDesExito = szData;
            this._bDesExitoNull = false;
        }
    }

    public long getId1()
    {
        return this._lId1;
    }

    public String getIdMsg()
    {
        return this._szIdMsg;
    }

    public String getCodExito()
    {
        return this._szCodExito;
    }

    public String getDesExito()
    {
        return this._szDesExito;
    }

    public boolean getId1IsNull()
    {
        return this._bId1Null;
    }

    public boolean getIdMsgIsNull()
    {
        return this._bIdMsgNull;
    }

    public boolean getCodExitoIsNull()
    {
        return this._bCodExitoNull;
    }

    public boolean getDesExitoIsNull()
    {
        return this._bDesExitoNull;
    }

    public void initId1()
    {
        this._lId1 = 0;
        this._bId1Null = true;
    }

    public void initIdMsg()
    {
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

    public void initCodExito()
    {
        this._szCodExito = null;
        this._bCodExitoNull = true;
    }

    public void initDesExito()
    {
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

    /**
     * Resets the same eight fields as the four single init methods called together, matching the
     * defaults the field declarations give at construction.
     */
    public void initAll()
    {
        this._lId1 = 0;
        this._bId1Null = true;
        this._szIdMsg = null;
        this._bIdMsgNull = true;
        this._szCodExito = null;
        this._bCodExitoNull = true;
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

}
