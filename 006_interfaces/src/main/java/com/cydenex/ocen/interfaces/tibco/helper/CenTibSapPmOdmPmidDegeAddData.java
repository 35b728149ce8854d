package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos del alta de degradaciones de ordenes (SAP PM).
 */

public class CenTibSapPmOdmPmidDegeAddData implements Serializable {

    private String _szCodOdm = null;
    private boolean _bCodOdmNull = true;
    private String _szOperacionOdm = null;
    private boolean _bOperacionOdmNull = true;
    private String _szCodNetwork = null;
    private boolean _bCodNetworkNull = true;
    private String _szNetworkOperation = null;
    private boolean _bNetworkOperationNull = true;
    private String _szCodRdl = null;
    private boolean _bCodRdlNull = true;
    private Date   _udFecHorIniIndisp = null;
    private boolean _bFecHorIniIndispNull = true;
    private Date   _udFecHorFinIndisp = null;
    private boolean _bFecHorFinIndispNull = true;
    private String _szCodIndisp = null;
    private boolean _bCodIndispNull = true;
    private String _szEstadoIndisp = null;
    private boolean _bEstadoIndispNull = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;

	/**
	 * setCodOdm - Asigna _szCodOdm.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodOdm(String pData) {
        if (pData != null) {
            _szCodOdm = pData;
            _bCodOdmNull = false;
        }
        return;
    }

	/**
	 * setOperacionOdm - Asigna _szOperacionOdm.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setOperacionOdm(String pData) {
        if (pData != null) {
            _szOperacionOdm = pData;
            _bOperacionOdmNull = false;
        }
        return;
    }

	/**
	 * setCodNetwork - Asigna _szCodNetwork.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodNetwork(String pData) {
        if (pData != null) {
            _szCodNetwork = pData;
            _bCodNetworkNull = false;
        }
        return;
    }

	/**
	 * setNetworkOperation - Asigna _szNetworkOperation.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setNetworkOperation(String pData) {
        if (pData != null) {
            _szNetworkOperation = pData;
            _bNetworkOperationNull = false;
        }
        return;
    }

	/**
	 * setCodRdl - Asigna _szCodRdl.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodRdl(String pData) {
        if (pData != null) {
            _szCodRdl = pData;
            _bCodRdlNull = false;
        }
        return;
    }

	/**
	 * setFecHorIniIndisp - Asigna _udFecHorIniIndisp.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorIniIndisp(Date pData) {
        if (pData != null) {
            _udFecHorIniIndisp = pData;
            _bFecHorIniIndispNull = false;
        }
        return;
    }

	/**
	 * setFecHorFinIndisp - Asigna _udFecHorFinIndisp.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorFinIndisp(Date pData) {
        if (pData != null) {
            _udFecHorFinIndisp = pData;
            _bFecHorFinIndispNull = false;
        }
        return;
    }

	/**
	 * setCodIndisp - Asigna _szCodIndisp.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodIndisp(String pData) {
        if (pData != null) {
            _szCodIndisp = pData;
            _bCodIndispNull = false;
        }
        return;
    }

	/**
	 * setEstadoIndisp - Asigna _szEstadoIndisp.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setEstadoIndisp(String pData) {
        if (pData != null) {
            _szEstadoIndisp = pData;
            _bEstadoIndispNull = false;
        }
        return;
    }

	/**
	 * setIdMsg - Asigna _szIdMsg.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setIdMsg(String pData) {
        if (pData != null) {
            _szIdMsg = pData;
            _bIdMsgNull = false;
        }
        return;
    }

	/**
	 * getCodOdm - Obtiene el valor asignado a _szCodOdm.
	 * 
	 * @return String.
	 */
    public String getCodOdm() {
        return _szCodOdm;
    }

	/**
	 * getOperacionOdm - Obtiene el valor asignado a _szOperacionOdm.
	 * 
	 * @return String.
	 */
    public String getOperacionOdm() {
        return _szOperacionOdm;
    }

