package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos de la respuesta a la creacion de avisos (SAP PM).
 */

public class CenTibSapPmCreaAdmNEData implements Serializable {

    private String _szCodAnomaliaOCEN = null;
    private boolean _bCodAnomaliaOCENNull = true;
    private String _szCodAnomaliaSAP = null;
    private boolean _bCodAnomaliaSAPNull = true;
    private Date   _udFecHorAct = null;
    private boolean _bFecHorActNull = true;
    private String _szCodExito = null;
    private boolean _bCodExitoNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;
    private String _szSapSystem = null;
    private boolean _bSapSystemNull = true;
    private String _szSapClient = null;
    private boolean _bSapClientNull = true;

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
	 * setFecHorAct - Asigna _udFecHorAct.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorAct(Date pData) {
        if (pData != null) {
            _udFecHorAct = pData;
            _bFecHorActNull = false;
        }
        return;
    }

	/**
	 * setCodExito - Asigna _szCodExito.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodExito(String pData) {
        if (pData != null) {
            _szCodExito = pData;
            _bCodExitoNull = false;
        }
        return;
    }

	/**
	 * setDesExito - Asigna _szDesExito.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDesExito(String pData) {
        if (pData != null) {
            _szDesExito = pData;
            _bDesExitoNull = false;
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
	 * getFecHorAct - Obtiene el valor asignado a _udFecHorAct.
	 * 
	 * @return Date.
	 */
    public Date getFecHorAct() {
        return _udFecHorAct;
    }

	/**
	 * getCodExito - Obtiene el valor asignado a _szCodExito.
	 * 
	 * @return String.
	 */
    public String getCodExito() {
        return _szCodExito;
    }

	/**
	 * getDesExito - Obtiene el valor asignado a _szDesExito.
	 * 
	 * @return String.
	 */
    public String getDesExito() {
        return _szDesExito;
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
	 * getFecHorActIsNull - Obtiene el valor asignado a _bFecHorActNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFecHorActIsNull() {
        return _bFecHorActNull;
    }

	/**
	 * getCodExitoIsNull - Obtiene el valor asignado a _bCodExitoNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodExitoIsNull() {
        return _bCodExitoNull;
    }

	/**
	 * getDesExitoIsNull - Obtiene el valor asignado a _bDesExitoNull.
	 * 
	 * @return boolean.
	 */
    public boolean getDesExitoIsNull() {
        return _bDesExitoNull;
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

}
