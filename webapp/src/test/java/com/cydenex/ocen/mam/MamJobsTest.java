/*
 * Runs environment-module server methods the way the client does: each test seeds rows through
 * sql, posts an XML request naming the method through post, then checks the reply and the tables.
 * post wraps the body in a content element with fixed user, profile, locale, session and authority
 * attributes. sql and query each borrow a connection from the dbcenbdi pool entry and return it in
 * a finally block; only sql commits. Each test first deletes the rows for its own ids in the
 * 9500000 range, so reruns start from the same state, and most pass extendederrormessage as the
 * failure message while expecting an empty errorcode.
 */
package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;

import isf.db.Pool;

/**
 * Trabajos de medio ambiente (MAM-01 &hellip; MAM-21) llamados como lo hace el cliente: la
 * petici&oacute;n XML enviada al servlet de medio ambiente.
 */
public class MamJobsTest {

	/**
	 * The method name goes into the content element's method attribute, and the body is placed
	 * inside it unchanged, so callers must pass well-formed XML fragments.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	/**
	 * Takes the first element with that tag anywhere under the reply root; when no such element
	 * exists, item(0) is null and the call fails with NullPointerException instead of an
	 * assertion.
	 */
	private static String text(Element root, String tag) {
		return root.getElementsByTagName(tag).item(0).getTextContent();
	}

