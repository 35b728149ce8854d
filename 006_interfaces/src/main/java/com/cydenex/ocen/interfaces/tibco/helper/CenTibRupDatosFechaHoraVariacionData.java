/*
 * Holds five optional values as one serializable record: a Date, two Strings, an Integer and a raw
 * ArrayList. Each value is paired with a boolean flag that starts true. A setter given a non-null
 * argument stores it and clears that flag, the IsNull getters report the flags, and initX or
 * initAll put values back to null and flags back to true.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class CenTibRupDatosFechaHoraVariacionData implements Serializable {

    /**
     * Every value field pairs with the flag below it. Setters and init methods always change both
     * together, so for these reference fields getXIsNull() is true exactly when getX() returns
     * null.
     */
    private Date                    _udFechaHoraVariacion           = null;
    private boolean                 _bFechaHoraVariacionNull        = true;
    private String                  _szIdMotivacion                 = null;
    private boolean                 _bIdMotivacionNull              = true;
    private String                  _szDesMotivacion                = null;
    private boolean                 _bDesMotivacionNull             = true;
    private Integer                 _iDisponibilidadUp              = null;
    private boolean                 _bDisponibilidadUpNull          = true;
    private ArrayList               _alDatosElemProduccion          = null;
    private boolean                 _bDatosElemProduccionNull       = true;

public CenTibRupDatosFechaHoraVariacionData(){
    }

    /**
     * A null argument leaves both the field and its flag untouched, so it cannot clear an earlier
     * value. For example, after setFechaHoraVariacion(d) and then setFechaHoraVariacion(null),
     * getFechaHoraVariacion() still returns d; only initFechaHoraVariacion or initAll clears it.
     */
    public void setFechaHoraVariacion(Date udData) {
    if(udData==null) {
        return;
        }
        _udFechaHoraVariacion = udData;
        _bFechaHoraVariacionNull = false;
    }

    public void setIdMotivacion(String szData) {
    if(szData==null) {
        return;
        }
        _szIdMotivacion = szData;
        _bIdMotivacionNull = false;
    }

    public void setDesMotivacion(String szData) {
    if(szData==null) {
        return;
        }
        _szDesMotivacion = szData;
        _bDesMotivacionNull = false;
    }

    public void setDisponibilidadUp(Integer iData) {
    if(iData==null) {
        return;
        }
        _iDisponibilidadUp = iData;
        _bDisponibilidadUpNull = false;
    }

    /**
     * The list is kept by reference, not copied, so later adds or removes by the caller show
     * through getDatosElemProduccion. Because the list is raw, its element type is not checked.
     */
    public void setDatosElemProduccion(ArrayList alData) {
    if(alData==null) {
        return;
        }
        _alDatosElemProduccion = alData;
        _bDatosElemProduccionNull = false;
    }

    public Date getFechaHoraVariacion() {
        return _udFechaHoraVariacion;
    }

    public String getIdMotivacion() {
        return _szIdMotivacion;
    }

    public String getDesMotivacion() {
        return _szDesMotivacion;
    }

    public Integer getDisponibilidadUp() {
        return _iDisponibilidadUp;
    }

    public ArrayList getDatosElemProduccion() {
        return _alDatosElemProduccion;
    }

    public boolean getFechaHoraVariacionIsNull() {
        return _bFechaHoraVariacionNull;
    }

    public boolean getIdMotivacionIsNull() {
        return _bIdMotivacionNull;
    }

    public boolean getDesMotivacionIsNull() {
        return _bDesMotivacionNull;
    }

    public boolean getDisponibilidadUpIsNull() {
        return _bDisponibilidadUpNull;
    }

    public boolean getDatosElemProduccionIsNull() {
        return _bDatosElemProduccionNull;
    }

    public void initFechaHoraVariacion() {
        _udFechaHoraVariacion = null;
        _bFechaHoraVariacionNull = true;
    }

    public void initIdMotivacion() {
        _szIdMotivacion = null;
        _bIdMotivacionNull = true;
    }

    public void initDesMotivacion() {
        _szDesMotivacion = null;
        _bDesMotivacionNull = true;
    }

    public void initDisponibilidadUp() {
        _iDisponibilidadUp = null;
        _bDisponibilidadUpNull = true;
    }

    public void initDatosElemProduccion() {
        _alDatosElemProduccion = null;
        _bDatosElemProduccionNull = true;
    }

    /**
     * Restores the state of a new instance: all five values null and all five flags true, the same
     * as calling each initX in turn.
     */
    public void initAll() {
        _udFechaHoraVariacion = null;
        _bFechaHoraVariacionNull = true;
        _szIdMotivacion = null;
        _bIdMotivacionNull = true;
        _szDesMotivacion = null;
        _bDesMotivacionNull = true;
        _iDisponibilidadUp = null;
        _bDisponibilidadUpNull = true;
        _alDatosElemProduccion = null;
        _bDatosElemProduccionNull = true;
    }
}
