package com.cydenex.ocen.combustibles.domain.common;

import com.cydenex.ocen.bdi.comun.helper.CenBdiActionHelper;
import com.cydenex.ocen.bdi.persistence.CenbdtAcciones;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.domain.gcqs.GcqsQuerySystem;
import isf.servlets.BusinessRuleException;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Clase para enviar las tareas finales por el tema de los elementos a analizar
 * en laboratorio al cierre del dia.
 * 
 */
public class CenCmbFinalTasks {

    /**
     * Envia las tareas de los elementos de las centrales para laboratorio para
     * la fecha del dia
     * 
     * @param rqHeader
     *        datos generales del ocen
     * @param codCentral
     *        codigo de la central
     * @param fecRatio
     *        fecha del ratio
     * @param lonCompany compania en la sesion
     * @throws BusinessRuleException excepcion de logica
     * @throws SQLException excepcion sql
     */
    public static void sendFinalTasks(CenRqHeaderData rqHeader, long codCentral,
            Date fecRatio, long lonCompany) throws BusinessRuleException,
            SQLException {
        Log log = Log.getInstance();
        log.trace("Inicio sendFinalTasks");
        // Obtenemos los elementos de almacenamiento de la central para
        // obtener los elementos a analizar sus codigo para consultarlos contra
        // las tablas de rango
        List lArgumentName = new ArrayList(0);
        lArgumentName.add("DATA");

        CenCmbBdiElements cmbBdiElements = CenCmbBdiElements
                .getInstance(lonCompany);
        Vector vStorageElements = cmbBdiElements
                .getStorageElementsByCentral(codCentral);

        CenCmbStorageElements cmbStorageElements = null;
        String[] strElementAlmac = new String[vStorageElements.size()];
        for (int i = 0; i < vStorageElements.size(); i++) {
            cmbStorageElements = (CenCmbStorageElements) vStorageElements
                    .get(i);
            strElementAlmac[i] = Long.toString(cmbStorageElements
                    .getNCodElemAlmac());
        }

        // consultamos los elementos que se entrega al laboratorio y debe
        // analizare
        List listTasks = getTasks(rqHeader.getConn(), fecRatio,
                strElementAlmac, rqHeader.getUser().getId(), rqHeader
                        .getUser().getName(), rqHeader.getProfile().getId(),
                rqHeader.getLanguage().getLanguageCode(), rqHeader
                        .getCountry().getCountryCode(), codCentral);

        // rescatamos las variables independientes de las entregas y consumos
        List listTasksDel = (ArrayList) listTasks.get(0);
        List listTasksCon = (ArrayList) listTasks.get(1);

        // se ejecuta la accion CMBLAB-02 para las entregas y para los consumos
        List lActions = CenbdtAcciones.search(rqHeader.getConn(),
                "COD_ACCION = 'CMBLAB-02'", null);

        if (!lActions.isEmpty()) {
            CenbdtAcciones accionData = (CenbdtAcciones) lActions.get(0);

            List listDel = new ArrayList();
            listDel.add(listTasksDel);

            CenBdiActionHelper.executeAction(rqHeader, accionData.getIdAccion(),
                    "CMB", (ArrayList) listDel, (ArrayList) lArgumentName, "LAB");

            List listCon = new ArrayList();
            listCon.add(listTasksCon);

            CenBdiActionHelper.executeAction(rqHeader, accionData.getIdAccion(),
                    "CMB", (ArrayList) listCon, (ArrayList) lArgumentName,
                    "LAB");
        }

        log.trace("Fin sendFinalTasks");
    }

