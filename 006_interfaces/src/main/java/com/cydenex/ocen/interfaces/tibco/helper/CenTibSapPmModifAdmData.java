package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos de la modificacion de avisos (SAP PM).
 */

public class CenTibSapPmModifAdmData implements Serializable {

    private String _szCodAnomaliaOCEN = null;
    private boolean _bCodAnomaliaOCENNull = true;
    private String _szCodAnomaliaSAP = null;
    private boolean _bCodAnomaliaSAPNull = true;
    private Date   _udFechaCierre = null;
    private boolean _bFechaCierreNull = true;
    private String _szIdocNumber = null;
    private boolean _bIdocNumberNull = true;
    private String _szSapSorgente = null;
    private boolean _bSapSorgenteNull = true;
    private String _szSapSystem = null;
    private boolean _bSapSystemNull = true;
    private String _szSapClient = null;
    private boolean _bSapClientNull = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;

	/**
	 * setCodAnomaliaOCEN - Asigna _szCodAnomaliaOCEN.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodAnomaliaOCEN(String pData) {
        if (pData != null) {
            _szCodAnomaliaOCEN = pData;
            _bCodAnomaliaOCENNull = false;
        }
        return;
    }

	/**
	 * setCodAnomaliaSAP - Asigna _szCodAnomaliaSAP.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodAnomaliaSAP(String pData) {
        if (pData != null) {
            _szCodAnomaliaSAP = pData;
            _bCodAnomaliaSAPNull = false;
        }
        return;
    }

	/**
	 * setFechaCierre - Asigna _udFechaCierre.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFechaCierre(Date pData) {
        if (pData != null) {
            _udFechaCierre = pData;
            _bFechaCierreNull = false;
        }
        return;
    }

	/**
	 * setIdocNumber - Asigna _szIdocNumber.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setIdocNumber(String pData) {
        if (pData != null) {
            _szIdocNumber = pData;
            _bIdocNumberNull = false;
        }
        return;
    }

	/**
	 * setSapSorgente - Asigna _szSapSorgente.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setSapSorgente(String pData) {
        if (pData != null) {
            _szSapSorgente = pData;
            _bSapSorgenteNull = false;
        }
        return;
    }

	/**
	 * setSapSystem - Asigna _szSapSystem.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setSapSystem(String pData) {
        if (pData != null) {
            _szSapSystem = pData;
            _bSapSystemNull = false;
        }
        return;
    }

	/**
	 * setSapClient - Asigna _szSapClient.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setSapClient(String pData) {
        if (pData != null) {
            _szSapClient = pData;
            _bSapClientNull = false;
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
	 * getCodAnomaliaOCEN - Obtiene el valor asignado a _szCodAnomaliaOCEN.
	 * 
	 * @return String.
	 */
    public String getCodAnomaliaOCEN() {
        return _szCodAnomaliaOCEN;
    }

	/**
	 * getCodAnomaliaSAP - Obtiene el valor asignado a _szCodAnomaliaSAP.
	 * 
	 * @return String.
	 */
    public String getCodAnomaliaSAP() {
        return _szCodAnomaliaSAP;
    }

	/**
	 * getFechaCierre - Obtiene el valor asignado a _udFechaCierre.
	 * 
	 * @return Date.
	 */
    public Date getFechaCierre() {
        return _udFechaCierre;
    }

	/**
	 * getIdocNumber - Obtiene el valor asignado a _szIdocNumber.
	 * 
	 * @return String.
	 */
    public String getIdocNumber() {
        return _szIdocNumber;
    }

	/**
	 * getSapSorgente - Obtiene el valor asignado a _szSapSorgente.
	 * 
	 * @return String.
	 */
    public String getSapSorgente() {
        return _szSapSorgente;
    }

	/**
	 * getSapSystem - Obtiene el valor asignado a _szSapSystem.
	 * 
	 * @return String.
	 */
    public String getSapSystem() {
        return _szSapSystem;
    }

	/**
	 * getSapClient - Obtiene el valor asignado a _szSapClient.
	 * 
	 * @return String.
	 */
    public String getSapClient() {
        return _szSapClient;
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
	 * getCodAnomaliaOCENIsNull - Obtiene el valor asignado a _bCodAnomaliaOCENNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodAnomaliaOCENIsNull() {
        return _bCodAnomaliaOCENNull;
    }

	/**
	 * getCodAnomaliaSAPIsNull - Obtiene el valor asignado a _bCodAnomaliaSAPNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodAnomaliaSAPIsNull() {
        return _bCodAnomaliaSAPNull;
    }

	/**
	 * getFechaCierreIsNull - Obtiene el valor asignado a _bFechaCierreNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFechaCierreIsNull() {
        return _bFechaCierreNull;
    }

	/**
	 * getIdocNumberIsNull - Obtiene el valor asignado a _bIdocNumberNull.
	 * 
	 * @return boolean.
	 */
    public boolean getIdocNumberIsNull() {
        return _bIdocNumberNull;
    }

	/**
	 * getSapSorgenteIsNull - Obtiene el valor asignado a _bSapSorgenteNull.
	 * 
	 * @return boolean.
	 */
    public boolean getSapSorgenteIsNull() {
        return _bSapSorgenteNull;
    }

	/**
	 * getSapSystemIsNull - Obtiene el valor asignado a _bSapSystemNull.
	 * 
	 * @return boolean.
	 */
    public boolean getSapSystemIsNull() {
        return _bSapSystemNull;
    }

	/**
	 * getSapClientIsNull - Obtiene el valor asignado a _bSapClientNull.
	 * 
	 * @return boolean.
	 */
    public boolean getSapClientIsNull() {
        return _bSapClientNull;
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
