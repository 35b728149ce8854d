package com.cydenex.ocen.interfaces.tibco.helper;

import java.io.Serializable;
import java.util.Date;

/**
 *  Clase para el recorrido de los datos de la creacion de avisos (SAP PM).
 */

public class CenTibSapPmCreaAdmData implements Serializable {

    private String _szTipoAviso = null;
    private boolean _bTipoAvisoNull = true;
    private String _szCodSedeTecnica = null;
    private boolean _bCodSedeTecnicaNull = true;
    private String _szCodAnomaliaOCEN = null;
    private boolean _bCodAnomaliaOCENNull = true;
    private String _szDesAnomaliaOCEN = null;
    private boolean _bDesAnomaliaOCENNull = true;
    private String _szCodUsuarioAct = null;
    private boolean _bCodUsuarioActNull = true;
    private Date   _udFecHorVerif = null;
    private boolean _bFecHorVerifNull = true;
    private String _szPrioridad = null;
    private boolean _bPrioridadNull = true;
    private String _szCodGrupoCondiciones = null;
    private boolean _bCodGrupoCondicionesNull = true;
    private String _szCodCondiciones = null;
    private boolean _bCodCondicionesNull = true;
    private String _szCodGrupoCausa = null;
    private boolean _bCodGrupoCausaNull = true;
    private String _szCodCausa = null;
    private boolean _bCodCausaNull = true;
    private String _szCodGrupoDesc = null;
    private boolean _bCodGrupoDescNull = true;
    private String _szCodDesc = null;
    private boolean _bCodDescNull = true;
    private String _szCodGrupoTipoOt = null;
    private boolean _bCodGrupoTipoOtNull = true;
    private String _szCodTipoOt = null;
    private boolean _bCodTipoOtNull = true;
    private String _szDesTipoOt = null;
    private boolean _bDesTipoOtNull = true;
    private Date   _udFechaIni = null;
    private boolean _bFechaIniNull = true;
    private Date   _udFechaFin = null;
    private boolean _bFechaFinNull = true;
    private String _szParametrosTecnicos = null;
    private boolean _bParametrosTecnicosNull = true;
    private String _szSistemaMittente = null;
    private boolean _bSistemaMittenteNull = true;
    private String _szSistemaDestinatario = null;
    private boolean _bSistemaDestinatarioNull = true;
    private String _szSapSystem = null;
    private boolean _bSapSystemNull = true;
    private String _szSapClient = null;
    private boolean _bSapClientNull = true;

