/*
 * Wraps a single production-group string in a serializable object with a flag that is true until a
 * non-null group is set, and true again after initGrupProd or initAll, which here do the same
 * thing.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;

/**
 * Nome: CenTibGeodeNotificaBloccoListGrupData.java
 *
 * Descrizione: Classe Java che contiene il Grupo di Produzione (facente parte
 * della lista specificata nell'oggetto principale
 * "CenTibGeodeNotificaBloccoData")
 *
 */
public class CenTibGeodeNotificaBloccoListGrupData
    implements Serializable
{
    private String _szGrupProd = null;
    private boolean _bGrupProdNull = true;

    /**
     * Default Constructor.
     */
    public CenTibGeodeNotificaBloccoListGrupData() {
        super();
    }

    /**
     * Null is ignored, so a group once stored stays until an init method clears it.
     */
    public void setGrupProd(String szData)
    {
        if (szData != null)
        {
            this._szGrupProd = szData;
            this._bGrupProdNull = false;
        }
    }

    public String getGrupProd()
    {
        return this._szGrupProd;
    }

    public boolean getGrupProdIsNull()
    {
        return this._bGrupProdNull;
    }

    public void initGrupProd()
    {
        this._szGrupProd = null;
        this._bGrupProdNull = true;
    }

    public void initAll()
    {
        this._szGrupProd = null;
        this._bGrupProdNull = true;
    }

}
