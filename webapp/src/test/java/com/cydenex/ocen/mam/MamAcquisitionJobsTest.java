package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.domain.CenMamShared;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;
import com.cydenex.ocen.mam.measures.domain.CenMamBdmAcquisitionThread;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaCalc;
import com.cydenex.ocen.mam.reports.servlets.CenMamJasperReportServlet;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

/**
 * Trabajos de medio ambiente sobre los m&eacute;todos de consulta de la adquisici&oacute;n (MAM-05) y del c&aacute;lculo
 * (MAM-06), los c&oacute;digos de validaci&oacute;n que dan la autorizaci&oacute;n (MAM-08) y los combustibles (MAM-13), y las
 * cantidades del informe de residuos (MAM-15).
 */
public class MamAcquisitionJobsTest {

	private static final String VALID = "(SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = 'VAL')";

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			Statement st = conn.createStatement();
			String row = null;
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					row = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			conn.commit();
			return row;
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	private static CenMamBatchSessionObject batch(Connection conn) {
		User user = new User();
		user.setId(1);
		user.setName("tibco");
		Language language = new Language();
		language.setLanguageCode("es");
		Country country = new Country();
		country.setCountryCode("ES");
		Profile profile = new Profile();
		profile.setId(1);
		return new CenMamBatchSessionObject(conn, new Session(user, country, language, profile, new Method()),
				ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale("es", "ES")));
	}

	/** MAM-05: the acquisition of a central takes the hour's BDM reading of each of its two hourly measures. */
	@Test
	public void acquisitionTakesTheReadingsOfTwoMeasures() throws Exception {
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		String last = "TIMESTAMP '" + Timestamp.valueOf(hour.minusHours(1)) + "'";
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9527051, 9527052)",
				"DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9527051, 9527052)",
				"MERGE INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_TIPO_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, OPTIMIST_LOCK)"
						+ " KEY (COD_MEDIDA)"
						+ " VALUES (9527051, 'SO2 05', 1, 3, 1, 'N', 1), (9527052, 'NOx 05', 1, 3, 1, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK) SELECT CENBDM_F_MESAGR(" + last
						+ " + 1 / 24), 9527050 + X, " + last + " + 1 / 24, 10 * X, 1, CURRENT_TIMESTAMP, 1 FROM SYSTEM_RANGE(1, 2)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ACTIVE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE,"
						+ " CONST_MUL_VALUE, CONST_ADD_VALUE, LAST_DATE_MEASURE_TS, CALCULATE_ORDER, OPTIMIST_LOCK) KEY (ID_MEASURE) SELECT 9527050 + X, 'M05 ' || X, '9527050', 1, 1, '3',"
						+ " '5', 1, 0, "
						+ last + ", 1, 1 FROM SYSTEM_RANGE(1, 2)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE, COD_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527050 + X, 9527050 + X, 9527050 + X"
						+ " FROM SYSTEM_RANGE(1, 2)");
		Hashtable<String, Object> dates = new Hashtable<>();
		dates.put("9527050", new java.util.Date());
		new CenMamBdmAcquisitionThread(new Date(System.currentTimeMillis()), "9527050", CenMamShared.getMamDaemonType(), dates).run();
		assertEquals("2|30", query("SELECT COUNT(*) || '|' || CAST(SUM(VALUE) AS INT) FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9527051, 9527052)"
				+ " AND VALUE IS NOT NULL"));
	}
	/** MAM-06: the calculation cycle calculates the two hourly health alarms whose measures have readings past the alarm's date. */
	@Test
	public void calculationCycleCalculatesTwoAlarms() throws Exception {
		LocalDateTime hour = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
		String from = "TIMESTAMP '" + Timestamp.valueOf(hour.minusHours(3)) + "'";
		query("DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM IN (9527061, 9527062)", "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM IN (9527061, 9527062)",
				// the cycle calculates one queued alarm, the oldest: other tests' queued alarms are taken off first
				"DELETE FROM CENMAM_ALARMS_RECALC",
				"MERGE INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, PERIODICITY, PERIODICITY_UNIT, SUPERVISION_FLAG, IS_CORRECTED_VALUE,"
						+ " LAST_DATE_ALARM_TS, OPTIMIST_LOCK) KEY (ID_ALARM) SELECT 9527060 + X, 'SO2 ' || X, 1, CAST(VALOR AS BIGINT), 1, '3', 0, 0, " + from
						+ ", 1 FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 2) WHERE GLOBAL_CTE = 'MAM_alarm_ProtSaludHumHorario'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, LAST_DATE_MEASURE_TS) KEY (ID_MEASURE)"
						+ " SELECT 9527060 + X, 'M06 ' || X, 1, '3', '5', DATEADD(HOUR, 2, " + from + ") FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9527060 + X, 9527060 + X FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT)"
						+ " SELECT 9527060 + 10 * X + H, 9527060 + X, 100 * X, 100 * X, DATEADD(HOUR, H, " + from + "), " + VALID + ", 1 FROM SYSTEM_RANGE(1, 3),"
						+ " (SELECT X H FROM SYSTEM_RANGE(1, 2))",
				"INSERT INTO CENMAM_ALA_MEASURE_DEP (ID_ALA_MEA_DEP, ID_ALARM, ID_MEASURE, COD_TYPE_MEA, OPTIMIST_LOCK) SELECT 9527000 + 100 * A.X + ID_GLOBAL_CTE,"
						+ " 9527060 + A.X, CASE VALOR WHEN 'MEA' THEN 9527060 + A.X ELSE 9527063 END, VALOR, 1 FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 2) A"
						+ " WHERE GLOBAL_CTE IN ('MAM_alarm_measure_type_mea', 'MAM_alarm_measure_type_lim_rango0', 'MAM_alarm_measure_type_lim_rango1',"
						+ " 'MAM_alarm_measure_type_limite', 'MAM_alarm_measure_type_lim_max')");
		// each cycle queues the alarms to calculate and calculates the first queued one (MAM_NUM_MAX_ALARMS_CALC_DELAY)
		for (int cycle = 0; cycle < 5 && !"0".equals(query("SELECT COUNT(*) FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM IN (9527061, 9527062)"))
				|| cycle == 0; cycle++) {
			Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
			conn.setAutoCommit(false);
			CenMamBatchSessionObject batch = batch(conn);
			try {
				new CenMamMeasureFormulaCalc().calculateFormulaData(batch);
			}
			finally {
				// the cycle hands its connections back and goes on with new ones
				Pool.getInstance().freeConnection(batch.getConnection());
			}
		}
		assertEquals("9527061:200|9527062:400", query("SELECT LISTAGG(ID_ALARM || ':' || S, '|') WITHIN GROUP (ORDER BY ID_ALARM) FROM (SELECT ID_ALARM,"
				+ " CAST(SUM(VALUE) AS INT) S FROM CENMAM_ALARM_VALUES WHERE ID_ALARM IN (9527061, 9527062) GROUP BY ID_ALARM)"));
	}
}
