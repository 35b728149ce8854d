package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos.
 */

public class CenTibSapPmOdmPmidNewNEData implements Serializable {

    /**
     * Every value field is paired with a boolean flag that starts true. The flag turns false only
     * when a non-null value is stored. Any method that touches a value must update its flag in the
     * same step.
     */
    private String   _szCodOdm         = null;
    private boolean  _bCodOdmNull      = true;
    private String   _szOperacionOdm   = null;
    private boolean  _bOperacionOdmNull = true;
    private String   _szCodRdl         = null;
    private boolean  _bCodRdlNull      = true;
    private String   _szTipoActividad  = null;
    private boolean  _bTipoActividadNull = true;
    private Date     _udFecActualizacion = null;
    private boolean  _bFecActualizacionNull = true;
    private Date     _udHorActualizacion = null;
    private boolean  _bHorActualizacionNull = true;
    private String   _szDesExito       = null;
    private boolean  _bDesExitoNull    = true;
    private String   _szCodExito       = null;
    private boolean  _bCodExitoNull    = true;
    private String   _szIdMsg          = null;
    private boolean  _bIdMsgNull       = true;

    /**
     * setCodOdm - Asigna _szCodOdm.
     *
     * @param  szData. Dato a asignar.
     * @return void.
     */
    public void setCodOdm(String szData) {
        // A null argument is ignored, leaving both the earlier value and its flag unchanged. A
        // setter therefore never clears a field; only initCodOdm or initAll can do that.
        if (szData != null) {
            // An empty string is accepted as a real value and clears the null flag. For example,
            // setCodOdm("") makes getCodOdmIsNull() false.
            _szCodOdm = szData;
            _bCodOdmNull = false;
        }
        return;
    }

	/**
	 * setOperacionOdm - Asigna _szOperacionOdm.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setOperacionOdm(String szData) {
        if (szData != null) {
            _szOperacionOdm = szData;
            _bOperacionOdmNull = false;
        }
        return;
    }

	/**
	 * setCodRdl - Asigna _szCodRdl.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodRdl(String szData) {
        if (szData != null) {
            _szCodRdl = szData;
            _bCodRdlNull = false;
        }
        return;
    }

	/**
	 * setTipoActividad - Asigna _szTipoActividad.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setTipoActividad(String szData) {
        if (szData != null) {
            _szTipoActividad = szData;
            _bTipoActividadNull = false;
        }
        return;
    }

	/**
	 * setFecActualizacion - Asigna _udFecActualizacion.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecActualizacion(Date udData) {
        // Dates follow the same null rule. The Date reference is kept as passed, so later changes
        // the caller makes to that object show through getFecActualizacion().
        if (udData != null) {
            _udFecActualizacion = udData;
            _bFecActualizacionNull = false;
        }
        return;
    }

	/**
	 * setHorActualizacion - Asigna _udHorActualizacion.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setHorActualizacion(Date udData) {
        // This field is set and read separately from the date field; no method here combines the
        // two.
        if (udData != null) {
            _udHorActualizacion = udData;
            _bHorActualizacionNull = false;
        }
        return;
    }

	/**
	 * setDesExito - Asigna _szDesExito.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDesExito(String szData) {
        if (szData != null) {
            _szDesExito = szData;
            _bDesExitoNull = false;
        }
        return;
    }

	/**
	 * setCodExito - Asigna _szCodExito.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodExito(String szData) {
        if (szData != null) {
            _szCodExito = szData;
            _bCodExitoNull = false;
        }
        return;
    }

	/**
	 * setIdMsg - Asigna _szIdMsg.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setIdMsg(String szData) {
        if (szData != null) {
            _szIdMsg = szData;
            _bIdMsgNull = false;
        }
        return;
    }

    /**
     * getCodOdm - Obtiene el valor asignado a _szCodOdm.
     *
     * @return String. Valor solicitado.
     */
    public String getCodOdm() {
        // Returns null until a non-null value has been set, and again after initCodOdm or initAll.
        return _szCodOdm;
    }

	/**
	 * getOperacionOdm - Obtiene el valor asignado a _szOperacionOdm.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getOperacionOdm() {
        return _szOperacionOdm;
    }

	/**
	 * getCodRdl - Obtiene el valor asignado a _szCodRdl.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodRdl() {
        return _szCodRdl;
    }

	/**
	 * getTipoActividad - Obtiene el valor asignado a _szTipoActividad.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getTipoActividad() {
        return _szTipoActividad;
    }

	/**
	 * getFecActualizacion - Obtiene el valor asignado a _udFecActualizacion.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getFecActualizacion() {
        // Returns the stored Date object itself, so a caller that changes it alters this
        // instance's value.
        return _udFecActualizacion;
    }

	/**
	 * getHorActualizacion - Obtiene el valor asignado a _udHorActualizacion.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getHorActualizacion() {
        return _udHorActualizacion;
    }

	/**
	 * getDesExito - Obtiene el valor asignado a _szDesExito.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getDesExito() {
        return _szDesExito;
    }

	/**
	 * getCodExito - Obtiene el valor asignado a _szCodExito.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodExito() {
        return _szCodExito;
    }

	/**
	 * getIdMsg - Obtiene el valor asignado a _szIdMsg.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getIdMsg() {
        return _szIdMsg;
    }

    /**
     * getCodOdmIsNull - Obtiene el valor asignado a _bCodOdmNull.
     *
     * @return boolean. Valor solicitado.
     */
    public boolean getCodOdmIsNull() {
        // True exactly when getCodOdm() returns null, because no method stores null while leaving
        // the flag false.
        return _bCodOdmNull;
    }

