/*
 * Carries the data of a connection-cancellation request as a serializable value object in which
 * each of the five fields is paired with a boolean flag recording whether a value was supplied.
 * Every flag starts true. A setter given a non-null value stores it and turns its flag false, an
 * init method restores the starting value and flag, and initAll does the same for every field. The
 * IsNull getters are what separate an unset field from a set one, since the plain getters return 0
 * or null for fields never set.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nome: CenTibGeodeModCanConData.java
 *
 * Descrizione: Classe Java che rappresenta la Request di "Invia avviso di
 * cancellazione connessioni" proveniente da Geode
 *
 */
public class CenTibGeodeModCanConData
    implements Serializable
{
    /**
     * Zero is also a valid id, so only _bId1Null tells an unset id from one set to 0: after
     * setId1(0), getId1() is 0 and getId1IsNull() is false.
     */
    private long _lId1 = 0;
    private boolean _bId1Null = true;
    private java.util.Date _udDataCon = null;
    private boolean _bDataConNull = true;
    private String _szGrupProd = null;
    private boolean _bGrupProdNull = true;
    /**
     * Raw ArrayList, so no element type is enforced; the caller's list object itself is kept, so
     * later changes to it show through getClasCombus.
     */
    private ArrayList _alClasCombus = null;
    private boolean _bClasCombusNull = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeModCanConData() {
        super();
    }

    public void setId1(long lData)
    {
        this._lId1 = lData;
        this._bId1Null = false;
    }

    /**
     * A null argument leaves the old value and flag untouched instead of clearing them;
     * initDataCon is what returns the field to unset.
     */
    public void setDataCon(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udDataCon = udData;
            this._bDataConNull = false;
        }
    }

    public void setGrupProd(String szData)
    {
        if (szData != null)
        {
            this._szGrupProd = szData;
            this._bGrupProdNull = false;
        }
    }

    public void setClasCombus(ArrayList alData)
    {
        if (alData != null)
        {
            this._alClasCombus = alData;
            this._bClasCombusNull = false;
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

    public java.util.Date getDataCon()
    {
        return this._udDataCon;
    }

    public String getGrupProd()
    {
        return this._szGrupProd;
    }

    public ArrayList getClasCombus()
    {
        return this._alClasCombus;
    }

    public String getIdMsg()
    {
        return this._szIdMsg;
    }

    public boolean getId1IsNull()
    {
        return this._bId1Null;
    }

    public boolean getDataConIsNull()
    {
        return this._bDataConNull;
    }

    public boolean getGrupProdIsNull()
    {
        return this._bGrupProdNull;
    }

    public boolean getClasCombusIsNull()
    {
        return this._bClasCombusNull;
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

    public void initDataCon()
    {
        this._udDataCon = null;
        this._bDataConNull = true;
    }

    public void initGrupProd()
    {
        this._szGrupProd = null;
        this._bGrupProdNull = true;
    }

    public void initClasCombus()
    {
        this._alClasCombus = null;
        this._bClasCombusNull = true;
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
        this._udDataCon = null;
        this._bDataConNull = true;
        this._szGrupProd = null;
        this._bGrupProdNull = true;
        this._alClasCombus = null;
        this._bClasCombusNull = true;
        this._szIdMsg = null;
        this._bIdMsgNull = true;
    }

}
