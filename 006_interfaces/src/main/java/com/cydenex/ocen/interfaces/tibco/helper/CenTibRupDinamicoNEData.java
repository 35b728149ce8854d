/*
 * Holds a serializable record of a Date, a String and a raw ArrayList, each with a boolean flag
 * that starts true. Setters ignore null; otherwise they store the value and clear the flag.
 * Getters return the stored references and the IsNull getters expose the flags. initFecHorAct,
 * initIdMsg and initListaValores each reset one pair, and initAll resets all three.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibRupDinamicoNEData implements Serializable {

    private Date                    _udFecHorAct                    = null;
    private boolean                 _bFecHorActNull                 = true;
    private String                  _szIdMsg                        = null;
    private boolean                 _bIdMsgNull                     = true;
    private ArrayList               _alListaValores                 = null;
    private boolean                 _bListaValoresNull              = true;

public CenTibRupDinamicoNEData(){
    }

    public void setFecHorAct(Date udData) {
    if(udData==null) {
        return;
        }
        _udFecHorAct = udData;
        _bFecHorActNull = false;
    }

    public void setIdMsg(String szData) {
    if(szData==null) {
        return;
        }
        _szIdMsg = szData;
        _bIdMsgNull = false;
    }

    /**
     * The list reference is stored as given, without copying, and its raw type leaves element
     * types unchecked. A null argument leaves any earlier list in place.
     */
    public void setListaValores(ArrayList alData) {
    if(alData==null) {
        return;
        }
        _alListaValores = alData;
        _bListaValoresNull = false;
    }

    public Date getFecHorAct() {
        return _udFecHorAct;
    }

    public String getIdMsg() {
        return _szIdMsg;
    }

    public ArrayList getListaValores() {
        return _alListaValores;
    }

    public boolean getFecHorActIsNull() {
        return _bFecHorActNull;
    }

    public boolean getIdMsgIsNull() {
        return _bIdMsgNull;
    }

    /**
     * Returns true until setListaValores receives a non-null list, and again after
     * initListaValores or initAll.
     */
    public boolean getListaValoresIsNull() {
        return _bListaValoresNull;
    }

    public void initFecHorAct() {
        _udFecHorAct = null;
        _bFecHorActNull = true;
    }

    public void initIdMsg() {
        _szIdMsg = null;
        _bIdMsgNull = true;
    }

    public void initListaValores() {
        _alListaValores = null;
        _bListaValoresNull = true;
    }

    public void initAll() {
        _udFecHorAct = null;
        _bFecHorActNull = true;
        _szIdMsg = null;
        _bIdMsgNull = true;
        _alListaValores = null;
        _bListaValoresNull = true;
    }
}
