/*
 * Holds a serializable pair of optional values, a Date and a raw ArrayList, each with a boolean
 * flag that starts true. A flag is cleared only by a setter given a non-null argument. initFecha,
 * initDatosFechaHoraVariacion and initAll put the values back to null and the flags back to true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibRupDatosPlanFechaData implements Serializable {

    private Date                    _udFecha                        = null;
    private boolean                 _bFechaNull                     = true;
    private ArrayList               _alDatosFechaHoraVariacion      = null;
    private boolean                 _bDatosFechaHoraVariacionNull   = true;

public CenTibRupDatosPlanFechaData(){
    }

    public void setFecha(Date udData) {
    if(udData==null) {
        return;
        }
        _udFecha = udData;
        _bFechaNull = false;
    }

    /**
     * Stores the caller's list reference itself, so changes the caller makes afterward are seen
     * through getDatosFechaHoraVariacion. A null list is ignored rather than clearing an earlier
     * one.
     */
    public void setDatosFechaHoraVariacion(ArrayList alData) {
    if(alData==null) {
        return;
        }
        _alDatosFechaHoraVariacion = alData;
        _bDatosFechaHoraVariacionNull = false;
    }

    public Date getFecha() {
        return _udFecha;
    }

    public ArrayList getDatosFechaHoraVariacion() {
        return _alDatosFechaHoraVariacion;
    }

    public boolean getFechaIsNull() {
        return _bFechaNull;
    }

    public boolean getDatosFechaHoraVariacionIsNull() {
        return _bDatosFechaHoraVariacionNull;
    }

    public void initFecha() {
        _udFecha = null;
        _bFechaNull = true;
    }

    public void initDatosFechaHoraVariacion() {
        _alDatosFechaHoraVariacion = null;
        _bDatosFechaHoraVariacionNull = true;
    }

    public void initAll() {
        _udFecha = null;
        _bFechaNull = true;
        _alDatosFechaHoraVariacion = null;
        _bDatosFechaHoraVariacionNull = true;
    }
}