	/**
	 * Statements run in the given order on one Statement and are committed together at the end; if
	 * any statement throws, the commit is skipped and the exception reaches the test, while the
	 * connection is still freed.
	 */
	private static void sql(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			for (String s : statements) {
				st.execute(s);
			}
			st.close();
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/**
	 * Returns only the first row, with its columns joined by "|"; an empty result gives "". A SQL
	 * NULL arrives from getString as null, and StringBuilder appends it as "null". For example,
	 * SELECT PERCENT_MAX, ACTIVE over one row holding 10 and 1 gives "10.0|1".
	 */
	private static String query(String select) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(select);
			StringBuilder row = new StringBuilder();
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					row.append(i > 1 ? "|" : "").append(rs.getString(i));
				}
			}
			st.close();
			return row.toString();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/**
	 * Uses one number as both the alarm id and the cycle id. The alarm's type is copied from the
	 * global constant row, so if that constant is missing the INSERT ... SELECT adds no alarm. The
	 * alarm's values are cleared and a single cycle is seeded with lock 1 before the delete is
	 * posted.
	 */
	private static Element deleteCycle(long alarm) throws Exception {
		// an alarm of the calibration-line cycles type that the seed ships
		sql("DELETE FROM CENMAM_ALARMS WHERE ID_ALARM = " + alarm,
				"INSERT INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, OPTIMIST_LOCK) SELECT " + alarm + ", 'A', 1, CAST(VALOR AS BIGINT), 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_CiclosSem_Alarm_RectaCalibracion' AND MODULOS = 'MAM'",
				"DELETE FROM CENMAM_ALARM_VALUES WHERE ID_ALARM = " + alarm,
				"DELETE FROM CENMAM_ALARMS_CYCLE WHERE ID_CYCLE = " + alarm,
				"INSERT INTO CENMAM_ALARMS_CYCLE (ID_CYCLE, ID_ALARM, CYCLE, DATE_BEGIN_TS, OPTIMIST_LOCK) VALUES (" + alarm + ", " + alarm
						+ ", 1, TIMESTAMP '2020-01-01 00:00:00', 1)");
		// The optimist_lock of 1 sent here matches the OPTIMIST_LOCK of 1 seeded for the cycle.
		return post("CenmamDeleteCycleAlarm", "<CenMamCycle><id_alarm>" + alarm + "</id_alarm><id_cycle>" + alarm
				+ "</id_cycle><optimist_lock>1</optimist_lock></CenMamCycle>");
	}

	/** MAM-01: a cycle of an alarm is deleted and the alarm is queued for recalculation. */
	@Test
	public void alarmCycleIsDeleted() throws Exception {
		// The queue is emptied first, so the count of 1 checked at the end can only come from the
		// delete itself.
		sql("DELETE FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM = 9500001");
		Element root = deleteCycle(9500001L);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The reply's result is "0" when the cycle was deleted; the next test shows "1" when it
		// was kept.
		assertEquals("0", text(root, "result"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_ALARMS_CYCLE WHERE ID_CYCLE = 9500001"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM = 9500001"));
	}

	/** MAM-01 (rule): a cycle whose alarm waits for recalculation stays. */
	@Test
	public void alarmCycleWaitingForRecalcStays() throws Exception {
		// Queues the alarm for recalculation before the delete, which is the condition under which
		// the cycle must stay.
		sql("DELETE FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM = 9500003",
				"INSERT INTO CENMAM_ALARMS_RECALC (ID_ALARM_RECALC, ID_ALARM) VALUES (9500003, 9500003)");
		Element root = deleteCycle(9500003L);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The refusal is reported through result, not through errorcode, which stays empty.
		assertEquals("1", text(root, "result"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAM_ALARMS_CYCLE WHERE ID_CYCLE = 9500003"));
	}

	/** MAM-01: two new cycles of an alarm queue it for recalculation from the older one's start. */
	@Test
	public void newCyclesRecalculateFromTheOlder() throws Exception {
		// Removes any cycles and recalculation entries of the alarm, so the single recalculation
		// row read at the end is the one this request creates.
		sql("DELETE FROM CENMAM_ALARMS WHERE ID_ALARM = 9500055", "DELETE FROM CENMAM_ALARMS_CYCLE WHERE ID_ALARM = 9500055",
				"DELETE FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM = 9500055",
				"INSERT INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, OPTIMIST_LOCK) VALUES (9500055, 'A', 1, 1, 1)");
		StringBuilder list = new StringBuilder();
		// Both cycles are sent as new entries, with id_cycle -1 and optimist_lock 0, and the
		// earlier begin comes first.
		for (String begin : new String[] { "2020-02-01", "2020-03-01" }) {
			list.append("<DataCycle><id_cycle>-1</id_cycle><id_alarm>9500055</id_alarm><dateBegin>").append(begin)
					.append(" 00:00:00</dateBegin><optimist_lock>0</optimist_lock></DataCycle>");
		}
		Element root = post("CenmamUpdateCycleAlarm", "<ListCycle>" + list + "</ListCycle>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The recalculation entry must carry the earlier of the two begins; query reads only the
		// first row, so this checks the first entry it returns.
		assertEquals("2020-02-01", query("SELECT TO_CHAR(DATE_ALARM_TS, 'YYYY-MM-DD') FROM CENMAM_ALARMS_RECALC WHERE ID_ALARM = 9500055"));
	}

	/** MAM-01: an alarm is deleted with both of its dependences. */
	@Test
	public void alarmIsDeletedWithItsDependences() throws Exception {
		// Seeds an alarm with two dependences on other alarm ids.
		sql("DELETE FROM CENMAM_ALARMS WHERE ID_ALARM = 9500051", "DELETE FROM CENMAM_ALARMS_DEPENDENCES WHERE ID_ALARM = 9500051",
				"INSERT INTO CENMAM_ALARMS (ID_ALARM, DESCRIPTION, ACTIVE, ID_ALARM_TYPE, OPTIMIST_LOCK) VALUES (9500051, 'A', 1, 1, 1)",
				"INSERT INTO CENMAM_ALARMS_DEPENDENCES (ID_DEPENDENCE, ID_ALARM, ID_ALARM_DEP, OPTIMIST_LOCK) VALUES (9500051, 9500051, 9500052, 1),"
						+ " (9500052, 9500051, 9500053, 1)");
		// The request names only the alarm, with the matching lock of 1, and carries no
		// dependences.
		Element root = post("CenmamDeleteAlarmList", "<GlobalAlarm><CenMamAlarms><id_alarm>9500051</id_alarm><descripcion>A</descripcion>"
				+ "<optimist_lock>1</optimist_lock></CenMamAlarms></GlobalAlarm>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Only the dependence rows are checked; zero left means both went with the alarm.
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_ALARMS_DEPENDENCES WHERE ID_ALARM = 9500051"));
	}

	/** MAM-07: a measure is deleted. */
	@Test
	public void measureIsDeleted() throws Exception {
		sql("DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE = 9500001",
				"INSERT INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, OPTIMIST_LOCK) VALUES (9500001, 'M', 1, 1)");
		Element root = post("CenMamMeasureDelete", "<CenMam_measure><id_measure>9500001</id_measure><optimist_lock>1</optimist_lock></CenMam_measure>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The reply echoes the id of the deleted measure.
		assertEquals("9500001", text(root, "id_measure"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_MEASURES WHERE ID_MEASURE = 9500001"));
	}

	/** MAM-07: deleting a measure that no longer exists answers its id. */
	@Test
	public void unknownMeasureIsDeleted() throws Exception {
		// Makes sure the measure is absent, so the call below must neither fail nor lose the id in
		// its reply.
		sql("DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE = 9500002");
		Element root = post("CenMamMeasureDelete", "<CenMam_measure><id_measure>9500002</id_measure><optimist_lock>1</optimist_lock></CenMam_measure>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("9500002", text(root, "id_measure"));
	}

	/** A recalculation configuration that is active is taken out of the active entries. */
	@Test
	public void activeRecalculationConfigurationIsTakenOut() throws Exception {
		sql("DELETE FROM CENMAM_ACTIVE_ENTRY WHERE ID_CONFIG_RECALC = 9500061",
				"INSERT INTO CENMAM_ACTIVE_ENTRY (ID_ENTRY, ID_CONFIG_RECALC, ACTIVE, OPTIMIST_LOCK) VALUES (9500060, 9500061, 1, 1)");
		// Sending active 0 for the configuration takes it out of the active entries.
		Element root = post("CenMamMeasuresRecalcAutoService", "<CenMamElementList><CenMamElement><id_conf_recalc>9500061</id_conf_recalc>"
				+ "<active>0</active></CenMamElement></CenMamElementList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// A count of 0 shows the entry row is removed, not kept with ACTIVE set to 0.
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_ACTIVE_ENTRY WHERE ID_CONFIG_RECALC = 9500061"));
	}

	/** MAM-08: taking back the consolidation of a measurement clears its flag. */
	@Test
	public void measurementIsUnconsolidated() throws Exception {
		sql("DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT = 9500001",
				"INSERT INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, OPTIMIST_LOCK) "
						+ "VALUES (9500001, 9500001, 4, 1, TIMESTAMP '2020-01-01 10:00:00', 1)");
		// validate_consolidate 2 asks for the consolidation to be taken back; o_lock 1 matches the
		// seeded lock.
		Element root = post("CenMamMeasurementsValidateConsolidate", "<Global><validate_consolidate>2</validate_consolidate><CenMam_measurements>"
				+ "<Data><id_m>9500001</id_m><o_lock>1</o_lock></Data></CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "result"));
		// CONSOLIDATED goes from the seeded 1 to 0.
		assertEquals("0", query("SELECT CONSOLIDATED FROM CENMAM_MEASUREMENTS WHERE ID_MEASUREMENT = 9500001"));
	}

	/** MAM-08: authorising a period without measurements says none was authorised. */
	@Test
	public void authorizeWithoutMeasurementsSaysNone() throws Exception {
		// Nothing is seeded or cleared for measure 9500009, so this expectation holds only while
		// that measure has no measurements in the requested day.
		Element root = post("CenMamMeasurementsAuthorize", "<Global><authorize>1</authorize><init_date>2020-01-01 00:00:00</init_date>"
				+ "<end_date>2020-01-02 00:00:00</end_date><Cenmam_Measures><Data><id_measure>9500009</id_measure></Data></Cenmam_Measures></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Authorized measurements none", text(root, "message"));
	}

	/** MAM-09: a type of measure group is deleted. */
	@Test
	public void typeGroupIsDeleted() throws Exception {
		sql("DELETE FROM CENMAM_TYPE_GROUP_MEASURE WHERE ID_TYPE_GROUP_MEA = 9500001",
				"INSERT INTO CENMAM_TYPE_GROUP_MEASURE (ID_TYPE_GROUP_MEA, DESCRIPTION, OPTIMIST_LOCK) VALUES (9500001, 'T', 1)");
		Element root = post("CenMamTypeGroupDelete", "<Global><id_type_group_mea>9500001</id_type_group_mea><optimist_lock>1</optimist_lock></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_TYPE_GROUP_MEASURE WHERE ID_TYPE_GROUP_MEA = 9500001"));
	}

	/** MAM-10: the shared caches are emptied. */
	@Test
	public void resetSharedEmptiesTheCache() throws Exception {
		Element root = post("CenMamResetShared", "<cenMam_reset_shared>ALL</cenMam_reset_shared>");
		// Only errorcode is checked here; no extended message is passed as the failure message.
		assertEquals("", root.getAttribute("errorcode"));
		// The message is also the failure message, so an unexpected reply text shows up in the
		// report.
		assertTrue(text(root, "mensaje"), text(root, "mensaje").contains("tabla hash"));
	}

	/** MAM-11: a validation code is created. */
	@Test
	public void validationCodeIsCreated() throws Exception {
		// The code is removed by its text because the server picks ID_CODE itself.
		sql("DELETE FROM CENMAM_VALIDATION_CODES WHERE CODE = 'ZT'");
		Element root = post("CenMamValidationCodesUpdate", "<Global><CenMam_validation_codes><ValidationCode><code>ZT</code>"
				+ "<description>Codigo test</description><priority>9</priority><delete_flag>0</delete_flag></ValidationCode>"
				+ "</CenMam_validation_codes></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The expected row is built from the id_code returned in the reply; a reply id of 42, for
		// example, must match the row "42|Codigo test|9".
		assertEquals(text(root, "id_code") + "|Codigo test|9", query("SELECT ID_CODE, DESCRIPTION, PRIORITY FROM CENMAM_VALIDATION_CODES WHERE CODE = 'ZT'"));
	}

	/** MAM-13: the value of the current fuel of a measure is recorded as a constant measurement. */
	@Test
	public void currentFuelValueIsRecorded() throws Exception {
		// Constant measurements are removed before their measure, then the measure is seeded with
		// the test id.
		sql("DELETE FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9500013",
				"DELETE FROM CENMAM_MEASURES WHERE ID_MEASURE = 9500013",
				"INSERT INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ACTIVE, OPTIMIST_LOCK) VALUES (9500013, 'M', 1, 1)");
		// modify 0 with optimist_lock 0 sends the value as a new constant measurement.
		Element root = post("CenMamMeasurCombActual", "<Global><CenMam_measurements><Measurements><id_measure>9500013</id_measure><value>7</value>"
				+ "<measurement_date>2020-01-01</measurement_date><modify>0</modify><optimist_lock>0</optimist_lock></Measurements>"
				+ "</CenMam_measurements></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The numeric VALUE column comes back through getString as "7.0" for the 7 sent, and the
		// id is taken from the reply.
		assertEquals(text(root, "id_measurement_const") + "|7.0|2020-01-01",
				query("SELECT ID_MEASUREMENT_CONST, VALUE, TO_CHAR(MEASUREMENT_DATE_TS, 'YYYY-MM-DD') FROM CENMAM_MEASUREMENTS_CONST WHERE ID_MEASURE = 9500013"));
	}

	/** MAM-14: a warning is set on an alarm. */
	@Test
	public void warningIsInserted() throws Exception {
		sql("DELETE FROM CENMAM_WARNING_ALARMS WHERE ID_ALARM = 9500002");
		Element root = post("CenMamWarnings", "<WarningList><CenMamTypeWarnings><action>I</action><id_warning_alarm>0</id_warning_alarm>"
				+ "<id_alarm>9500002</id_alarm><optimist_lock>0</optimist_lock><id_type>1</id_type><periodicity_hours>1</periodicity_hours>"
				+ "<percent_max>10</percent_max><active>1</active><disable_recognized>0</disable_recognized></CenMamTypeWarnings></WarningList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "result"));
		// percent_max 10 reads back as "10.0", and ACTIVE as "1".
		assertEquals("10.0|1", query("SELECT PERCENT_MAX, ACTIVE FROM CENMAM_WARNING_ALARMS WHERE ID_ALARM = 9500002"));
	}

	/** MAM-14: a warning modified with no data entries keeps no data rows. */
	@Test
	public void warningIsModifiedWithoutData() throws Exception {
		// Data rows are removed before their warning, then one warning with lock 1 and one data
		// row are seeded.
		sql("DELETE FROM CENMAM_WARNING_DATA WHERE ID_WARNING_ALARM = 9500714", "DELETE FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM = 9500714",
				"INSERT INTO CENMAM_WARNING_ALARMS (ID_WARNING_ALARM, ID_ALARM, ID_TYPE, PERCENT_MAX, ACTIVE, OPTIMIST_LOCK) VALUES (9500714, 9500714, '1', 5, 1, 1)",
				"INSERT INTO CENMAM_WARNING_DATA (ID_WARNING_DATA, ID_WARNING_ALARM, ID_DATA, OPTIMIST_LOCK) VALUES (9500714, 9500714, '7', 1)");
		// Action M with the matching lock of 1 modifies the warning; the request carries no data
		// entries at all.
		Element root = post("CenMamWarnings", "<WarningList><CenMamTypeWarnings><action>M</action><id_warning_alarm>9500714</id_warning_alarm>"
				+ "<id_alarm>9500714</id_alarm><optimist_lock>1</optimist_lock><id_type>1</id_type><periodicity_hours>1</periodicity_hours>"
				+ "<percent_max>20</percent_max><active>1</active><disable_recognized>0</disable_recognized></CenMamTypeWarnings></WarningList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The subquery counts the data rows beside PERCENT_MAX, so "20.0|0" means the new
		// percentage was stored and the seeded data row is gone.
		assertEquals("20.0|0", query("SELECT PERCENT_MAX, (SELECT COUNT(*) FROM CENMAM_WARNING_DATA WHERE ID_WARNING_ALARM = 9500714)"
				+ " FROM CENMAM_WARNING_ALARMS WHERE ID_WARNING_ALARM = 9500714"));
	}

	/** A waste producer company updated without a charge loses its stored charge. */
	@Test
	public void companyChargeIsCleared() throws Exception {
		// Seeds the company with CHARGE set, so a cleared charge can be told apart from one never
		// stored.
		sql("DELETE FROM CENMAM_WAS_PROD_COMPANY WHERE ID_W_PROD_COMPANY = 9500715",
				"INSERT INTO CENMAM_WAS_PROD_COMPANY (ID_W_PROD_COMPANY, ID_NODE, DESCRIPTION, NIF, CHARGE, OPTIMIST_LOCK) VALUES (9500715, 'N', 'C', 'B1', 'Boss', 1)");
		// The request has no charge element.
		Element root = post("CenMamWasteCreateUpdateProdCompany", "<Global><CenMam_Company><id_company>9500715</id_company><id_node>N</id_node>"
				+ "<description>C</description><nif>B1</nif><optimist_lock>1</optimist_lock></CenMam_Company></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// "null" is how query renders a SQL NULL, so the stored charge was set to NULL.
		assertEquals("null", query("SELECT CHARGE FROM CENMAM_WAS_PROD_COMPANY WHERE ID_W_PROD_COMPANY = 9500715"));
	}

	/** A process update naming an accreditation that does not exist writes nothing. */
	@Test
	public void processWithUnknownAccreditationIsNotSaved() throws Exception {
		// The accreditation row is deleted, so the accreditation id sent below names nothing.
		sql("DELETE FROM CENMAM_WAS_PROCESS_ACCR WHERE ID_W_PROCESS_ACCR = 9500716", "DELETE FROM CENMAM_WAS_PROD_PROCESS WHERE ID_W_PROD_PROCESS = 9500716",
				"INSERT INTO CENMAM_WAS_PROD_PROCESS (ID_W_PROD_PROCESS, ID_W_PROD_CENTER, DESCRIPTION, OPTIMIST_LOCK) VALUES (9500716, 9500716, 'P', 1)");
		Element root = post("CenMamWasteCreateUpdateProdProcess", "<CenMam_Process><Process_Data><id_process>9500716</id_process><id_center>9500716</id_center>"
				+ "<description>P2</description><optimist_lock>1</optimist_lock><CenMam_Process_Accr><id_process_accr>9500716</id_process_accr>"
				+ "<date_accr>2020-01-01 00:00:00</date_accr></CenMam_Process_Accr></Process_Data></CenMam_Process>");
		// No errorcode is expected, yet the description must stay "P" and not become "P2", so
		// nothing of the update may be written.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("P", query("SELECT DESCRIPTION FROM CENMAM_WAS_PROD_PROCESS WHERE ID_W_PROD_PROCESS = 9500716"));
	}

	/** A center update whose waste source fails to update is not committed in part. */
	@Test
	public void centerWithUnknownSourceIsNotSaved() throws Exception {
		// Only the center is seeded; waste source 9500717 is neither seeded nor cleared, so the
		// test depends on that source not existing.
		sql("DELETE FROM CENMAM_WAS_PROD_CENTER WHERE ID_W_PROD_CENTER = 9500717",
				"INSERT INTO CENMAM_WAS_PROD_CENTER (ID_W_PROD_CENTER, ID_W_PROD_COMPANY, ID_NODE, DESCRIPTION, NIRI, OPTIMIST_LOCK) VALUES (9500717, 1, 'N', 'C', 'R', 1)");
		Element root = post("CenMamWasteCreateUpdateProdCenter", "<CenMam_Center><Data_Center><id_center>9500717</id_center><id_company>1</id_company>"
				+ "<id_node>N</id_node><description>C2</description><niri>R</niri><optimist_lock>1</optimist_lock><Data_Source><id_waste_source>9500717"
				+ "</id_waste_source><description_source>S</description_source><default_source>0</default_source></Data_Source></Data_Center></CenMam_Center>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The description stays "C" instead of "C2", which shows the center change was not
		// committed beside the failed source.
		assertEquals("C", query("SELECT DESCRIPTION FROM CENMAM_WAS_PROD_CENTER WHERE ID_W_PROD_CENTER = 9500717"));
	}

	/** MAM-16: a parameter of a regulatory report type is created. */
	@Test
	public void reportParameterIsCreated() throws Exception {
		// Parameters are cleared by report type because the parameter id is assigned by the
		// server.
		sql("DELETE FROM CENMAM_REP_PARAMETER WHERE ID_TYPE_REPORT = 9500016");
		Element root = post("CenMamGestParam", "<Global><CenMam_Params><Params><description>Param test</description><optimist_lock>0</optimist_lock>"
				+ "<delete_flag>0</delete_flag><id_report>9500016</id_report><mandatory>0</mandatory><flg_mult_action>0</flg_mult_action>"
				+ "<flg_origen_formula>0</flg_origen_formula><flg_load_param>0</flg_load_param><periods_before>1</periods_before></Params>"
				+ "</CenMam_Params></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The id comes from the reply's id_param, and periods_before 1 must be stored as
		// PERIODS_BEFORE.
		assertEquals(text(root, "id_param") + "|Param test|1",
				query("SELECT ID_PARAMETER, DESCRIPTION, PERIODS_BEFORE FROM CENMAM_REP_PARAMETER WHERE ID_TYPE_REPORT = 9500016"));
	}

	/** MAM-18 (error path): the 720-hour report of a group with no report set-up is refused. */
	@Test
	public void report720WithoutSetUpIsRefused() throws Exception {
		// Group NOGROUP has no report set-up, which drives the method into its error path.
		Element root = post("CenMamReportMedia720ore", "<GlobalReport><CenMam_Report><ref_date>2020-01-01 00:00:00</ref_date>"
				+ "<group>NOGROUP</group></CenMam_Report></GlobalReport>");
		// The refusal comes back as errorcode -100 with this exact errormessage.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Error element configure pai", root.getAttribute("errormessage"));
	}

	/** A waste entry updated with a national code and its cretibm codes keeps the national code. */
	@Test
	public void wasteUpdateKeepsTheNationalCodeBesideCretibm() throws Exception {
		// Code rows are removed before their warehouse entry, then the entry is seeded with lock
		// 1.
		sql("DELETE FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WAREHOUSE = 9500718",
				"DELETE FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_DATA_WAREHOUSE = 9500718",
				"INSERT INTO CENMAM_WAS_DATA_WAREHOUSE (ID_W_DATA_WAREHOUSE, ROUGH_WEIGH, OPTIMIST_LOCK) VALUES (9500718, 10, 1)");
		// One national code and two cretibm codes, comma-separated in a single element, are sent;
		// every other code section is empty.
		Element root = post("CenMamWasteUpdateWasteManag", "<CenMam_WasteManag><WasteList><id_data_warehouse>9500718</id_data_warehouse>"
				+ "<Waste_Warehouse/><Waste_National><id_code_national>9500711</id_code_national></Waste_National><Waste_Ler/><Waste_Onu/>"
				+ "<Waste_Cretibm><id_code_cretibm>9500712,9500713</id_code_cretibm></Waste_Cretibm><Waste_Admission/><Waste_Transport/>"
				+ "<Waste_Managed/></WasteList></CenMam_WasteManag>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Three rows mean one national code plus two cretibm codes; because the national id
		// 9500711 is the smallest of the three, a MIN of 9500711 shows the national row is still
		// there.
		assertEquals("3|9500711", query("SELECT COUNT(*), MIN(ID_W_CODE) FROM CENMAM_WAS_DATA_WAREHOUSE_CODE WHERE ID_W_DATA_WAREHOUSE = 9500718"));
	}
}
