/*
 * Exercises environmental-monitoring jobs against a test database whose codes come from
 * CENBDT_GLOBAL_CTE rows, so the tests read periodicity, source and alarm-type codes there instead
 * of writing their own. Most tests post an XML request to CenMamServlet through post, while the
 * chart test drives CenMamReadGraphic with proxy request and response objects and the alarm test
 * calls CenMamAlarmsCalculation directly on its own connection. query seeds and reads rows on a
 * pooled connection and commits before the servlet runs. Each test deletes and rewrites its rows
 * under fixed ids in the 9526xxx range so that reruns start from the same data.
 */
package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.alarms.domain.CenMamAlarmsCalculation;
import com.cydenex.ocen.mam.alarms.persistence.CenmamAlarms;
import com.cydenex.ocen.mam.alarms.servlets.CenMamReadGraphic;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

/**
 * Trabajos de medio ambiente que leen sus constantes de la instalaci&oacute;n (schema/seed_mam.sql) sin que el test
 * las escriba.
 */
public class MamSeedJobsTest {

	/**
	 * Wraps body in a content element carrying a fixed user, profile, language, country, session
	 * and authority, posts it to a new CenMamServlet and returns the response root, whose
	 * errorcode attribute is empty on success.
	 */
	static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	/**
	 * Runs the statements in order on one statement and returns the first column of the first row
	 * of the last statement that produced a result set; updates leave the kept value unchanged,
	 * and an empty result set or a call with no SELECT gives null.
	 */
	static String query(String... statements) throws Exception {
		// Every seed and check goes through the dbcenbdi pool entry, the same one for all tests in
		// this class.
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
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
			// Commits before the connection goes back to the pool, so that a request posted next
			// sees the seeded rows.
			conn.commit();
			return row;
		}
		finally {
			// The connection goes back to the pool in finally, even when a statement throws.
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** Two hourly measures 9526001 and 9526002 (BDM source) with one measurement each, 9526001 and 9526002. */
	private static void measures() throws Exception {
		// Deletes children before parents (measurements, then BDM links, then measures), then
		// inserts them in the reverse order; SYSTEM_RANGE(1, 2) gives X = 1 and 2, so the ids are
		// 9526001 and 9526002 and the measurement values are 1 and 2.
		query("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002)",
				"DELETE FROM CENMAM_MEASURES_BDM WHERE ID_MEASURE_BDM IN (9526001, 9526002)",
				"DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE IN (9526001, 9526002)",
				"INSERT INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, PERIODICITY_UNITS, SOURCE_VALUE, LAST_DATE_MEASURE_TS, OPTIMIST_LOCK)"
						+ " SELECT 9526000 + X, 'M' || X, 1, (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_periodicity_Horaria'),"
						+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_source_bdm'), TIMESTAMP '2020-01-01 09:00:00', 1"
						+ " FROM SYSTEM_RANGE(1, 2)",
				"INSERT INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) SELECT 9526000 + X, 9526000 + X FROM SYSTEM_RANGE(1, 2)",
				"INSERT INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, OPTIMIST_LOCK)"
						+ " SELECT 9526000 + X, 9526000 + X, X, 0, TIMESTAMP '2020-01-01 10:00:00', 1 FROM SYSTEM_RANGE(1, 2)");
	}

	/** MAM-01: an alarm is stored with the two measures it watches. */
	@Test
	public void alarmWithTwoMeasuresIsStored() throws Exception {
		measures();
		// The measure-type code is read from the installation constant restricted to the MAM
		// module, so the request and the check use the same code.
		String mea = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_alarm_measure_type_mea' AND MODULOS = 'MAM'");
		StringBuilder list = new StringBuilder();
		for (int m = 9526001; m <= 9526002; m++) {
			// Each dependency carries id_alarm 0 because the alarm does not exist yet; the service
			// is expected to give it the new alarm's id.
			list.append("<CenMamAlaMeasureDep><id_alarm>0</id_alarm><id_measure>").append(m).append("</id_measure><cod_type_mea>").append(mea)
					.append("</cod_type_mea></CenMamAlaMeasureDep>");
		}
		Element root = post("CenMamInsertAlarm", "<GlobalAlarm><CenMamAlarms><description>SO2 y NOx</description><id_secuencial_elementos>1"
				+ "</id_secuencial_elementos><id_alarm_type>1</id_alarm_type><active>1</active><supervision_flag>0</supervision_flag><instant_calc>0"
				+ "</instant_calc><instant_superv>0</instant_superv><is_corrected_value>0</is_corrected_value></CenMamAlarms><CenMamAlarmsDependences>"
				+ "<id_alarm>0</id_alarm><id_alarm_dep>0</id_alarm_dep></CenMamAlarmsDependences><Measures_list>" + list + "</Measures_list></GlobalAlarm>");
		// The extended error message is the assertion message, so a failure shows the server's own
		// explanation while the expected errorcode is empty.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new alarm id is taken from the first id_alarm element of the response.
		String alarm = root.getElementsByTagName("id_alarm").item(0).getTextContent();
		assertEquals("2", query("SELECT COUNT(*) FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM = " + alarm + " AND COD_TYPE_MEA = '" + mea + "'"));
	}

	/** MAM-07: two measurements get their new values. */
	@Test
	public void twoMeasurementsAreChanged() throws Exception {
		measures();
		StringBuilder list = new StringBuilder();
		for (int m = 9526001; m <= 9526002; m++) {
			// The new values are m - 9526000 + 10, that is 11 and 12, replacing the seeded 1 and
			// 2; optimist_lock 1 matches the seeded OPTIMIST_LOCK.
			list.append("<Measurements><id_measurement>").append(m).append("</id_measurement><id_measure>").append(m).append("</id_measure><value>")
					.append(m - 9526000 + 10).append("</value><optimist_lock>1</optimist_lock><consolidated>0</consolidated></Measurements>");
		}
		Element root = post("CenMamMeasurementsUpdate", "<Global><recalc_delay>0</recalc_delay><flg_manual>1</flg_manual><CenMam_measurements>"
				+ list + "</CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// 11 + 12 = 23; CAST to INT keeps the sum free of decimals so it compares as text.
		assertEquals("23", query("SELECT CAST(SUM(VALUE) AS INT) FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002)"));
	}

	/** MAM-07: a constant value is added without a validation code. */
	@Test
	public void constantWithoutCodeIsAdded() throws Exception {
		// The insert takes SOURCE_VALUE from the 'MAM_source_constant' constant, and the final
		// SELECT makes query return that value for the request's source_value.
		String source = query("DELETE FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9526003", "DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE = 9526003",
				"INSERT INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, PERIODICITY_UNITS, SOURCE_VALUE, OPTIMIST_LOCK) SELECT 9526003, 'K', 1,"
						+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_periodicity_Horaria'), VALOR, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_source_constant'",
				"SELECT SOURCE_VALUE FROM CENMAM_MEASURES WHERE ID_MEASURE = 9526003");
		// No id_measurement is sent, only the measure, date and source value, so the service
		// treats the reading as a new constant value.
		Element root = post("CenMamMeasurementsUpdate", "<Global><recalc_delay>0</recalc_delay><flg_manual>1</flg_manual><CenMam_measurements><Measurements>"
				+ "<id_measure>9526003</id_measure><value>4</value><measurement_date>2020-01-01 10:00:00</measurement_date><optimist_lock>1</optimist_lock>"
				+ "<consolidated>0</consolidated><source_value>" + source + "</source_value></Measurements></CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The value 4 is expected in the constant-value table, not in CENMAM_MEASUREMENTS.
		assertEquals("4", query("SELECT CAST(VALUE AS INT) FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9526003"));
	}

	/** MAM-08: two measurements are consolidated. */
	@Test
	public void twoMeasurementsAreConsolidated() throws Exception {
		measures();
		// validate_consolidate 0 with each reading's id and its current lock 1, as written by
		// measures().
		Element root = post("CenMamMeasurementsValidateConsolidate", "<Global><validate_consolidate>0</validate_consolidate><CenMam_measurements>"
				+ "<Data><id_m>9526001</id_m><o_lock>1</o_lock></Data><Data><id_m>9526002</id_m><o_lock>1</o_lock></Data></CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Both seeded readings start with CONSOLIDATED = 0, so a count of 2 means each one was
		// changed.
		assertEquals("2", query("SELECT COUNT(*) FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT IN (9526001, 9526002) AND CONSOLIDATED = 1"));
	}

	/** MAM-04: the alarm chart of a measure comes back as a JPEG image of the size asked. */
	@Test
	public void alarmChartIsDrawn() throws Exception {
		// The request body is built as ISO-8859-1 bytes, with two alarm points (1.5 and 2.5)
		// between range limits 1, 2 and a maximum of 3.
		final ByteArrayInputStream body = new ByteArrayInputStream(("<content user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\">"
				+ "<Global><Measure><des_measure>SO2</des_measure><value_rango0>1"
				+ "</value_rango0><value_rango1>2</value_rango1><value_limitemax>3</value_limitemax><Alarm><alarm_date>2020-01-01 10:00:00</alarm_date>"
				+ "<value>1.5</value></Alarm><Alarm><alarm_date>2020-01-01 11:00:00</alarm_date><value>2.5</value></Alarm></Measure></Global></content>")
				.getBytes("ISO-8859-1"));
		// The length is taken before any read, while available() still equals the whole body.
		final int length = body.available();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getParameter":
						// width answers 400 and height 300, and any other parameter name answers
						// "eje".
						return "width".equals(args[0]) ? "400" : "height".equals(args[0]) ? "300" : "eje";
					case "getContentLength":
						return length;
					case "getInputStream":
						// Streams the body byte by byte; isFinished turns true once the body is
						// drained.
						return new ServletInputStream() {
							public int read() {
								return body.read();
							}

							public boolean isFinished() {
								return body.available() == 0;
							}

							public boolean isReady() {
								return true;
							}

							public void setReadListener(ReadListener listener) {
							}
						};
					default:
						return null;
					}
				});
		// Collects every byte the servlet writes so that it can be decoded as an image afterwards.
		final ByteArrayOutputStream image = new ByteArrayOutputStream();
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					// Only getOutputStream gets an answer; every other response call returns null.
					if ("getOutputStream".equals(method.getName())) {
						return new ServletOutputStream() {
							public void write(int b) {
								image.write(b);
							}

							public boolean isReady() {
								return true;
							}

							public void setWriteListener(WriteListener listener) {
							}
						};
					}
					return null;
				});
		new CenMamReadGraphic().doPost(request, response);
		// ImageIO.read returns null when no installed reader recognises the bytes, which the next
		// line turns into "no image".
		java.awt.image.BufferedImage drawn = javax.imageio.ImageIO.read(new ByteArrayInputStream(image.toByteArray()));
		// The written bytes, read as text, are the failure message so any error text the servlet
		// wrote shows up; the decoded size must equal the requested 400 by 300.
		assertEquals(new String(image.toByteArray(), "ISO-8859-1"), "400x300", drawn == null ? "no image" : drawn.getWidth() + "x" + drawn.getHeight());
	}

	/**
	 * Subquery inlined into VALUES lists to give a reading the id of the validation code 'VAL'.
	 */
	private static final String VALID = "(SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = 'VAL')";

	/** MAM-03: the hourly health alarm takes its values from the valid readings of its measure (the invalid one gives no value). */
	@Test
	public void alarmValuesComeFromValidReadings() throws Exception {
		// MERGE ... KEY lets reruns overwrite the alarm, measures and readings. Measure 9526011
		// has 30 (valid, 01:00) and 90 ('INV', 02:00); measure 9526012 has 350 at both hours. One
		// dependency row is written per listed alarm-measure-type constant: the one whose VALOR is
		// 'MEA' points at 9526011 and the others at 9526012.
		query("DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = 9526010", "DELETE FROM CENMAM_ALA_MEASURE_DEP WHERE ID_ALARM = 9526010",
				"MERGE INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, PERIODICITY, PERIODICITY_UNIT, SUPERVISION_FLAG, IS_CORRECTED_VALUE, OPTIMIST_LOCK)"
						+ " KEY (ID_ALARM) SELECT 9526010, 'SO2', 1, CAST(VALOR AS BIGINT), 1, '3', 0, 1, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_alarm_ProtSaludHumHorario'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE) KEY (ID_MEASURE) VALUES (9526011, 'SO2', 1, '3', '5'), (9526012, 'Limite', 1, '3', '5')",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9526011, 9526011), (9526012, 9526012)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT) VALUES"
						+ " (9526011, 9526011, 30, 30, TIMESTAMP '2024-01-10 01:00:00', " + VALID + ", 1), (9526012, 9526011, 90, 90, TIMESTAMP '2024-01-10 02:00:00',"
						+ " (SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = 'INV'), 1), (9526013, 9526012, 350, 350, TIMESTAMP '2024-01-10 01:00:00', " + VALID
						+ ", 1), (9526014, 9526012, 350, 350, TIMESTAMP '2024-01-10 02:00:00', " + VALID + ", 1)",
				"INSERT INTO CENMAM_ALA_MEASURE_DEP (ID_ALA_MEA_DEP, ID_ALARM, ID_MEASURE, COD_TYPE_MEA, OPTIMIST_LOCK) SELECT 9526000 + ID_GLOBAL_CTE, 9526010,"
						+ " CASE VALOR WHEN 'MEA' THEN 9526011 ELSE 9526012 END, VALOR, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAM_alarm_measure_type_mea',"
						+ " 'MAM_alarm_measure_type_lim_rango0', 'MAM_alarm_measure_type_lim_rango1', 'MAM_alarm_measure_type_limite', 'MAM_alarm_measure_type_lim_max')");
		// The calculation works on the dbcenmam pool entry rather than on the dbcenbdi one used by
		// query.
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			// With auto-commit off, the calculation's writes only persist at the commit that
			// follows it.
			conn.setAutoCommit(false);
			User user = new User();
			user.setName("tibco");
			Language language = new Language();
			language.setLanguageCode("es");
			Country country = new Country();
			country.setCountryCode("ES");
			// The batch session is built from a user, Spanish language and country, an empty
			// profile and method, and the Spanish resource bundle, which is what
			// CenMamBatchSessionObject takes here.
			CenMamBatchSessionObject batch = new CenMamBatchSessionObject(conn, new Session(user, country, language, new Profile(), new Method()),
					ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale("es", "ES")));
			// as the alarms daemon hands over an alarm of CENMAM_ALARMS_RECALC with its dates
			CenMamAlarmsCalculation.calculateAlarms(batch, Calendar.getInstance(), new Vector<>(Collections.singleton(CenmamAlarms.read(conn, 9526010))),
					new Vector<>(Collections.singleton(Timestamp.valueOf("2024-01-10 01:00:00"))), new Vector<>(Collections.singleton(Timestamp.valueOf("2024-01-10 02:00:00"))));
			// Commits the alarm values so that query, on another connection, can read them.
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
		// Two value rows are expected for the two hours; their sum is 30 because only the valid
		// 01:00 reading adds to it, while the 02:00 row adds nothing.
		assertEquals("30|2", query("SELECT CAST(SUM(VALUE) AS INT) || '|' || COUNT(*) FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = 9526010"));
	}

	/** MAM-17: the PAI report counts the hours whose power reading is valid and not under the technical minimum. */
	@Test
	public void paiReportCountsValidPowerHours() throws Exception {
		// the power and technical-minimum parameters, numbered as the MAM-16 screen numbers its first two on a new database
		query("SELECT CENMAM_SEQ_REP_PARAMETER.NEXTVAL FROM SYSTEM_RANGE(1, 2)", "DELETE FROM CENMAM_REPORT_PAI_HISTORY WHERE ID_REP_ELEMENT = 9526020",
				"MERGE INTO CENMAM_REP_PARAMETER (ID_PARAMETER, DESCRIPTION) KEY (ID_PARAMETER) SELECT CAST(VALOR AS BIGINT), GLOBAL_CTE FROM CENBDT_GLOBAL_CTE"
						+ " WHERE GLOBAL_CTE IN ('MAM_PAI_param_power', 'MAM_PAI_param_tec_min')",
				"MERGE INTO CENMAM_REPORT_CONF_ELEMENTS (ID_REP_ELEMENT, ID_SECUENCIAL_ELEMENTOS, ID_TYPE_REPORT, ELEMENT_CODE) KEY (ID_REP_ELEMENT) VALUES (9526020, '9526020', 71, 'G20')",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, PERIODICITY, PERIODICITY_UNITS) KEY (ID_MEASURE) VALUES (9526021, 'Potencia', 1, '3'), (9526022, 'Minimo', 1, '3')",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9526021, 9526021), (9526022, 9526022)",
				"MERGE INTO CENMAM_REPORT_CONF_MEASURES (ID_REP_MEASURES, ID_REP_ELEMENT, ID_MEASURE) KEY (ID_REP_MEASURES) VALUES (9526021, 9526020, 9526021), (9526022, 9526020, 9526022)",
				"MERGE INTO CENMAM_REP_CONF_MEA_PAI (ID_MEASURES_PAI, ID_REP_MEASURES, ID_PARAMETER_PAI) KEY (ID_MEASURES_PAI) SELECT 9526020 + CAST(VALOR AS BIGINT),"
						+ " 9526020 + CAST(VALOR AS BIGINT), CAST(VALOR AS BIGINT) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE IN ('MAM_PAI_param_power', 'MAM_PAI_param_tec_min')",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT) VALUES"
						+ " (9526021, 9526021, 100, 100, TIMESTAMP '2024-01-01 01:00:00', " + VALID + ", 1), (9526022, 9526021, 120, 120, TIMESTAMP '2024-01-01 02:00:00', "
						+ VALID + ", 1), (9526023, 9526022, 50, 50, TIMESTAMP '2024-01-01 01:00:00', " + VALID + ", 1), (9526024, 9526022, 50, 50,"
						+ " TIMESTAMP '2024-01-01 02:00:00', " + VALID + ", 1)");
		// Both hours are valid and above the minimum (100 and 120 against 50), so the report of
		// 2024-01-01 for element 9526020 should count 2 hours.
		Element root = post("CenMamReportPAI", "<CenMamData><id_rep_element>9526020</id_rep_element><report_date>2024-01-01</report_date><is_termica>1</is_termica>"
				+ "<optimist_lock>0</optimist_lock></CenMamData>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Rows for DAY 1 and DAY 32 are pivoted into one "a|b" string, and both must hold 2.
		assertEquals("2|2", query("SELECT MAX(CASE DAY WHEN 1 THEN C_PAI END) || '|' || MAX(CASE DAY WHEN 32 THEN C_PAI END) FROM CENMAM_REPORT_PAI_HISTORY WHERE ID_REP_ELEMENT = 9526020"));
	}
}
