/*
 * Holds a serializable record of three optional values, a Date and two Strings, each with a flag
 * that starts true. A setter given a non-null argument stores it and sets its flag false; a null
 * argument changes nothing. Setters and init methods always change field and flag together, so
 * each getXIsNull() result matches whether getX() returns null.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

public class CenTibRupDinamicoListaNEData implements Serializable {

    private Date                    _udFecha                        = null;
    private boolean                 _bFechaNull                     = true;
    private String                  _szCodElem                      = null;
    private boolean                 _bCodElemNull                   = true;
    private String                  _szDesExito                     = null;
    private boolean                 _bDesExitoNull                  = true;

public CenTibRupDinamicoListaNEData(){
    }

    /**
     * The Date is kept by reference, so later changes made through the caller's reference also
     * change what getFecha returns.
     */
    public void setFecha(Date udData) {
    if(udData==null) {
        return;
        }
        _udFecha = udData;
        _bFechaNull = false;
    }

    public void setCodElem(String szData) {
    if(szData==null) {
        return;
        }
        _szCodElem = szData;
        _bCodElemNull = false;
    }

    public void setDesExito(String szData) {
    if(szData==null) {
        return;
        }
        _szDesExito = szData;
        _bDesExitoNull = false;
    }

    public Date getFecha() {
        return _udFecha;
    }

    public String getCodElem() {
        return _szCodElem;
    }

    public String getDesExito() {
        return _szDesExito;
    }

    public boolean getFechaIsNull() {
        return _bFechaNull;
    }

    public boolean getCodElemIsNull() {
        return _bCodElemNull;
    }

    public boolean getDesExitoIsNull() {
        return _bDesExitoNull;
    }

    public void initFecha() {
        _udFecha = null;
        _bFechaNull = true;
    }

    public void initCodElem() {
        _szCodElem = null;
        _bCodElemNull = true;
    }

    public void initDesExito() {
        _szDesExito = null;
        _bDesExitoNull = true;
    }

    /**
     * Same effect as calling initFecha, initCodElem and initDesExito in turn, which leaves the
     * object as a new instance.
     */
    public void initAll() {
        _udFecha = null;
        _bFechaNull = true;
        _szCodElem = null;
        _bCodElemNull = true;
        _szDesExito = null;
        _bDesExitoNull = true;
    }
}
