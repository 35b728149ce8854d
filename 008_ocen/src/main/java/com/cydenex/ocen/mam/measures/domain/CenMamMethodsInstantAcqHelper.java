package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.bdi.bdmef.helper.CenBdiBdmEFFormDataMeasurements;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamVerifications;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstMeasurementHist;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurFormula;
import com.cydenex.ocen.mam.measures.persistence.CenmamInstantMeasurements;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasuresDependences;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.Exception_helper;
import com.cydenex.ocen.util.ObjectAnalyzer;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.persistence.SQLLanguageHelper;
import isf.servlets.InvalidRequest;
import isf.util.GcqsQuerySystemException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The <CODE>CenMamMethodsInstantAcqHelper</CODE> helper
 * class is the responsible to do the operation for the acquisition of
 * CenMamMethodsInstantAcqHelper.
 */

public class CenMamMethodsInstantAcqHelper {

    /**
     *   Constant-String with the key for extract the message of errores using the ResourceBundle.
     */
    private static final String _ERROR_SQL = "ErrorWhileExecutingSQL";
    /**
     *   Constant-int with the code error of business
     */
    private static final int _ERROR_BUSSINES_CODE = -100;
    /**
     *   Constant-String with the key for extract the message of errores using the ResourceBundle.
     */
    private static final String _ERROR_INVALID_REQUEST = "ErrorInvalidRequest";
    /**
     *   Constant-String with the key for extract the message of errores using the ResourceBundle.
     */
    private static final String _ERROR_QUERY_SYSTEM = "ErrorQuerySystem";
    /**
     *   Constant-int define the size of the Hashtable for the read.
     */
    private static final int _INITIAL_SIZE = 10;

    /**
     *   Constant-String with the method name for the instant acquisition to read.
     */
    private static final String _METHOD_NAME = "CENMAM_INSTANT_MEA_BY_ALARM_TO_CALCULATE_METHOD";

    /**
     *   Constant-String with the method name to delete measures of cenmam_inst_measurement_hist.
     */
    private static final String _METHOD_NAME_DELETE_MEA = "CENMAM_INSTANT_MEA_TO_DELETE_METHOD";
    /**
     *   Constant-String that contains the value to extract the message error.
     */
    private static final String _CORRUPTED_REGISTER = "CorruptedRegister";

