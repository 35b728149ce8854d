/*
 * Holds two optional values, a string and a list, each paired with a boolean flag that is true
 * while the value is absent. Setters store only non-null arguments and clear the matching flag.
 * The init methods null a value and set its flag back to true, either one at a time or both with
 * initAll.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibSapPmCatPerfilCatAddData implements Serializable
{
    //---------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------
    private String _szCodTipoCatalogo = null;
    private boolean _bCodTipoCatalogoNull = true;
    private ArrayList _alCodGrupo   = null;
    private boolean _bCodGrupoNull = true;

    public CenTibSapPmCatPerfilCatAddData()
    {
    }

    //---------------------------------------------------------------------
    // Set Methods
    //---------------------------------------------------------------------
    public void setCodTipoCatalogo(String szData)
    {
        if (szData != null)
        {
            _szCodTipoCatalogo = szData;
            _bCodTipoCatalogoNull = false;
        }
    }
    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it are
     * seen through getCodGrupo; an empty list still counts as present and clears the flag.
     */
    public void setCodGrupo(ArrayList alData)
    {
        if (alData != null)
        {
            // A null argument leaves any earlier list and the flag as they were.
            _alCodGrupo = alData;
            _bCodGrupoNull = false;
        }
    }

    //---------------------------------------------------------------------
    // Get Methods
    //---------------------------------------------------------------------
    public String getCodTipoCatalogo()
    {
        return _szCodTipoCatalogo;
    }
    public ArrayList getCodGrupo()
    {
        return _alCodGrupo;
    }

    //---------------------------------------------------------------------
    // Get null indicator methods
    //---------------------------------------------------------------------
    public boolean getCodTipoCatalogoIsNull()
    {
        return _bCodTipoCatalogoNull;
    }
    public boolean getCodGrupoIsNull()
    {
        return _bCodGrupoNull;
    }

    //---------------------------------------------------------------------
    // Init Methods. Initializes the variables and null indicator
    //---------------------------------------------------------------------
    public void initCodTipoCatalogo()
    {
        _szCodTipoCatalogo = null;
        _bCodTipoCatalogoNull = true;
    }
    public void initCodGrupo()
    {
        _alCodGrupo = null;
        _bCodGrupoNull = true;
    }
    /**
     * Resets both pairs, leaving the same state the constructor gives.
     */
    public void initAll()
    {
        _szCodTipoCatalogo = null;
        _bCodTipoCatalogoNull = true;
        _alCodGrupo = null;
        _bCodGrupoNull = true;
    }
}