	/**
	 * getOperacionOdmIsNull - Obtiene el valor asignado a _bOperacionOdmNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getOperacionOdmIsNull() {
        return _bOperacionOdmNull;
    }

	/**
	 * getCodRdlIsNull - Obtiene el valor asignado a _bCodRdlNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodRdlIsNull() {
        return _bCodRdlNull;
    }

	/**
	 * getTipoActividadIsNull - Obtiene el valor asignado a _bTipoActividadNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getTipoActividadIsNull() {
        return _bTipoActividadNull;
    }

	/**
	 * getFecActualizacionIsNull - Obtiene el valor asignado a
	 * _bFecActualizacionNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getFecActualizacionIsNull() {
        return _bFecActualizacionNull;
    }

	/**
	 * getHorActualizacionIsNull - Obtiene el valor asignado a
	 * _bHorActualizacionNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getHorActualizacionIsNull() {
        return _bHorActualizacionNull;
    }

	/**
	 * getDesExitoIsNull - Obtiene el valor asignado a _bDesExitoNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getDesExitoIsNull() {
        return _bDesExitoNull;
    }

	/**
	 * getCodExitoIsNull - Obtiene el valor asignado a _bCodExitoNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodExitoIsNull() {
        return _bCodExitoNull;
    }

	/**
	 * getIdMsgIsNull - Obtiene el valor asignado a _bIdMsgNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getIdMsgIsNull() {
        return _bIdMsgNull;
    }

    /**
     * initCodOdm - Inicializa el valor del atributo _szCodOdm.
     *
     * @return void.
     */
    public void initCodOdm() {
        // The value and its flag are reset together. Resetting only one would make the IsNull
        // getter disagree with the value getter.
        _szCodOdm = null;
        _bCodOdmNull = true;
        return;
    }

	/**
	 * initOperacionOdm - Inicializa el valor del atributo _szOperacionOdm.
	 * 
	 * @return void.
	 */
    public void initOperacionOdm() {
        _szOperacionOdm = null;
        _bOperacionOdmNull = true;
        return;
    }

	/**
	 * initCodRdl - Inicializa el valor del atributo _szCodRdl.
	 * 
	 * @return void.
	 */
    public void initCodRdl() {
        _szCodRdl = null;
        _bCodRdlNull = true;
        return;
    }

	/**
	 * initTipoActividad - Inicializa el valor del atributo _szTipoActividad.
	 * 
	 * @return void.
	 */
    public void initTipoActividad() {
        _szTipoActividad = null;
        _bTipoActividadNull = true;
        return;
    }

	/**
	 * initFecActualizacion - Inicializa el valor del atributo
	 * _udFecActualizacion.
	 * 
	 * @return void.
	 */
    public void initFecActualizacion() {
        _udFecActualizacion = null;
        _bFecActualizacionNull = true;
        return;
    }

	/**
	 * initHorActualizacion - Inicializa el valor del atributo
	 * _udHorActualizacion.
	 * 
	 * @return void.
	 */
    public void initHorActualizacion() {
        _udHorActualizacion = null;
        _bHorActualizacionNull = true;
        return;
    }

	/**
	 * initDesExito - Inicializa el valor del atributo _szDesExito.
	 * 
	 * @return void.
	 */
    public void initDesExito() {
        _szDesExito = null;
        _bDesExitoNull = true;
        return;
    }

	/**
	 * initCodExito - Inicializa el valor del atributo _szCodExito.
	 * 
	 * @return void.
	 */
    public void initCodExito() {
        _szCodExito = null;
        _bCodExitoNull = true;
        return;
    }

	/**
	 * initIdMsg - Inicializa el valor del atributo _szIdMsg.
	 * 
	 * @return void.
	 */
    public void initIdMsg() {
        _szIdMsg = null;
        _bIdMsgNull = true;
        return;
    }

    /**
     * initAll - Inicializa los valores de todos los atributos.
     *
     * @return void.
     */
    public void initAll() {
        // Returns every pair to its initial state, so one instance can be reused for another
        // record. A field added to the class also needs its pair reset here, or it would carry
        // over from the previous use.
        _szCodOdm           = null;
        _bCodOdmNull        = true;
        _szOperacionOdm     = null;
        _bOperacionOdmNull  = true;
        _szCodRdl           = null;
        _bCodRdlNull        = true;
        _szTipoActividad    = null;
        _bTipoActividadNull = true;
        _udFecActualizacion = null;
        _bFecActualizacionNull = true;
        _udHorActualizacion = null;
        _bHorActualizacionNull = true;
        _szDesExito         = null;
        _bDesExitoNull      = true;
        _szCodExito         = null;
        _bCodExitoNull      = true;
        _szIdMsg            = null;
        _bIdMsgNull         = true;
        
        return;
    }
}
