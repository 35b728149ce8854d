/*
 * Carries the reply to a production-data cancellation request, with an id, a message identifier
 * and an outcome description, each next to a flag that starts true and turns false once a value is
 * stored. Setters ignore null strings, and initAll restores the constructed state.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibGeodeModCanDatProdNEData.java
 *
 * Descrizione: Classe Java che rappresenta la Response di "Invia avviso di
 * cancellazione informazioni di produzione" verso Geode
 *
 */
public class CenTibGeodeModCanDatProdNEData
    implements Serializable
{
    private long _lId1 = 0;
    private boolean _bId1Null = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeModCanDatProdNEData() {
        super();
    }

    /**
     * Every call, with 0 as well, marks the id as present; initId1 is what returns it to 0 with
     * the flag true.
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
     * With a null argument neither the stored description nor its flag changes.
     */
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

    public void initDesExito()
    {
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

    /**
     * Gives the same result as calling initId1, initIdMsg and initDesExito in turn.
     */
    public void initAll()
    {
        this._lId1 = 0;
        this._bId1Null = true;
        this._szIdMsg = null;
        this._bIdMsgNull = true;
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

}
