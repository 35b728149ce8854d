/*
 * Carries the reply to the Piano Decadale request, holding a date and a communication type as the
 * request does, plus an element code, a second date and an outcome description. Each field's flag
 * starts true and becomes false only when its setter receives a non-null value, and the single
 * init methods and initAll set it back. Since all five fields are object types, a null from a
 * getter always coincides with a true from its IsNull getter.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibIppPianoDecadaleNEData.java
 *
 * Descrizione: Classe Java che rappresenta la Response di "Invia Piano
 * Decadale" da OCEN a IPP
 *
 */
public class CenTibIppPianoDecadaleNEData
    implements Serializable
{
    private java.util.Date _udFecha = null;
    private boolean _bFechaNull = true;
    private String _szTipoComunicacion = null;
    private boolean _bTipoComunicacionNull = true;
    private String _szCodElem = null;
    private boolean _bCodElemNull = true;
    /**
     * Like _udFecha, this Date is kept by reference, so later changes made through the caller's
     * object show up here.
     */
    private java.util.Date _udFecHorAct = null;
    private boolean _bFecHorActNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;

    /**
     * Default Constructor.
     */
    public CenTibIppPianoDecadaleNEData() {
        super();
    }

    /**
     * A null date leaves the current value and flag untouched; only initFecha or initAll brings
     * the field back to unset.
     */
    public void setFecha(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecha = udData;
            this._bFechaNull = false;
        }
    }

    public void setTipoComunicacion(String szData)
    {
        if (szData != null)
        {
            this._szTipoComunicacion = szData;
            this._bTipoComunicacionNull = false;
        }
    }

    /**
     * An empty code is stored and flagged as set; only null is rejected.
     */
    public void setCodElem(String szData)
    {
        if (szData != null)
        {
            this._szCodElem = szData;
            this._bCodElemNull = false;
        }
    }

    public void setFecHorAct(java.util.Date udData)
    {
        if (udData != null)
        {
            this._udFecHorAct = udData;
            this._bFecHorActNull = false;
        }
    }

    /**
     * Called with null after an earlier description, this keeps that earlier description rather
     * than clearing it.
     */
    public void setDesExito(String szData)
    {
        if (szData != null)
        {
            this._szDesExito = szData;
            this._bDesExitoNull = false;
        }
    }

    public java.util.Date getFecha()
    {
        return this._udFecha;
    }

    public String getTipoComunicacion()
    {
        return this._szTipoComunicacion;
    }

    public String getCodElem()
    {
        return this._szCodElem;
    }

    public java.util.Date getFecHorAct()
    {
        return this._udFecHorAct;
    }

    public String getDesExito()
    {
        return this._szDesExito;
    }

    public boolean getFechaIsNull()
    {
        return this._bFechaNull;
    }

    public boolean getTipoComunicacionIsNull()
    {
        return this._bTipoComunicacionNull;
    }

    public boolean getCodElemIsNull()
    {
        return this._bCodElemNull;
    }

    public boolean getFecHorActIsNull()
    {
        return this._bFecHorActNull;
    }

    public boolean getDesExitoIsNull()
    {
        return this._bDesExitoNull;
    }

    public void initFecha()
    {
        this._udFecha = null;
        this._bFechaNull = true;
    }

    public void initTipoComunicacion()
    {
        this._szTipoComunicacion = null;
        this._bTipoComunicacionNull = true;
    }

    public void initCodElem()
    {
        this._szCodElem = null;
        this._bCodElemNull = true;
    }

    public void initFecHorAct()
    {
        this._udFecHorAct = null;
        this._bFecHorActNull = true;
    }

    public void initDesExito()
    {
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

    /**
     * Ends with every IsNull getter returning true and every getter returning null, the same state
     * a new instance has.
     */
    public void initAll()
    {
        this._udFecha = null;
        this._bFechaNull = true;
        this._szTipoComunicacion = null;
        this._bTipoComunicacionNull = true;
        this._szCodElem = null;
        this._bCodElemNull = true;
        this._udFecHorAct = null;
        this._bFecHorActNull = true;
        this._szDesExito = null;
        this._bDesExitoNull = true;
    }

}
