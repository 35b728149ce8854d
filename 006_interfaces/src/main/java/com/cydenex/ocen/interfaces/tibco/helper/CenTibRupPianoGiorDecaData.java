/*
 * Holds a serializable record of five optional values, four Strings and a raw ArrayList, each
 * paired with a boolean flag that starts true. A setter given a non-null argument stores it and
 * clears the flag; a null argument is ignored. Getters return the stored references, and initX or
 * initAll restore null values with true flags. Because field and flag always change together,
 * getXIsNull() is true exactly when getX() returns null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibRupPianoGiorDecaData implements Serializable {

    private String                  _szTipoConvalidacion            = null;
    private boolean                 _bTipoConvalidacionNull         = true;
    private String                  _szTipoComunicacion             = null;
    private boolean                 _bTipoComunicacionNull          = true;
    private String                  _szTipoMercado                  = null;
    private boolean                 _bTipoMercadoNull               = true;
    private ArrayList               _alListaCentrales               = null;
    private boolean                 _bListaCentralesNull            = true;
    private String                  _szIdMsg                        = null;
    private boolean                 _bIdMsgNull                     = true;

public CenTibRupPianoGiorDecaData(){
    }

    /**
     * Any non-null String is accepted, including an empty one, and marks the value present. No
     * check is made against a fixed set of types.
     */
    public void setTipoConvalidacion(String szData) {
    if(szData==null) {
        return;
        }
        _szTipoConvalidacion = szData;
        _bTipoConvalidacionNull = false;
    }

    public void setTipoComunicacion(String szData) {
    if(szData==null) {
        return;
        }
        _szTipoComunicacion = szData;
        _bTipoComunicacionNull = false;
    }

    public void setTipoMercado(String szData) {
    if(szData==null) {
        return;
        }
        _szTipoMercado = szData;
        _bTipoMercadoNull = false;
    }

    /**
     * The list is stored by reference without copying, and its raw type leaves element types
     * unchecked. Because the class is Serializable, serializing an instance also requires every
     * element of this list to be serializable.
     */
    public void setListaCentrales(ArrayList alData) {
    if(alData==null) {
        return;
        }
        _alListaCentrales = alData;
        _bListaCentralesNull = false;
    }

    /**
     * A null id returns early, so it cannot erase an earlier id.
     */
    public void setIdMsg(String szData) {
    if(szData==null) {
        return;
        }
        _szIdMsg = szData;
        _bIdMsgNull = false;
    }

    public String getTipoConvalidacion() {
        return _szTipoConvalidacion;
    }

    public String getTipoComunicacion() {
        return _szTipoComunicacion;
    }

    public String getTipoMercado() {
        return _szTipoMercado;
    }

    public ArrayList getListaCentrales() {
        return _alListaCentrales;
    }

    public String getIdMsg() {
        return _szIdMsg;
    }

    /**
     * Returns true on a new object and after initTipoConvalidacion or initAll. It also stays true
     * if setTipoConvalidacion has only ever received null.
     */
    public boolean getTipoConvalidacionIsNull() {
        return _bTipoConvalidacionNull;
    }

    public boolean getTipoComunicacionIsNull() {
        return _bTipoComunicacionNull;
    }

    public boolean getTipoMercadoIsNull() {
        return _bTipoMercadoNull;
    }

    public boolean getListaCentralesIsNull() {
        return _bListaCentralesNull;
    }

    public boolean getIdMsgIsNull() {
        return _bIdMsgNull;
    }

    public void initTipoConvalidacion() {
        _szTipoConvalidacion = null;
        _bTipoConvalidacionNull = true;
    }

    public void initTipoComunicacion() {
        _szTipoComunicacion = null;
        _bTipoComunicacionNull = true;
    }

    public void initTipoMercado() {
        _szTipoMercado = null;
        _bTipoMercadoNull = true;
    }

    public void initListaCentrales() {
        _alListaCentrales = null;
        _bListaCentralesNull = true;
    }

    public void initIdMsg() {
        _szIdMsg = null;
        _bIdMsgNull = true;
    }

    /**
     * Leaves the object as a new instance: all five values null and all five flags true.
     */
    public void initAll() {
        _szTipoConvalidacion = null;
        _bTipoConvalidacionNull = true;
        _szTipoComunicacion = null;
        _bTipoComunicacionNull = true;
        _szTipoMercado = null;
        _bTipoMercadoNull = true;
        _alListaCentrales = null;
        _bListaCentralesNull = true;
        _szIdMsg = null;
        _bIdMsgNull = true;
    }
}