	/**
	 * setTipoAviso - Asigna _szTipoAviso.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setTipoAviso(String pData) {
        if (pData != null) {
            _szTipoAviso = pData;
            _bTipoAvisoNull = false;
        }
        return;
    }

	/**
	 * setCodSedeTecnica - Asigna _szCodSedeTecnica.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodSedeTecnica(String pData) {
        if (pData != null) {
            _szCodSedeTecnica = pData;
            _bCodSedeTecnicaNull = false;
        }
        return;
    }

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
	 * setDesAnomaliaOCEN - Asigna _szDesAnomaliaOCEN.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDesAnomaliaOCEN(String pData) {
        if (pData != null) {
            _szDesAnomaliaOCEN = pData;
            _bDesAnomaliaOCENNull = false;
        }
        return;
    }

	/**
	 * setCodUsuarioAct - Asigna _szCodUsuarioAct.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodUsuarioAct(String pData) {
        if (pData != null) {
            _szCodUsuarioAct = pData;
            _bCodUsuarioActNull = false;
        }
        return;
    }

	/**
	 * setFecHorVerif - Asigna _udFecHorVerif.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFecHorVerif(Date pData) {
        if (pData != null) {
            _udFecHorVerif = pData;
            _bFecHorVerifNull = false;
        }
        return;
    }

	/**
	 * setPrioridad - Asigna _szPrioridad.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setPrioridad(String pData) {
        if (pData != null) {
            _szPrioridad = pData;
            _bPrioridadNull = false;
        }
        return;
    }

	/**
	 * setCodGrupoCondiciones - Asigna _szCodGrupoCondiciones.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodGrupoCondiciones(String pData) {
        if (pData != null) {
            _szCodGrupoCondiciones = pData;
            _bCodGrupoCondicionesNull = false;
        }
        return;
    }

	/**
	 * setCodCondiciones - Asigna _szCodCondiciones.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodCondiciones(String pData) {
        if (pData != null) {
            _szCodCondiciones = pData;
            _bCodCondicionesNull = false;
        }
        return;
    }

	/**
	 * setCodGrupoCausa - Asigna _szCodGrupoCausa.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodGrupoCausa(String pData) {
        if (pData != null) {
            _szCodGrupoCausa = pData;
            _bCodGrupoCausaNull = false;
        }
        return;
    }

	/**
	 * setCodCausa - Asigna _szCodCausa.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodCausa(String pData) {
        if (pData != null) {
            _szCodCausa = pData;
            _bCodCausaNull = false;
        }
        return;
    }

	/**
	 * setCodGrupoDesc - Asigna _szCodGrupoDesc.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodGrupoDesc(String pData) {
        if (pData != null) {
            _szCodGrupoDesc = pData;
            _bCodGrupoDescNull = false;
        }
        return;
    }

	/**
	 * setCodDesc - Asigna _szCodDesc.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodDesc(String pData) {
        if (pData != null) {
            _szCodDesc = pData;
            _bCodDescNull = false;
        }
        return;
    }

	/**
	 * setCodGrupoTipoOt - Asigna _szCodGrupoTipoOt.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodGrupoTipoOt(String pData) {
        if (pData != null) {
            _szCodGrupoTipoOt = pData;
            _bCodGrupoTipoOtNull = false;
        }
        return;
    }

	/**
	 * setCodTipoOt - Asigna _szCodTipoOt.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setCodTipoOt(String pData) {
        if (pData != null) {
            _szCodTipoOt = pData;
            _bCodTipoOtNull = false;
        }
        return;
    }

	/**
	 * setDesTipoOt - Asigna _szDesTipoOt.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setDesTipoOt(String pData) {
        if (pData != null) {
            _szDesTipoOt = pData;
            _bDesTipoOtNull = false;
        }
        return;
    }

	/**
	 * setFechaIni - Asigna _udFechaIni.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFechaIni(Date pData) {
        if (pData != null) {
            _udFechaIni = pData;
            _bFechaIniNull = false;
        }
        return;
    }

	/**
	 * setFechaFin - Asigna _udFechaFin.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setFechaFin(Date pData) {
        if (pData != null) {
            _udFechaFin = pData;
            _bFechaFinNull = false;
        }
        return;
    }

	/**
	 * setParametrosTecnicos - Asigna _szParametrosTecnicos.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setParametrosTecnicos(String pData) {
        if (pData != null) {
            _szParametrosTecnicos = pData;
            _bParametrosTecnicosNull = false;
        }
        return;
    }

	/**
	 * setSistemaMittente - Asigna _szSistemaMittente.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setSistemaMittente(String pData) {
        if (pData != null) {
            _szSistemaMittente = pData;
            _bSistemaMittenteNull = false;
        }
        return;
    }

	/**
	 * setSistemaDestinatario - Asigna _szSistemaDestinatario.
	 * 
	 * @param pData
	 *            . Dato a asignar.
	 * @return void.
	 */
    public void setSistemaDestinatario(String pData) {
        if (pData != null) {
            _szSistemaDestinatario = pData;
            _bSistemaDestinatarioNull = false;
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
	 * getTipoAviso - Obtiene el valor asignado a _szTipoAviso.
	 * 
	 * @return String.
	 */
    public String getTipoAviso() {
        return _szTipoAviso;
    }

	/**
	 * getCodSedeTecnica - Obtiene el valor asignado a _szCodSedeTecnica.
	 * 
	 * @return String.
	 */
    public String getCodSedeTecnica() {
        return _szCodSedeTecnica;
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
	 * getDesAnomaliaOCEN - Obtiene el valor asignado a _szDesAnomaliaOCEN.
	 * 
	 * @return String.
	 */
    public String getDesAnomaliaOCEN() {
        return _szDesAnomaliaOCEN;
    }

	/**
	 * getCodUsuarioAct - Obtiene el valor asignado a _szCodUsuarioAct.
	 * 
	 * @return String.
	 */
    public String getCodUsuarioAct() {
        return _szCodUsuarioAct;
    }

	/**
	 * getFecHorVerif - Obtiene el valor asignado a _udFecHorVerif.
	 * 
	 * @return Date.
	 */
    public Date getFecHorVerif() {
        return _udFecHorVerif;
    }

	/**
	 * getPrioridad - Obtiene el valor asignado a _szPrioridad.
	 * 
	 * @return String.
	 */
    public String getPrioridad() {
        return _szPrioridad;
    }

	/**
	 * getCodGrupoCondiciones - Obtiene el valor asignado a _szCodGrupoCondiciones.
	 * 
	 * @return String.
	 */
    public String getCodGrupoCondiciones() {
        return _szCodGrupoCondiciones;
    }

	/**
	 * getCodCondiciones - Obtiene el valor asignado a _szCodCondiciones.
	 * 
	 * @return String.
	 */
    public String getCodCondiciones() {
        return _szCodCondiciones;
    }

	/**
	 * getCodGrupoCausa - Obtiene el valor asignado a _szCodGrupoCausa.
	 * 
	 * @return String.
	 */
    public String getCodGrupoCausa() {
        return _szCodGrupoCausa;
    }

	/**
	 * getCodCausa - Obtiene el valor asignado a _szCodCausa.
	 * 
	 * @return String.
	 */
    public String getCodCausa() {
        return _szCodCausa;
    }

	/**
	 * getCodGrupoDesc - Obtiene el valor asignado a _szCodGrupoDesc.
	 * 
	 * @return String.
	 */
    public String getCodGrupoDesc() {
        return _szCodGrupoDesc;
    }

	/**
	 * getCodDesc - Obtiene el valor asignado a _szCodDesc.
	 * 
	 * @return String.
	 */
    public String getCodDesc() {
        return _szCodDesc;
    }

	/**
	 * getCodGrupoTipoOt - Obtiene el valor asignado a _szCodGrupoTipoOt.
	 * 
	 * @return String.
	 */
    public String getCodGrupoTipoOt() {
        return _szCodGrupoTipoOt;
    }

	/**
	 * getCodTipoOt - Obtiene el valor asignado a _szCodTipoOt.
	 * 
	 * @return String.
	 */
    public String getCodTipoOt() {
        return _szCodTipoOt;
    }

	/**
	 * getDesTipoOt - Obtiene el valor asignado a _szDesTipoOt.
	 * 
	 * @return String.
	 */
    public String getDesTipoOt() {
        return _szDesTipoOt;
    }

	/**
	 * getFechaIni - Obtiene el valor asignado a _udFechaIni.
	 * 
	 * @return Date.
	 */
    public Date getFechaIni() {
        return _udFechaIni;
    }

	/**
	 * getFechaFin - Obtiene el valor asignado a _udFechaFin.
	 * 
	 * @return Date.
	 */
    public Date getFechaFin() {
        return _udFechaFin;
    }

	/**
	 * getParametrosTecnicos - Obtiene el valor asignado a _szParametrosTecnicos.
	 * 
	 * @return String.
	 */
    public String getParametrosTecnicos() {
        return _szParametrosTecnicos;
    }

	/**
	 * getSistemaMittente - Obtiene el valor asignado a _szSistemaMittente.
	 * 
	 * @return String.
	 */
    public String getSistemaMittente() {
        return _szSistemaMittente;
    }

	/**
	 * getSistemaDestinatario - Obtiene el valor asignado a _szSistemaDestinatario.
	 * 
	 * @return String.
	 */
    public String getSistemaDestinatario() {
        return _szSistemaDestinatario;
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
	 * getTipoAvisoIsNull - Obtiene el valor asignado a _bTipoAvisoNull.
	 * 
	 * @return boolean.
	 */
    public boolean getTipoAvisoIsNull() {
        return _bTipoAvisoNull;
    }

	/**
	 * getCodSedeTecnicaIsNull - Obtiene el valor asignado a _bCodSedeTecnicaNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodSedeTecnicaIsNull() {
        return _bCodSedeTecnicaNull;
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
	 * getDesAnomaliaOCENIsNull - Obtiene el valor asignado a _bDesAnomaliaOCENNull.
	 * 
	 * @return boolean.
	 */
    public boolean getDesAnomaliaOCENIsNull() {
        return _bDesAnomaliaOCENNull;
    }

	/**
	 * getCodUsuarioActIsNull - Obtiene el valor asignado a _bCodUsuarioActNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodUsuarioActIsNull() {
        return _bCodUsuarioActNull;
    }

	/**
	 * getFecHorVerifIsNull - Obtiene el valor asignado a _bFecHorVerifNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFecHorVerifIsNull() {
        return _bFecHorVerifNull;
    }

	/**
	 * getPrioridadIsNull - Obtiene el valor asignado a _bPrioridadNull.
	 * 
	 * @return boolean.
	 */
    public boolean getPrioridadIsNull() {
        return _bPrioridadNull;
    }

	/**
	 * getCodGrupoCondicionesIsNull - Obtiene el valor asignado a _bCodGrupoCondicionesNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodGrupoCondicionesIsNull() {
        return _bCodGrupoCondicionesNull;
    }

	/**
	 * getCodCondicionesIsNull - Obtiene el valor asignado a _bCodCondicionesNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodCondicionesIsNull() {
        return _bCodCondicionesNull;
    }

	/**
	 * getCodGrupoCausaIsNull - Obtiene el valor asignado a _bCodGrupoCausaNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodGrupoCausaIsNull() {
        return _bCodGrupoCausaNull;
    }

	/**
	 * getCodCausaIsNull - Obtiene el valor asignado a _bCodCausaNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodCausaIsNull() {
        return _bCodCausaNull;
    }

	/**
	 * getCodGrupoDescIsNull - Obtiene el valor asignado a _bCodGrupoDescNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodGrupoDescIsNull() {
        return _bCodGrupoDescNull;
    }

	/**
	 * getCodDescIsNull - Obtiene el valor asignado a _bCodDescNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodDescIsNull() {
        return _bCodDescNull;
    }

	/**
	 * getCodGrupoTipoOtIsNull - Obtiene el valor asignado a _bCodGrupoTipoOtNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodGrupoTipoOtIsNull() {
        return _bCodGrupoTipoOtNull;
    }

	/**
	 * getCodTipoOtIsNull - Obtiene el valor asignado a _bCodTipoOtNull.
	 * 
	 * @return boolean.
	 */
    public boolean getCodTipoOtIsNull() {
        return _bCodTipoOtNull;
    }

	/**
	 * getDesTipoOtIsNull - Obtiene el valor asignado a _bDesTipoOtNull.
	 * 
	 * @return boolean.
	 */
    public boolean getDesTipoOtIsNull() {
        return _bDesTipoOtNull;
    }

	/**
	 * getFechaIniIsNull - Obtiene el valor asignado a _bFechaIniNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFechaIniIsNull() {
        return _bFechaIniNull;
    }

	/**
	 * getFechaFinIsNull - Obtiene el valor asignado a _bFechaFinNull.
	 * 
	 * @return boolean.
	 */
    public boolean getFechaFinIsNull() {
        return _bFechaFinNull;
    }

	/**
	 * getParametrosTecnicosIsNull - Obtiene el valor asignado a _bParametrosTecnicosNull.
	 * 
	 * @return boolean.
	 */
    public boolean getParametrosTecnicosIsNull() {
        return _bParametrosTecnicosNull;
    }

	/**
	 * getSistemaMittenteIsNull - Obtiene el valor asignado a _bSistemaMittenteNull.
	 * 
	 * @return boolean.
	 */
    public boolean getSistemaMittenteIsNull() {
        return _bSistemaMittenteNull;
    }

	/**
	 * getSistemaDestinatarioIsNull - Obtiene el valor asignado a _bSistemaDestinatarioNull.
	 * 
	 * @return boolean.
	 */
    public boolean getSistemaDestinatarioIsNull() {
        return _bSistemaDestinatarioNull;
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
