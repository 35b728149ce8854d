package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos.
 */

public class CenTibSapPmOdmPmidNewData implements Serializable {

    /**
     * Every value field is paired with a boolean flag that starts true. The flag turns false only
     * when a non-null value is stored. Any method that touches a value must update its flag in the
     * same step.
     */
    private String   _szCodOdm         = null;
    private boolean  _bCodOdmNull      = true;
    /**
     * Each Ext field and its flag are independent of the matching base field. Setting or resetting
     * one never touches the other.
     */
    private String   _szCodOdmExt      = null;
    private boolean  _bCodOdmExtNull   = true;
    private String   _szOperacionOdm   = null;
    private boolean  _bOperacionOdmNull = true;
    private String   _szOperacionOdmExt = null;
    private boolean  _bOperacionOdmExtNull = true;
    private String   _szCodSedeTecnicaIndisp  = null;
    private boolean  _bCodSedeTecnicaIndispNull = true;
    private String   _szCodSedeTecnicaIndispExt  = null;
    private boolean  _bCodSedeTecnicaIndispExtNull = true;
    private String   _szTipoFuncion    = null;
    private boolean  _bTipoFuncionNull = true;
    private String   _szCodSedeTecnicaInterv  = null;
    private boolean  _bCodSedeTecnicaIntervNull = true;
    private String   _szCodSedeTecnicaIntervExt  = null;
    private boolean  _bCodSedeTecnicaIntervExtNull = true;
    private String   _szDesActividadInterv  = null;
    private boolean  _bDesActividadIntervNull = true;
    private Date     _udFecHorIniActivInterv = null;
    private boolean  _bFecHorIniActivIntervNull = true;
    private Date     _udFecHorFinActivInterv = null;
    private boolean  _bFecHorFinActivIntervNull = true;
    private Date     _udFecHorNonPrima = null;
    private boolean  _bFecHorNonPrimaNull = true;
    private Date     _udFecHorNonDopo  = null;
    private boolean  _bFecHorNonDopoNull = true;
    private String   _szEstadoUsuarioOdm  = null;
    private boolean  _bEstadoUsuarioOdmNull = true;
    private String   _szIdMsg          = null;
    private boolean  _bIdMsgNull       = true;