	/**
	 * getCodNetwork - Obtiene el valor asignado a _szCodNetwork.
	 * 
	 * @return String.
	 */
    public String getCodNetwork() {
        return _szCodNetwork;
    }

	/**
	 * getNetworkOperation - Obtiene el valor asignado a _szNetworkOperation.
	 * 
	 * @return String.
	 */
    public String getNetworkOperation() {
        return _szNetworkOperation;
    }

	/**
	 * getCodRdl - Obtiene el valor asignado a _szCodRdl.
	 * 
	 * @return String.
	 */
    public String getCodRdl() {
        return _szCodRdl;
    }

	/**
	 * getFecHorIniIndisp - Obtiene el valor asignado a _udFecHorIniIndisp.
	 * 
	 * @return Date.
	 */
    public Date getFecHorIniIndisp() {
        return _udFecHorIniIndisp;
    }

	/**
	 * getFecHorFinIndisp - Obtiene el valor asignado a _udFecHorFinIndisp.
	 * 
	 * @return Date.
	 */
    public Date getFecHorFinIndisp() {
        return _udFecHorFinIndisp;
    }

	/**
	 * getCodIndisp - Obtiene el valor asignado a _szCodIndisp.
	 * 
	 * @return String.
	 */
    public String getCodIndisp() {
        return _szCodIndisp;
    }

	/**
	 * getEstadoIndisp - Obtiene el valor asignado a _szEstadoIndisp.
	 * 
	 * @return String.
	 */
    public String getEstadoIndisp() {
        return _szEstadoIndisp;
    }

	/**
	 * getIdMsg - Obtiene el valor asignado a _szIdMsg.
	 * 
	 * @return String.
	 */
    public String getIdMsg() {
        return _szIdMsg;
    }

	/**
	 * getCodOdmIsNull - Obtiene el valor asignado a _bCodOdmNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodOdmIsNull() {
        return _bCodOdmNull;
    }

	/**
	 * getOperacionOdmIsNull - Obtiene el valor asignado a _bOperacionOdmNull.
	 * 
	 * @return boolean.
	 */
    public boolean getOperacionOdmIsNull() {
        return _bOperacionOdmNull;
    }

	/**
	 * getCodNetworkIsNull - Obtiene el valor asignado a _bCodNetworkNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodNetworkIsNull() {
        return _bCodNetworkNull;
    }

	/**
	 * getNetworkOperationIsNull - Obtiene el valor asignado a _bNetworkOperationNull.
	 * 
	 * @return boolean.
	 */
    public boolean getNetworkOperationIsNull() {
        return _bNetworkOperationNull;
    }

	/**
	 * getCodRdlIsNull - Obtiene el valor asignado a _bCodRdlNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodRdlIsNull() {
        return _bCodRdlNull;
    }

	/**
	 * getFecHorIniIndispIsNull - Obtiene el valor asignado a _bFecHorIniIndispNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFecHorIniIndispIsNull() {
        return _bFecHorIniIndispNull;
    }

	/**
	 * getFecHorFinIndispIsNull - Obtiene el valor asignado a _bFecHorFinIndispNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFecHorFinIndispIsNull() {
        return _bFecHorFinIndispNull;
    }

	/**
	 * getCodIndispIsNull - Obtiene el valor asignado a _bCodIndispNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodIndispIsNull() {
        return _bCodIndispNull;
    }

	/**
	 * getEstadoIndispIsNull - Obtiene el valor asignado a _bEstadoIndispNull.
	 * 
	 * @return boolean.
	 */
    public boolean getEstadoIndispIsNull() {
        return _bEstadoIndispNull;
    }

	/**
	 * getIdMsgIsNull - Obtiene el valor asignado a _bIdMsgNull.
	 * 
	 * @return boolean.
	 */
    public boolean getIdMsgIsNull() {
        return _bIdMsgNull;
    }

}