    /**
     * Realiza la consulta para obtener los elementos a analizar en laboratorio
     * para la fecha del ratio.
     * 
     * @param conn
     *        connection de BD.
     * @param fecRatio
     *        fecha del ratio.
     * @param strElementAlmac
     *        busqueda en tabla de elementos a analizar.
     * @param userId
     *        id de usuario.
     * @param userName
     *        nombre de usuario.
     * @param profileId
     *        perfil asignado al usuario.
     * @param sLanguaje
     *        idioma.
     * @param sCountry
     *        codigo del idioma asociado al pais.
     * @param codCentral codigo de la central
     * @return lista de resultados finales analizados por laboratorio
     * @throws SQLException excepcion sql
     * @throws BusinessRuleException excepcion de logica
     */
    public static List getTasks(Connection conn, Date fecRatio,
            String[] strElementAlmac, long userId, String userName,
            long profileId, String sLanguaje, String sCountry, long codCentral)
            throws SQLException, BusinessRuleException {
        Date dateDelivery = null;
        String codLaboratorio = "";
        String typeTask = "";
        List listTaskDeliveries = new ArrayList();
        List listTaskConsumes = new ArrayList();
        ResultSet rs = null;
        List vResuls = new ArrayList();
        Vector vArguments = new Vector();
        Vector vArgQuery;
        String sMethodName = "CENCMB_SEND_LAB_FINAL_TASK";
        Log log = Log.getInstance();

        log.trace("Inicio getTasks = " + sMethodName);

        GcqsQuerySystem querySystem = null;
        try {
            // obtenemos las entregas
            vArgQuery = new Vector(3);
            vArgQuery.add(CenCmbDate.getDateString(fecRatio));
            vArgQuery.add(CenCmbDate.getDateString(CenCmbDate
                    .lastDay(fecRatio)));
            vArgQuery.add(strElementAlmac);

            vArguments.add(vArgQuery);

            // obtenemos los consumos
            vArgQuery = new Vector(3);
            vArgQuery.add(CenCmbDate.getDateString(fecRatio));
            vArgQuery.add(CenCmbDate.getDateString(CenCmbDate
                    .lastDay(fecRatio)));
            vArgQuery.add(strElementAlmac);

            vArguments.add(vArgQuery);

            querySystem = new GcqsQuerySystem(sMethodName, vArguments, userId,
                    userName, profileId, sLanguaje, sCountry);
            querySystem.setConnection(conn);
            querySystem.execute();
            vResuls = querySystem.getResults();

            // procesa la informacion buscada por tablas de rangos para las
            // entregas
            if (!vResuls.isEmpty()) {
                List aux = (List) vResuls.get(0);
                rs = (ResultSet) aux.get(1);
                if (rs != null) {
                    listTaskDeliveries.add(String.valueOf(1));
                    while (rs.next()) {
                        dateDelivery = Date.valueOf((rs.getString("FECHA_ENTREGA")));
                        codLaboratorio = rs.getString("COD_LABORATORIO");
                        typeTask = rs.getString("TIPO_REPETICION");
                        if (typeTask.equals("OR")) {
                            typeTask = String.valueOf(1);
                        }
                        if (typeTask.equals("RO")) {
                            typeTask = String.valueOf(3);
                        }
                        if (typeTask.equals("RC")) {
                            typeTask = String.valueOf(2);
                        }
                        List listTasks = new ArrayList();
                        listTasks.add(new Long(codCentral));
                        listTasks.add(dateDelivery);
                        listTasks.add(codLaboratorio);
                        listTasks.add(typeTask);
                        listTaskDeliveries.add(listTasks);
                    }
                }
            }
            // procesa la informacion buscada por tablas de rangos para los
            // consumos
            List listMuestra = null;
            if (!vResuls.isEmpty()) {
                List aux = (List) vResuls.get(1);
                rs = (ResultSet) aux.get(1);
                if (rs != null) {
                    listTaskConsumes.add(String.valueOf(2));
                    while (rs.next()) {
                        listMuestra = new ArrayList(2);
                        listMuestra.add(rs.getString("N_MUESTRAS_CONSUMOS"));
                        listMuestra.add(Double.valueOf(rs
                                .getString("CANTIDAD")));
                        listTaskConsumes.add(listMuestra);
                    }
                }
            }

        } catch (GcqsQuerySystemException e) {
            e.printStackTrace();
            throw (SQLException) new SQLException(e.getMessage()).initCause(e);
        } finally {
            rs = null;
            if (querySystem != null) {
                querySystem.closeStatements();
                querySystem = null;
            }
        }
        List listReturn = new ArrayList();
        listReturn.add(listTaskDeliveries);
        listReturn.add(listTaskConsumes);
        log.trace("Fin getTasks = " + sMethodName);
        return listReturn;
    }
}