	/**
	 * setCodOdm - Asigna _szCodOdm.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodOdm(String szData) {
        // A null argument is ignored, leaving both the earlier value and its flag unchanged. A
        // setter therefore never clears a field; only initCodOdm or initAll can do that.
        if (szData != null) {
            _szCodOdm = szData;
            _bCodOdmNull = false;
        }
        return;
    }

	/**
	 * setCodOdmExt - Asigna _szCodOdmExt.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodOdmExt(String szData) {
        // An empty string is accepted as a real value and clears the null flag. For example,
        // setCodOdmExt("") makes getCodOdmExtIsNull() false.
        if (szData != null) {
            _szCodOdmExt = szData;
            _bCodOdmExtNull = false;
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
	 * setOperacionOdmExt - Asigna _szOperacionOdmExt.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setOperacionOdmExt(String szData) {
        if (szData != null) {
            _szOperacionOdmExt = szData;
            _bOperacionOdmExtNull = false;
        }
        return;
    }

	/**
	 * setCodSedeTecnicaIndisp - Asigna _szCodSedeTecnicaIndisp.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodSedeTecnicaIndisp(String szData) {
        // A second call with a non-null value replaces the first, and the flag stays false.
        if (szData != null) {
            _szCodSedeTecnicaIndisp = szData;
            _bCodSedeTecnicaIndispNull = false;
        }
        return;
    }

	/**
	 * setCodSedeTecnicaIndispExt - Asigna _szCodSedeTecnicaIndispExt.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodSedeTecnicaIndispExt(String szData) {
        if (szData != null) {
            _szCodSedeTecnicaIndispExt = szData;
            _bCodSedeTecnicaIndispExtNull = false;
        }
        return;
    }

	/**
	 * setTipoFuncion - Asigna _szTipoFuncion.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setTipoFuncion(String szData) {
        if (szData != null) {
            _szTipoFuncion = szData;
            _bTipoFuncionNull = false;
        }
        return;
    }

	/**
	 * setCodSedeTecnicaInterv - Asigna _szCodSedeTecnicaInterv.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodSedeTecnicaInterv(String szData) {
        if (szData != null) {
            _szCodSedeTecnicaInterv = szData;
            _bCodSedeTecnicaIntervNull = false;
        }
        return;
    }

	/**
	 * setCodSedeTecnicaIntervExt - Asigna _szCodSedeTecnicaIntervExt.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodSedeTecnicaIntervExt(String szData) {
        if (szData != null) {
            _szCodSedeTecnicaIntervExt = szData;
            _bCodSedeTecnicaIntervExtNull = false;
        }
        return;
    }

	/**
	 * setDesActividadInterv - Asigna _szDesActividadInterv.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDesActividadInterv(String szData) {
        if (szData != null) {
            _szDesActividadInterv = szData;
            _bDesActividadIntervNull = false;
        }
        return;
    }

	/**
	 * setFecHorIniActivInterv - Asigna _udFecHorIniActivInterv.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorIniActivInterv(Date udData) {
        // Dates follow the same null rule. The Date reference is kept as passed, so later changes
        // the caller makes to that object show through getFecHorIniActivInterv().
        if (udData != null) {
            _udFecHorIniActivInterv = udData;
            _bFecHorIniActivIntervNull = false;
        }
        return;
    }

	/**
	 * setFecHorFinActivInterv - Asigna _udFecHorFinActivInterv.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorFinActivInterv(Date udData) {
        // Any non-null date is accepted, even one earlier than the start date. No method in this
        // class compares fields with each other.
        if (udData != null) {
            _udFecHorFinActivInterv = udData;
            _bFecHorFinActivIntervNull = false;
        }
        return;
    }

	/**
	 * setFecHorNonPrima - Asigna _udFecHorNonPrima.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorNonPrima(Date udData) {
        // Stored independently of getFecHorNonDopo(). Nothing here checks how the two dates
        // relate.
        if (udData != null) {
            _udFecHorNonPrima = udData;
            _bFecHorNonPrimaNull = false;
        }
        return;
    }

	/**
	 * setFecHorNonDopo - Asigna _udFecHorNonDopo.
	 * 
	 * @param udData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorNonDopo(Date udData) {
        // Same null rule as the other date setters. The passed Date object is kept, not a copy.
        if (udData != null) {
            _udFecHorNonDopo = udData;
            _bFecHorNonDopoNull = false;
        }
        return;
    }

	/**
	 * setEstadoUsuarioOdm - Asigna _szEstadoUsuarioOdm.
	 * 
	 * @param szData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setEstadoUsuarioOdm(String szData) {
        if (szData != null) {
            _szEstadoUsuarioOdm = szData;
            _bEstadoUsuarioOdmNull = false;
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
	 * getCodOdmExt - Obtiene el valor asignado a _szCodOdmExt.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodOdmExt() {
        // Returns null while unset, whatever getCodOdm() holds.
        return _szCodOdmExt;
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
	 * getOperacionOdmExt - Obtiene el valor asignado a _szOperacionOdmExt.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getOperacionOdmExt() {
        return _szOperacionOdmExt;
    }

	/**
	 * getCodSedeTecnicaIndisp - Obtiene el valor asignado a
	 * _szCodSedeTecnicaIndisp.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodSedeTecnicaIndisp() {
        return _szCodSedeTecnicaIndisp;
    }

	/**
	 * getCodSedeTecnicaIndispExt - Obtiene el valor asignado a
	 * _szCodSedeTecnicaIndispExt.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodSedeTecnicaIndispExt() {
        return _szCodSedeTecnicaIndispExt;
    }

	/**
	 * getTipoFuncion - Obtiene el valor asignado a _szTipoFuncion.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getTipoFuncion() {
        return _szTipoFuncion;
    }

	/**
	 * getCodSedeTecnicaInterv - Obtiene el valor asignado a
	 * _szCodSedeTecnicaInterv.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodSedeTecnicaInterv() {
        return _szCodSedeTecnicaInterv;
    }

	/**
	 * getCodSedeTecnicaIntervExt - Obtiene el valor asignado a
	 * _szCodSedeTecnicaIntervExt.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getCodSedeTecnicaIntervExt() {
        return _szCodSedeTecnicaIntervExt;
    }

	/**
	 * getDesActividadInterv - Obtiene el valor asignado a
	 * _szDesActividadInterv.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getDesActividadInterv() {
        return _szDesActividadInterv;
    }

	/**
	 * getFecHorIniActivInterv - Obtiene el valor asignado a
	 * _udFecHorIniActivInterv.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getFecHorIniActivInterv() {
        // Returns the stored Date object itself, so a caller that changes it alters this
        // instance's value.
        return _udFecHorIniActivInterv;
    }

	/**
	 * getFecHorFinActivInterv - Obtiene el valor asignado a
	 * _udFecHorFinActivInterv.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getFecHorFinActivInterv() {
        return _udFecHorFinActivInterv;
    }

	/**
	 * getFecHorNonPrima - Obtiene el valor asignado a _udFecHorNonPrima.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getFecHorNonPrima() {
        return _udFecHorNonPrima;
    }

	/**
	 * getFecHorNonDopo - Obtiene el valor asignado a _udFecHorNonDopo.
	 * 
	 * @return Date. Valor solicitado.
	 */
    public Date getFecHorNonDopo() {
        return _udFecHorNonDopo;
    }

