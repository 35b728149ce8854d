/*
 * Holds a single optional string together with a boolean flag that stays true until a non-null
 * value is set. The setter ignores null, and the init methods null the string and set the flag
 * back to true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

public class CenTibSapPmCatPerfilGrupoAddData implements Serializable
{
    //---------------------------------------------------------------------
    // Member Variables
    //---------------------------------------------------------------------
    private String _szCodGrupo   = null;
    private boolean _bCodGrupoNull = true;

    public CenTibSapPmCatPerfilGrupoAddData()
    {
    }

    //---------------------------------------------------------------------
    // Set Methods
    //---------------------------------------------------------------------
    public void setCodGrupo(String szData)
    {
        // Passing null does not clear an earlier value, so after setCodGrupo("X") then
        // setCodGrupo(null) the getter still returns "X" and getCodGrupoIsNull returns false.
        if (szData != null)
        {
            _szCodGrupo = szData;
            _bCodGrupoNull = false;
        }
    }

    //---------------------------------------------------------------------
    // Get Methods
    //---------------------------------------------------------------------
    public String getCodGrupo()
    {
        return _szCodGrupo;
    }

    //---------------------------------------------------------------------
    // Get null indicator methods
    //---------------------------------------------------------------------
    public boolean getCodGrupoIsNull()
    {
        return _bCodGrupoNull;
    }

    //---------------------------------------------------------------------
    // Init Methods. Initializes the variables and null indicator
    //---------------------------------------------------------------------
    public void initCodGrupo()
    {
        _szCodGrupo = null;
        _bCodGrupoNull = true;
    }
    /**
     * Does the same work as initCodGrupo, since this is the only field.
     */
    public void initAll()
    {
        _szCodGrupo = null;
        _bCodGrupoNull = true;
    }
}
