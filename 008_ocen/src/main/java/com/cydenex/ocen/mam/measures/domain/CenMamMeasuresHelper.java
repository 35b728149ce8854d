/*
 * Applies pending activation changes to measures and alarms, and derives a measure's calculation
 * order. updateStatesMeasuresAndAlarms builds one of four SQL queries over CENMAM_ACTIVE_ENTRY.
 * getActiveEntry turns the returned ids into entry records. Each entry goes to updateMeasuresState
 * when it has no alarm id and to updateAlarmsState when it does; both copy the entry's active flag
 * to the target row, delete the entry and commit, one entry at a time. calculateCalculateOrder
 * loads the given measures by id and returns one more than the largest calculate order that
 * maxCalculateOrder finds. updateGroupMeasures links a group subtype row to a measure under an
 * optimistic lock value supplied by the caller.
 */
package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.mam.measures.persistence.CenmamActiveEntry;
import com.cydenex.ocen.mam.measures.persistence.CenmamMeasures;
import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.RegOutBD;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CenMamMeasuresHelper {

    //------------------------------------------------------------------------
    //	Para toString()
    //------------------------------------------------------------------------
    public String toString() {
        return com.cydenex.ocen.util.ObjectAnalyzer.toString(this, false, true);
    }

    /**
     * Written as the update program on every measure and alarm row changed by the two state-update
     * methods.
     */
    private static final String _UPDATE_PROGRAM = "com.cydenex.ocen.mam.measures.domain.CenMamMeasuresHelper";

    /**
     * Initial capacity of the Vector in calculateCalculateOrder; a non-empty id list replaces that
     * Vector with the search result.
     */
    private static final int _INITIAL_SIZE = 10; //Tamaño inicial de los vectores

    /**
     * Action and table name that calculateCalculateOrder passes with SQL errors to
     * CenMamTreatExceptions.
     */
    private static final String _UPDATE = "Update";  //Accion de actualizar
    private static final String _TABLE_NAME_MEASURES = "CENMAMMEASURES";

    public static void updateStatesMeasuresAndAlarms(Connection conn, boolean boDualDaemon, long idDaemon)
            throws SQLException, GcgcCorruptedRegisterException, CenBusinessRuleException {
        // Processes every selected entry in creation order, so a later toggle of the same element
        // is applied after an earlier one. When neither alarms-daemon flag from CenMamShared is
        // set, both measure and alarm entries are taken. With boDualDaemon, only entries whose
        // element sequence equals a CENMAM_DAEMON_ROOT_NODES row of type idDaemon, or lies beneath
        // one, are taken. Each entry commits on its own, so a failure part way leaves the earlier
        // entries applied.
        StringBuffer buffStrSQL = new StringBuffer(100);
        List listActivesEntry = null;
        CenmamActiveEntry pCenmamActiveEntry = null;
        int nSize = 0;
        if (!CenMamShared.getActiveCalcDaemonAlarms() && !CenMamShared.getActiveCalcDaemonAlarmsDelay()) {
            if (boDualDaemon) {
                // Both halves of the UNION return the id and create date, so ORDER BY CREATE_DATE
                // can sort the combined rows. The LIKE test with a '.' separator matches
                // descendants: root 1.2 matches 1.2 and 1.2.5 but not 1.20.
                buffStrSQL.append("SELECT en.id_entry, en.create_date FROM CENMAM_ACTIVE_ENTRY en, CENMAM_MEASURES mm, CENMAM_DAEMON_ROOT_NODES rn WHERE ")
                        .append("en.id_alarm IS NULL AND en.id_measure = mm.id_measure AND RN.DAEMON_TYPE = ")
                        .append(idDaemon).append(" ")
                        .append(" AND (MM.ID_SECUENCIAL_ELEMENTOS = RN.ID_SECUENCIAL_ELEMENTOS ")
                        .append("OR MM.ID_SECUENCIAL_ELEMENTOS LIKE (RN.ID_SECUENCIAL_ELEMENTOS || '.%')) ")
                        .append("UNION SELECT en.id_entry, en.create_date FROM CENMAM_ACTIVE_ENTRY en, ")
                        .append("CENMAM_ALARMS aa, CENMAM_DAEMON_ROOT_NODES rn WHERE en.id_alarm IS NOT NULL ")
                        .append("AND en.id_alarm = aa.id_alarm AND RN.DAEMON_TYPE = ")
                        .append(idDaemon).append(" ")
                        .append("AND (AA.ID_SECUENCIAL_ELEMENTOS = RN.ID_SECUENCIAL_ELEMENTOS ")
                        .append("OR AA.ID_SECUENCIAL_ELEMENTOS LIKE (RN.ID_SECUENCIAL_ELEMENTOS || '.%')) ")
                        .append("ORDER BY CREATE_DATE");
            } else {
                // Single-daemon mode with the alarms daemon idle: every entry is taken, measures
                // and alarms alike.
                buffStrSQL.append("SELECT en.id_entry, en.create_date FROM CENMAM_ACTIVE_ENTRY EN ORDER BY CREATE_DATE");
            }
        }
        else { // the alarms daemon is active (current or delayed mode): only measure entries are handled here
            if (boDualDaemon) {
                buffStrSQL.append("SELECT en.id_entry, en.create_date FROM CENMAM_ACTIVE_ENTRY en, ")
                        .append(" CENMAM_MEASURES mm, CENMAM_DAEMON_ROOT_NODES rn WHERE ")
                        .append("en.id_alarm IS NULL AND ")
                        .append("en.id_measure = mm.id_measure AND RN.DAEMON_TYPE = ").append(idDaemon).append(" ")
                        .append("AND (MM.ID_SECUENCIAL_ELEMENTOS = RN.ID_SECUENCIAL_ELEMENTOS OR ")
                        .append("MM.ID_SECUENCIAL_ELEMENTOS LIKE (RN.ID_SECUENCIAL_ELEMENTOS || '.%')) ")
                        .append("ORDER BY CREATE_DATE");
            } else {
                buffStrSQL.append("SELECT en.id_entry, en.create_date FROM CENMAM_ACTIVE_ENTRY en WHERE  en.id_alarm IS NULL ORDER BY CREATE_DATE");
            }

        }

        // Entries come back in query order; an empty result leaves the loop with nothing to do.
        listActivesEntry = getActiveEntry(buffStrSQL.toString(), conn);
        nSize = listActivesEntry.size();
        for (int i = 0; i < nSize; i++) {
            pCenmamActiveEntry = (CenmamActiveEntry) listActivesEntry.get(i);
            // An entry without an alarm id belongs to a measure; any other entry belongs to an
            // alarm.
            if (pCenmamActiveEntry.isNullIdAlarm()) {
                updateMeasuresState(pCenmamActiveEntry, conn);
            } else {
                updateAlarmsState(pCenmamActiveEntry, conn);
            }
        }
    }

    /**
     * @param strSQL
     * @param conn
     * @return
     * @throws CenBusinessRuleException
     * @throws SQLException
     */
    public static List getActiveEntry(String strSQL, Connection conn)
            throws CenBusinessRuleException, SQLException {
        // Runs strSQL and reads one CenmamActiveEntry per row, using the row's string value parsed
        // as a long id. Null rows and null or empty values are skipped, and a null or empty query
        // result gives an empty list. A non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        List lstEntry = new ArrayList();
        CenmamActiveEntry pEntry = null;
        RegOutBD temp = null;
        String strTemp = null;
        List lstQuery = null;

        try {
            lstQuery = com.cydenex.ocen.util.DynamicQueryObject.executeTempSentence(conn, strSQL, false);
            if (lstQuery != null && !lstQuery.isEmpty()) {
                for (int i = 0; i < lstQuery.size(); i++) {
                    temp = (RegOutBD) lstQuery.get(i);
                    if (temp != null) {
                        strTemp = temp.getString();
                        if (strTemp != null && !strTemp.equals("")) {
                            pEntry = CenmamActiveEntry.read(conn, Long.parseLong(strTemp));
                            lstEntry.add(pEntry);
                        }
                    }
                }
            }
            return lstEntry;
        } catch (BusinessRuleException ex) {
            // Business-rule failures from the query are rethrown as CenBusinessRuleException,
            // passing -100 together with the original error code and description.
            throw com.cydenex.ocen.util.Exception_helper.convertToCenBusinessRuleException(ex, -100, Long.toString(ex.getErrorCode()), ex.getErrorDescription());
        }
    }

    /**
     * @param pMeasure
     * @param loIdGroup
     * @param loOptimistLock
     * @param object
     */
    public static void updateGroupMeasures(com.cydenex.ocen.mam.measures.persistence.CenmamMeasures pMeasure,
            Long loIdGroup,
            Long loOptimistLock,
            com.cydenex.ocen.domain.ExecuteObject object)
            throws java.sql.SQLException, com.cydenex.ocen.util.CenBusinessRuleException, isf.persistence.GcgcCorruptedRegisterException {
        com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype pSubtype = null;
        try {
            // Nothing is changed unless both the group id and the lock are given and the subtype
            // row is found. The row then receives the caller's lock value and the measure id
            // before it is updated.
            if (loIdGroup != null && loOptimistLock != null) {
                pSubtype = com.cydenex.ocen.mam.measures.persistence.CenmamGroupMeaSubtype.read(object.getConnection(), loIdGroup);
                if (pSubtype != null) {
                    pSubtype.setOptimistLock(loOptimistLock);
                    pSubtype.setIdMeasure(pMeasure.getIdMeasure());
                    pSubtype.update(object.getConnection());
                }
            }
        } catch (GcgcCorruptedRegisterException e) {
            // Read and update failures are both converted into CenBusinessRuleException using the
            // caller's bundle.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle());
        }
    }

    /**
     * Returns the highest calculate order of the given measures plus one,
     * or 1 when the list is empty.
     *
     * @param vIdMeasures
     * @param object
     * @return
     */
    public static long calculateCalculateOrder(List vIdMeasures, com.cydenex.ocen.domain.ExecuteObject object)
            throws com.cydenex.ocen.util.CenBusinessRuleException {
        Long llIdMeasure = null;
        int iSize = 0;
        int i = 0;
        // The result stays 1 when the list is empty. It is also 1 when none of the ids match a
        // measure, because maxCalculateOrder then returns 0.
        long llCalOrder = 1;
        long llMaxCalOrder = 0;
        String strCondition = null;
        List vMeasures = new java.util.Vector(_INITIAL_SIZE);

        java.sql.Connection conn = object.getConnection();

        try {
            iSize = vIdMeasures.size();
            if (iSize > 0) {
                // Builds a condition such as ID_MEASURE IN (3,7) from the Long ids; if measures 3
                // and 7 have orders 2 and 5, the result is 6.
                strCondition = "ID_MEASURE IN (";
                //Calcula el maximo "calculate_order" de las mediciones del padre que condicionan la actual.
                for (i = 0; i < iSize; i++) {
                    llIdMeasure = (Long) vIdMeasures.get(i);
                    strCondition = strCondition + llIdMeasure.longValue();
                    if (i + 1 < iSize) {
                        strCondition = strCondition + ",";
                    }
                }
                strCondition = strCondition + ")";
                vMeasures = CenmamMeasures.search(conn, strCondition, "");
                llMaxCalOrder = maxCalculateOrder(vMeasures);
                llCalOrder = llMaxCalOrder + 1;
            }
        } catch (SQLException e) {
            // SQL errors surface as CenBusinessRuleException tagged with the update action and the
            // measures table.
            throw CenMamTreatExceptions.getBusinessRuleException(e, object.getBundle(), _UPDATE, _TABLE_NAME_MEASURES);
        }
        return llCalOrder;
    }

    /*
    / Calcula el maximo calculate order entre las mediciones que condicionan a la actual
    / (mediciones padres de la actual).
    /
    */
    private static long maxCalculateOrder(List vMeasures) throws com.cydenex.ocen.util.CenBusinessRuleException {
        int iSize = 0;
        int i = 0;
        // Starts from 0, so the result is never negative: orders 4, 9 and 2 give 9, while only
        // zero or negative orders give 0.
        long llCalOrder = 0;
        long llMaxCalOrder = 0;
        CenmamMeasures pMeasure = null;

        iSize = vMeasures.size();
        if (iSize > 0) {
            for (i = 0; i < iSize; i++) {
                pMeasure = (CenmamMeasures) vMeasures.get(i);
                llCalOrder = pMeasure.getCalculateOrder();
                if (llCalOrder > llMaxCalOrder) {
                    llMaxCalOrder = llCalOrder;
                }
            }
        }
        return llMaxCalOrder;
    }

    /**
     * Copies the active flag of the entry to its measure, then deletes the
     * entry and commits.
     *
     * @param pObj [CenmamActiveEntry]
     * @param conn java.sql.Connection
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */

    private static void updateMeasuresState(CenmamActiveEntry pObj, Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        CenmamMeasures pCenmamMeasures = null;
        // If the measure is not found, the entry is neither deleted nor committed, so it stays in
        // the table.
        long idMeasure = pObj.getIdMeasure();


        Log.getInstance().trace("[Active/Desactive Elements] Measure = " + idMeasure);

        pCenmamMeasures = CenmamMeasures.read(conn, idMeasure);
        if (pCenmamMeasures != null) {
            pCenmamMeasures.setActive(pObj.getActive());
            pCenmamMeasures.setUpdateDateExtended(new java.sql.Date(new java.util.Date().getTime()));
            // Sets the lock back to the value just read, so the update is given the version this
            // method loaded.
            pCenmamMeasures.setOptimistLock(pCenmamMeasures.getOptimistLock());
            pCenmamMeasures.setUpdateUser(" ");
            pCenmamMeasures.setUpdateProgram(_UPDATE_PROGRAM);
            // Update, delete and commit run in this order so the flag change and the removal of
            // the entry are committed together. If the update throws, the entry survives and
            // nothing is committed here.
            pCenmamMeasures.update(conn);
            pObj.delete(conn);
            conn.commit();
        }
    }

    /**
     * Copies the active flag of the entry to its alarm, then deletes the
     * entry and commits.
     *
     * @param pObj [CenmamActiveEntry]
     * @param conn java.sql.Connection
     * @throws SQLException
     * @throws GcgcCorruptedRegisterException
     */

    public static void updateAlarmsState(CenmamActiveEntry pObj, Connection conn) throws SQLException, GcgcCorruptedRegisterException {
        CenmamAlarms pCenmamAlarms = null;
        // Same steps as updateMeasuresState except that no update date is stamped; an alarm that
        // is not found leaves its entry in place.
        long idAlarm = pObj.getIdAlarm();

        pCenmamAlarms = CenmamAlarms.read(conn, idAlarm);

        Log.getInstance().trace("[Active/Desactive Elements] Alarm = " + idAlarm);
        if (pCenmamAlarms != null) {
            pCenmamAlarms.setActive(pObj.getActive());
            pCenmamAlarms.setOptimistLock(pCenmamAlarms.getOptimistLock());
            pCenmamAlarms.setUpdateUser(" ");
            pCenmamAlarms.setUpdateProgram(_UPDATE_PROGRAM);
            pCenmamAlarms.update(conn);
            pObj.delete(conn);
            conn.commit();
        }
    }

} //CenMamMeasuresHelper
