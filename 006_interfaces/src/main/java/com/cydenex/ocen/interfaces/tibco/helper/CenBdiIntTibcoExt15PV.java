/*
 * Stores a batch of PV readings and answers with a list of OK/KO result entries. setMeasurements
 * passes the batch to processUP, which opens one pooled connection with auto-commit off and loads
 * the cached lookup codes. For each plant, processUP resolves the UP id and the inventory items
 * linked to it. processListaFechaHora then checks each timed value, and insertMeasurement finds
 * each item's measure through getMeasure and writes the value through insertMeasurementBD. All
 * writes of a batch share that connection, are committed once at the end and are rolled back on
 * failure before the connection returns to the pool, while static fields keep lookup codes and the
 * last written date across calls.
 */
package com.cydenex.ocen.interfaces.tibco.helper;

import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasureReadingsValuesData;
import com.cydenex.ocen.bdi.bdm.helper.CenBdiMeasurementHelper;
import com.cydenex.ocen.bdi.persistence.CenbdeElementos;
import com.cydenex.ocen.bdi.persistence.CenbdeValorCaracTipo;
import com.cydenex.ocen.bdi.persistence.CenbdmMedidas;
import com.cydenex.ocen.bdi.persistence.CenbdmUbicacion;
import com.cydenex.ocen.bdi.persistence.CenbdtGlobalCte;
import com.cydenex.ocen.bdi.persistence.CenbdtItUp;
import com.cydenex.ocen.bdi.persistence.CenbdtRefCodParam;
import com.cydenex.ocen.util.CenRqHeaderData;
import com.cydenex.ocen.util.ObjectAnalyzer;
import com.cydenex.ocen.util.Properties_helper;
import com.cydenex.ocen.util.bundle.CenBdiResourceBundle;

import isf.db.Pool;
import isf.servlets.BusinessRuleException;
import isf.servlets.Country;
import isf.servlets.InvalidResult;
import isf.servlets.Language;
import isf.servlets.Profile;
import isf.servlets.User;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * Every processing member is static, so the cached codes and the last measurement date below are
 * class-wide: they are shared by all callers and, once set, are kept for later batches.
 */
public class CenBdiIntTibcoExt15PV {


    /**
       Date Measurement
     */
    private static java.util.Date dateMeasurementNE = null;
    /**
       Id Tipo_resto corresponding UP
     */
    private static Long loIdTipoRestoUP = null;

    private static final String _COD_TIPO_RESTO_UP_GLOBAL_CTE = "OPE_tipo_resto_UP";
    /**
     * Property node holding the database profile name; createConnection and freeConnection both
     * read it, so the pool sees the same profile on get and free.
     */
    private static final String _NODE_PROPERTY =  "ocen.bdi.general";
    /**
     * Property node holding the language, country and profile id used for bundle messages and for
     * the request header of every insert.
     */
    private static final String _NODE_PROPERTY_INTERFACE = "ocen.interfaces.tibco.bdi";
    private static final String _PROFILE = "dbProfileName";
    /**
     * Owner name passed to the pool on both get and free, so the two calls match.
     */
    private static final String _CLASS_NAME = "com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoExt15PV";
    /**
     * User name put in the request header of every insert, together with the fixed user id 1.
     */
    private static final String _USER = "EXT15PV";
    private static final String _LANGUAGE_CODE = "languageCode";
    private static final String _COUNTRY_CODE = "countryCode";
    private static final String _PROFILE_ID = "profile_id";
    /**
     * Resource bundle keys read by getMessage; only the second one is formatted with _TABLE_NAME
     * as its argument.
     */
    private static final String _CANT_INSERT_NULL_VALUE = "CantInsertNullValue";
    private static final String _CANT_MAKE_ACTION_IN_TABLE = "CantMakeTheActionInTable";
    private static final String _TABLE_NAME = "MEDICIONES";



    /**
     * Codes read from CenbdtRefCodParam by loadParameterMeasures; null means not loaded yet, and
     * -1 (energy and source only) means the stored code was empty.
     */
    private static Long loParamEnergyPV = null;
    private static Long loParamPowerPV = null;
    private static Long loParamSourceExt15 = null;

    /**
     * Keys of the CenbdtRefCodParam rows whose codes fill the three cached parameters above.
     */
    private static final long loKeyParamEnergy = 10470;
    private static final long loKeyParamPower = 10471;
    private static final long loKeyParamSource = 10470;

    /**
     * Texts written to DesExito by setNotifyData; checkNofityData treats KO, or an unset value, as
     * failure.
     */
    private static final String _OK = "OK";
    private static final String _KO = "KO";


