package com.cydenex.ocen.mam.measures.domain;

import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.domain.CenMamTreatExceptions;
import com.cydenex.ocen.util.CenBusinessRuleException;

import isf.servlets.Session;
import isf.util.log.Log;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.ResourceBundle;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Carga de las mediciones de las medidas de los grupos de medidas entre dos fechas.
 * Hay dos formas de dejar las mediciones en la tabla hash, siempre con el id de la medida en texto
 * como clave:
 * <ul>
 * <li>listado (obtainListMeasurements, loadMeasurementsCte): una lista de CenMamGroupMeasurements
 * por medida;</li>
 * <li>grupo (obtainMeasurementsGroup, loadMeasurementsGroupCte): un SortedMap fecha (Timestamp) -&gt;
 * valor en texto por medida, con el valor que pide la configuracion de la medida en el grupo
 * (corregido, maximo, minimo, muestras o valor).</li>
 * </ul>
 * Las medidas de origen BDM y formula se leen con obtain*, las constantes con load*Cte.
 */
public class CenMamCommonGroupHelper {
    /** tamaño inicial de los vectores */
    private static final int _INITIAL_SIZE = 10;
    private static final String _STRING = "";

    /** Mediciones BDM de una medida entre dos fechas. */
    private static final String SQL_MEASUREMENTS_BDM =
        "SELECT M.ID_MEASUREMENT, M.VALUE, M.CORRECTED_VALUE, M.MAXIMUN_VALUE, M.MINIMUM_VALUE, M.SAMPLES, " +
        "M.CONSOLIDATED, M.MEASUREMENT_DATE_TS, M.OPTIMIST_LOCK, VC.CODE " +
        "FROM CENMAM_MEASURES_BDM B, CENMAM_MEASUREMENTS M LEFT OUTER JOIN CENMAM_VALIDATION_CODES VC ON VC.ID_CODE = M.ID_CODE " +
        "WHERE B.ID_MEASURE = ? AND M.ID_MEASURE_BDM = B.ID_MEASURE_BDM " +
        "AND M.MEASUREMENT_DATE_TS >= ? AND M.MEASUREMENT_DATE_TS <= ? ORDER BY M.MEASUREMENT_DATE_TS";
    /** Mediciones de formula de una medida entre dos fechas. */
    private static final String SQL_MEASUREMENTS_FORM =
        "SELECT M.ID_MEASUREMENT_FORM, M.VALUE, M.CORRECTED_VALUE, M.SAMPLES, " +
        "M.CONSOLIDATED, M.MEASUREMENT_DATE_TS, M.OPTIMIST_LOCK, VC.CODE " +
        "FROM CENMAM_MEASURES_FORMULA F, CENMAM_MEASUREMENTS_FORMULA M LEFT OUTER JOIN CENMAM_VALIDATION_CODES VC ON VC.ID_CODE = M.ID_CODE " +
        "WHERE F.ID_MEASURE = ? AND M.ID_M_FORMULA = F.ID_M_FORMULA " +
        "AND M.MEASUREMENT_DATE_TS >= ? AND M.MEASUREMENT_DATE_TS <= ? ORDER BY M.MEASUREMENT_DATE_TS";
    /** Mediciones de una medida constante entre dos fechas. */
    private static final String SQL_MEASUREMENTS_CONST =
        "SELECT M.ID_MEASUREMENT_CONST, M.VALUE, M.CONSOLIDATED, M.MEASUREMENT_DATE_TS, M.OPTIMIST_LOCK, VC.CODE " +
        "FROM CENMAM_MEASUREMENTS_CONST M LEFT OUTER JOIN CENMAM_VALIDATION_CODES VC ON VC.ID_CODE = M.ID_CODE " +
        "WHERE M.ID_MEASURE = ? AND M.MEASUREMENT_DATE_TS >= ? AND M.MEASUREMENT_DATE_TS <= ? ORDER BY M.MEASUREMENT_DATE_TS";
    /** Tramos recalculados de una medida. */
    private static final String SQL_RECALC_SECTIONS =
        "SELECT LAST_DATE_MEASURE_TS, LAST_DATE_MEASURE_END_TS, LAST_DATE_MEA_CORR_TS, LAST_DATE_MEA_CORR_END_TS " +
        "FROM CENMAM_MEASURES_RECALC_SECTION WHERE ID_MEASURE = ?";

