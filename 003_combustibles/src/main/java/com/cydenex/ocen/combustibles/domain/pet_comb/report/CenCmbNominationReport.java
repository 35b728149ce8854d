package com.cydenex.ocen.combustibles.domain.pet_comb.report;

import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.persistence.pet_comb.CencmbPeticionesComb;
import com.cydenex.ocen.combustibles.persistence.us.CencmbMarcosEntrega;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;

import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Clase que se encarga de elegir, segun la configuracion, la clase que
 * genera el informe de nominacion y de delegar en ella.
 *
 */
public class CenCmbNominationReport {

    private CenCmbNominationReportInterface _report = null;

    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Constructor que se encarga de decidir que clase generar y trasmitir los
     * parametros
     *
     * @param rqHeader datos del header
     * @param nPeticionesComb codigo de la peticion
     * @param sObservaciones observaciones
     * @param resourceBundle libreria de recursos
     * @exception Exception exception.
     */
    public CenCmbNominationReport(CenRqHeaderData rqHeader,
            long nPeticionesComb, String sObservaciones,
            ResourceBundle resourceBundle)
            throws Exception {
        // This is the default report class from configuration. It is used unless a class is
        // configured for the request's plant.
        String sClassName = Properties_helper.getPropertyFromNode("ocen.combustible.nominationEmailReport", "class");
        sClassName = getClassNameByPet(rqHeader.getConn(), resourceBundle, nPeticionesComb, sClassName);

        // The class is loaded by name. It must implement CenCmbNominationReportInterface and have
        // a public no-argument constructor. Otherwise the reflection or cast exception reaches the
        // caller.
        _report = (CenCmbNominationReportInterface) Class.forName(sClassName).newInstance();
        // Every getter delegates to _report, so _report is set whenever construction succeeds.
        _report.initReport(rqHeader, nPeticionesComb, sObservaciones, resourceBundle);
    }

    /**
     * Constructor que se encarga de decidir que clase generar y trasmitir los
     * parametros
     *
     * @param rqHeader datos del header
     * @param nPeticionesComb codigo de la peticion
     * @param hDatas hashtable
     * @param sObservaciones observaciones
     * @param resourceBundle libreria de recursos
     * @exception Exception exception.
     */
    public CenCmbNominationReport(CenRqHeaderData rqHeader,
            long nPeticionesComb, Hashtable hDatas, String sObservaciones,
            ResourceBundle resourceBundle) throws Exception {
        String sClassName = Properties_helper.getPropertyFromNode("ocen.combustible.nominationEmailReport", "class");
        sClassName = getClassNameByPet(rqHeader.getConn(), resourceBundle, nPeticionesComb, sClassName);

        _report = (CenCmbNominationReportInterface) Class.forName(sClassName).newInstance();
        // This is the same as the other constructor, except that the extra data table is also
        // passed to the report.
        _report.initReport(rqHeader,
                nPeticionesComb,
                hDatas,
                sObservaciones,
                resourceBundle);
    }

    public String getReportName() {
        return _report.getReportName();
    }

    public String getFileExtension() {
        return _report.getFileExtension();
    }

    public boolean hasAttachedFile() {
        return _report.hasAttachedFile();
    }

    public String getEmailBodyText() throws CenBusinessRuleException {
        return _report.getEmailBodyText();
    }

    public Hashtable writeReport(OutputStream out) throws Exception {
        return _report.writeReport(out);
    }

    /**
     *
     * Funcion que dada una conexion, una peticion y un recurso de bundle,
     * devuelve la clase de informe configurada para la central de la peticion,
     * o la clase indicada por defecto si no hay ninguna.
     */
    private String getClassNameByPet(
            Connection conn, ResourceBundle resourceBundle, long nPeticionesComb, String sClassUsed) throws SQLException {
        CencmbPeticionesComb pPeticComb = null;
        List lFrameList = null;
        CencmbMarcosEntrega pFrame = null;
        CencmbUnidadSumin pUS = null;
        String sWhere = null;
        boolean lbSearchClass = false;
        String sNewClass = null;
        Log log = Log.getInstance();


        //Leemos la peticion - Obtenemos unidad de suministro
        pPeticComb = CencmbPeticionesComb.read(conn, nPeticionesComb);
        if (pPeticComb != null) {
            //Cargamos la unidad de suminstro
            pUS = CencmbUnidadSumin.read(conn, pPeticComb.getNUnidadSumin());
            if (pUS != null) {
                try {
                    //Comprobamos si informe por centrales esta activo
                    lbSearchClass = "S".equals(CenCmbParamFuncComb.getParamStringByCompany(conn, pUS.getCodEmpresa(), "NomProgReportByCentral", resourceBundle));
                } catch (BusinessRuleException e) {
                    log.warning(e.getErrorDescription());
                } catch (SQLException e) {
                    log.warning(e.getMessage());
                }

            }
        }

        // The lookup needs both an existing request and the flag switched on.
        if (pPeticComb != null && lbSearchClass) {
            //Buscamos el frame
            sWhere = "N_UNIDAD_SUMIN=" + pPeticComb.getNUnidadSumin();

            lFrameList = CencmbMarcosEntrega.search(conn, sWhere, "");
            if (!lFrameList.isEmpty()) {
                // Only the first delivery frame of the supply unit is used. Its store code is the
                // node queried for the class parameter.
                pFrame = (CencmbMarcosEntrega) lFrameList.get(0);
            }
            if (pFrame != null) {
                try {
                    sNewClass = CenCmbParamFuncComb.getParamStringByNode(conn, pFrame.getCodAlmacenEntregas(), "classNomProgReportByCentral", resourceBundle);
                } catch (BusinessRuleException e) {
                    log.warning(e.getErrorDescription());
                } catch (SQLException e) {
                    log.warning(e.getMessage());
                }
            }
        }

        // The default applies when the request is missing, the flag is off, there is no frame, or
        // the lookup failed or returned null.
        if (sNewClass == null) //si no se ha encontrado ninguna clase
        {
            sNewClass = sClassUsed;  //Valor por defecto
        }
        return sNewClass;
    }
}
