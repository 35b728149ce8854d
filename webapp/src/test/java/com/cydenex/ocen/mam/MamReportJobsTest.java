package com.cydenex.ocen.mam;

import static com.cydenex.ocen.mam.MamSeedJobsTest.post;
import static com.cydenex.ocen.mam.MamSeedJobsTest.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Hashtable;
import java.util.TimeZone;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.mam.batch.CenMamBatchMeasurementsCGE;
import com.cydenex.ocen.mam.reports.domain.CenMamGenerateReportThread;
import com.cydenex.ocen.mam.reports.persistence.CenmamSendReport;

import isf.db.Pool;

/**
 * Informes de medio ambiente (MAM-18, MAM-19) que leen m&eacute;todos de consulta escritos a partir de sus llamadores.
 */
public class MamReportJobsTest {

	private static final String TYPE_1 = "(SELECT CAST(VALOR AS BIGINT) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_ID_INFORME_MEDICIONES_CENTRAL' AND MODULOS = 'MAM')";

	private static final String VALID = "(SELECT ID_CODE FROM CENBDM_VALIDATION_CODES WHERE CODE = 'VAL')";

	private static String text(Element root, String tag, int n) {
		return root.getElementsByTagName(tag).item(n).getTextContent();
	}

	/**
	 * A central 9808100 with two hourly measures of element 9808101 set up in report type 1 through the CGE set-up service
	 * (CGE parameters 11 and 12): a reading of each on the given day at 10:00, and one of the first measure today.
	 */
	private static void reportType1Readings(LocalDate day) throws Exception {
		query("DELETE FROM CENMAM_REP_CONF_MEASURES_CGE WHERE ID_REP_MEASURES IN (SELECT ID_REP_MEASURES FROM CENMAM_REPORT_CONF_MEASURES WHERE ID_MEASURE IN (9808101, 9808102))",
				"DELETE FROM CENMAM_REPORT_CONF_MEASURES WHERE ID_MEASURE IN (9808101, 9808102)",
				"DELETE FROM CENMAM_REPORT_CONF_ELEMENTS WHERE ID_SECUENCIAL_ELEMENTOS = '9808101'",
				"DELETE FROM CENMAM_REPORT_CONF_CENTRAL WHERE ID_CENTRAL IN (SELECT ID_CENTRAL FROM CENMAM_REPORT_CENTRAL WHERE ID_SECUENCIAL_ELEMENTOS = '9808100')",
				"DELETE FROM CENMAM_REPORT_CENTRAL WHERE ID_SECUENCIAL_ELEMENTOS = '9808100'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, ACTIVE) KEY (ID_MEASURE)"
						+ " VALUES (9808101, 'SO2 CGE', '9808101', 1, '3', 1), (9808102, 'NOx CGE', '9808101', 1, '3', 1)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9808101, 9808101), (9808102, 9808102)",
				"DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM IN (9808101, 9808102)",
				"INSERT INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, OPTIMIST_LOCK) VALUES"
						+ " (9808101, 9808101, 1.5, 1.25, TIMESTAMP '" + day + " 10:00:00', 1), (9808102, 9808102, 2.5, 2.25, TIMESTAMP '" + day + " 10:00:00', 1),"
						+ " (9808103, 9808101, 9, 9, TIMESTAMP '" + LocalDate.now() + " 00:30:00', 1)");
		String type = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_ID_INFORME_MEDICIONES_CENTRAL' AND MODULOS = 'MAM'");
		StringBuilder measures = new StringBuilder();
		for (int m = 1; m <= 2; m++)
			measures.append("<MeasuresInsert><nom_funcional>M").append(m).append("</nom_funcional><id_measure>980810").append(m).append("</id_measure><id_elem_arbol>")
					.append("9808101</id_elem_arbol><id_report>").append(type).append("</id_report><id_parameter_CGE>1").append(m).append("</id_parameter_CGE>")
					.append("<order_parameter>").append(m).append("</order_parameter><id_type_comb>GN</id_type_comb></MeasuresInsert>");
		Element root = post("CenMamConfigCGEReport", "<Global><id_config_report>" + type + "</id_config_report><CenMamReportCentrals><InsertList><CentralInsert>"
				+ "<active>1</active><id_secuencial_elementos>9808100</id_secuencial_elementos><name>Central 8</name><id_report>" + type + "</id_report>"
				+ "</CentralInsert></InsertList><DeleteList/><UpdateList/></CenMamReportCentrals><CenMamReportElements><InsertList><ElementInsert>"
				+ "<id_secuencial_elementos>9808101</id_secuencial_elementos><id_secuencial_central>9808100</id_secuencial_central><nom_funcional>G8</nom_funcional>"
				+ "<element_code>9808101</element_code></ElementInsert></InsertList><DeleteList/><UpdateList/></CenMamReportElements><CenMamReportMeasures>"
				+ "<InsertList>" + measures + "</InsertList><DeleteList/><UpdateList/></CenMamReportMeasures></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** MAM-19: the CGE batch writes the corrected readings of the year up to yesterday of report type 1's measures (today's is left out). */
	@Test
	public void cgeBatchWritesTheReadingsUntilYesterday() throws Exception {
		LocalDate yesterday = LocalDate.now().minusDays(1);
		reportType1Readings(yesterday);
		String name = query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_REP_CGE_FILE_NAME' AND MODULOS = 'MAM'")
				+ yesterday.format(DateTimeFormatter.ofPattern("ddMMyyyy")) + ".txt";
		Files.deleteIfExists(Paths.get("/tmp/ocen/mam", name));
		CenMamBatchMeasurementsCGE.executeMaintenanceBusiness();
		String file = new String(Files.readAllBytes(Paths.get("/tmp/ocen/mam", name)), StandardCharsets.ISO_8859_1);
		String date = yesterday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertTrue(file, file.contains("9808101;" + date + " 10:00;11;1.25;\n9808101;" + date + " 10:00;12;2.25;\n"));
		assertFalse(file, file.contains(";9.00;"));
	}

	/** Runs the report daemon's work for send row id, as the daemon launches it for a row that is due. */
	private static void sendReport(long id) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		CenmamSendReport send = null;
		try {
			send = CenmamSendReport.read(conn, id);
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
		new CenMamGenerateReportThread(send, new Hashtable()).run();
	}

	/**
	 * MAM-19: the report daemon runs report type 1's action for the day before (a daily send reset to the day) and writes
	 * its file, then moves the send row on; a send row whose report type does not exist stays as it was.
	 */
	@Test
	public void reportDaemonSendsYesterdaysReport() throws Exception {
		LocalDate yesterday = LocalDate.now().minusDays(1);
		reportType1Readings(yesterday);
		String unitDay = "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_round_date_unit_day')";
		query("DELETE FROM CENMAM_SEND_REPORT WHERE ID_SEND_REPORT IN (9808110, 9808111)",
				"INSERT INTO CENMAM_SEND_REPORT (ID_SEND_REPORT, ID_TYPE_REPORT, DESCRIPTION, PERIODICITY_UNITS, N_PERIODS, RESET, LAST_DATE_MEASURE_TS,"
						+ " NEXT_DATE_MEASURE_TS, ACTIVE, EXTENSION, OPTIMIST_LOCK) SELECT 9808110 + X, CASE X WHEN 0 THEN " + TYPE_1 + " ELSE 9808119 END,"
						+ " 'Diario', '4', 1, " + unitDay + ", TIMESTAMP '" + yesterday + " 00:00:00', TIMESTAMP '" + yesterday + " 00:00:00', 1, '.txt', 1"
						+ " FROM SYSTEM_RANGE(0, 1)");
		Files.deleteIfExists(Paths.get("/tmp/ocen/mam/MEDICIONES_CENTRAL.txt"));
		sendReport(9808110);
		String file = new String(Files.readAllBytes(Paths.get("/tmp/ocen/mam/MEDICIONES_CENTRAL.txt")), StandardCharsets.ISO_8859_1);
		String date = yesterday.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"));
		assertTrue(file, file.contains("9808101;" + date + " 10:00;11;1.25;\n9808101;" + date + " 10:00;12;2.25;\n"));
		assertFalse(file, file.contains(";9.00;"));
		assertEquals(LocalDate.now() + " 00:00:00", query("SELECT TO_CHAR(LAST_DATE_MEASURE_TS, 'YYYY-MM-DD HH24:MI:SS') FROM CENMAM_SEND_REPORT WHERE ID_SEND_REPORT = 9808110"));
		sendReport(9808111);
		assertEquals(yesterday + " 00:00:00", query("SELECT TO_CHAR(LAST_DATE_MEASURE_TS, 'YYYY-MM-DD HH24:MI:SS') FROM CENMAM_SEND_REPORT WHERE ID_SEND_REPORT = 9808111"));
	}

	/**
	 * A group: tree node 9808200 of element 9808200, whose inventory has the group code GR-8 (MAM-18's characteristic), with its
	 * PAI set-up (power 9808202, technical minimum 9808203, hourly) and an hourly SO2 measure 9808201 of parameter 9808201;
	 * power, minimum and SO2 readings (valid) at 01:00 and 02:00 of 2024-02-01.
	 */
	private static void group() throws Exception {
		query("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS)"
				+ " VALUES (9808200, 9808200, 'G8', 'Grupo 8')",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9808200', 9808200, 9808200, 0, 1)",
				"MERGE INTO CENBDE_VALOR_CARAC_TIPO (ID_VALOR_CARAC_TIPO, ID_SECUENCIAL_INVENTARIO, ID_TIPO_RESTO, VALOR_CARACTERISTICA) KEY (ID_VALOR_CARAC_TIPO)"
						+ " SELECT 9808200, 9808200, CAST(VALOR AS BIGINT), 'GR-8' FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_ENEL_REPORT_REST_TYPE_COD_GRUPO'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ID_PARAMETER, ID_PARAM_TYPE, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE)"
						+ " KEY (ID_MEASURE) SELECT 9808200 + X, 'M' || X, '9808200', CASE X WHEN 1 THEN '9808201' END, CASE X WHEN 1 THEN '1' END, 1, '3', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE, SYSTEM_RANGE(1, 3) WHERE GLOBAL_CTE = 'MAM_source_bdm'",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) SELECT 9808200 + X, 9808200 + X FROM SYSTEM_RANGE(1, 3)",
				"MERGE INTO CENMAM_REPORT_CONF_PAI (ID_CONF_PAI, ID_SECUENCIAL_ELEMENTOS, ID_POWER, ID_TECHNICAL_MIN, ID_FUEL) KEY (ID_CONF_PAI) VALUES (9808200, '9808200', 9808202, 9808203, 0)",
				"DELETE FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM BETWEEN 9808201 AND 9808203",
				"INSERT INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK)"
						+ " SELECT 9808200 + 10 * M.X + H.X, 9808200 + M.X, CASE M.X WHEN 1 THEN 30 + H.X WHEN 2 THEN 100 ELSE 50 END,"
						+ " CASE M.X WHEN 1 THEN 20 + H.X WHEN 2 THEN 100 ELSE 50 END, DATEADD('HOUR', H.X, TIMESTAMP '2024-02-01 00:00:00'), " + VALID + ", 1"
						+ " FROM SYSTEM_RANGE(1, 3) M, SYSTEM_RANGE(1, 2) H");
	}

	/** MAM-18: the 720-hour report of a group counts its two PAI hours and shows the group code of the group's element. */
	@Test
	public void report720OfAGroupShowsItsSection() throws Exception {
		group();
		Element root = post("CenMamReportMedia720ore", "<GlobalReport><CenMam_Report><ref_date>2024-02-01 03:00:00</ref_date>"
				+ "<group>9808200</group></CenMam_Report></GlobalReport>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("GR-8", text(root, "section", 0));
		assertEquals("100.0", text(root, "power_average", 0));
	}

	/**
	 * MAM-18: the hourly-mean report of a group gives the corrected SO2 of each hour of the day configured for report type
	 * MAM_MEDIA_ORARIA_ENEL_report_type; an inventory with no group code is refused.
	 */
	@Test
	public void hourlyMeanReportGivesTheHoursOfTheDay() throws Exception {
		group();
		query("MERGE INTO CENMAM_REPORT_CONFIG (ID_REPORT_CONFIG, ID_TYPE_REPORT, ID_PARAMETER, PARAMETER, PARAMETER_GROUP, VALUE_TYPE) KEY (ID_REPORT_CONFIG)"
				+ " SELECT 9808201, CAST(VALOR AS BIGINT), '9808201', 'SO2', 'Inquinanti', 'CORRECTED_VALUE' FROM CENBDT_GLOBAL_CTE"
				+ " WHERE GLOBAL_CTE = 'MAM_MEDIA_ORARIA_ENEL_report_type'");
		Element root = post("CenMamGetReportMediaOraria", "<Global><CenMam_data><report_date>2024-02-01</report_date><central_id>9808200</central_id>"
				+ "<group_id>9808200</group_id><id_sec_inventario>9808200</id_sec_inventario></CenMam_data></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("GR-8", text(root, "sezione", 0));
		Element so2 = (Element) root.getElementsByTagName("Measurement").item(0);
		assertEquals("SO2|Inquinanti|1", text(so2, "parameter", 0) + "|" + text(so2, "parameter_group", 0) + "|" + text(so2, "config", 0));
		assertEquals("21.0|1|22.0|2", text(so2, "data", 0) + "|" + text(so2, "hour", 0) + "|" + text(so2, "data", 1) + "|" + text(so2, "hour", 1));
		root = post("CenMamGetReportMediaOraria", "<Global><CenMam_data><report_date>2024-02-01</report_date><central_id>9808200</central_id>"
				+ "<group_id>9808200</group_id><id_sec_inventario>9808299</id_sec_inventario></CenMam_data></Global>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/** MAM-18: a group's PAI set-up row is deleted only with the lock last read; a stale delete is refused and leaves the row. */
	@Test
	public void staleDeleteOfPaiSetUpIsRefused() throws Exception {
		query("MERGE INTO CENMAM_REPORT_CONF_PAI (ID_CONF_PAI, ID_SECUENCIAL_ELEMENTOS, ID_POWER, ID_TECHNICAL_MIN, OPTIMIST_LOCK) KEY (ID_CONF_PAI)"
				+ " VALUES (9808300, '9808300', 9808301, 9808302, 2)");
		String row = "<id_conf_pai>9808300</id_conf_pai><id_node>9808300</id_node><id_power>9808301</id_power><id_min_tec>9808302</id_min_tec>";
		Element root = post("CenMamConfEmissionManage", "<Global><CenMam_Conf><element>" + row + "<optimist_lock>1</optimist_lock><delete_flag>1</delete_flag>"
				+ "</element></CenMam_Conf></Global>");
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAM_REPORT_CONF_PAI WHERE ID_CONF_PAI = 9808300"));
		root = post("CenMamConfEmissionManage", "<Global><CenMam_Conf><element>" + row + "<optimist_lock>2</optimist_lock><delete_flag>1</delete_flag>"
				+ "</element></CenMam_Conf></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAM_REPORT_CONF_PAI WHERE ID_CONF_PAI = 9808300"));
	}

	/** MAM-17: the PAI alarm report (RD 815) of an element whose SO2 alarm row has no alarm (the PAI set-up stores none for id 0) leaves that row out. */
	@Test
	public void paiAlarmReportSkipsARowWithNoAlarm() throws Exception {
		String so2 = " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_PAI_ALARM_param_so2_value1'";
		query("MERGE INTO CENMAM_REP_PARAMETER (ID_PARAMETER, DESCRIPTION, ID_TYPE_REPORT) KEY (ID_PARAMETER) SELECT CAST(VALOR AS BIGINT), 'SO2',"
				+ " (SELECT CAST(VALOR AS BIGINT) FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_PAI_ALARM_report_type')" + so2,
				"MERGE INTO CENMAM_REPORT_CONF_ALARMS (ID_REP_ALARMS, ID_REP_ELEMENT) KEY (ID_REP_ALARMS) VALUES (9808400, 9808400)",
				"MERGE INTO CENMAM_REP_CONF_ALARM_PAI (ID_ALARM_PAI, ID_PARAMETER_PAI, ID_REP_ALARMS) KEY (ID_ALARM_PAI) SELECT 9808400, CAST(VALOR AS BIGINT), 9808400" + so2);
		Element root = post("CenMamReportPAIAlarm", "<CenMamData><id_rep_element>9808400</id_rep_element><report_date>2024-02-01</report_date><rd815>1</rd815></CenMamData>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	private static Element lag(String from, String to) throws Exception {
		return post("CenMamObtainLag", "<CenMamData><fecha_inicio>" + from + " 00:00:00</fecha_inicio><fecha_fin>" + to + " 00:00:00</fecha_fin></CenMamData>");
	}

	/** MAM-18: in Madrid the lag of the day of the October hour change gives that day as the change date. */
	@Test
	public void lagOfTheOctoberChangeDayGivesThatDay() throws Exception {
		TimeZone zone = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Europe/Madrid"));
		try {
			Element root = lag("2024-10-27", "2024-10-28");
			assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
			assertTrue(text(root, "dateChange", 0), text(root, "dateChange", 0).startsWith("2024-10-27"));
		}
		finally {
			TimeZone.setDefault(zone);
		}
	}

	/** MAM-18: unconsolidating a PAI header whose measure list names a measure that does not exist leaves that measure out. */
	@Test
	public void paiHeaderUnconsolidatesWithAMissingMeasure() throws Exception {
		query("MERGE INTO CENMAM_REPORT_PAI_HEADER (ID_REPORT_PAI, DATE_REPORT, CONSOLIDATED, OPTIMIST_LOCK) KEY (ID_REPORT_PAI) VALUES (9808300, DATE '2024-02-01', 1, 1)");
		Element root = post("CenMamUpdateHeadPAI", "<CenMamDataGlobal><CenMamData><id_report_pai>9808300</id_report_pai><optimist_lock>1</optimist_lock>"
				+ "<consolidate>0</consolidate><Medidas><id_measure>9808399</id_measure></Medidas></CenMamData></CenMamDataGlobal>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT CONSOLIDATED FROM CENMAM_REPORT_PAI_HEADER WHERE ID_REPORT_PAI = 9808300"));
	}
}
