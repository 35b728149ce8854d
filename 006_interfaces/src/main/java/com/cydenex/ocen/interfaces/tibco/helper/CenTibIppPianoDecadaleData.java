/*
 * Carries the Piano Decadale request with a date, a communication type, two lists and a note, each
 * next to a flag that says whether it has been supplied. Setters accept only non-null arguments
 * and turn the flag false, while the init methods and initAll put back null and a true flag. Both
 * lists are raw ArrayLists whose contents are not inspected here.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Nome: CenTibIppPianoDecadaleData.java
 *
 * Descrizione: Classe Java che rappresenta la Request di "Invia Piano
 * Decadale" da IPP verso OCEN
 *
 */
public class CenTibIppPianoDecadaleData
    implements Serializable
{
    /**
     * The caller's Date is stored itself, not copied, so later changes to it also change what
     * getFecha returns.
     */
    private java.util.Date _udFecha = null;
    private boolean _bFechaNull = true;
    private String _szTipoComunicacion = null;
    private boolean _bTipoComunicacionNull = true;
    /**
     * Either list may be set while empty, which still counts as present; the flag reflects only
     * whether a non-null list was given.
     */
    private ArrayList _alDatosElemProduccion = null;
    private boolean _bDatosElemProduccionNull = true;
    private ArrayList _alDatosSesionProduccion = null;
    private boolean _bDatosSesionProduccionNull = true;
    private String _szNota = null;
    private boolean _bNotaNull = true;

    /**
     * Default Constructor.
     */
    public CenTibIppPianoDecadaleData() {
        super();
    }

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
     * The same list object is kept and later returned by getDatosElemProduccion, so adding to it
     * after this call changes the request's contents.
     */
    public void setDatosElemProduccion(ArrayList alData)
    {
        if (alData != null)
        {
            this._alDatosElemProduccion = alData;
            this._bDatosElemProduccionNull = false;
        }
    }

    public void setDatosSesionProduccion(ArrayList alData)
    {
        if (alData != null)
        {
            this._alDatosSesionProduccion = alData;
            this._bDatosSesionProduccionNull = false;
        }
    }

    /**
     * A null note is ignored, leaving any previous note in place; initNota clears it.
     */
    public void setNota(String szData)
    {
        if (szData != null)
        {
            this._szNota = szData;
            this._bNotaNull = false;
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

    public ArrayList getDatosElemProduccion()
    {
        return this._alDatosElemProduccion;
    }

    public ArrayList getDatosSesionProduccion()
    {
        return this._alDatosSesionProduccion;
    }

    public String getNota()
    {
        return this._szNota;
    }

    /**
     * Returns true until setFecha gets a non-null Date, and again after initFecha or initAll.
     */
    public boolean getFechaIsNull()
    {
        return this._bFechaNull;
    }

    public boolean getTipoComunicacionIsNull()
    {
        return this._bTipoComunicacionNull;
    }

    public boolean getDatosElemProduccionIsNull()
    {
        return this._bDatosElemProduccionNull;
    }

    public boolean getDatosSesionProduccionIsNull()
    {
        return this._bDatosSesionProduccionNull;
    }

    public boolean getNotaIsNull()
    {
        return this._bNotaNull;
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

    public void initDatosElemProduccion()
    {
        this._alDatosElemProduccion = null;
        this._bDatosElemProduccionNull = true;
    }

    public void initDatosSesionProduccion()
    {
        this._alDatosSesionProduccion = null;
        this._bDatosSesionProduccionNull = true;
    }

    public void initNota()
    {
        this._szNota = null;
        this._bNotaNull = true;
    }

    /**
     * Resets the ten fields to their declared defaults, so afterwards every IsNull getter returns
     * true.
     */
    public void initAll()
    {
        this._udFecha = null;
        this._bFechaNull = true;
        this._szTipoComunicacion = null;
        this._bTipoComunicacionNull = true;
        this._alDatosElemProduccion = null;
        this._bDatosElemProduccionNull = true;
        this._alDatosSesionProduccion = null;
        this._bDatosSesionProduccionNull = true;
        this._szNota = null;
        this._bNotaNull = true;
    }

}