	/**
	 * getEstadoUsuarioOdm - Obtiene el valor asignado a _szEstadoUsuarioOdm.
	 * 
	 * @return String. Valor solicitado.
	 */
    public String getEstadoUsuarioOdm() {
        return _szEstadoUsuarioOdm;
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
	 * getCodOdmExtIsNull - Obtiene el valor asignado a _bCodOdmExtNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodOdmExtIsNull() {
        // Reflects only the Ext field. It can be false while getCodOdmIsNull() is true, and the
        // reverse.
        return _bCodOdmExtNull;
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
	 * getOperacionOdmExtIsNull - Obtiene el valor asignado a
	 * _bOperacionOdmExtNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getOperacionOdmExtIsNull() {
        return _bOperacionOdmExtNull;
    }

	/**
	 * getCodSedeTecnicaIndispIsNull - Obtiene el valor asignado a
	 * _bCodSedeTecnicaIndispNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodSedeTecnicaIndispIsNull() {
        return _bCodSedeTecnicaIndispNull;
    }

	/**
	 * getCodSedeTecnicaIndispExtIsNull - Obtiene el valor asignado a
	 * _bCodSedeTecnicaIndispExtNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodSedeTecnicaIndispExtIsNull() {
        return _bCodSedeTecnicaIndispExtNull;
    }

	/**
	 * getTipoFuncionIsNull - Obtiene el valor asignado a _bTipoFuncionNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getTipoFuncionIsNull() {
        return _bTipoFuncionNull;
    }

	/**
	 * getCodSedeTecnicaIntervIsNull - Obtiene el valor asignado a
	 * _bCodSedeTecnicaIntervNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodSedeTecnicaIntervIsNull() {
        return _bCodSedeTecnicaIntervNull;
    }

	/**
	 * getCodSedeTecnicaIntervExtIsNull - Obtiene el valor asignado a
	 * _bCodSedeTecnicaIntervExtNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getCodSedeTecnicaIntervExtIsNull() {
        return _bCodSedeTecnicaIntervExtNull;
    }

	/**
	 * getDesActividadIntervIsNull - Obtiene el valor asignado a
	 * _bDesActividadIntervNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getDesActividadIntervIsNull() {
        return _bDesActividadIntervNull;
    }

	/**
	 * getFecHorIniActivIntervIsNull - Obtiene el valor asignado a
	 * _bFecHorIniActivIntervNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getFecHorIniActivIntervIsNull() {
        // True exactly when getFecHorIniActivInterv() returns null.
        return _bFecHorIniActivIntervNull;
    }

	/**
	 * getFecHorFinActivIntervIsNull - Obtiene el valor asignado a
	 * _bFecHorFinActivIntervNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getFecHorFinActivIntervIsNull() {
        return _bFecHorFinActivIntervNull;
    }

	/**
	 * getFecHorNonPrimaIsNull - Obtiene el valor asignado a
	 * _bFecHorNonPrimaNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getFecHorNonPrimaIsNull() {
        return _bFecHorNonPrimaNull;
    }

	/**
	 * getFecHorNonDopoIsNull - Obtiene el valor asignado a _bFecHorNonDopoNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getFecHorNonDopoIsNull() {
        return _bFecHorNonDopoNull;
    }

	/**
	 * getEstadoUsuarioOdmIsNull - Obtiene el valor asignado a
	 * _bEstadoUsuarioOdmNull.
	 * 
	 * @return boolean. Valor solicitado.
	 */
    public boolean getEstadoUsuarioOdmIsNull() {
        return _bEstadoUsuarioOdmNull;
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
	 * initCodOdmExt - Inicializa el valor del atributo _szCodOdmExt.
	 * 
	 * @return void.
	 */
    public void initCodOdmExt() {
        // Resets only the Ext pair; the base field keeps its value.
        _szCodOdmExt = null;
        _bCodOdmExtNull = true;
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
	 * initOperacionOdmExt - Inicializa el valor del atributo
	 * _szOperacionOdmExt.
	 * 
	 * @return void.
	 */
    public void initOperacionOdmExt() {
        _szOperacionOdmExt = null;
        _bOperacionOdmExtNull = true;
        return;
    }

	/**
	 * initCodSedeTecnicaIndisp - Inicializa el valor del atributo
	 * _szCodSedeTecnicaIndisp.
	 * 
	 * @return void.
	 */
    public void initCodSedeTecnicaIndisp() {
        _szCodSedeTecnicaIndisp = null;
        _bCodSedeTecnicaIndispNull = true;
        return;
    }

	/**
	 * initCodSedeTecnicaIndispExt - Inicializa el valor del atributo
	 * _szCodSedeTecnicaIndispExt.
	 * 
	 * @return void.
	 */
    public void initCodSedeTecnicaIndispExt() {
        _szCodSedeTecnicaIndispExt = null;
        _bCodSedeTecnicaIndispExtNull = true;
        return;
    }

	/**
	 * initTipoFuncion - Inicializa el valor del atributo _szTipoFuncion.
	 * 
	 * @return void.
	 */
    public void initTipoFuncion() {
        _szTipoFuncion = null;
        _bTipoFuncionNull = true;
        return;
    }

	/**
	 * initCodSedeTecnicaInterv - Inicializa el valor del atributo
	 * _szCodSedeTecnicaInterv.
	 * 
	 * @return void.
	 */
    public void initCodSedeTecnicaInterv() {
        _szCodSedeTecnicaInterv = null;
        _bCodSedeTecnicaIntervNull = true;
        return;
    }

	/**
	 * initCodSedeTecnicaIntervExt - Inicializa el valor del atributo
	 * _szCodSedeTecnicaIntervExt.
	 * 
	 * @return void.
	 */
    public void initCodSedeTecnicaIntervExt() {
        _szCodSedeTecnicaIntervExt = null;
        _bCodSedeTecnicaIntervExtNull = true;
        return;
    }

	/**
	 * initDesActividadInterv - Inicializa el valor del atributo
	 * _szDesActividadInterv.
	 * 
	 * @return void.
	 */
    public void initDesActividadInterv() {
        _szDesActividadInterv = null;
        _bDesActividadIntervNull = true;
        return;
    }

	/**
	 * initFecHorIniActivInterv - Inicializa el valor del atributo
	 * _udFecHorIniActivInterv.
	 * 
	 * @return void.
	 */
    public void initFecHorIniActivInterv() {
        // Drops this instance's reference to the Date object without changing that object.
        _udFecHorIniActivInterv = null;
        _bFecHorIniActivIntervNull = true;
        return;
    }

	/**
	 * initFecHorFinActivInterv - Inicializa el valor del atributo
	 * _udFecHorFinActivInterv.
	 * 
	 * @return void.
	 */
    public void initFecHorFinActivInterv() {
        _udFecHorFinActivInterv = null;
        _bFecHorFinActivIntervNull = true;
        return;
    }

	/**
	 * initFecHorNonPrima - Inicializa el valor del atributo _udFecHorNonPrima.
	 * 
	 * @return void.
	 */
    public void initFecHorNonPrima() {
        _udFecHorNonPrima = null;
        _bFecHorNonPrimaNull = true;
        return;
    }

	/**
	 * initFecHorNonDopo - Inicializa el valor del atributo _udFecHorNonDopo.
	 * 
	 * @return void.
	 */
    public void initFecHorNonDopo() {
        _udFecHorNonDopo = null;
        _bFecHorNonDopoNull = true;
        return;
    }

	/**
	 * initEstadoUsuarioOdm - Inicializa el valor del atributo
	 * _szEstadoUsuarioOdm.
	 * 
	 * @return void.
	 */
    public void initEstadoUsuarioOdm() {
        _szEstadoUsuarioOdm = null;
        _bEstadoUsuarioOdmNull = true;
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
        _szCodOdmExt        = null;
        _bCodOdmExtNull     = true;
        _szOperacionOdm     = null;
        _bOperacionOdmNull  = true;
        _szOperacionOdmExt  = null;
        _bOperacionOdmExtNull = true;
        _szCodSedeTecnicaIndisp  = null;
        _bCodSedeTecnicaIndispNull = true;
        _szCodSedeTecnicaIndispExt  = null;
        _bCodSedeTecnicaIndispExtNull = true;
        _szTipoFuncion      = null;
        _bTipoFuncionNull   = true;
        _szCodSedeTecnicaInterv  = null;
        _bCodSedeTecnicaIntervNull = true;
        _szCodSedeTecnicaIntervExt  = null;
        _bCodSedeTecnicaIntervExtNull = true;
        _szDesActividadInterv  = null;
        _bDesActividadIntervNull = true;
        _udFecHorIniActivInterv = null;
        _bFecHorIniActivIntervNull = true;
        _udFecHorFinActivInterv = null;
        _bFecHorFinActivIntervNull = true;
        _udFecHorNonPrima   = null;
        _bFecHorNonPrimaNull = true;
        _udFecHorNonDopo    = null;
        _bFecHorNonDopoNull = true;
        _szEstadoUsuarioOdm = null;
        _bEstadoUsuarioOdmNull = true;
        _szIdMsg            = null;
        _bIdMsgNull         = true;
        
        return;
    }
}