    @Override
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
       Processes the PV measurements received
       @param tibExt15PVData --> Data Measurements
    */
    public static ArrayList setMeasurements(CenTibExt15PVData tibExt15PVData) {

        CenTibExt15PVNEData tibExt15PVNEData = null;
        ArrayList aLNeData = new ArrayList();

        // processUP catches checked and runtime exceptions and builds its response after the
        // finally block, so on return the list holds that single response object.
        tibExt15PVNEData = processUP(tibExt15PVData);
        aLNeData.add(tibExt15PVNEData);

        return aLNeData;
    }



    /**
       Case Process UP
       @param tibExt15PVData
    */
    private static CenTibExt15PVNEData processUP(CenTibExt15PVData tibExt15PVData) {

        CenTibExt15PVNEData tibExt15PVNEData = null;
        CenTibExt15PVElemNEData tibExt15PVElemNEData = null;
        CenTibExt15PVCentralData tibExt15PVCentralData = null;
        ArrayList alCentrals = null;
        // Collects every result entry of the batch, across all plants; processListaFechaHora and
        // insertMeasurement append to this same list. It is created as an ArrayList, which the
        // cast before it is set on the response relies on.
        List alMeasurementsNE = new ArrayList();

        int intNumElements = 0;
        Connection conn = null;
        String strMessage = null;
        // Each check below runs only while this flag is still true, so one plant gets at most one
        // validation error entry before it is skipped.
        boolean inter = true;
        List listIdInventario = null;

        try {
            // All reads and inserts for every plant go through this one connection and
            // transaction.
            conn = createConnection();


            // A missing plant list yields one KO entry with neither date nor code, and the lookup
            // codes are not loaded.
            if (tibExt15PVData.getListaCentralesIsNull()) {
                strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": ListaCentrales";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                tibExt15PVElemNEData = setNotifyData(null, null, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            } else {
                // Loaded before the loop because getMeasure and getElements read the static caches
                // these two calls fill.
                loadParameterMeasures(conn);

                loadIdTipoRestoUP(conn);

                alCentrals = tibExt15PVData.getListaCentrales();
                intNumElements = alCentrals.size();
                for (int i = 0;  i < intNumElements; i++) {
                    // Reset for each plant so an error in one plant does not skip the next.
                    inter = true;
                    tibExt15PVCentralData =  (CenTibExt15PVCentralData) alCentrals.get(i);
                    if (inter && tibExt15PVCentralData.getCodigoCentralIsNull()) {
                        inter = false;
                        strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": CodigoCentral";
                        Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                        tibExt15PVElemNEData = setNotifyData(null, null, false, strMessage);
                        alMeasurementsNE.add(tibExt15PVElemNEData);
                    }
                    if (inter && tibExt15PVCentralData.getTipoMercadoIsNull()) {
                        inter = false;
                        strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": TipoMercado";
                        Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                        tibExt15PVElemNEData = setNotifyData(null, tibExt15PVCentralData.getCodigoCentral(), false, strMessage);
                        alMeasurementsNE.add(tibExt15PVElemNEData);
                    }
                    if (inter && tibExt15PVCentralData.getListaFechaHoraIsNull()) {
                        inter = false;
                        strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": ListaFechaHora";
                        Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                        tibExt15PVElemNEData = setNotifyData(null, tibExt15PVCentralData.getCodigoCentral(), false, strMessage);
                        alMeasurementsNE.add(tibExt15PVElemNEData);
                    }
                    if (inter) {
                        // getIdUpSec returns 0 when no UP row matches, so getElements then
                        // searches for the text '0' and usually returns an empty list, which the
                        // size check below reports.
                        listIdInventario = getElements(getIdUpSec(tibExt15PVCentralData.getCodigoCentral(), conn), conn);
                    }
                    // getElements returns null only when its search itself returns null.
                    if (inter && listIdInventario == null) {
                        inter = false;
                        strMessage = "Lista Sedes Tecnicas de la UP es nula";
                        Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                        tibExt15PVElemNEData = setNotifyData(null, tibExt15PVCentralData.getCodigoCentral(), false, strMessage);
                        alMeasurementsNE.add(tibExt15PVElemNEData);
                    }
                    // The inter test short-circuits first, so size() is not reached on the null
                    // list already reported above.
                    if (inter && listIdInventario.size() < 1) {
                        inter = false;
                        strMessage = "Lista Sedes Tecnicas de la UP esta vacia";
                        Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                        tibExt15PVElemNEData = setNotifyData(null, tibExt15PVCentralData.getCodigoCentral(), false, strMessage);
                        alMeasurementsNE.add(tibExt15PVElemNEData);
                    }
                    // Appends one entry per timed value: an error entry for a bad value, or the
                    // entry of each insertMeasurement call.
                    if (inter)
                        processListaFechaHora(tibExt15PVCentralData.getCodigoCentral(),
                                                          listIdInventario,
                                                          tibExt15PVCentralData.getTipoMercado(),
                                                          tibExt15PVCentralData.getListaFechaHora(),
                                                          conn,
                                                          alMeasurementsNE);
                }
                // An empty plant list skips the loop body entirely and is reported here as a
                // single KO entry.
                if (intNumElements == 0) {
                    strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": ListaCentrales = 0";
                    Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                    // no central has been read, so there is no code to report
                    tibExt15PVElemNEData = setNotifyData(null, null, false, strMessage);
                    alMeasurementsNE.add(tibExt15PVElemNEData);
                }
            }

            // Reached only if nothing was thrown; one commit covers the inserts of every plant in
            // the batch.
            conn.commit();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            // dateMeasurementNE is the last date handed to insertMeasurementBD, which may come
            // from an earlier batch or be null; the plant variable is null when the failure
            // happened before the first plant was read, for example while opening the connection.
            tibExt15PVElemNEData = setNotifyData(dateMeasurementNE, tibExt15PVCentralData != null ? tibExt15PVCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibExt15PVElemNEData);
        } catch (BusinessRuleException ex) {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            tibExt15PVElemNEData = setNotifyData(dateMeasurementNE, tibExt15PVCentralData != null ? tibExt15PVCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibExt15PVElemNEData);
        } catch (InvalidResult ex) {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            tibExt15PVElemNEData = setNotifyData(dateMeasurementNE, tibExt15PVCentralData != null ? tibExt15PVCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibExt15PVElemNEData);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + ex);
            strMessage = getMessage(_CANT_MAKE_ACTION_IN_TABLE);
            tibExt15PVElemNEData = setNotifyData(dateMeasurementNE, tibExt15PVCentralData != null ? tibExt15PVCentralData.getCodigoCentral() : null, false, strMessage);
            alMeasurementsNE.add(tibExt15PVElemNEData);
        } finally {
            // After a failure this rollback discards every insert of the batch, including those of
            // plants already given an OK entry; after a commit it has nothing left to undo.
            if (conn != null) {
                // work not committed above is discarded before the connection goes back to the pool
                try {
                    conn.rollback();
                } catch (SQLException ex) {
                    Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + ex);
                }
                // Released after the rollback so the pool gets the connection back with no open
                // transaction.
                freeConnection(conn);
            }
        }

