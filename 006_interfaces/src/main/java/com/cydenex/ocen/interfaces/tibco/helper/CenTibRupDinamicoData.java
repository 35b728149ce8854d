/*
 * Holds a serializable record of a raw ArrayList and a String, each tracked by a flag that starts
 * true. A flag turns false when its setter receives a non-null value. Getters hand back the stored
 * references, and the init methods restore null values and true flags.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;

public class CenTibRupDinamicoData implements Serializable {

    private ArrayList               _alListaCentrales               = null;
    private boolean                 _bListaCentralesNull            = true;
    private String                  _szIdMsg                        = null;
    private boolean                 _bIdMsgNull                     = true;

public CenTibRupDinamicoData(){
    }

    public void setListaCentrales(ArrayList alData) {
    if(alData==null) {
        return;
        }
        _alListaCentrales = alData;
        _bListaCentralesNull = false;
    }

    /**
     * Passing null returns early, so an earlier id and a false getIdMsgIsNull stay as they were.
     * Only initIdMsg or initAll resets them.
     */
    public void setIdMsg(String szData) {
    if(szData==null) {
        return;
        }
        _szIdMsg = szData;
        _bIdMsgNull = false;
    }

    public ArrayList getListaCentrales() {
        return _alListaCentrales;
    }

    public String getIdMsg() {
        return _szIdMsg;
    }

    public boolean getListaCentralesIsNull() {
        return _bListaCentralesNull;
    }

    public boolean getIdMsgIsNull() {
        return _bIdMsgNull;
    }

    public void initListaCentrales() {
        _alListaCentrales = null;
        _bListaCentralesNull = true;
    }

    public void initIdMsg() {
        _szIdMsg = null;
        _bIdMsgNull = true;
    }

    public void initAll() {
        _alListaCentrales = null;
        _bListaCentralesNull = true;
        _szIdMsg = null;
        _bIdMsgNull = true;
    }
}