    /**
     * Forma listado: deja en hMeasurements, por cada medida de lMeasures (ids Long) con mediciones
     * BDM o de formula entre las dos fechas, la lista de sus CenMamGroupMeasurements, y en
     * hMeasuresRecal sus tramos recalculados (CenMamGroupMeasuresRecal).
     */
    public static void obtainListMeasurements(String codPeriodicityUnits,
            Date dateFrom,
            Date dateEven,
            Session session,
            Connection conn,
            ResourceBundle bundle,
            Hashtable hMeasuresRecal,
            List lMeasures,
            Hashtable hMeasurements) throws CenBusinessRuleException {
        Log.getInstance().trace("Obteniendo mediciones de " + lMeasures.size() + " medidas, periodicidad " + codPeriodicityUnits);
        try {
            for (int i = 0; i < lMeasures.size(); i++) {
                long idMeasure = Long.parseLong(lMeasures.get(i) + _STRING);
                List listMeasurements = readMeasurements(conn, idMeasure, dateFrom, dateEven);
                if (!listMeasurements.isEmpty()) {
                    hMeasurements.put(idMeasure + _STRING, listMeasurements);
                }
                CenMamGroupMeasuresRecal pRecal = readRecal(conn, idMeasure);
                if (pRecal != null) {
                    hMeasuresRecal.put(idMeasure + _STRING, pRecal);
                }
            }
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Forma listado para las medidas constantes de vecMeasures (CenMamGroupMeasures).
     */
    public static void loadMeasurementsCte(Hashtable hMeasurements,
            String codPeriodicityUnits,
            Date dateFrom,
            Date dateEven,
            List vecMeasures,
            Connection conn,
            ResourceBundle bundle) throws CenBusinessRuleException {
        try {
            String strSourceCte = CenMamShared.getSourceConstant();
            CenMamGroupMeasures pGroupMeasures = null;
            for (int i = 0; i < vecMeasures.size(); i++) {
                pGroupMeasures = (CenMamGroupMeasures) vecMeasures.get(i);
                if (strSourceCte.equals(pGroupMeasures.get_source_value())) {
                    List listMeasurements = readMeasurementsConst(conn, pGroupMeasures.get_id_measure(), dateFrom, dateEven);
                    if (!listMeasurements.isEmpty()) {
                        hMeasurements.put(pGroupMeasures.get_id_measure() + _STRING, listMeasurements);
                    }
                }
            }
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Forma grupo: deja en hMeasurements, por cada medida de lMeasures con mediciones BDM o de
     * formula, el SortedMap fecha -&gt; valor. hMeasuresId (id en texto -&gt; CenMamGroupMeasures)
     * dice que valor se toma de cada medicion.
     */
    public static void obtainMeasurementsGroup(String codPeriodicityUnits,
            Date dateFrom,
            Date dateEven,
            Connection conn,
            Session session,
            ResourceBundle bundle,
            List lMeasures,
            Hashtable hMeasurements,
            Hashtable hMeasuresId) throws CenBusinessRuleException {
        Log.getInstance().trace("Obteniendo mediciones de grupo de " + lMeasures.size() + " medidas, periodicidad " + codPeriodicityUnits);
        try {
            for (int i = 0; i < lMeasures.size(); i++) {
                long idMeasure = Long.parseLong(lMeasures.get(i) + _STRING);
                List listMeasurements = readMeasurements(conn, idMeasure, dateFrom, dateEven);
                if (!listMeasurements.isEmpty()) {
                    hMeasurements.put(idMeasure + _STRING,
                        toDateValues(listMeasurements, (CenMamGroupMeasures) hMeasuresId.get(idMeasure + _STRING)));
                }
            }
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Forma grupo para las medidas constantes de hIdMeasures (id en texto -&gt; CenMamGroupMeasures).
     */
    public static void loadMeasurementsGroupCte(Hashtable hMeasurements,
            String codPeriodicityUnits,
            Date dateFrom,
            Date dateEven,
            Hashtable hIdMeasures,
            Connection conn,
            ResourceBundle bundle) throws CenBusinessRuleException {
        try {
            String strSourceCte = CenMamShared.getSourceConstant();
            CenMamGroupMeasures pGroupMeasures = null;
            Enumeration enMeasures = hIdMeasures.elements();
            while (enMeasures.hasMoreElements()) {
                pGroupMeasures = (CenMamGroupMeasures) enMeasures.nextElement();
                if (strSourceCte.equals(pGroupMeasures.get_source_value())) {
                    List listMeasurements = readMeasurementsConst(conn, pGroupMeasures.get_id_measure(), dateFrom, dateEven);
                    if (!listMeasurements.isEmpty()) {
                        hMeasurements.put(pGroupMeasures.get_id_measure() + _STRING, toDateValues(listMeasurements, pGroupMeasures));
                    }
                }
            }
        } catch (SQLException e) {
            throw CenMamTreatExceptions.getBusinessRuleException(e, bundle);
        }
    }

    /**
     * Pasa una lista de mediciones a fecha -&gt; valor, con la misma precedencia que el listado:
     * corregido, maximo, minimo, muestras y, si no, el valor.
     */
    private static SortedMap toDateValues(List listMeasurements, CenMamGroupMeasures pGroupMeasures) {
        SortedMap shMeaDate = new TreeMap();
        CenMamGroupMeasurements pMeasurements = null;
        String strValue = null;
        for (int i = 0; i < listMeasurements.size(); i++) {
            pMeasurements = (CenMamGroupMeasurements) listMeasurements.get(i);
            if (pGroupMeasures == null) {
                strValue = pMeasurements.get_value();
            } else if (pGroupMeasures.get_flag_corrected() == 1) {
                strValue = pMeasurements.get_corrected_value();
            } else if (pGroupMeasures.get_flag_max() == 1) {
                strValue = pMeasurements.get_max_value();
            } else if (pGroupMeasures.get_flag_min() == 1) {
                strValue = pMeasurements.get_min_value();
            } else if (pGroupMeasures.get_flag_num_samples() == 1) {
                strValue = pMeasurements.get_samples();
            } else {
                strValue = pMeasurements.get_value();
            }
            shMeaDate.put(pMeasurements.get_measurement_date_ts(), strValue);
        }
        return shMeaDate;
    }

    /** Mediciones BDM y de formula de una medida, en orden de fecha dentro de cada origen. */
    private static List readMeasurements(Connection conn, long idMeasure, Date dateFrom, Date dateEven) throws SQLException {
        List listMeasurements = new Vector(_INITIAL_SIZE);
        PreparedStatement ps = null;
        ResultSet rs = null;
        CenMamGroupMeasurements pMeasurements = null;
        try {
            ps = prepare(conn, SQL_MEASUREMENTS_BDM, idMeasure, dateFrom, dateEven);
            rs = ps.executeQuery();
            while (rs.next()) {
                pMeasurements = newMeasurements(idMeasure, rs);
                pMeasurements.set_id_measurements(rs.getLong("ID_MEASUREMENT"));
                pMeasurements.set_corrected_value(text(rs, "CORRECTED_VALUE"));
                pMeasurements.set_max_value(text(rs, "MAXIMUN_VALUE"));
                pMeasurements.set_min_value(text(rs, "MINIMUM_VALUE"));
                pMeasurements.set_samples(text(rs, "SAMPLES"));
                listMeasurements.add(pMeasurements);
            }
            rs.close();
            rs = null;
            ps.close();
            ps = null;

            ps = prepare(conn, SQL_MEASUREMENTS_FORM, idMeasure, dateFrom, dateEven);
            rs = ps.executeQuery();
            while (rs.next()) {
                pMeasurements = newMeasurements(idMeasure, rs);
                pMeasurements.set_id_measurements_form(rs.getLong("ID_MEASUREMENT_FORM"));
                pMeasurements.set_corrected_value(text(rs, "CORRECTED_VALUE"));
                pMeasurements.set_samples(text(rs, "SAMPLES"));
                listMeasurements.add(pMeasurements);
            }
        } finally {
            close(rs, ps);
        }
        return listMeasurements;
    }

    /** Mediciones de una medida constante. */
    private static List readMeasurementsConst(Connection conn, long idMeasure, Date dateFrom, Date dateEven) throws SQLException {
        List listMeasurements = new Vector(_INITIAL_SIZE);
        PreparedStatement ps = null;
        ResultSet rs = null;
        CenMamGroupMeasurements pMeasurements = null;
        try {
            ps = prepare(conn, SQL_MEASUREMENTS_CONST, idMeasure, dateFrom, dateEven);
            rs = ps.executeQuery();
            while (rs.next()) {
                pMeasurements = newMeasurements(idMeasure, rs);
                pMeasurements.set_id_measurements_const(rs.getLong("ID_MEASUREMENT_CONST"));
                listMeasurements.add(pMeasurements);
            }
        } finally {
            close(rs, ps);
        }
        return listMeasurements;
    }

    /** Tramos recalculados de la medida, o null si no tiene. */
    private static CenMamGroupMeasuresRecal readRecal(Connection conn, long idMeasure) throws SQLException {
        CenMamGroupMeasuresRecal pRecal = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            ps = conn.prepareStatement(SQL_RECALC_SECTIONS);
            ps.setLong(1, idMeasure);
            rs = ps.executeQuery();
            while (rs.next()) {
                if (pRecal == null) {
                    pRecal = new CenMamGroupMeasuresRecal();
                    pRecal.setIdMeasure(idMeasure);
                    pRecal.setVecTs(new Vector());
                    pRecal.setVecEndTs(new Vector());
                    pRecal.setVecCorrTs(new Vector());
                    pRecal.setVecCorrEndTs(new Vector());
                }
                pRecal.getVecTs().add(rs.getTimestamp("LAST_DATE_MEASURE_TS"));
                pRecal.getVecEndTs().add(rs.getTimestamp("LAST_DATE_MEASURE_END_TS"));
                pRecal.getVecCorrTs().add(rs.getTimestamp("LAST_DATE_MEA_CORR_TS"));
                pRecal.getVecCorrEndTs().add(rs.getTimestamp("LAST_DATE_MEA_CORR_END_TS"));
            }
        } finally {
            close(rs, ps);
        }
        return pRecal;
    }

    private static PreparedStatement prepare(Connection conn, String strSql, long idMeasure, Date dateFrom, Date dateEven) throws SQLException {
        PreparedStatement ps = conn.prepareStatement(strSql);
        ps.setLong(1, idMeasure);
        ps.setTimestamp(2, new Timestamp(dateFrom.getTime()));
        ps.setTimestamp(3, new Timestamp(dateEven.getTime()));
        return ps;
    }

    /** Campos comunes a los tres origenes. */
    private static CenMamGroupMeasurements newMeasurements(long idMeasure, ResultSet rs) throws SQLException {
        CenMamGroupMeasurements pMeasurements = new CenMamGroupMeasurements();
        pMeasurements.set_id_measure(idMeasure);
        pMeasurements.set_value(text(rs, "VALUE"));
        pMeasurements.set_consolidated(rs.getLong("CONSOLIDATED"));
        pMeasurements.set_measurement_date_ts(rs.getTimestamp("MEASUREMENT_DATE_TS"));
        pMeasurements.set_optimist_lock(rs.getLong("OPTIMIST_LOCK"));
        pMeasurements.set_validate_code(rs.getString("CODE"));
        return pMeasurements;
    }

    /** Valor numerico de la columna en texto, o null si es nulo. */
    private static String text(ResultSet rs, String strColumn) throws SQLException {
        String strValue = rs.getString(strColumn);
        return rs.wasNull() ? null : strValue;
    }

    private static void close(ResultSet rs, PreparedStatement ps) throws SQLException {
        if (rs != null) {
            rs.close();
        }
        if (ps != null) {
            ps.close();
        }
    }
}
