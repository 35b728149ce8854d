/*
 * Tests environmental-module jobs from end to end against the dbcenmam database. Most tests first
 * seed rows with MERGE ... KEY and scoped DELETE statements through sql, so a rerun overwrites the
 * same fixed ids instead of adding rows. They then reach the code in one of three ways: by XML
 * posts to CenMamServlet, by report servlets fed proxy-built requests and responses, or by calling
 * the calculation and query classes directly. Results are read from reply elements or from the
 * first row that first returns. The tests share one database, and the delayed-recalculation test
 * deletes queued rows left by other tests before running.
 */
package com.cydenex.ocen.mam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.mam.common.domain.CenMamBatchSessionObject;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;
import com.cydenex.ocen.mam.measures.domain.CenMamMeasureFormulaCalc;
import com.cydenex.ocen.mam.qs.CENMAM_supervision_averages_inst_method;
import com.cydenex.ocen.mam.reports.servlets.CenMamJasperReportServlet;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

/**
 * Trabajos de medio ambiente que leen m&eacute;todos de consulta escritos a partir de sus llamadores.
 */
public class MamQueryMethodsTest {

	private static Element post(String method, String body) throws Exception {
		// Wraps body in a content element whose method attribute selects the server operation; the
		// remaining attributes are a fixed test user, profile, locale and session.
		return ServletPost.post(new CenMamServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static void sql(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			Statement st = conn.createStatement();
			for (String s : statements)
				st.executeUpdate(s);
			st.close();
		}
		finally {
			// The connection goes back to the pool even when a statement throws.
			Pool.getInstance().freeConnection(conn);
		}
	}

	private static String first(String select) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(select);
			StringBuilder row = new StringBuilder();
			// Returns the first row only, with columns joined by '|'; an empty result gives an
			// empty string, and a SQL NULL shows as the text null.
			if (rs.next())
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++)
					row.append(i > 1 ? "|" : "").append(rs.getString(i));
			st.close();
			return row.toString();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/** A response whose output stream writes into out. */
	private HttpServletResponse responseInto(final ByteArrayOutputStream out) {
		// Every method except getOutputStream returns null, so calls such as setContentType or
		// setHeader do nothing and are not checked. Each getOutputStream call makes a new stream,
		// but every stream writes into the same out buffer.
		return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> !"getOutputStream".equals(method.getName()) ? null : new ServletOutputStream() {
					public void write(int b) {
						out.write(b);
					}

					public boolean isReady() {
						// Always ready, so a servlet writing without a listener never waits.
						return true;
					}

					public void setWriteListener(WriteListener listener) {
					}
				});
	}

	/** The measure tree (CenMamVirtualTreeService, active measures) of the virtual node given. */
	private static Element measureTree(String node) throws Exception {
		// Asks for active measures only, with group and level filters off; measures whose source
		// type is MAN are listed as not visible.
		return post("CenMamVirtualTreeService", "<Global><id_virtual_node>" + node + "</id_virtual_node><show_active>true</show_active>"
				+ "<filter_active>true</filter_active><type_tree>1</type_tree><filter_group>false</filter_group><filter_level>false</filter_level>"
				+ "<list_no_visible><source_type>MAN</source_type></list_no_visible><list_group_types><group_type>X</group_type></list_group_types></Global>");
	}

	/** MAM-10: the measure tree of a virtual node holds its child node and the child's measure. */
	@Test
	public void measureTreeOfAVirtualNode() throws Exception {
		// Builds a central 9802701 with a group 9802702 beneath it in virtual tree 9802700, and
		// one active hourly measure on the group.
		sql("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (9802701, 'C27', 'Central 27')",
				"MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (9802702, 'G27', 'Grupo 27')",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9802701', 9802700, 9802701, NULL, NULL, 0, 1)",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9802702', 9802700, 9802702, 9802701, '9802701', 0, 1)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE) KEY (ID_MEASURE) VALUES (9802710, 'SO2 27', '9802702', 1, '3', 'BDI', 1)");
		Element root = measureTree("9802701");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The tree comes back as XML text inside the arbol element, not as child nodes, so it is
		// checked as a string.
		String tree = root.getElementsByTagName("arbol").item(0).getTextContent();
		assertTrue(tree, tree.startsWith("<Root ID_ELEM_ARBOL=\"9802701\""));
		assertTrue(tree, tree.contains("<Row ID_ELEM_ARBOL=\"9802702\" ID_ELEM_ARBOL_PADRE=\"9802701\" ID_ELEMENTO=\"9802702\" ID_ELEMENTO_PADRE=\"9802701\" DES_ELEM=\"Grupo 27\""));
		// Nesting is checked through the closing tags: the measure row closes inside the group
		// row, which closes inside the root.
		assertTrue(tree, tree.contains("<Row ID_ELEM_ARBOL=\"9802710\" ID_ELEM_ARBOL_PADRE=\"9802702\" ID_ELEMENTO=\"9802710\" ID_ELEMENTO_PADRE=\"9802702\" DES_ELEM=\"SO2 27\" TYPE_ENTITY=\"1\" PER=\"1\" PER_UNITS=\"3\" SOURCE_VAL=\"BDI\"></Row></Row></Root>"));
	}

	/** MAM-10: a description with markup characters is written escaped, so the tree still parses. */
	@Test
	public void measureTreeEscapesADescription() throws Exception {
		// The description holds both & and < >, the characters that would break the tree markup if
		// written raw.
		sql("MERGE INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) KEY (ID_SECUENCIAL_ELEMENTOS) VALUES (9802801, 'C28', 'Central 28')",
				"MERGE INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEMENTO_PADRE, ID_ELEM_ARBOL_PADRE, F_EMPRESA, ORDEN) KEY (ID_ELEM_ARBOL) VALUES ('9802801', 9802800, 9802801, NULL, NULL, 0, 1)",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE) KEY (ID_MEASURE) VALUES (9802810, 'SO2 & NOx <28>', '9802801', 1, '3', 'BDI', 1)");
		Element root = measureTree("9802801");
		String tree = root.getElementsByTagName("arbol").item(0).getTextContent();
		// Passing requires all three characters to be written as entities within the attribute.
		assertTrue(tree, tree.contains("DES_ELEM=\"SO2 &amp; NOx &lt;28&gt;\""));
	}

	/** MAM-15: a production center whose node is in new mode stores the entry number as given. */
	@Test
	public void wasteEntryOfANewModeCenter() throws Exception {
		// NUEVO_MODO 1 on the config node of element 9802721 is what puts the center in new mode;
		// the DELETE makes the center's warehouse hold only this entry.
		sql("MERGE INTO CENMAM_WAS_PROD_CENTER (ID_W_PROD_CENTER, ID_NODE, DESCRIPTION) KEY (ID_W_PROD_CENTER) VALUES (9802720, '9802721', 'Centro 27')",
				"MERGE INTO CENMAM_WAS_CONFIG_NODE (ID_W_CONFIG_NODE, ID_SECUENCIAL_ELEMENTOS, NUEVO_MODO) KEY (ID_W_CONFIG_NODE) VALUES (9802722, 9802721, 1)",
				"DELETE FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_PROD_CENTER = 9802720");
		Element root = post("CenMamWasteWasteEntry", "<WasteEntry><number_of_entries>1</number_of_entries><id_w_prod_center>9802720</id_w_prod_center>"
				+ "<id_w_prod_process>9802723</id_w_prod_process><id_w_waste>9802724</id_w_waste><date_warehouse_ts>2024-03-01 10:00:00</date_warehouse_ts>"
				+ "<cod_state>A</cod_state><EntryNumber><separator>/</separator><ComponentList><Component><value>E-27/2024</value>"
				+ "<value_type>text</value_type></Component></ComponentList></EntryNumber></WasteEntry>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", root.getElementsByTagName("result").item(0).getTextContent());
		// The entry number is stored exactly as the single text component gave it, and
		// COUNT_NUMBER stays 0.
		assertEquals("E-27/2024|0", first("SELECT ENTRY_NUMBER, COUNT_NUMBER FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_PROD_CENTER = 9802720"));
	}

	/** MAM-17: a report element with PAI measures configured generates its report. */
	@Test
	public void paiReportOfAnElementWithMeasures() throws Exception {
		// One measure on element 9802701 is linked to report element 9802730 of report type 71;
		// clearing the history first makes the count depend only on this run.
		sql("MERGE INTO CENMAM_REPORT_CONF_ELEMENTS (ID_REP_ELEMENT, ID_SECUENCIAL_ELEMENTOS, ID_TYPE_REPORT, ELEMENT_CODE) KEY (ID_REP_ELEMENT) VALUES (9802730, '9802701', 71, 'G27')",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, ID_PARAMETER, PERIODICITY, PERIODICITY_UNITS) KEY (ID_MEASURE) VALUES (9802731, 'E SO2 27', '9802701', '10', 1, '3')",
				"MERGE INTO CENMAM_REPORT_CONF_MEASURES (ID_REP_MEASURES, ID_REP_ELEMENT, ID_MEASURE) KEY (ID_REP_MEASURES) VALUES (9802732, 9802730, 9802731)",
				"DELETE FROM CENMAM_REPORT_PAI_HISTORY WHERE ID_REP_ELEMENT = 9802730");
		Element root = post("CenMamReportPAI", "<CenMamData><id_rep_element>9802730</id_rep_element><report_date>2024-01-01</report_date><is_termica>1</is_termica><optimist_lock>0</optimist_lock></CenMamData>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Thirty-two history rows are what this single run is expected to write for the element.
		assertEquals("32", first("SELECT COUNT(*) FROM CENMAM_REPORT_PAI_HISTORY WHERE ID_REP_ELEMENT = 9802730"));
	}

	/** MAM-12: a consumption measure of class MAM shows its corrected value of the period. */
	@Test
	public void consumptionOfAMamMeasure() throws Exception {
		// Measure 9802740 has two consolidated readings, on 2024-02-01 and 2024-03-01, and a
		// consumption-quality row that places it under central 9802701 and group 9802702.
		sql("MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS) KEY (ID_MEASURE) VALUES (9802740, 'Gasoil 27', '9802702', 1, '4')",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9802741, 9802740)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT)"
						+ " VALUES (9802742, 9802741, 5, 6.5, 1, TIMESTAMP '2024-02-01 00:00:00', 1, 3)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK) KEY (ID_MEASUREMENT)"
						+ " VALUES (9802743, 9802741, 7, 7.5, 1, TIMESTAMP '2024-03-01 00:00:00', 1, 3)",
				"MERGE INTO CENMAM_MEA_CONSUMPTION_QUALITY (ID_MEA_CONSUMPTION_QUALITY, COD_CENTRAL, COD_GRUPO, ID_MEASURE, DESCRIPTION_COLUMN, ORDER_COLUMN, MEASURE_TYPE, MEASURE_CLASS)"
						+ " KEY (ID_MEA_CONSUMPTION_QUALITY) VALUES (9802744, 9802701, 9802702, 9802740, 'Gasoil', 1, 1, 2)");
		// The range 2024-01-15 to 2024-02-15 covers only the February reading, so exactly one
		// consumo element is expected.
		Element root = post("CenMamMeasuresConsumptionQuality", "<Global><central>9802701</central><grupo>9802702</grupo>"
				+ "<fecha_desde>2024-01-15</fecha_desde><fecha_hasta>2024-02-15</fecha_hasta></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals(1, root.getElementsByTagName("consumo").getLength());
		assertEquals("9802742", root.getElementsByTagName("id_medicion").item(0).getTextContent());
		// The corrected value 6.5 is returned rather than the raw value 5.
		assertEquals("6.5", root.getElementsByTagName("valor_medida").item(0).getTextContent());
	}

	/** MAM-15: the waste report lists the two entries made through the entry service. */
	@Test
	public void wasteReportListsTheEntries() throws Exception {
		sql("MERGE INTO CENMAM_WAS_PROD_CENTER (ID_W_PROD_CENTER, ID_NODE, DESCRIPTION) KEY (ID_W_PROD_CENTER) VALUES (9803150, '9803151', 'Centro 15')",
				"MERGE INTO CENMAM_WAS_CONFIG_NODE (ID_W_CONFIG_NODE, ID_SECUENCIAL_ELEMENTOS, NUEVO_MODO) KEY (ID_W_CONFIG_NODE) VALUES (9803152, 9803151, 1)",
				"MERGE INTO CENMAM_WAS_WASTE (ID_W_WASTE, DESCRIPTION) KEY (ID_W_WASTE) VALUES (9803153, 'Aceite usado')",
				"DELETE FROM CENMAM_WAS_DATA_WAREHOUSE WHERE ID_W_PROD_CENTER = 9803150");
		// Posts two entries: for n = 1 the date is 2024-03-01 with quantity 1.5 and number R15-1,
		// and for n = 2 the date is 2024-03-02 with quantity 2.5 and number R15-2. Each must
		// answer result 1.
		for (int n = 1; n <= 2; n++)
			assertEquals("1", post("CenMamWasteWasteEntry", "<WasteEntry><number_of_entries>1</number_of_entries><id_w_prod_center>9803150</id_w_prod_center>"
					+ "<id_w_prod_process>9803154</id_w_prod_process><id_w_waste>9803153</id_w_waste><date_warehouse_ts>2024-03-0" + n + " 10:00:00"
					+ "</date_warehouse_ts><quantity>" + n + ".5</quantity><cod_state>A</cod_state><EntryNumber><separator>/</separator><ComponentList><Component>"
					+ "<value>R15-" + n + "</value><value_type>text</value_type></Component></ComponentList></EntryNumber></WasteEntry>")
					.getElementsByTagName("result").item(0).getTextContent());
		final ByteArrayOutputStream xls = new ByteArrayOutputStream();
		// getParameter reads from a fixed map that asks for an XLS export of report type 2 for
		// node 9803151 over March 2024; any other request method returns null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getParameter".equals(method.getName()) ? new java.util.HashMap<String, String>() {{ put("type_export", "XLS");
					put("type_report", "2"); put("date_begin", "2024-03-01"); put("date_end", "2024-03-31"); put("node", "9803151"); put("des", "C15"); }}.get(args[0]) : null);
		HttpServletResponse response = responseInto(xls);
		new CenMamJasperReportServlet().doPost(request, response);
		// ISO-8859-1 maps every byte to one character, so plain ASCII text stored in the workbook
		// can be found with contains.
		String report = xls.toString("ISO-8859-1");
		assertTrue(report.contains("R15-1") && report.contains("R15-2") && report.contains("Aceite usado"));
	}

	/** MAM-06: the delayed recalculation queued for a measure with a correction factor corrects its measurements. */
	@Test
	public void delayedRecalculationCorrectsTheQueuedMeasure() throws Exception {
		// Measure 9803061 holds the constant 2 as of 2024-01-01. Measure 9803060 uses it as
		// correction factor through ID_FC and has the later calculate order.
		sql("MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE, CALCULATE_ORDER, OPTIMIST_LOCK)"
				+ " KEY (ID_MEASURE) VALUES (9803061, 'FC 06', '9803069', 1, '3', '3', 1, 1, 1)",
				"MERGE INTO CENMAM_MEASUREMENTS_CONST (ID_MEASUREMENT_CONST, ID_MEASURE, VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE) KEY (ID_MEASUREMENT_CONST)"
						+ " VALUES (9803062, 9803061, 2, 0, TIMESTAMP '2024-01-01 00:00:00', 9803067)",
				"MERGE INTO CENBDM_PROPERTIES_VAL_CODES (ID_PROPERTY_CODE, ID_PROPERTY, ID_CODE) KEY (ID_PROPERTY_CODE)"
						+ " SELECT 9803068, CAST(VALOR AS BIGINT), 9803067 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAM_cv_is_valid'",
				"MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS, SOURCE_VALUE, ACTIVE, ID_FC,"
						+ " CALCULATE_ORDER, LAST_DATE_MEASURE_TS, LAST_DATE_MEA_CORR_TS, OPTIMIST_LOCK) KEY (ID_MEASURE) VALUES (9803060, 'NOx 06', '9803069', 1, '3', '5', 1, 9803061, 2,"
						+ " TIMESTAMP '2024-03-05 12:00:00', TIMESTAMP '2024-03-05 12:00:00', 1)",
				"MERGE INTO CENMAM_MEASURES_BDM (ID_MEASURE_BDM, ID_MEASURE) KEY (ID_MEASURE_BDM) VALUES (9803063, 9803060)",
				"MERGE INTO CENMAM_MEASUREMENTS (ID_MEASUREMENT, ID_MEASURE_BDM, VALUE, CORRECTED_VALUE, CONSOLIDATED, MEASUREMENT_DATE_TS, ID_CODE, OPTIMIST_LOCK)"
						+ " KEY (ID_MEASUREMENT) VALUES (9803064, 9803063, 5, NULL, 0, TIMESTAMP '2024-03-05 10:00:00', 9803067, 1),"
						+ " (9803065, 9803063, 6, NULL, 0, TIMESTAMP '2024-03-05 11:00:00', 9803067, 1)",
				"MERGE INTO CENMAM_MEASURES_RECALC_DELAY (ID_RECALC_DELAY, ID_MEASURE, LAST_DATE_MEA_CORR_TS, LAST_DATE_MEA_CORR_END_TS, CALC_ORDER, BOO_DATE_CALC,"
						+ " RECALC_CV, OPTIMIST_LOCK) KEY (ID_RECALC_DELAY) VALUES (9803066, 9803060, TIMESTAMP '2024-03-05 10:00:00', TIMESTAMP '2024-03-05 11:00:00', 1, 0, 0, 1)",
				// the cycle takes the oldest queued delay and then calculates the oldest queued alarm: other tests' (MAM-07's) are taken off
				"DELETE FROM CENMAM_MEASURES_RECALC_SECTION WHERE ID_RECALC_DELAY <> 9803066",
				"DELETE FROM CENMAM_MEASURES_RECALC_DELAY WHERE ID_RECALC_DELAY <> 9803066", "DELETE FROM CENMAM_ALARMS_RECALC");
		Connection conn = Pool.getInstance().getConnection("dbcenmam", "test");
		// Auto-commit is turned off before the connection is handed to the batch session, so
		// commits are left to the calculation.
		conn.setAutoCommit(false);
		User user = new User();
		user.setId(1);
		user.setName("tibco");
		Language language = new Language();
		language.setLanguageCode("es");
		Country country = new Country();
		country.setCountryCode("ES");
		Profile profile = new Profile();
		profile.setId(1);
		// The batch session carries the connection, a session for user 1 named tibco with the
		// es/ES locale, and the module's Spanish resource bundle.
		CenMamBatchSessionObject batch = new CenMamBatchSessionObject(conn, new Session(user, country, language, profile, new Method()),
				ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenMamResourceBundle", new Locale("es", "ES")));
		try {
			new CenMamMeasureFormulaCalc().calculateFormulaData(batch);
		}
		finally {
			// the calculation hands the delay's connection back and goes on with a new one
			Pool.getInstance().freeConnection(batch.getConnection());
		}
		// With factor 2, readings 5 and 6 become 10.0 and 12.0, which shows both readings in the
		// delay window were corrected.
		assertEquals("10.0|12.0", first("SELECT MIN(CORRECTED_VALUE) || '|' || MAX(CORRECTED_VALUE) FROM CENMAM_MEASUREMENTS WHERE ID_MEASURE_BDM = 9803063"));
		// Once processed, the delay row is removed from the queue.
		assertEquals("0", first("SELECT COUNT(*) FROM CENMAM_MEASURES_RECALC_DELAY WHERE ID_RECALC_DELAY = 9803066"));
	}

	/** Supervision: a query method run again with new arguments answers for the new ones. */
	@Test
	public void supervisionAveragesRunAgainWithNewArguments() throws Exception {
		sql("MERGE INTO CENMAM_MEASURES (ID_MEASURE, DESCRIPTION, ID_SECUENCIAL_ELEMENTOS, PERIODICITY, PERIODICITY_UNITS) KEY (ID_MEASURE) VALUES (9804410, 'NOx 44', '9804411', 1, '3')",
				"MERGE INTO CENMAM_MEASURES_FORMULA (ID_M_FORMULA, ID_MEASURE, ID_FORMULA) KEY (ID_M_FORMULA) VALUES (9804412, 9804410, 9804413)",
				"MERGE INTO CENMAM_MEASUREMENTS_FORMULA (ID_MEASUREMENT_FORM, ID_M_FORMULA, VALUE, MEASUREMENT_DATE_TS) KEY (ID_MEASUREMENT_FORM)"
						+ " VALUES (9804414, 9804412, 4.5, TIMESTAMP '2024-03-01 10:00:00')");
		// Each argument vector holds one block: an array with formula id 9804413, followed by an
		// element id. The first run uses element 9804499, which has no measure; the second uses
		// 9804411, whose measure NOx 44 has a formula reading.
		Vector[] args = new Vector[2];
		for (int i = 0; i < 2; i++) {
			Vector block = new Vector();
			block.add(new String[] { "9804413" });
			block.add(i == 0 ? "9804499" : "9804411");
			args[i] = new Vector();
			args[i].add(block);
		}
		CENMAM_supervision_averages_inst_method method = new CENMAM_supervision_averages_inst_method();
		// init stores the first arguments together with the user id, user name, profile id and
		// locale.
		method.init("CENMAM_supervision_averages_inst_method", args[0], 1, "test", 1, "es", "ES");
		try {
			method.execute();
			// The second run passes new arguments, and the result set read next must reflect
			// these, not the ones given to init.
			method.execute("CENMAM_supervision_averages_inst_method", args[1]);
			ResultSet rs = method.getResultSet("CENMAM_SUPERVISION_AVERAGE_VALUES_QUERY");
			assertTrue(rs.next());
			// stripTrailingZeros makes the check independent of the column's scale, so 4.50 and
			// 4.5 both read 4.5.
			assertEquals("9804410|4.5", rs.getString("ID_MEDIDA") + "|" + rs.getBigDecimal("VALOR_FORMULA").stripTrailingZeros().toPlainString());
		}
		finally {
			// Statements are closed even when an assertion fails, since the method keeps its
			// result sets open after execute.
			method.closeStatements();
		}
	}

	/** MAM report servlets (error path): a failed report gets the error page without the stack trace, and a failed PAI PDF an error, not an empty PDF. */
	@Test
	public void failedReportsAreReportedWithoutStackTrace() throws Exception {
		final ByteArrayOutputStream page = new ByteArrayOutputStream();
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> "getMethod".equals(method.getName()) ? "POST" : null);
		HttpServletResponse response = responseInto(page);
		new CenMamJasperReportServlet().doPost(request, response);
		String html = page.toString("ISO-8859-1");
		// The page must carry the error heading and must not contain the word Exception, which
		// excludes a printed stack trace.
		assertTrue(html, html.contains("<h3>Error</h3>") && !html.contains("Exception"));
		try {
			// The PAI PDF servlet is expected to throw ServletException; a normal return would
			// mean an empty PDF was written, and the test fails.
			new com.cydenex.ocen.mam.reports.servlets.CenMamReportGeneratePaiPDF().service(request, response);
			org.junit.Assert.fail("no error for a PAI report with no id");
		} catch (javax.servlet.ServletException expected) {
		}
	}
}