        // Built after the finally block, so the response is returned whether processing succeeded
        // or failed; FecHorAct is the time the response was built.
        tibExt15PVNEData = new CenTibExt15PVNEData();
        tibExt15PVNEData.setListaElementos((ArrayList) alMeasurementsNE);
        tibExt15PVNEData.setFecHorAct(new java.util.Date());
        return tibExt15PVNEData;

    }

    /**
     * Checks each timed value of one plant and writes it. TipoPlan must be one of 24E, 96E, 24P or
     * 96P: its last character picks Energia or Potencia and its first two pick the 96 case (one
     * reading) or the 24 case (four readings). A bad value adds a KO entry and the loop goes on
     * with the next one.
     */
    private static void
        processListaFechaHora(String strCodStation,
                              List listIdInventario,
                              String strTypeMarket,
                              List aLDatesMeasurements,
                              Connection conn,
                              List alMeasurementsNE)
        throws SQLException,
               BusinessRuleException,
               InvalidResult {

        CenTibExt15PVFechaHoraData tibExt15PVFechaHoraData = null;
        CenTibExt15PVElemNEData tibExt15PVElemNEData = null;

        int intNumElements = 0;
        String strMessage = null;
        boolean inter = true;

        // Reused across iterations, but it is set from the entry before it is used.
        double doPotenciaEnergia = 0.0;

        // The caller has already rejected a null ListaFechaHora, so size() is safe here.
        intNumElements = aLDatesMeasurements.size();

        for (int i = 0 ; i < intNumElements; i++) {

            tibExt15PVFechaHoraData = (CenTibExt15PVFechaHoraData) aLDatesMeasurements.get(i);

            inter = true;
            // Checked first so the length and substring calls below never see a null TipoPlan.
            if (tibExt15PVFechaHoraData.getTipoPlanIsNull()) {
                strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": TipoPlan";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [TipoPlan] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }
            // A length of exactly 3 keeps substring(0, 2) and substring(2) below in range; for
            // "96P" they give "96" and "P".
            if (inter && tibExt15PVFechaHoraData.getTipoPlan().length() != 3) {
                strMessage = " Length != 3 [" + tibExt15PVFechaHoraData.getTipoPlan() + "]";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [TipoPlan] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }

            // compareTo returns 0 only for equal strings, so a value such as "48E" matches none of
            // the four and gets a KO entry.
            if (inter &&
                tibExt15PVFechaHoraData.getTipoPlan().compareTo("24E") != 0 &&
                tibExt15PVFechaHoraData.getTipoPlan().compareTo("96E") != 0 &&
                tibExt15PVFechaHoraData.getTipoPlan().compareTo("24P") != 0 &&
                tibExt15PVFechaHoraData.getTipoPlan().compareTo("96P") != 0) {
                strMessage = "  != 24E, != 96E, != 24P, != 96P [" + tibExt15PVFechaHoraData.getTipoPlan() + "]";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [TipoPlan] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }
            // Here the entry passes the null date to setNotifyData, which then leaves Fecha unset.
            if (inter && tibExt15PVFechaHoraData.getFechaHoraIsNull()) {
                strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": hora";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [hora] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }
            // E plans need Energia and P plans need Potencia; the check on the other field is
            // skipped.
            if (inter &&
                tibExt15PVFechaHoraData.getTipoPlan().substring(2).compareTo("E") == 0 &&
                tibExt15PVFechaHoraData.getEnergiaIsNull()) {
                strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": hora";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [Energia] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }
            if (inter &&
                tibExt15PVFechaHoraData.getTipoPlan().substring(2).compareTo("P") == 0 &&
                tibExt15PVFechaHoraData.getPotenciaIsNull()) {
                strMessage = getMessage(_CANT_INSERT_NULL_VALUE) + ": hora";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. [Potencia] " + strMessage);
                tibExt15PVElemNEData = setNotifyData(tibExt15PVFechaHoraData.getFechaHora(), strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);
                inter = false;
            }

            // Reached only with a valid plan, a date and the needed value present.
            if (inter) {

                //P o E
                if (tibExt15PVFechaHoraData.getTipoPlan().substring(2).compareTo("P") == 0)
                    doPotenciaEnergia = tibExt15PVFechaHoraData.getPotencia();
                else
                    doPotenciaEnergia = tibExt15PVFechaHoraData.getEnergia();

                // Plan 96 => graba una medida (P se divide / 4)
                // Plan 24 => Divide / 4 y graba 4 medidas. Instante de entrega + 15 minutos

                if (tibExt15PVFechaHoraData.getTipoPlan().substring(0, 2).compareTo("96") == 0) {

                    // In the 96 case only power is divided by 4 before writing; energy is written
                    // as received. For example, 96P with Potencia 200 writes 50, and 96E with
                    // Energia 200 writes 200.
                    if (tibExt15PVFechaHoraData.getTipoPlan().substring(2).compareTo("P") == 0)
                        doPotenciaEnergia = doPotenciaEnergia / 4;

                    // One call, at the reported time, adds one result entry.
                    insertMeasurement(listIdInventario, strCodStation,loParamPowerPV,  doPotenciaEnergia, tibExt15PVFechaHoraData.getFechaHora(), conn, alMeasurementsNE);
                }

                // Validation leaves only "96" or "24" as prefixes, so exactly one of these two
                // blocks runs. In the 24 case, energy and power are both divided by 4. For
                // example, 24E with Energia 100 at 10:00 writes 25 at 10:00, 10:15, 10:30 and
                // 10:45, adding four result entries.
                if (tibExt15PVFechaHoraData.getTipoPlan().substring(0, 2).compareTo("24") == 0) {
                    // Calculo Divide / 4 y graba 4 medidas. Instante de entrega + 15 minutos
                    doPotenciaEnergia = doPotenciaEnergia / 4;
                    insertMeasurement(listIdInventario, strCodStation,loParamPowerPV,  doPotenciaEnergia, tibExt15PVFechaHoraData.getFechaHora(), conn, alMeasurementsNE);
                    // Offsets are in milliseconds: 900000, 1800000 and 2700000, all well within
                    // int range before being added to the long time.
                    insertMeasurement(listIdInventario, strCodStation,loParamPowerPV,  doPotenciaEnergia, new java.util.Date( tibExt15PVFechaHoraData.getFechaHora().getTime() + (15 * 60 * 1000)), conn, alMeasurementsNE);
                    insertMeasurement(listIdInventario, strCodStation,loParamPowerPV,  doPotenciaEnergia, new java.util.Date( tibExt15PVFechaHoraData.getFechaHora().getTime() + (30 * 60 * 1000)), conn, alMeasurementsNE);
                    insertMeasurement(listIdInventario, strCodStation,loParamPowerPV,  doPotenciaEnergia, new java.util.Date( tibExt15PVFechaHoraData.getFechaHora().getTime() + (45 * 60 * 1000)), conn, alMeasurementsNE);
                }
            }

        }
    }


    /**
     * Writes one value at one date to the measure of every inventory item of the UP. It first
     * collects the measures that getMeasure finds, then inserts into each of them. A call that
     * returns normally appends exactly one entry: OK if at least one insert reported success, and
     * KO if none did or if no measure was found.
     */
    private static void insertMeasurement(List listIdInventario, String strCodStation, long loParamPV, double doPowerEnergyValue, java.util.Date dateMeasurement, Connection conn, List alMeasurementsNE)
        throws SQLException,
               BusinessRuleException,
               InvalidResult {

        CenTibExt15PVElemNEData tibExt15PVElemNEData = null;
        String strMessage = null;
        long loIdSeqElements = 0;
        int intNumInvetaries = 0;
        CenbdeElementos pCenbdeElementos = null;
        boolean[] bResult = new boolean[3];
        CenbdmMedidas pCenbdmMeasures = null;
        List alMeasures = null;
        int intNumMeasures = 0;
        int iContaStore = 0;
        alMeasures = new ArrayList();


        intNumInvetaries = listIdInventario.size();
        for ( int i = 0; i < intNumInvetaries; i++ ) {
            // getid_sec_elementos Cenbde_Elementos
            pCenbdeElementos = CenTibSearchElementsHelper.searchElementByInventario(conn, ((Long)listIdInventario.get(i)).longValue());
            loIdSeqElements = pCenbdeElementos.getIdSecuencialElementos();

            // getMeasure returns null when the location or the measure is not found exactly once;
            // such items are left out, with the reason already logged.
            pCenbdmMeasures = getMeasure(loIdSeqElements, loParamPV, conn);

            if(pCenbdmMeasures != null){
                alMeasures.add(pCenbdmMeasures);
            }
        }


        intNumMeasures = alMeasures.size();
        if (intNumMeasures > 0){

            iContaStore = 0;

            for(int i=0; i < intNumMeasures; i++){

                bResult = insertMeasurementBD((CenbdmMedidas)alMeasures.get(i), doPowerEnergyValue, dateMeasurement, conn);

                // Only the first flag of the helper's result counts as a stored reading here; the
                // other two are not read.
                if(bResult[0])
                    iContaStore ++;
            }


            // For example, three measures with one successful insert still give a single OK entry
            // for this date.
            if(iContaStore > 0){
                tibExt15PVElemNEData = setNotifyData(dateMeasurement, strCodStation, true, "");
                alMeasurementsNE.add(tibExt15PVElemNEData);
            }
            else{
                strMessage = "No se han podido introducir la medicion";
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
                tibExt15PVElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
                alMeasurementsNE.add(tibExt15PVElemNEData);

            }

        }

        else{
            strMessage = "No existen medidas definidas para los elementos de la UP";
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strMessage);
            tibExt15PVElemNEData = setNotifyData(dateMeasurement, strCodStation, false, strMessage);
            alMeasurementsNE.add(tibExt15PVElemNEData);
        }

    }


    /**
     * Looks up an element by COD_FUNCIONAL and returns its sequential id, or 0 (after logging the
     * where clause) when zero or several rows match.
     */
    private static long getIdSeqElements(String strCodStation, Connection conn) throws SQLException {

        long loIdSeqElements = 0;
        CenbdeElementos pCenbdeElementos = null;
        java.util.List vecElements = null;
        String strWhere = null;
        int intNumElements = 0;

        strWhere =  "COD_FUNCIONAL = '" + strCodStation + "'";
        vecElements = CenbdeElementos.search(conn, strWhere, null);
        intNumElements = vecElements.size();
        if (intNumElements == 1) {
            pCenbdeElementos = (CenbdeElementos) vecElements.get(0);
            loIdSeqElements = pCenbdeElementos.getIdSecuencialElementos();
        } else {
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strWhere);
        }
        return loIdSeqElements;
    }


    /**
     * Two-step lookup that returns null unless each step finds exactly one row. First it finds the
     * location whose COD_UBICACION is the element id with COD_TIPO_UBICACION 1. Then it finds the
     * measure on that location with the given parameter, COD_PERIODO 215 and, when configured, the
     * source origin.
     */
    private static CenbdmMedidas getMeasure(long loIdSeqElements, long loKeyParam, Connection conn) throws SQLException {

        CenbdmMedidas pCenbdmMedidas = null;
        CenbdmUbicacion pCenbdmUbicacion = null;
        java.util.List vecElements = null;
        String strWhere = null;
        int intNumElements = 0;
        long loIdUbication = 0;


        // The element id is compared as a quoted text literal, e.g. COD_UBICACION = '1234'.
        strWhere = " COD_UBICACION = '" + loIdSeqElements + "' AND COD_TIPO_UBICACION = 1 ";

        vecElements = CenbdmUbicacion.search(conn, strWhere, null);
        intNumElements = vecElements.size();
        if (intNumElements == 1) {
            pCenbdmUbicacion = (CenbdmUbicacion) vecElements.get(0);
            loIdUbication = pCenbdmUbicacion.getIdUbicacion();

            strWhere = "ID_UBICACION = " + loIdUbication +
                " AND COD_PARAM = " + loKeyParam +
                " AND COD_PERIODO = 215 ";
            // -1 is the marker that loadParameterMeasures sets for an empty code and means no
            // origin filter; a code of 7 would append " AND COD_ORIGEN = 7".
            if (loParamSourceExt15.longValue() != -1)
                strWhere += " AND COD_ORIGEN = " + loParamSourceExt15;
            vecElements = CenbdmMedidas.search(conn, strWhere, null);
            intNumElements = vecElements.size();
            // When zero or several measures match, null is returned and the count found is logged.
            if (intNumElements == 1) {
                pCenbdmMedidas = (CenbdmMedidas) vecElements.get(0);
            }
            else {
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strWhere + " No se encuentra la medida." + " Medidas Encontradas: " + intNumElements);
            }
        } else {
            Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV. " + strWhere);
        }
        return pCenbdmMedidas;
    }

    /**
     * Wraps one value into a single reading and passes it to CenBdiMeasurementHelper with a
     * request header built around the shared connection. It returns the helper's result flags
     * unchanged.
     */
    private static boolean[] insertMeasurementBD(CenbdmMedidas pCenbdmMeasures, double doValue, java.util.Date dateMeasurement, Connection conn)
        throws BusinessRuleException,
               InvalidResult,
               SQLException {

        CenBdiMeasureReadingsValuesData measurementData = new CenBdiMeasureReadingsValuesData();
        List alData = new ArrayList();
        boolean bResult[] = new boolean[3];

        // Set before the insert so that, if the insert throws, processUP's catch blocks report
        // this date on the KO entry.
        dateMeasurementNE = dateMeasurement;
        measurementData.setMeasureCode(pCenbdmMeasures.getCodMedida());
        measurementData.setMeasureType(pCenbdmMeasures.getCodTipoMedida());
        measurementData.setFlagOK(1);
        // Converted to a java.sql.Timestamp with the same millisecond value.
        measurementData.setMeasureDate(new java.sql.Timestamp(dateMeasurement.getTime()));
        measurementData.setValue(doValue);
        measurementData.setCalendarDespl(0);
        measurementData.initReading();
        measurementData.initTurnNumber();
        alData.add(measurementData);

        Log.getInstance().error(" INTERFASE 21 Ext15PV. " + "insertando: " + " CodMedida: " + new Long(measurementData.getMeasureCode()).toString() + " ; "  +
                                " CodMedida: " + new Long(measurementData.getMeasureType()).toString() + " ; " +
                                " CodMedida: " + new Long(measurementData.getFlagOK()).toString() + " ; " +
                                " CodMedida: " + measurementData.getMeasureDate().toString() + " ; " +
                                " CodMedida: " + measurementData.getValueString());

        // A new request header is built for every reading, so the property reads in
        // getRequestHeader happen once per insert.
        bResult = CenBdiMeasurementHelper.insertMeasurement(getRequestHeader(conn), (ArrayList)alData);

        return bResult;
    }

    /**
     * Builds one result entry: a null date or code leaves that field unset, and the boolean maps
     * to the OK or KO text.
     */
    private static CenTibExt15PVElemNEData setNotifyData(java.util.Date dateMea, String strCodElem, boolean booResult, String strMessage) {

        CenTibExt15PVElemNEData tibExt15PVElemNEData = new CenTibExt15PVElemNEData();
        if (dateMea != null)
            tibExt15PVElemNEData.setFecha(dateMea);
        if (strCodElem != null)
            tibExt15PVElemNEData.setCodElem(strCodElem);
        if (booResult)
            tibExt15PVElemNEData.setDesExito(_OK);
        else
            tibExt15PVElemNEData.setDesExito(_KO);
        return tibExt15PVElemNEData;
    }

    /**
     * Returns false when DesExito is unset or equals KO, and true otherwise, e.g. for an entry
     * built by setNotifyData with booResult true.
     */
    private static boolean checkNofityData(CenTibExt15PVElemNEData tibExt15PVElemNEData) {
        boolean booOk = true;

        if (tibExt15PVElemNEData.getDesExitoIsNull()) {
            booOk = false;
        } else if (_KO.equals(tibExt15PVElemNEData.getDesExito())) {
            booOk = false;
        }
        return booOk;
    }

    /**
     * Auto-commit is turned off so that processUP alone decides when the batch is committed or
     * rolled back.
     */
    private static Connection createConnection() throws SQLException {

        Connection conn = null;
        String profileDB = null;

        profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY, _PROFILE);
        conn = Pool.getInstance().getConnection(profileDB, _CLASS_NAME);
        conn.setAutoCommit(false);

        return conn;
    }

    /**
     * Must pass the same profile and owner name as createConnection for the pool to take the
     * connection back.
     */
    private static void freeConnection(Connection conn) {

        String profileDB = null;
        profileDB = Properties_helper.getPropertyFromNode(_NODE_PROPERTY,_PROFILE);
        Pool.getInstance().freeConnection(profileDB,_CLASS_NAME, conn);
    }

    /**
     * The bundle is looked up on each call for the interface's configured language and country,
     * and it must be a CenBdiResourceBundle for the casts to hold. Only _CANT_MAKE_ACTION_IN_TABLE
     * is formatted with an argument, the table name MEDICIONES; other keys are returned as stored.
     */
    private static String getMessage(String strKey) {
        ResourceBundle errorBundle = null;
        String strMessage = null;

        String strLanguage = null;
        String strCountry = null;

        strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);

        errorBundle = ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenBdiResourceBundle",
                                               new Locale(strLanguage, strCountry));

        if (strKey.equals(_CANT_MAKE_ACTION_IN_TABLE)) {
            Object errors[] = {_TABLE_NAME};
            strMessage = ((CenBdiResourceBundle) errorBundle).getString(_CANT_MAKE_ACTION_IN_TABLE, errors);
        } else {
            strMessage = ((CenBdiResourceBundle) errorBundle).getString(strKey);
        }

        return strMessage;
    }

    /**
     * Fills the three cached parameter codes. While any of them is still null, for example because
     * its row was missing last time, all three are read again; once all are set, later calls do
     * nothing.
     */
    private static void loadParameterMeasures(Connection conn) throws SQLException {

        CenbdtRefCodParam pCenbdtRefCodParam = null;
        String strCode = null;

        if (loParamEnergyPV == null ||
            loParamPowerPV == null || loParamSourceExt15 == null) {

            pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, loKeyParamEnergy);
            if (pCenbdtRefCodParam != null) {
                strCode = pCenbdtRefCodParam.getCodigo();
                // An empty or missing stored code becomes -1 rather than failing to parse.
                if (strCode == null || "".equals(strCode) )
                    loParamEnergyPV = new Long(-1);
                else
                    loParamEnergyPV = new Long(strCode);
            }
            else{
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV.  No se encuentra el parametro: " + loKeyParamEnergy + " en la CenbdtRefCodParam" );
            }
            pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, loKeyParamPower);
            if (pCenbdtRefCodParam != null) {
                strCode = pCenbdtRefCodParam.getCodigo();
                loParamPowerPV = new Long(strCode);
            }
            else{
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV.  No se encuentra el parametro: " + loKeyParamPower + " en la CenbdtRefCodParam" );
           }
            // A missing row here leaves the source code null, so the next call reloads all three
            // codes.
            pCenbdtRefCodParam = CenbdtRefCodParam.read(conn, loKeyParamSource);
            if (pCenbdtRefCodParam != null) {
                strCode = pCenbdtRefCodParam.getCodigo();
                if (strCode == null || "".equals(strCode) )
                    loParamSourceExt15 = new Long(-1);
                else
                    loParamSourceExt15 = new Long(strCode);
            }
            else{
                Log.getInstance().error(" ERROR INTERFASE 21 Ext15PV.  No se encuentra el parametro: " + loKeyParamSource + " en la CenbdtRefCodParam" );
           }
        }

    }

    /**
     * Builds the header the measurement helper needs around the given connection, with fixed user
     * id 1 and name EXT15PV. The profile_id property must hold a number, or Long.parseLong throws
     * NumberFormatException.
     */
    private static CenRqHeaderData getRequestHeader(Connection conn) {

        CenRqHeaderData rqHeader = null;
        String strLanguage = null;
        String strCountry = null;
        String strUser = null;
        String strProfile = null;
        User stUser = null;
        Profile stProfile = null;
        Language stLanguage = null;
        Country stCountry = null;

        strUser = _USER;
        strLanguage = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _LANGUAGE_CODE);
        strCountry = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _COUNTRY_CODE);
        strProfile = Properties_helper.getPropertyFromNode(_NODE_PROPERTY_INTERFACE, _PROFILE_ID);


        stUser = new User();
        stUser.setId(1);
        stUser.setName(strUser);

        stLanguage = new Language();
        stLanguage.setLanguageCode(strLanguage);

        stCountry = new Country();
        stCountry.setCountryCode(strCountry);

        stProfile = new Profile();
        stProfile.setId(Long.parseLong(strProfile));

        rqHeader = new CenRqHeaderData(conn, stUser, stProfile, stLanguage, stCountry);

        return rqHeader;
    }



    /**
     * Loads the type id once, from the Valor of the first CENBDT_GLOBAL_CTE row named
     * OPE_tipo_resto_UP. If no row is found, the field stays null and the search is tried again on
     * the next call.
     */
    private static void loadIdTipoRestoUP( Connection conn) throws SQLException{

        String strWhere = null;
        java.util.List listGlobalCte = null;
        CenbdtGlobalCte pCenbdtGlobalCte = null;

        strWhere = "GLOBAL_CTE = 'OPE_tipo_resto_UP'";

        if( loIdTipoRestoUP == null){

            listGlobalCte = CenbdtGlobalCte.search (conn, strWhere, null);
            if(listGlobalCte != null){

                if( listGlobalCte.size() > 0){

                    pCenbdtGlobalCte = (CenbdtGlobalCte)listGlobalCte.get(0);
                    loIdTipoRestoUP = new Long( pCenbdtGlobalCte.getValor());
                }
                else
                    Log.getInstance().error("ERROR INTERFASE 21 Ext15PV. No se han encontrado en la tabla CENBDT_GLOBAL_CTE. La GLOBAL_CTE = 'OPE_tipo_resto_UP'"  );
            }
            else
                Log.getInstance().error("ERROR INTERFASE 21 Ext15PV. No se han encontrado en la tabla CENBDT_GLOBAL_CTE. La GLOBAL_CTE = 'OPE_tipo_resto_UP'"  );
        }
    }


    /**
     * Returns the sequential id of the first CenbdtItUp row with the given COD_UP, or 0 when none
     * is found; for example, a code O'X is searched as 'O''X'.
     */
    private static long getIdUpSec(String strCodUp, Connection conn) throws SQLException{

        String strWhere = null;
        java.util.List listUps = null;
        CenbdtItUp pCenbdtItUp = null;
        long loIdUpSec = 0;

        // quotes in the received code are doubled so it stays a single SQL literal
        String strCodUpSql = strCodUp != null ? strCodUp.replace("'", "''") : null;
        strWhere = "COD_UP = '" + strCodUpSql + "'";
        listUps = CenbdtItUp.search(conn, strWhere, null);
        if( listUps != null){

            if( listUps.size() > 0){
                pCenbdtItUp = (CenbdtItUp)listUps.get(0);
                loIdUpSec = pCenbdtItUp.getIdUpSec();
            }
            else
                Log.getInstance().error("ERROR INTERFASE 21 Ext15PV. No se han encontrado registros en la tabla Cenbdt_It_Up. Cod_Up = '" +strCodUp + "'");
        }
        else
            Log.getInstance().error("ERROR INTERFASE 21 Ext15PV. No se han encontrado registros en la tabla Cenbdt_It_Up. Cod_Up = '" +strCodUp + "'");

        return loIdUpSec;
    }



    /**
     * Returns the inventory ids of the CenbdeValorCaracTipo rows whose type is the cached
     * loIdTipoRestoUP and whose characteristic value is the UP id as text. For example, a UP id of
     * 42 matches VALOR_CARACTERISTICA = '42'. The result is an empty list when no row matches, and
     * null only when the search itself returns null.
     */
    private static List getElements(long loIdUpSeq, Connection conn) throws SQLException{
        List listIdInventories = null;
        List listValorCaracTipo = null;
        int intNumValorCaracTipo = 0;
        String strWhere = null;
        CenbdeValorCaracTipo pCenbdeValorCaracTipo = null;


        strWhere = "ID_TIPO_RESTO = " + loIdTipoRestoUP + " AND VALOR_CARACTERISTICA = '" + loIdUpSeq + "'";

        listValorCaracTipo = CenbdeValorCaracTipo.search(conn, strWhere, null);
        if( listValorCaracTipo != null){
            intNumValorCaracTipo = listValorCaracTipo.size();
            listIdInventories = new ArrayList();
            for(int i = 0; i < intNumValorCaracTipo; i++){
                pCenbdeValorCaracTipo = (CenbdeValorCaracTipo)listValorCaracTipo.get(i);
                listIdInventories.add(new Long( pCenbdeValorCaracTipo.getIdSecuencialInventario()));
            }
        }
        else
            Log.getInstance().error("ERROR INTERFASE 21 Ext15PV. No se han encontrado registros en la tabla  Cenbde_Valor_Carac_Tipo. Where = " +strWhere );


        return listIdInventories;
    }

}
