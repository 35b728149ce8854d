package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos de la respuesta a la modificacion de avisos (SAP PM).
 */

public class CenTibSapPmModifAdmNEData implements Serializable {

    private String _szCodAnomaliaSAP = null;
    private boolean _bCodAnomaliaSAPNull = true;
    private Date   _udFecHorAct = null;
    private boolean _bFecHorActNull = true;
    private String _szCodExito = null;
    private boolean _bCodExitoNull = true;
    private String _szDesExito = null;
    private boolean _bDesExitoNull = true;
    private String _szDestSystem = null;
    private boolean _bDestSystemNull = true;
    private String _szIdocNumber = null;
    private boolean _bIdocNumberNull = true;
    private String _szSapSystem = null;
    private boolean _bSapSystemNull = true;
    private String _szSapClient = null;
    private boolean _bSapClientNull = true;
    private String _szCodST = null;
    private boolean _bCodSTNull = true;
    private String _szIdMsg = null;
    private boolean _bIdMsgNull = true;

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
	 * setDestSystem - Asigna _szDestSystem.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDestSystem(String pData) {
        if (pData != null) {
            _szDestSystem = pData;
            _bDestSystemNull = false;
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
	 * setCodST - Asigna _szCodST.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodST(String pData) {
        if (pData != null) {
            _szCodST = pData;
            _bCodSTNull = false;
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
	 * getDestSystem - Obtiene el valor asignado a _szDestSystem.
	 * 
	 * @return String.
	 */
    public String getDestSystem() {
        return _szDestSystem;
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
	 * getCodST - Obtiene el valor asignado a _szCodST.
	 * 
	 * @return String.
	 */
    public String getCodST() {
        return _szCodST;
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
	 * getDestSystemIsNull - Obtiene el valor asignado a _bDestSystemNull.
	 * 
	 * @return boolean.
	 */
    public boolean getDestSystemIsNull() {
        return _bDestSystemNull;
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
	 * getCodSTIsNull - Obtiene el valor asignado a _bCodSTNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodSTIsNull() {
        return _bCodSTNull;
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
