package com.cydenex.ocen.combustibles.domain.batch;

import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitor;
import com.cydenex.ocen.combustibles.domain.common.CenCmbGeneralCalc;
import com.cydenex.ocen.combustibles.domain.common.CenCmbParamFuncComb;
import com.cydenex.ocen.combustibles.domain.ratios.CenCmbRatiosUtil;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbFacturas;
import com.cydenex.ocen.combustibles.persistence.bill.CencmbPrefacturas;
import com.cydenex.ocen.combustibles.persistence.sap.CencmbSapApuntes;
import com.cydenex.ocen.combustibles.persistence.us.CencmbUnidadSumin;
import com.cydenex.ocen.combustibles.util.CenCmbDate;
import com.cydenex.ocen.combustibles.util.CenCmbShared;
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
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Filters and completes the list of bill rows to send to SAP. Every check changes the given list
 * in place and returns that same list.
 */
public class CenCmbGenerationBillDatasToSendSAPBatch extends CenCmbBatchProcessInterface {

    /**
     * This is the last argument of the prefactura query and must be set before checkPrefactVerAnt
     * runs.
     */
    private String sFecha;
    /**
     * It is static, so all instances share it. It is passed as the element sequence of every delay
     * message that is logged.
     */
    private static long secElem = 0;

    /**
     * <p>Obtiene las PreFacturas de los grupos de desvíos de las facturas que no están ya en el listado.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws java.sql.SQLException if any.
     */
    private List<String> getPreFactRet(Connection conn, List listBills) throws SQLException {
        /*Creación del Vector de PreFacturas */
        List<String> listPrefact = new ArrayList<String>();
        /* Creación de la HashTable para evitar PreFacturas repetidas */
        Map mapPrefact = new HashMap();
        /* Creación de la HashTable para evitar Nº de Grupo de Desvíos repetidos */
        Map mapNDesvios = new HashMap();
        Map lhtFila = new HashMap();

        // Both maps act as sets of the ids already present in listBills. Every row must be a
        // HashMap or the cast fails.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if (lhtFila.get("N_PREFACTURAS") != null && !mapPrefact.containsKey(((String) lhtFila.get("N_PREFACTURAS")))) {
                mapPrefact.put((String) lhtFila.get("N_PREFACTURAS"), "");
            }
            if (lhtFila.get("N_GRUPO_DESVIOS") != null && !mapNDesvios.containsKey(((String) lhtFila.get("N_GRUPO_DESVIOS")))) {
                mapNDesvios.put((String) lhtFila.get("N_GRUPO_DESVIOS"), "");
            }
        }
        Iterator iterNDesvio = mapNDesvios.keySet().iterator();
        String nGrupoDesvios = "";
        String strWhere = "";
        List listPrefacturas = new ArrayList();
        CencmbPrefacturas cmbPrefact = null;
        while (iterNDesvio.hasNext()) {
            nGrupoDesvios = (String) iterNDesvio.next();
            // The group number is concatenated without quotes, so it must be a numeric string.
            strWhere = "N_GRUPO_DESVIOS = " + nGrupoDesvios;
            listPrefacturas = CencmbPrefacturas.search(conn, strWhere, "");
            for (int i = 0; i < listPrefacturas.size(); i++) {
                cmbPrefact = (CencmbPrefacturas) listPrefacturas.get(i);
                // Only prefacturas absent from the input are returned. HashMap iteration order
                // sets the order of the groups, and so the output order.
                if (!mapPrefact.containsKey(String.valueOf(cmbPrefact.getNPrefacturas()))) {
                    listPrefact.add(String.valueOf(cmbPrefact.getNPrefacturas()));
                }
            }
        }

        return listPrefact;
    }

    /**
     * Anulación de las Facturas (Anteriores versiones) de las Prefacturas que se mandan a SAP como anulaciones.
     *
     * @param rqHeader datos de la petición
     * @param listBills listado de facturas
     * @return el listado de facturas con las facturas añadidas
     * @throws SQLException if any.
     * @throws BusinessRuleException if any.
     */
    private List<List> checkPrefactVerAnt(CenRqHeaderData rqHeader, List listBills) throws SQLException, BusinessRuleException {

        GcqsQuerySystem querySystem = null;
        ResultSet lrsDatos = null;
        Map lhtFila = new HashMap();
        Vector vecArgument = new Vector(); //Argumentos
        Vector vecQueriesArguments = new Vector(); //Qualifiers

        String[] lstPrefact = new String[1];
        //DESC: Cargamos los parametros globales.
        String codStateENV = CenCmbShared.getGlobalCteString(rqHeader.getConn(), "CMB_note_state_send", rqHeader.getErrBundle());

        List<String> listPrefact = getPreFactRet(rqHeader.getConn(), listBills);
        
        // With no extra prefacturas no query runs and listBills is returned unchanged.
        if (!listPrefact.isEmpty()) {
            lstPrefact = new String[listPrefact.size()];
            for (int i = 0; i < listPrefact.size(); i++) {
                lstPrefact[i] = listPrefact.get(i);
            }
            // The argument order must match the parameters of CENCMB_MET_SAP_GET_PREFACT_TO_RET:
            // the prefactura array, the sent state, the two literal codes, then sFecha.
            vecArgument.add(lstPrefact);
            vecArgument.add(codStateENV);
            vecArgument.add("ANU");
            vecArgument.add("ASO");
            vecArgument.add(sFecha);
            vecQueriesArguments.add(vecArgument);
            querySystem = new GcqsQuerySystem("CENCMB_MET_SAP_GET_PREFACT_TO_RET", vecQueriesArguments, rqHeader.getUser().getId(), rqHeader.getUser().getName(), rqHeader.getProfile().getId(), rqHeader.getLanguage().getLanguageCode(), rqHeader.getCountry().getCountryCode());
            querySystem.setConnection(rqHeader.getConn());
            try {
                querySystem.execute();
                //Obtenemos el Resultado de la query
                lrsDatos = querySystem.getResultSet("CENCMB_QRY_SAP_GET_PREFACT_TO_RET");
                while (lrsDatos.next()) {
                    lhtFila.put("N_FACTURAS", lrsDatos.getString("N_FACTURAS"));
                    lhtFila.put("COD_FACTURA", lrsDatos.getString("COD_FACTURA"));
                    lhtFila.put("FEC_FACTURA", lrsDatos.getDate("FEC_FACTURA"));
                    lhtFila.put("FEC_ALTA", lrsDatos.getString("FEC_ALTA"));
                    lhtFila.put("N_FACT_MULTICONC_PADRE", lrsDatos.getString("N_FACT_MULTICONC_PADRE"));
                    lhtFila.put("N_PREFACTURAS", lrsDatos.getString("N_PREFACTURAS"));
                    lhtFila.put("N_COMPR_PAGO", lrsDatos.getString("N_COMPR_PAGO"));
                    lhtFila.put("N_PRECARGOS", lrsDatos.getString("N_PRECARGOS"));
                    lhtFila.put("COD_PREF_COMP_PREC", lrsDatos.getString("COD_PREF_COMP_PREC"));
                    lhtFila.put("N_UNIDAD_SUMIN", lrsDatos.getString("N_UNIDAD_SUMIN"));
                    lhtFila.put("N_GRUPO_DESVIOS", lrsDatos.getString("N_GRUPO_DESVIOS"));
                    // getLong returns 0 for SQL NULL, so these Long entries are never null. A
                    // missing subtype becomes 0 and still passes the null checks in
                    // checkBillFuelCI and delayBillFuelCItoM2.
                    lhtFila.put("N_SUMIN", new Long(lrsDatos.getLong("N_SUMIN")));
                    lhtFila.put("COD_SUBTIPO_COMBUSTIBLE", new Long(lrsDatos.getLong("COD_SUBTIPO_COMBUSTIBLE")));
                    lhtFila.put("COD_ELEM_ALMAC", new Long(lrsDatos.getLong("COD_ELEM_ALMAC")));
                    lhtFila.put("COD_EMPRESA", new Long(lrsDatos.getLong("COD_EMPRESA")));
                    lhtFila.put("FECHA_CONTABLE", lrsDatos.getDate("FECHA_CONTABLE"));
                    lhtFila.put("FECHA_DOCUMENTO", lrsDatos.getDate("FECHA_DOCUMENTO"));
                    lhtFila.put("IMPORTE_DOCU", new Double(lrsDatos.getDouble("IMPORTE_DOCU")));
                    lhtFila.put("MONEDA_DOCU", new Long(lrsDatos.getLong("MONEDA_DOCU")));
                    lhtFila.put("IMPORTE_EUR", new Double(lrsDatos.getDouble("IMPORTE_EUR")));
                    lhtFila.put("IMPORTE_DOCU_PAD", new Double(lrsDatos.getDouble("IMPORTE_DOCU_PAD")));
                    lhtFila.put("MONEDA_DOCU_PAD", new Long(lrsDatos.getLong("MONEDA_DOCU_PAD")));
                    lhtFila.put("IMPORTE_EUR_PAD", new Double(lrsDatos.getDouble("IMPORTE_EUR_PAD")));
                    lhtFila.put("CANTIDAD_FISICA", new Double(lrsDatos.getDouble("CANTIDAD_FISICA")));
                    lhtFila.put("COD_UNIDAD_FISICA", new Long(lrsDatos.getLong("COD_UNIDAD_FISICA")));
                    lhtFila.put("IMP_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_PREF_COMP_PREC")));
                    lhtFila.put("MONEDA_DOCU_PREF_COMP_PREC", new Long(lrsDatos.getLong("MONEDA_DOCU_PREF_COMP_PREC")));
                    lhtFila.put("IMP_EUR_PREF_COMP_PREC", new Double(lrsDatos.getDouble("IMP_EUR_PREF_COMP_PREC")));
                    lhtFila.put("N_SAP_APUNTES", lrsDatos.getString("N_SAP_APUNTES"));
                    lhtFila.put("ASIGNACION", lrsDatos.getString("ASIGNACION"));
                    lhtFila.put("TEXTO_APUNTE", lrsDatos.getString("TEXTO_APUNTE"));
                    lhtFila.put("SOCIEDAD", lrsDatos.getString("SOCIEDAD"));
                    lhtFila.put("COD_TIPO_OPERACION", lrsDatos.getString("COD_TIPO_OPERACION"));
                    lhtFila.put("COD_TIPO_MARCO", lrsDatos.getString("COD_TIPO_MARCO"));
                    lhtFila.put("COD_FACTURA_PAD", lrsDatos.getString("COD_FACTURA_PAD"));
                    lhtFila.put("FEC_FACTURA_PAD", lrsDatos.getDate("FEC_FACTURA_PAD"));
                    lhtFila.put("COD_CENTRAL", new Long(lrsDatos.getLong("COD_CENTRAL")));
                    lhtFila.put("COD_GRUPO", new Long(lrsDatos.getLong("COD_GRUPO")));
                    lhtFila.put("FEC_CAMBIO", lrsDatos.getDate("FEC_CAMBIO"));
                    lhtFila.put("COD_TIPO_CONCEPTO", lrsDatos.getString("COD_TIPO_CONCEPTO"));

                    // The row map is reused for every record, so a copy is stored. Adding lhtFila
                    // itself would leave every added entry pointing to one map, emptied by the
                    // clear below.
                    listBills.add(((HashMap) lhtFila).clone());

                    lhtFila.clear();

                    //asignar el grupo de desvíos al apunte si aún no lo tiene
                    if (lrsDatos.getString("N_SAP_APUNTES") != null && lrsDatos.getString("N_GRUPO_DESVIOS") != null) {
                        // Runs for each row while the result set is still open, on the same
                        // connection. Rows without an entry or group are skipped.
                        updateNDesvio(rqHeader.getConn(), lrsDatos.getLong("N_SAP_APUNTES"), lrsDatos.getLong("N_GRUPO_DESVIOS"));
                    }
                }
            } catch (GcqsQuerySystemException e) {
                // A query failure is logged, not rethrown. Rows already appended stay in listBills
                // and the batch goes on with a partial list.
                e.printStackTrace();
                CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
            } finally {
                if (lrsDatos != null) {
                    lrsDatos.close();
                }
                if (querySystem != null) {
                    try {
                        querySystem.closeStatements();
                        querySystem = null;
                    } catch (SQLException e) {
                        CenBdiLogMonitor.criticalError("Error :[" + CenBdiLogMonitor.standardMessage(e.toString(), e) + "]", true);
                    }
                }
            }
        }

        return listBills;
    }

    /**
     * Only fills the group on an entry that has none; an existing group is never overwritten.
     * Errors are printed and swallowed so that one failure does not stop the row loop.
     */
    private void updateNDesvio(Connection conn, long nSapApuntes, long nGrupoDesvios) {
        try {
            CencmbSapApuntes cmbSapApunte = CencmbSapApuntes.read(conn, nSapApuntes);
            if (cmbSapApunte != null) {
                if (cmbSapApunte.isNullNGrupoDesvios()) {
                    cmbSapApunte.setNGrupoDesvios(nGrupoDesvios);
                    cmbSapApunte.update(conn);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * <p>No hay que enviar Facturas con fecha de cambio inferior a otras que tengan el mismo Nº.
     * Es decir, no hay que enviar facturas corregidas, sino sus correcciones.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @return a {@link java.util.List} object.
     * @throws BusinessRuleException if any.
     */
    private List<List> checkRepeatBill(Connection conn, List listBills) throws BusinessRuleException {

        /* Linea a leer, en formato HashTable */
        Map lhtFila = new HashMap();
        /* Línea auxiliar para comparar */
        Map lhtFilaAux = new HashMap();
        String nFacturas = "";
        String nFacturasAux = "";
        Date datFechaAso = null;
        Date datFechaAsoAux = null;
        // Keeps only the latest version of each N_FACTURAS. A row is dropped as soon as any row
        // with the same number has a later FEC_CAMBIO. Rows with equal change dates are all kept.
        // The cost is quadratic in the list size.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("N_FACTURAS") != null) && (lhtFila.get("FEC_CAMBIO") != null)) {
                nFacturas = (String) lhtFila.get("N_FACTURAS");
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                /* Buscamos repetidos */
                for (int j = 0; j < listBills.size(); j++) {
                    lhtFilaAux = (HashMap) listBills.get(j);
                    if (lhtFilaAux.get("N_FACTURAS") != null) {
                        nFacturasAux = (String) lhtFilaAux.get("N_FACTURAS");
                        datFechaAsoAux = (Date) lhtFilaAux.get("FEC_CAMBIO");
                        /* Repetida? */
                        if (nFacturas.equals(nFacturasAux)) {
                            /* Si la fecha de la factura actual es menor a la comparada */
                            if (CenCmbDate.compareDate(datFechaAso, datFechaAsoAux) < 0) {
                                /* Vamos a quitar la factura actual */
                                listBills.remove(i);
                                // The removal shifts the following rows down, so the index steps
                                // back to read the row now at i. The break stops comparing a row
                                // that is gone.
                                i--;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Retrasa hasta el día de cierre contable de SAP del mes las primeras Facturas de subtipo 2 u 8 y
     * concepto CC de unidades de suministro sin apuntes ya enviados, cuando su fecha de cambio es anterior al
     * mes actual y aún no se ha llegado al día de cierre, o cuando es del mes actual o posterior.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @param idUser a long.
     * @param bundle a {@link java.util.ResourceBundle} object.
     * @return a {@link java.util.List} object.
     * @throws Exception if any.
     */
    private List<List> checkBillFuelCI(Connection conn, List listBills, long idUser, ResourceBundle bundle) throws Exception {

        /* Línea a leer, en formato HashTable */
        Map lhtFila = null;
        /* Variable auxiliar para guardar SUBTIPO */
        long nSubtipo = 0;
        /* Variable auxiliar para guardar FEC_CAMBIO */
        Date datFechaAso = null;
        /* Variable auxiliar para guardar Tipo Concepto */
        String tipoConcepto = "";
        boolean proccesBill = true;
        long nFacturas = 0L;
        long nUnidadSumin = 0L;
        String codFactura = "";
        Date today = new Date(new java.util.Date().getTime());
        String strDiaCierreSAP = CenCmbParamFuncComb.getParamStringByUser(conn, idUser, "DIA_CIERRE_CONTABLE_SAP", bundle);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.setTime(CenCmbDate.firstDay(today));
        // The closing day is the first of the month plus the parameter in days, so a value of 5
        // gives the 6th, and bills are held while today is earlier than that. A non-numeric or
        // missing parameter throws here and stops the whole filter.
        calendar.add(Calendar.DATE, new Integer(strDiaCierreSAP));
        Date datDiaCierreSAP = new Date(calendar.getTime().getTime());
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("N_FACTURAS") != null) && (lhtFila.get("COD_SUBTIPO_COMBUSTIBLE") != null) && (lhtFila.get("FEC_CAMBIO") != null) && (lhtFila.get("COD_TIPO_CONCEPTO") != null) && (lhtFila.get("N_UNIDAD_SUMIN") != null)) {
                nFacturas = Long.parseLong((String) lhtFila.get("N_FACTURAS"));
                nSubtipo = ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                // From here on only the month of the change date matters, since it is moved to the
                // first day.
                datFechaAso = CenCmbDate.firstDay(datFechaAso);
                tipoConcepto = (String) lhtFila.get("COD_TIPO_CONCEPTO");
                codFactura = (String) lhtFila.get("COD_FACTURA");
                proccesBill = true;
                // N_UNIDAD_SUMIN and N_FACTURAS must hold numeric strings, or parsing throws.
                // sendEstimados queries the database, and it runs only after the subtype and
                // concept checks pass.
                nUnidadSumin = new Long((String) lhtFila.get("N_UNIDAD_SUMIN")).longValue();
                /* Si el subtipo de la factura actual es 2 u 8,
                 * el tipo de concepto es CC
                 * y la US no tiene apuntes ya enviados
                 */
                if (((nSubtipo == 2L) || (nSubtipo == 8L))
                        && tipoConcepto.equals("CC")
                        && !sendEstimados(conn, nUnidadSumin)) {
                    /* Si la fecha de cambio de la factura es inferior al 1º día del mes */
                    if (CenCmbDate.compareDate(datFechaAso, (CenCmbDate.firstDay(today))) < 0) {
                        // A change date in an earlier month is held only until the closing day is
                        // reached.
                        if (CenCmbDate.compareDate(today, datDiaCierreSAP) < 0) {
                            proccesBill = false;
                        }
                    } else {
                        // A change date in the current month or later is always held, whatever the
                        // day.
                        proccesBill = false;
                    }

                    // A held bill is only removed when checkFirstBill finds it is the first of its
                    // N_CONCEPTOS_MARCO. Later bills go through even inside the hold window.
                    // checkFirstBill is only queried for held bills.
                    if (!proccesBill && checkFirstBill(conn, nFacturas)) {
                        String strDes = "SAP DIARIO - Retrasada Factura "
                                + codFactura + " hasta el cierre contable de SAP, día "
                                + strDiaCierreSAP + " del mes.";
                        CenCmbGeneralCalc.guardarErrorProc(conn, idUser, strDes, secElem, "SAP", -1L);

                        /* Quitamos la factura del listado y decrementamos el contador */
                        listBills.remove(i);
                        i--;
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Retrasa las Facturas de subtipo 2 u 8 de unidades de suministro sin apuntes ya enviados hasta la
     * generación y envío a SAP del Ratio Firme de la US.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param listBills a {@link java.util.List} object.
     * @param idUser a long.
     * @param bundle a {@link java.util.ResourceBundle} object.
     * @return a {@link java.util.List} object.
     * @throws Exception if any.
     */
    private List<List> delayBillFuelCItoM2(Connection conn, List listBills, long idUser, ResourceBundle bundle) throws Exception {

        /* Línea a leer, en formato HashTable */
        Map lhtFila = null;
        /* Variable auxiliar para guardar SUBTIPO */
        long nSubtipo = 0;
        long nUnidadSumin = 0;
        String codFactura = "";
        /* Variable auxiliar para guardar FEC_CAMBIO */
        Date datFechaAso = null;
        Date today = new Date(new java.util.Date().getTime());
        // Unlike checkBillFuelCI, this check does not require the concept or N_FACTURAS. Every
        // subtype 2 or 8 row of a unit without sent entries is checked.
        for (int i = 0; i < listBills.size(); i++) {
            lhtFila = (HashMap) listBills.get(i);
            if ((lhtFila.get("COD_SUBTIPO_COMBUSTIBLE") != null) && (lhtFila.get("FEC_CAMBIO") != null) && (lhtFila.get("N_UNIDAD_SUMIN") != null)) {
                nSubtipo = ((Long) lhtFila.get("COD_SUBTIPO_COMBUSTIBLE")).longValue();
                datFechaAso = (Date) lhtFila.get("FEC_CAMBIO");
                nUnidadSumin = new Long((String) lhtFila.get("N_UNIDAD_SUMIN")).longValue();
                codFactura = (String) lhtFila.get("COD_FACTURA");
                /* Si el subtipo de la factura actual es 2 u 8
                 * y la US no tiene apuntes ya enviados
                 */
                if (((nSubtipo == 2L) || (nSubtipo == 8L))
                        && !sendEstimados(conn, nUnidadSumin)) {

                    /* DESC: Obtenemos la última fecha de envio a SAP del Ratio Firme de la US.*/
                    Date dateSendM2 = CenCmbRatiosUtil.getDateSendSapLastRatioFirOfUS(conn, idUser, nUnidadSumin);
                    /* Si no hay envío del Ratio Firme o la fecha de cambio de la factura es posterior */
                    if (dateSendM2 == null || CenCmbDate.compareDate(datFechaAso, dateSendM2) > 0) {
                        // The bill is held when the unit has no firm-ratio send, or when the
                        // change date is after that send. A change date equal to the send date
                        // passes.
                        String strDes = "SAP DIARIO - Retrasada Factura "
                                + codFactura + " hasta la generación y envío del Ratio Firme.";
                        CenCmbGeneralCalc.guardarErrorProc(conn, idUser, strDes, secElem, "SAP", -1L);
                        /* Quitamos la factura del listado y decrementamos el contador */
                        listBills.remove(i);
                        i--;
                    }
                }
            }
        }
        return listBills;

    }

    /**
     * <p>Indica si la US tiene ya apuntes enviados a SAP de precargos o prefacturas.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nUnidadSumin a long.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    private boolean sendEstimados(Connection conn, long nUnidadSumin) throws SQLException {
        boolean send = false;
        StringBuffer sWhere = new StringBuffer(300);
        sWhere.append("N_UNIDAD_SUMIN = ").append(nUnidadSumin).append(" AND ");
        /* Precargos enviados de una US y operación distintas de VE, o prefacturas enviadas */
        sWhere.append("((N_PRECARGOS IS NOT NULL AND COD_ESTADO = '").append("ENV").append("' AND '").append("VE").append("' <> '").append(getTipoUs(conn, nUnidadSumin)).append("'").append(" AND COD_TIPO_OPERACION <> '").append("VE").append("')").append(" OR (N_PREFACTURAS IS NOT NULL AND COD_ESTADO = '").append("ENV").append("'))");
        // A single matching entry is enough to report the unit as already sent.
        if (CencmbSapApuntes.countByCriteria(conn, sWhere.toString()) > 0L) {
            //hay al menos un apunte ya enviado
            send = true;
        }
        return send;
    }

    /**
     * <p>getTipoUs.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nUnidadSumin a long.
     * @return a {@link java.lang.String} object.
     * @throws java.sql.SQLException if any.
     */
    private String getTipoUs(Connection conn, long nUnidadSumin) throws SQLException {
        String codTipoUs = "";
        CencmbUnidadSumin cmbUnidadSumin = CencmbUnidadSumin.read(conn, nUnidadSumin);
        // A unit that cannot be read yields an empty type rather than an error.
        if (cmbUnidadSumin != null) {
            codTipoUs = cmbUnidadSumin.getCodTipoUdSumin();
        }
        return codTipoUs;
    }

    /**
     * <p>Indica si la factura es la primera de su concepto marco con grupo de desvíos.</p>
     *
     * @param conn a {@link java.sql.Connection} object.
     * @param nFacturas a long.
     * @return a boolean.
     * @throws java.sql.SQLException if any.
     */
    private boolean checkFirstBill(Connection conn, long nFacturas) throws SQLException {
        boolean firstBill = false;
        Log log = Log.getInstance();
        log.trace("Inicio checkFirstBill N_FACTURAS = " + nFacturas);

        /* Leo la factura actual */
        CencmbFacturas cmbFactura = CencmbFacturas.read(conn, nFacturas);

        // A bill that cannot be read is never reported as first, so checkBillFuelCI keeps it in
        // the list.
        if (cmbFactura != null) {
            StringBuffer strWhere = new StringBuffer(150);
            // Counts other bills of the same N_CONCEPTOS_MARCO that have a group of desvíos and a
            // strictly earlier bill date. The bill itself need not have a group, and bills dated
            // the same day do not count. The text of getFecFactura must match the 'YYYY/MM/DD'
            // mask.
            strWhere.append("N_CONCEPTOS_MARCO = ").append(cmbFactura.getNConceptosMarco()).append(" AND ").append("N_FACTURAS <> ").append(nFacturas).append(" AND ").
                    append("N_GRUPO_DESVIOS IS NOT NULL AND FEC_FACTURA < TO_DATE('").append(cmbFactura.getFecFactura()).append("','YYYY/MM/DD')");
            if (CencmbFacturas.countByCriteria(conn, strWhere.toString()) == 0L) {
                firstBill = true;
            }
        }

        log.trace("Fin checkFirstBill N_FACTURAS = " + nFacturas + " firstBill=" + firstBill);
        return firstBill;
    }

}