    /**
    * toString function
    * @return <code>String</code> value that identifies the content of the class.
    */
    public String toString() {
        return ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Constructor of the class.
     */
    public CenMamMethodsInstantAcqHelper() {
    }

    /**
     * obtainList.
     * This is the method to obtain the list of measuments for the instant acquisition
     * @param strNode     <code>String</code>  Identify the tree's element ID	
     * @param ldtDate     <code>Date</code>  date to compare the alarm ranges
     * @param object      <code>CenMamBatchSessionObject</code> object with connection and session data.
     * @return <code>List</code> Vector with 2 elemets. The first is the Hashtable (CHeLA --> measure) that contains the measure from BDM (BaseMeasure) to obtain 
     * and the second is the Hashtable (CHeLA --> measure) that contains the measure from formula (FormulaMeasure) to calculate.
     */
    public static List obtainListMeasures(String strNode, Date ldtDate, CenMamBatchSessionObject object)
            throws SQLException, CenBusinessRuleException {

        CenmamMeasures pMeasure = null;
        Hashtable hashMeaBdm = null;
        Hashtable hashMeaFor = null;
        List vecResult = null;
        Enumeration e = null;

        // Both due lists are built before the alarm query runs. readAlarmDataToCalculate skips ids
        // already present in either table, so it can only add measures and never moves one between
        // the tables.
        hashMeaBdm = obtainMeasuresList(strNode, ldtDate, object.getConnection(), object.getResourceBundle());
        hashMeaFor = obtainMeaFormList(strNode, ldtDate, object.getConnection(), object.getResourceBundle());
        readAlarmDataToCalculate(hashMeaBdm, hashMeaFor, strNode, ldtDate, object);

        // Hashtable enumerations are not fail-fast, so calculateDependences may add entries to
        // hashMeaFor during this loop. The result does not depend on whether the loop visits them,
        // because calculateDependences recurses into every formula measure it adds.
        for (e = hashMeaFor.elements(); e.hasMoreElements();) {
            pMeasure = (CenmamMeasures) e.nextElement();
            calculateDependences(pMeasure.getIdMeasure(), hashMeaFor, hashMeaBdm, object);
        }

        // Position 0 holds the BDM table and position 1 the formula table, and callers read them
        // by index. Both tables are keyed by Long measure id.
        vecResult = new Vector(_INITIAL_SIZE);
        vecResult.add(hashMeaBdm);
        vecResult.add(hashMeaFor);

        return vecResult;
    }

    /**
     * obtainDistinctPeriod.
     * This is the method to obtain the list of the different periods
     * in minutes, hours, days, etc.
     * @param object      <code>CenMamBatchSessionObject</code>  object with connection and session data.
     * @return <code>List</code> Vector with the distinct periods as <code>Integer</code> elements.
     */
    public static List obtainDistinctPeriod(CenMamBatchSessionObject object) {

        List vec_Result = new Vector(_INITIAL_SIZE);
        List vec_QS = null;
        List queryNumberOne = null;
        Iterator iterator = null;
        Object[] record = null;

        try {
            // The periodicity query takes no parameters.
            Object[][] obQueryValue = new Object[1][0];

            vec_QS = CenMamVerifications.callQuerySystem(
                    obQueryValue,
                    "CENMAM_InstantMeaPeriodicity_Query",
                    object.getSession().getUser().getName(),
                    object.getSession().getLanguage().getLanguageCode(),
                    object.getSession().getCountry().getCountryCode(),
                    object.getSession().getUser().getId(),
                    object.getSession().getProfile().getId(),
                    object.getResourceBundle(),
                    object.getConnection());
            // When the query system returns null, the result is an empty list. Only the first
            // result set is read.
            if (vec_QS != null) {
                queryNumberOne =
                        (List) vec_QS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    // Column 0 goes through its string form and is parsed as an Integer.
                    vec_Result.add(new Integer(record[0] + ""));
                }
            }

        }
        catch (InvalidRequest e) {
            String KEY = _ERROR_INVALID_REQUEST;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_INVALID_REQUEST,
                                                               MESSAGE);
        }
        catch (GcqsQuerySystemException e) {
            String KEY = _ERROR_QUERY_SYSTEM;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYSTEM,
                                                               MESSAGE);
        }
        catch (SQLException e) {
            String KEY = _ERROR_SQL;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
        }

        return vec_Result;
    }

    /**
     * calculateBeginDate.
     * This method calculate the begin date to read with the minutal instant period
     * and number of period in the mam parameteres.
     * @param ldtDate     <code>Date</code>  Final date.
     * @param pMeasure     <code>CenmamMeasures</code> the measure to read the instant period.
     * @return <code>Date</code> the begin date to read, or null when the instant period units are not minutal.
     */
    public static Date calculateBeginDate(Date ldtDate, CenmamMeasures pMeasure) throws
            CenBusinessRuleException {
        Calendar cal = Calendar.getInstance();
        Date ldtDateReturn = null;

        cal.setTime(new java.util.Date(ldtDate.getTime()));

        if (pMeasure.getInstPeriodUnits() != null &&
            pMeasure.getInstPeriodUnits().equals(CenMamShared.getPeriodicityMinutal())) {
            // Moves the calendar back by the number of instant periods times the measure's period,
            // in minutes. With getNumPerInst() = 3 and getInstPeriod() = 15, the begin date is 45
            // minutes before ldtDate. Both factors are narrowed to int before they are multiplied.
            cal.add(Calendar.MINUTE, -new Long(CenMamShared.getNumPerInst()).intValue() * new Long(pMeasure.getInstPeriod()).intValue());
            ldtDateReturn = new Date(cal.getTime().getTime());
        }

        return ldtDateReturn;
    }

    /**
     * isNewDate.
     * Indicates if the new measurement has a late date than
     * the existent in the CenMamInfoBdm class. Then the bolean of the CenMamInfoBdm
     * class can be changed
     * @param pInfo     <code>CenMamInfoBdm</code>  the class that contains the data to check for change.
     * @param pMeasure  <code>CenmamMeasures</code> measure to check in the list.
     * @param ldtDate   <code>Date</code> the ending date of the acquisition (today for example).
     * @return <code>boolean</code> true when the new measurements has a late date.
     */
    public static boolean isNewDate(CenMamInfoBdm pInfo, CenmamMeasures pMeasure, Date ldtDate) throws
            CenBusinessRuleException {
        boolean booReturn = false;
        Date ldtDateAux = null;

        ldtDateAux = calculateBeginDate(ldtDate, pMeasure);
        // Returns true when the begin of the read window is on or before the stored measurement
        // date. With a window of 45 minutes ending at 12:00, a measurement dated 11:30 gives true
        // and one dated 11:00 gives false. The measure needs minutal period units, because
        // calculateBeginDate returns null for any other units.
        if (ldtDateAux.after(pInfo.getMeasurementDate())) {
            booReturn = false;
        } else
            booReturn = true;

        return booReturn;
    }

    /**
     * readInstantParameter.
     * Reads the value of the measure, trying first the instant value, then the
     * formula value and finally the constant value.
     * @param loIdMeasure  <code>long</code> the identifier of the CenmamMeasures
     * @param hashData     <code>Hashtable</code> Hashtable of the MScPK(CenmamMeasures)-->CenmamMeasures
     * @param ldtDateBegin <code>Date</code> The begin date.
     * @param ldtDate <code>Date</code> The end date.
     * @param conn  <code>Connection</code> Connection to the data
     * @return <code>CenBdiBdmEFFormDataMeasurements BaseMeasureStation</code> the element with the measure value and date
     *		or null if no value was found.
     */
    public static CenBdiBdmEFFormDataMeasurements readInstantParameter(Long loIdMeasure,
                                                                       Hashtable hashData,
                                                                       Date ldtDateBegin, Date ldtDate,
                                                                       Connection conn) throws
            CenBusinessRuleException, SQLException {
        CenBdiBdmEFFormDataMeasurements pData = null;

        // Values are tried in order: instant, then formula, then constant. A result with a null
        // value counts as missing, so the next source is tried, and null is returned only when all
        // three fail.
        pData = CenMamReadMeasurementHelper.readInstantValue(loIdMeasure, hashData, ldtDateBegin, ldtDate, conn);
        if (pData == null || pData.getValue() == null)
            pData = CenMamReadMeasurementHelper.readFormValue(loIdMeasure, ldtDate, hashData, conn);
        if (pData == null || pData.getValue() == null)
            pData = CenMamReadMeasurementHelper.readConstValue(loIdMeasure, ldtDate, hashData,
                                                                 conn);
        return pData;

    }


    /**
     * updateMeasurementWithDepFc.
     * When the formula measure has no dependence on a correction function nor on a validation
     * function, updates the corrected value of the measurement and removes the measure
     * from the measures by formula to calculate.
     * @param loIdMeasure  <code>long</code> the identifier of the CenmamMeasures to process
     * @param pMeasurement <code>CenmamInstantMeasurements</code> the object to update with corrected value.
     * @param hashMeaForm  <code>Hashtable</code> Hashtable of the measurement By Formula to calculate.
     * @param object the <code>CenMamBatchSessionObject</code> with the ConnectionEJB and the session.
     */
    public static void updateMeasurementWithDepFc(long loIdMeasure,
                                                  CenmamInstantMeasurements pMeasurement,
                                                  Hashtable hashMeaForm, CenMamBatchSessionObject object) throws
            SQLException, CenBusinessRuleException {

        CenmamMeasures pCenmamMeasure = null;
        CenmamInstantMeasurFormula pInstant = null;
        List vecMea = null;
        Double dbValAux = null;

        vecMea = CenmamInstantMeasurFormula.search(object.getConnection(),
                                                   "id_measure = " + loIdMeasure, null);
        if (vecMea.size() > 0) {
            // Only the first formula row for the measure is read.
            pInstant = (CenmamInstantMeasurFormula) vecMea.get(0);
            // This measure is processed here only when it depends on neither a correction function
            // nor a validation function. Otherwise it stays in hashMeaForm for later processing.
            if (!pInstant.getFlgDepFc() && !pInstant.getFlgDepFv()) {
                // A null raw value gives a null corrected value, and the validation formula is not
                // evaluated.
                if (pMeasurement.isNullValue())
                    pMeasurement.setNullCorrectedValue();
                else {
                    pCenmamMeasure = CenmamMeasures.read(object.getConnection(),
                                                         loIdMeasure);
                    if (pCenmamMeasure != null && !pCenmamMeasure.isNullIdValidation()) {
                        dbValAux = CenMamFormulaValidationHelper.evaluateValFormula(pCenmamMeasure.getIdMeasure(),
                                new Date(pMeasurement.getLastDateAcqTs().getTime()),
                                new Double(pMeasurement.getValue()), object.getConnection(),
                                object.getResourceBundle());
                        // A null result from the validation formula leaves the corrected value
                        // null rather than copying the raw value.
                        if (dbValAux == null)
                            pMeasurement.setNullCorrectedValue();
                        else
                            pMeasurement.setCorrectedValue(dbValAux);
                    } else {
                        // With no validation assigned, the corrected value is the raw value.
                        pMeasurement.setCorrectedValue(pMeasurement.getValue());
                    }

                }
                // The key is a Long, matching the keys used when the formula table was filled, so
                // the measure is removed after its corrected value is set.
                hashMeaForm.remove(new Long(loIdMeasure));
            }
        }
    }

    /**
     * updateHistoricalData.
     * Puts the historical data from the table
     * CENMAM_INSTANT_MEASUREMENTS to CENMAM_INST_MEASUREMENT_HIST
     * @param ldtDate     <code>Date</code>  the current (today) date
     * @param object      <code>CenMamBatchSessionObject</code> object with connection and session data.*
     */
    public static void updateHistoricalData(Date ldtDate,
                                            CenMamBatchSessionObject object) throws
            CenBusinessRuleException {
        List vecInstData = null;
        String strCond = null;

        try {
            // Copies only rows updated strictly after ldtDate. The not exists clause skips any
            // (id_measure, last_date_acq_ts) pair already in the history, so running again does
            // not insert the same acquisition twice.
            strCond =
                    "update_date > to_date('" + SQLLanguageHelper.simpleDateToFullString(ldtDate) +
                    "', 'yyyy-mm-dd hh24:mi:ss') " +
                    "and not exists(select * from " +
                    "cenmam_inst_measurement_hist where id_measure = " +
                    "cenmam_instant_measurements.id_measure and date_acq_ts = " +
                    "cenmam_instant_measurements.last_date_acq_ts)";
            vecInstData =
                    CenmamInstantMeasurements.search(object.getConnection(), strCond,
                                                     null);
            copyDataInstHistorical(vecInstData, object);
            //Delete from historical when there are more than a number determined in CenMamShared
            deleteDataFromHistorical(object);
        }
        catch (SQLException ex) {
            String KEY = _ERROR_SQL;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    _ERROR_SQL, MESSAGE);
        }

    }

    /**
     * copyDataInstHistorical.
     * Puts the historical data from the table
     * CENMAM_INSTANT_MEASUREMENTS to CENMAM_INST_MEASUREMENT_HIST
     * @param vecInstData     <code>List</code>  Vector with element of CenmamInstantMeasurements
     * @param object      <code>CenMamBatchSessionObject</code> object with connection and session data.*
     */
    private static void copyDataInstHistorical(List vecInstData,
                                               CenMamBatchSessionObject object) throws
            SQLException {
        CenmamInstantMeasurements pInstant = null;
        CenmamInstMeasurementHist pHist = null;

        for (int i = 0; i < vecInstData.size(); i++) {
            pInstant = (CenmamInstantMeasurements) vecInstData.get(i);
            pHist = new CenmamInstMeasurementHist();
            // The new identifier is assigned before the fields are set and before the insert.
            pHist.newId(object.getConnection());

            pHist.setIdMeasure(pInstant.getIdMeasure());
            pHist.setValue(pInstant.getValue());
            pHist.setCorrectedValue(pInstant.getCorrectedValue());
            pHist.setDateAcqTs(pInstant.getLastDateAcqTs());
            pHist.setFlagLimit(pInstant.getFlagLimit());
            pHist.setFlagRangeAlarm(pInstant.getFlagRangeAlarm());

            pHist.setCreateDateExtended(new Date(new java.util.Date().getTime()));
            pHist.setUpdateDateExtended(new Date(new java.util.Date().getTime()));
            // The update program recorded is this class's name, and the update user is the session
            // user's id.
            pHist.setUpdateProgram(new CenMamMethodsInstantAcqHelper().getClass().getName());
            pHist.setUpdateUser("" + object.getSession().getUser().getId());
            pHist.insert(object.getConnection());

        }
    }

    /**
     * deleteDataFromHistorical.
     * Deletes the oldiest data from the table
     * CENMAM_INST_MEASUREMENT_HIST.  The most elements that must to remain is given by
     * CenMamShared.getInstHistNumber().
     * First, obtain all measures from historical and calculate the number to delete.
     * Then obtain the list to delete and delete.
     * @param object      <code>CenMamBatchSessionObject</code> object with connection and session data.*
     */
    private static void deleteDataFromHistorical(CenMamBatchSessionObject object) throws
            CenBusinessRuleException {
        Hashtable hashMeaDelete = null;
        Enumeration e = null;
        Long loIdMeasure = null;
        long loNumDelete = 0L;
        List vecDataDelete = null;
        String strCond = null;
        CenmamInstMeasurementHist pInst = null;
        long loNumberMax = 0;

        try {
            loNumberMax = CenMamShared.getInstHistNumber();
            hashMeaDelete = readInstDataToDelete(object);
            for (e = hashMeaDelete.keys(); e.hasMoreElements(); ) {
                loIdMeasure = (Long) e.nextElement();
                // Rows above the limit for this measure. When the count does not exceed the limit,
                // this is zero or negative, "rownum <= 0" matches nothing, and no row is deleted.
                loNumDelete = ( (Long) hashMeaDelete.get(loIdMeasure)).longValue() -
                        loNumberMax;
                // The row limit sits on an outer select around an ordered subquery because Oracle
                // assigns rownum before applying order by; the nesting makes the limit take the
                // oldest rows by date_acq_ts. If this measure holds 120 rows and the limit is 100,
                // the 20 oldest are selected and deleted.
                strCond =
                        "id_inst_measur_hist in ( " +
                        "select id_inst_measur_hist from ( select id_inst_measur_hist " +
                        "from cenmam_inst_measurement_hist where id_measure = " +
                        loIdMeasure.longValue() +
                        "order by date_acq_ts ) aux " +
                        "where rownum <= " + loNumDelete + ") ";

                vecDataDelete = CenmamInstMeasurementHist.search(object.getConnection(),
                        strCond, null);
                for (int i = 0; i < vecDataDelete.size(); i++) {
                    pInst = (CenmamInstMeasurementHist) vecDataDelete.get(i);
                    pInst.delete(object.getConnection());

                }
            }

        }
        catch (SQLException ex) {
            String KEY = _ERROR_SQL;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    _ERROR_SQL, MESSAGE);
        }
        catch (GcgcCorruptedRegisterException ex) {
            String KEY = _CORRUPTED_REGISTER;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            // A corrupted register stops the cleanup by throwing the converted exception. Measures
            // processed before it keep their deletions.
            throw Exception_helper.convertToCenBusinessRuleException(ex,
                    _ERROR_BUSSINES_CODE,
                    _CORRUPTED_REGISTER,
                    MESSAGE);
        }
    }

    /**
     * escapeSqlLiteral.
     * Doubles the single quotes of a value to be placed inside a SQL string literal.
     * @param strValue <code>String</code> the value to escape.
     * @return <code>String</code> the escaped value, or null when the value is null.
     */
    private static String escapeSqlLiteral(String strValue) {
        // Doubling quotes keeps a quote in the value from ending the SQL literal; O'B becomes
        // O''B.
        return strValue == null ? null : strValue.replace("'", "''");
    }

    /**
     * obtainMeasuresList.
     * This method obtain the measurements to mount the Hashtable Measure by BDM
     * If one measurement is found, then validate if it is time to calculate again.
     * @param strNode     <code>String</code>  Identify the tree's element ID
     * @param ldtDate     <code>Date</code>  date to compare the alarm ranges.  Then end date.
     * @param conn      <code>Connection</code> Connection to data
     * @param bundle the <code>ResourceBundle</code> bundle
     * @return <code>Hashtable</code> Hashtable (CHeLA --> measure) that contains the BaseMeasure
     *	phototypes.
     */
    private static Hashtable obtainMeasuresList(String strNode, Date ldtDate, Connection conn,
                                                ResourceBundle bundle) {
        List vecData = null;
        Hashtable hashData = new Hashtable(_INITIAL_SIZE);
        StringBuffer strCond = new StringBuffer(_INITIAL_SIZE);
        Log logInstance = Log.getInstance();
        long loSize = 0;
        CenmamMeasures pMeasure = null;

        try {
            // Find the measures that go to read
            // 1. If it has a instant measurement with the date of calculate lower or equal
            //    to the final date parameter, then read is requiered.
            // 2. If it does not have a value at all in the instant measurement, then read is requiered.

            strCond.append("cenmam_measures.id_measure in (");
            strCond.append("select id_measure from cenmam_measures where ");
            // Only measures that have a photo configuration and a BDM definition are considered.
            strCond.append(" id_measure in (select id_measure from cenmam_config_measure_photo)) ");
            strCond.append(
                    "and cenmam_measures.id_measure in (select id_measure from ");
            strCond.append("cenmam_instant_measures_bdm) ");
            strCond.append(
                    "and cenmam_measures.id_secuencial_elementos in (select id_elem_arbol from cenbdt_v_arbol_virtual_elem ");
            // The tree is walked from strNode down through its children, so measures on the node
            // and every descendant are included.
            strCond.append("start with id_elem_arbol = \'" + escapeSqlLiteral(strNode) + "\' ");
            strCond.append("connect by prior id_elem_arbol = id_elem_arbol_padre)");

            // A measure is due when it has no instant measurement yet, or when its last update
            // plus one instant period is on or before ldtDate.
            strCond.append(
                    "and (cenmam_measures.id_measure not in (select id_measure from ");
            strCond.append("cenmam_instant_measurements)");
            strCond.append("or ");
            strCond.append(
                    "(cenmam_measures.id_measure in (select id_measure from ");
            strCond.append(
                    "cenmam_instant_measurements where cenmam_measures.id_measure = cenmam_instant_measurements.id_measure ");
            strCond.append(
                    "and (cenmam_instant_measurements.update_date + ");
            // INST_PERIOD is divided by 1440 because adding a number to an Oracle date adds days,
            // so the period is read as minutes. For example, update_date 10:00 with INST_PERIOD 30
            // adds 30/1440 of a day, giving 10:30, and the measure is due when 10:30 is on or
            // before ldtDate.
            strCond.append(
                    "(cenmam_measures.INST_PERIOD) / 1440) <= to_date(");
            strCond.append("'" +
                           SQLLanguageHelper.simpleDateToFullString(ldtDate) +
                           "', 'yyyy-mm-dd hh24:mi:ss'))))");

            logInstance.trace("SQL SENTENCE EXECUTED TO FIND MEASURES = " + strCond.toString());
            vecData = CenmamMeasures.search(conn, strCond.toString(), "");

            loSize = vecData.size();
            for (int i = 0; i < loSize; i++) {
                pMeasure = (CenmamMeasures) vecData.get(i);
                // Keys are Long measure ids, so a measure returned twice keeps a single entry.
                hashData.put(new Long(pMeasure.getIdMeasure()), pMeasure);
            }

        } catch (SQLException ex) {
            String KEY = _ERROR_SQL;
            String MESSAGE = bundle.getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    _ERROR_SQL,
                    MESSAGE);

        }

        return hashData;

    }

    /**
     * obtainMeaFormList.
     * This method obtain the measurements to mount the Hashtable Measure by Formula
     * If one measurement is found, then validate if it is time to calculate again.
     * @param strNode     <code>String</code>  Identify the tree's element ID
     * @param ldtDate     <code>Date</code>  date to compare the alarm ranges.  Then end date.
     * @param conn      <code>Connection</code> Connection to data
     * @param bundle the <code>ResourceBundle</code> bundle
     * @return <code>Hashtable</code> Hashtable (CHeLA --> measure) that contains the FormulaMeasure
     *	phototypes.
     */
    private static Hashtable obtainMeaFormList(String strNode, Date ldtDate, Connection conn,
                                               ResourceBundle bundle) {
        Hashtable hashData = new Hashtable(_INITIAL_SIZE);
        List vecFormList = null;
        long loSize = 0;
        StringBuffer strCond = new StringBuffer(_INITIAL_SIZE);
        Log logInstance = Log.getInstance();
        CenmamMeasures pInstantFor = null;


        strCond.append(
                " id_measure in (select id_measure from cenmam_config_measure_photo");
        // Only measures that have a photo configuration and a formula definition are considered,
        // restricted to the subtree and the due rule used for BDM measures.
        strCond.append(
                " where id_measure in (select id_measure from cenmam_instant_measur_formula) ");
        strCond.append(
                "and id_measure in ( select id_measure from cenmam_measures where ");
        strCond.append(
                "cenmam_measures.id_secuencial_elementos in (select id_elem_arbol from cenbdt_v_arbol_virtual_elem ");
        strCond.append("start with id_elem_arbol = \'" + escapeSqlLiteral(strNode) + "\' ");
        strCond.append("connect by prior id_elem_arbol = id_elem_arbol_padre) and ");
        strCond.append("(cenmam_measures.id_measure not in (select id_measure from ");
        strCond.append("cenmam_instant_measurements) or (cenmam_measures.id_measure in ");
        strCond.append("(select id_measure from cenmam_instant_measurements where ");
        strCond.append("cenmam_measures.id_measure = cenmam_instant_measurements.id_measure ");
        strCond.append("and (cenmam_instant_measurements.update_date  + ");
        strCond.append("(cenmam_measures.INST_PERIOD) / 1440) <= to_date ('");
        strCond.append(SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss')))");
        strCond.append("))");

        //Agregando las que ponen de clave o dependenecias
        strCond.append(
                " union (select id_fc from cenmam_measures where ");
        strCond.append(
                "id_measure in (select id_measure from cenmam_instant_measur_formula ");
        strCond.append(
                "union select id_measure from cenmam_instant_measures_bdm)");
        strCond.append(
                "and id_measure in (select id_measure from cenmam_measures where ");
        strCond.append(
                "cenmam_measures.id_secuencial_elementos in (select id_elem_arbol ");
        strCond.append(
                "from cenbdt_v_arbol_virtual_elem start with id_elem_arbol = \'" +
                escapeSqlLiteral(strNode) + "\' ");
        strCond.append("connect by prior id_elem_arbol = id_elem_arbol_padre) and ");
        strCond.append("(cenmam_measures.id_measure not in (select id_measure from ");
        strCond.append("cenmam_instant_measurements) or (cenmam_measures.id_measure in ");
        strCond.append("(select id_measure from cenmam_instant_measurements where ");
        strCond.append(
                "cenmam_measures.id_measure = cenmam_instant_measurements.id_measure ");
        strCond.append("and (cenmam_instant_measurements.update_date  + ");
        strCond.append("(cenmam_measures.INST_PERIOD) / 1440) <= to_date ('");
        strCond.append(SQLLanguageHelper.simpleDateToFullString(ldtDate) + "', 'yyyy-mm-dd hh24:mi:ss'))");
        strCond.append(")))))");

        try {
            logInstance.trace("SQL SENTENCE EXECUTED TO FIND MEASURES = " + strCond.toString());
            vecFormList = CenmamMeasures.search(conn, strCond.toString(), "");

            loSize = vecFormList.size();
            for (int i = 0; i < loSize; i++) {
                pInstantFor = (CenmamMeasures) vecFormList.get(i);
                hashData.put(new Long(pInstantFor.getIdMeasure()), pInstantFor);
            }

        } catch (SQLException ex) {
            String KEY = _ERROR_SQL;
            String MESSAGE = bundle.getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(ex, _ERROR_BUSSINES_CODE,
                    _ERROR_SQL,
                    MESSAGE);

        }

        return hashData;

    }

    /**
     * calculateDependences.
     * This method find a dependence for the measurement
     * and add this measure into de HashMeaForm or HashMeaBdm.
     * @param loIdMeasure  <code>long</code> the identifier of CenmamMeasures to find the dependence.
     * @param hashMeaForm  <code>Hashtable</code> Hashtable of the measurement By Formula.
     * @param hashMeaBdm  <code>Hashtable</code> Hashtable of the measurement By BDM.
     * @param object the <code>CenMamBatchSessionObject</code> with the ConnectionEJB and the session.
     */
    private static void calculateDependences(long loIdMeasure, Hashtable hashMeaForm,
                                             Hashtable hashMeaBdm, CenMamBatchSessionObject object) throws
            SQLException {

        CenmamMeasuresDependences pMeaDep = null;
        CenmamMeasures pMeasure = null;
        List vecDepend = null;
        long loSize = 0;
        List vecMea = null;
        List vecMeaFormula = null;
        Connection conn = null;
        String strCond = null;
        Long loKey = null;

        conn = object.getConnection();
        vecDepend = CenmamMeasuresDependences.search(conn, "id_measure = " +
                loIdMeasure, null);
        loSize = vecDepend.size();
        for (int i = 0; i < loSize; i++) {
            pMeaDep = (CenmamMeasuresDependences) vecDepend.get(i);

            //Find the dependence in the BaseMeasures in bdm
            strCond =
                    "id_measure = " + pMeaDep.getIdMeasureDep() +
                    " and id_measure in (select id_measure from " +
                    "cenmam_instant_measures_bdm)";
            vecMea = CenmamMeasures.search(conn, strCond, null);
            if (vecMea.size() > 0) {
                pMeasure = (CenmamMeasures) vecMea.get(0);
                loKey = new Long(pMeasure.getIdMeasure());
                // A dependency found among the BDM measures is added only to hashMeaBdm, and its
                // own dependencies are not explored. The formula table is searched only when the
                // BDM search finds nothing.
                if (!hashMeaBdm.containsKey(loKey)) {
                    hashMeaBdm.put(loKey, pMeasure);
                } //End if
            } else {
                strCond =
                        "id_measure = " + pMeaDep.getIdMeasureDep() +
                        "and id_measure in (select id_measure from " +
                        "cenmam_instant_measur_formula)";
                vecMeaFormula = CenmamMeasures.search(conn, strCond,
                        "");
                if (vecMeaFormula.size() > 0) {
                    pMeasure = (CenmamMeasures) vecMeaFormula.get(0);
                    loKey = new Long(pMeasure.getIdMeasure());
                    // The containsKey check comes before the recursion, so a measure already in
                    // the table is never revisited. This also ends the recursion when dependencies
                    // form a cycle.
                    if (!hashMeaForm.containsKey(loKey)) {
                        hashMeaForm.put(loKey, pMeasure);
                        //Call recursively to find the dependences of the added measure
                        calculateDependences(pMeasure.getIdMeasure(),
                                             hashMeaForm, hashMeaBdm, object);
                    } //End if		
                } //End if
            } //End if

        } //End for
    }

    /**
     * readAlarmDataToCalculate.
     * This method read all measurements with alarms to calculate
     * @param hashMeaBdm  <code>Hashtable</code> Hashtable (CHeLAuUnMeMu-->measure) of the BaseMeasure
     *	for the measures to read not incluiding the last value.
     * @param hashMeaForm  <code>Hashtable</code> Hashtable (CHeLA-->measure) of the FormulaMeasure.
     * @param strNode  <code>String</code> the tree node operative to validate the measures.
     * @param ldtDate  <code>Date</code> the end date.
     * @param object  <code>CenMamBatchSessionObject</code> with the session data.
     */
    private static void readAlarmDataToCalculate(Hashtable hashMeaBdm, Hashtable hashMeaForm,
                                                 String strNode, Date ldtDate,
                                                 CenMamBatchSessionObject object) throws
            CenBusinessRuleException {

        String[] arrTypeMea = new String[2];
        arrTypeMea[0] = CenMamShared.getAlaMeaTypeMea();
        arrTypeMea[1] = CenMamShared.getAlaMeaTypePot();

        // The query takes three parameters in fixed positions: the tree node, an array of the two
        // alarm measure types, and the end date as a Timestamp.
        Object[][] obQueryValue = new Object[1][3];
        obQueryValue[0][0] = strNode;
        obQueryValue[0][1] = arrTypeMea;
        obQueryValue[0][2] = new Timestamp(ldtDate.getTime());

        List vec_QS = null;

        try {

            vec_QS = CenMamVerifications.callQuerySystem(
                    obQueryValue,
                    _METHOD_NAME,
                    object.getSession().getUser().getName(),
                    object.getSession().getLanguage().getLanguageCode(),
                    object.getSession().getCountry().getCountryCode(),
                    object.getSession().getUser().getId(),
                    object.getSession().getProfile().getId(),
                    object.getResourceBundle(),
                    object.getConnection());
            // When the query system returns null, both tables stay as they were.
            if (vec_QS != null) {
                extractDataFromQuery(vec_QS, hashMeaBdm, hashMeaForm, object);
            }

        }
        catch (InvalidRequest e) {
            String KEY = _ERROR_INVALID_REQUEST;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_INVALID_REQUEST,
                                                               MESSAGE);
        }
        catch (GcqsQuerySystemException e) {
            String KEY = _ERROR_QUERY_SYSTEM;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYSTEM,
                                                               MESSAGE);
        }
        catch (SQLException e) {
            String KEY = _ERROR_SQL;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            throw Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
        }

    }


    /**
     * readInstDataToDelete.
     * This method execute the query to find the data of measurements by identifier and number of elements by measure
     * @param object the <code>CenMamBatchSessionObject</code> with the ConnectionEJB and the session.
     * @return <code>Hashtable</code> Hashtable (Long --> Long) with the measure and its number of elements.
     */
    private static Hashtable readInstDataToDelete(CenMamBatchSessionObject object) throws
            CenBusinessRuleException {

        List vec_QS = null;
        List queryNumberOne = null;
        Hashtable hashMeaDelete = new Hashtable(_INITIAL_SIZE);
        Iterator iterator = null;
        Object[] record = null;
        Long loValue = null;
        Long loIdMeasure = null;

        Object[][] obQueryValue = new Object[1][1];
        // The history limit is passed to the query as its only parameter.
        obQueryValue[0][0] = new Long(CenMamShared.getInstHistNumber());

        try {
            vec_QS = CenMamVerifications.callQuerySystem(
                    obQueryValue,
                    _METHOD_NAME_DELETE_MEA,
                    object.getSession().getUser().getName(),
                    object.getSession().getLanguage().getLanguageCode(),
                    object.getSession().getCountry().getCountryCode(),
                    object.getSession().getUser().getId(),
                    object.getSession().getProfile().getId(),
                    object.getResourceBundle(),
                    object.getConnection());
            if (vec_QS != null) {
                queryNumberOne =
                        (List) vec_QS.get(0);
                iterator = queryNumberOne.iterator();
                while (iterator != null && iterator.hasNext()) {
                    record = (Object[]) iterator.next();
                    // Column 0 is read as the row count and column 1 as the measure id. Each value
                    // goes through its string form, so any numeric type is accepted. A measure id
                    // that appears twice keeps the last count.
                    loValue = new Long(record[0] + "");
                    loIdMeasure = new Long(record[1] + "");
                    hashMeaDelete.put(loIdMeasure, loValue);
                }
            }
        }
        catch (InvalidRequest e) {
            String KEY = _ERROR_INVALID_REQUEST;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_INVALID_REQUEST,
                                                               MESSAGE);
        }
        catch (GcqsQuerySystemException e) {
            String KEY = _ERROR_QUERY_SYSTEM;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_QUERY_SYSTEM,
                                                               MESSAGE);
        }
        catch (SQLException e) {
            String KEY = _ERROR_SQL;
            String MESSAGE = object.getResourceBundle().getString(KEY);
            Exception_helper.convertToCenBusinessRuleException(e, _ERROR_BUSSINES_CODE, _ERROR_SQL, MESSAGE);
        }

        return hashMeaDelete;

    }


    /**
     * extractDataFromQuery.
     * This method extract the information to tables of measures
     * @param  vec_QS <code>List</code> with the information executed by the query
     * @param hashMeaBdm  <code>Hashtable</code> Hashtable (CHeLA --> BaseMeaLastVal) of the BaseMeasuresToAcq.
     * @param hashMeaForm  <code>Hashtable</code> Hashtable (CHeLA --> CenmamMeasu) of the FormulaMeasure for the measures to read not incluiding the last value.
     */
    private static void extractDataFromQuery(List vec_QS, Hashtable hashMeaBdm,
                                             Hashtable hashMeaForm,
                                             CenMamBatchSessionObject object) throws
            CenBusinessRuleException, SQLException {

        List queryNumberOne = null;
        Iterator iterator = null;
        Long loValue = null;
        Object[] record = null;
        CenmamMeasures pMeasure = null;

        queryNumberOne = (List) vec_QS.get(0);

        iterator = queryNumberOne.iterator();
        while (iterator != null && iterator.hasNext()) {
            record = (Object[]) iterator.next();
            // The id goes through its string form into a Long so it matches the Long keys of both
            // tables.
            loValue = new Long(record[0] + "");

            // Ids already in either table are skipped, so a measure is never in both tables and is
            // read from the database only once.
            if (!hashMeaBdm.containsKey(loValue) &&
                !hashMeaForm.containsKey(loValue)) {
                pMeasure =
                        CenmamMeasures.read(object.getConnection(), loValue);

                // A measure whose source equals the BDM source goes to the BDM table. Any other
                // source goes to the formula table.
                if (pMeasure.getSourceValue().equals(CenMamShared.getSourceBdm()))
                    hashMeaBdm.put(loValue, pMeasure);
                else
                    hashMeaForm.put(loValue, pMeasure);

            }
        }
    }

}
