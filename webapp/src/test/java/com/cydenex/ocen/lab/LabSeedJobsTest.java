/*
 * Runs laboratory jobs whose behaviour depends on LAB constants in CENBDT_GLOBAL_CTE, using the
 * shared dbcenbdi database. Analyzer tests post create, update and delete requests to
 * CenLabServlet and then check the table directly through query. Daemon tests commit seed rows,
 * start the analyzer daemon's main in a separate JVM, and poll the communications table every half
 * second until the pending lines change or the attempts run out. The daemon is always killed in a
 * finally block. Each test deletes its own ids or codes before seeding, so leftovers from an
 * earlier run do not affect it.
 */
package com.cydenex.ocen.lab;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Assume;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.lab.common.servlets.CenLabServlet;

import isf.db.Pool;

/**
 * Trabajos del laboratorio que leen su configuraci&oacute;n de las constantes que trae schema/seed_lab.sql.
 */
public class LabSeedJobsTest {

	/**
	 * Wraps body in a content element with fixed user, profile, locale and session attributes and
	 * returns what ServletPost.post gives back. Callers read errorcode and extendederrormessage
	 * from it.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenLabServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	/**
	 * Runs each statement in order and commits, so the servlet and the daemon's JVM can see the
	 * changes. It returns the first column of the first row of the last statement that yields
	 * rows. The result is null when that result has no rows, and an empty string when no statement
	 * yields rows.
	 */
	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			String last = "";
			for (String s : statements) {
				if (st.execute(s)) {
					ResultSet rs = st.executeQuery(s);
					last = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			conn.commit();
			return last;
		}
		finally {
			// The finally block returns the connection to the pool even when a statement throws.
			Pool.getInstance().freeConnection(conn);
		}
	}

	/**
	 * The key is placed directly inside the SQL text. The result is the constant's VALOR, or null
	 * if no LAB row has that key.
	 */
	private static String cte(String key) throws Exception {
		return query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'LAB' AND GLOBAL_CTE = '" + key + "'");
	}

	/**
	 * Id -1 and an empty lock create a new active analyzer with the given code.
	 */
	private static Element newAnalyzer(String code) throws Exception {
		return saveAnalyzer("-1", "1", code, "");
	}

	/** Saves analyzer id (-1 for a new one) active or not; lock is its optimist_lock element, empty for a new one. */
	private static Element saveAnalyzer(String id, String active, String code, String lock) throws Exception {
		// lock goes in as raw XML between last_date_acq_analysis_ts and load_field_h, so an update
		// has to pass a complete optimist_lock element.
		return post("CenLabAnalyzerUpdate", "<Global><Detail><id_analyzer>" + id + "</id_analyzer><id_secuencial_elements>9400101</id_secuencial_elements>"
				+ "<active>" + active + "</active><cod_analyzer>" + code + "</cod_analyzer><description>Analizador</description><cod_class_analyzer>C</cod_class_analyzer>"
				+ "<cod_link_patters>D</cod_link_patters><apply_k>0</apply_k><process>0</process><id_formula_dec>0</id_formula_dec>"
				+ "<last_date_acq_analysis_ts>2024-01-01 00:00:00</last_date_acq_analysis_ts>" + lock + "<load_field_h>0</load_field_h><create_task>0</create_task>"
				+ "</Detail><ListParamResultAnalysis></ListParamResultAnalysis><ListParamResultAnalyzer></ListParamResultAnalyzer></Global>");
	}

	/** Runs the daemon's main as the README runs a batch: its own JVM, this class path and database, a new folder for its order files. */
	private static Process startDaemon() throws Exception {
		// Each start gets a new temporary folder, passed as UbicacionFicheros, for its order
		// files.
		File orders = Files.createTempDirectory("orders").toFile();
		// The child JVM uses the current java binary, class path and isf.db.dir, so it opens the
		// database this test has seeded. inheritIO sends its output to the test output.
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-Disf.db.dir=" + System.getProperty("isf.db.dir"), "-DUbicacionFicheros=" + orders.getPath(),
				"com.cydenex.ocen.lab.analysis.domain.CenLabGenerateResultAnalyzerDaemon", "START").inheritIO().start();
	}

	/** LAB-01: two analyzers are created and one of them is deleted. */
	@Test
	public void analyzersAreCreatedAndOneDeleted() throws Exception {
		// Removing both codes first means the lookups below by COD_ANALYZER find only this run's
		// rows.
		query("DELETE FROM CENLAB_ANALYZER WHERE COD_ANALYZER IN ('T101A', 'T101B')");
		Element first = newAnalyzer("T101A");
		assertEquals(first.getAttribute("extendederrormessage"), "", first.getAttribute("errorcode"));
		Element second = newAnalyzer("T101B");
		assertEquals(second.getAttribute("extendederrormessage"), "", second.getAttribute("errorcode"));
		// The id comes from a sequence, so it is read back by code.
		String id = query("SELECT ID_ANALYZER FROM CENLAB_ANALYZER WHERE COD_ANALYZER = 'T101A'");
		// other tests of the shared database may have left lines or analyses under the id the sequence gave
		query("DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_ANALYZER = " + id, "DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYZER = " + id);
		// The delete request must carry the lock value currently stored, so it is read right
		// before the post.
		Element root = post("CenLabAnalyzerDelete", "<CenLab_analyzer><id_analyzer>" + id + "</id_analyzer><optimist_lock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENLAB_ANALYZER WHERE ID_ANALYZER = " + id) + "</optimist_lock></CenLab_analyzer>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// LISTAGG over both codes returns only T101B, which proves that T101A is gone and T101B is
		// still there.
		assertEquals("T101B", query("SELECT LISTAGG(COD_ANALYZER, ',') FROM CENLAB_ANALYZER WHERE COD_ANALYZER IN ('T101A', 'T101B')"));
	}

	/** LAB-01: deactivating an analyzer stores it inactive. */
	@Test
	public void analyzerIsDeactivated() throws Exception {
		query("DELETE FROM CENLAB_ANALYZER WHERE COD_ANALYZER = 'T101C'");
		// An empty errorcode means the create succeeded.
		assertEquals("", newAnalyzer("T101C").getAttribute("errorcode"));
		String id = query("SELECT ID_ANALYZER FROM CENLAB_ANALYZER WHERE COD_ANALYZER = 'T101C'");
		String lock = query("SELECT OPTIMIST_LOCK FROM CENLAB_ANALYZER WHERE ID_ANALYZER = " + id);
		// Saves the same analyzer with active 0 and the current lock value wrapped in its element.
		Element root = saveAnalyzer(id, "0", "T101C", "<optimist_lock>" + lock + "</optimist_lock>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT ACTIVE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = " + id));
	}

	/** LAB-16: a cycle of the analyzer daemon takes the pending line of an analyzer without a decoding formula to the error state. */
	@Test
	public void analyzerDaemonProcessesPendingLines() throws Exception {
		// the cycle reads the action types through this decode view, which the schema's views hold
		Assume.assumeTrue("view CENBDT_V_LAB_TYPE_ACCION missing", "1".equals(query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = 'CENBDT_V_LAB_TYPE_ACCION'")));
		// Seeds one active analyzer with no ID_FORMULA_DEC and one line in state P. Both are
		// committed by query before the daemon starts.
		query("DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161",
				"DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400161",
				"INSERT INTO CENLAB_ANALYZER (ID_ANALYZER, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, ACTIVE, OPTIMIST_LOCK) VALUES (9400161, 'A', 9400161, 1, 1)",
				"INSERT INTO CENLAB_COMUNICATIONS_CENTRAL (ID_COMUNICATION, ID_ANALYZER, DATE_ACQ_SAMPLE_TS, VALUE_STRING, COD_ADVANCE, ID_SECUENCIAL_ELEMENTS, "
						+ "BLOCK, CREATE_DATE, OPTIMIST_LOCK) VALUES (9400161, 9400161, CURRENT_TIMESTAMP, 'LINEA;1;2', 'P', 9400161, 9400161, CURRENT_DATE, 1)");
		Process daemon = startDaemon();
		try {
			// advance starts out equal to pending, so the loop always sleeps at least once before
			// its first read.
			String advance = cte("LAB_State_avance_pending");
			String pending = advance;
			// Polls up to 60 times at 500 ms, about 30 seconds in total, and stops as soon as
			// COD_ADVANCE differs from the pending constant.
			for (int i = 0; i < 60 && pending.equals(advance); i++) {
				Thread.sleep(500);
				advance = query("SELECT COD_ADVANCE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161");
			}
			// The expected text is the error state constant, a space and the no-formula error
			// constant, built the same way as the SQL concatenation.
			assertEquals(cte("LAB_State_avance_error") + " " + cte("LAB_error_analyzer_no_formula"),
					query("SELECT COD_ADVANCE || ' ' || COD_TYPE_ERROR FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161"));
		}
		finally {
			// Waiting after destroyForcibly makes sure the child JVM has exited before the next
			// test starts.
			daemon.destroyForcibly().waitFor();
		}
	}

	/**
	 * LAB-16: with a decoding formula on the analyzer, a cycle of the daemon decodes two lines of the same day and stores
	 * each one's result in the sample of the request of its property value (the same action type, an original analysis).
	 */
	@Test
	public void analyzerDaemonStoresTwoLinesInTheirRequests() throws Exception {
		// Today's date formatted as dd;MM;yyyy fills the day, month and year fields of each line.
		// It also matches the tasks, whose DATE_SAMPLE is CURRENT_DATE.
		String day = new java.text.SimpleDateFormat("dd;MM;yyyy").format(new java.util.Date());
		String samples = "SELECT ID_SAMPLE FROM CENLAB_SAMPLES WHERE ID_SECUENCIAL_ELEMENTS = 9400162";
		// Deletes everything under analyzer and formula 9400162, then seeds the separator row with
		// VALUE 59 and six column rows from formulaData. The seed also creates the analyzer with
		// that decoding formula, the sample type with analyzer code M1, a property with two
		// values, and two pending tasks. Last come two lines, M1;day;9400163;2.5 and
		// M1;day;9400164;3.75, so the fifth field tells them apart.
		query("DELETE FROM CENLAB_SAMPLE_TASK WHERE ID_SAMPLE IN (" + samples + ")", "DELETE FROM CENLAB_SAMPLE_PROPERTIES WHERE ID_SAMPLE IN (" + samples + ")",
				"DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS IN (SELECT ID_ANALYSIS FROM CENLAB_ANALYSIS WHERE ID_ANALYZER = 9400162)",
				"DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYZER = 9400162", "DELETE FROM CENLAB_SAMPLES WHERE ID_SECUENCIAL_ELEMENTS = 9400162",
				"DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_ANALYZER = 9400162", "DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400162",
				"DELETE FROM CENLAB_ANALYZER_PARAM WHERE ID_ANALYZER = 9400162", "DELETE FROM CENLAB_FORMULAS_DATA WHERE ID_FORMULA = 9400162",
				"DELETE FROM CENBDT_FOR WHERE COD_FOR = 9400162", "DELETE FROM CENLAB_TYPE_SAMPLE WHERE ID_TYPE_SAMPLE = 9400162",
				"DELETE FROM CENLAB_PROPERTIES WHERE ID_PROPERTY = 9400162", "DELETE FROM CENLAB_VALUES_PROPERTIES WHERE ID_PROPERTY = 9400162",
				"DELETE FROM CENLAB_TYPE_SAMPLE_PROP WHERE ID_TYPE_SAMPLE = 9400162", "DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS IN (9400163, 9400164)",
				"DELETE FROM CENLAB_TASK_PROPERTIES WHERE ID_TASK_ANALYSIS IN (9400163, 9400164)",
				// the formula's columns: sample type, day, month, year, property value, parameter; ';' (59) separates them
				"INSERT INTO CENBDT_FOR (COD_FOR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_FOR, FINALIZADA, VALIDADA, COMPROBADA, DES_IDI_SQL, IGNORA_NULOS, OPTIMIST_LOCK)"
						+ " VALUES (9400162, CURRENT_TIMESTAMP, 'test', 'Columna', 'S', 'S', 'S', 'cte_value', 0, 1)",
				"INSERT INTO CENLAB_FORMULAS_DATA (ID_FORM_DATA, ID_FORMULA, ORDEN, COD_TYPE_DATA, VALUE, COD_FOR) VALUES (9400160, 9400162, 0, '"
						+ cte("LAB_data_separator_column") + "', '59', NULL)" + formulaData(1, "LAB_data_type_sample") + formulaData(2, "LAB_data_day")
						+ formulaData(3, "LAB_data_mount") + formulaData(4, "LAB_data_year") + formulaData(5, "LAB_data_property") + formulaData(6, "LAB_data_param"),
				"INSERT INTO CENLAB_ANALYZER (ID_ANALYZER, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, ACTIVE, ID_FORMULA_DEC, COD_LINK_PATTERNS, PROCESS, CREATE_TASK, OPTIMIST_LOCK)"
						+ " VALUES (9400162, 'A', 9400162, 1, 9400162, '" + cte("LAB_link_patters_desactive") + "', 0, 0, 1)",
				"INSERT INTO CENLAB_ANALYZER_PARAM (ID_ANALYZER_PARAM, ID_ANALYZER, ID_PARAMETER, ORDEN, PARAM_ANALYZER) VALUES (9400162, 9400162, 9400162, 1, 1)",
				"INSERT INTO CENLAB_TYPE_SAMPLE (ID_TYPE_SAMPLE, ID_SECUENCIAL_ELEMENTS, ACTIVE, COD_TYPE_SOURCE, ENCODING_TS_ANALIZER, ENCODING_FINAL)"
						+ " VALUES (9400162, 9400162, 1, '" + cte("LAB_type_source_other") + "', 'M1', 'C')",
				"INSERT INTO CENLAB_PROPERTIES (ID_PROPERTY, DESCRIPTION, REFERENCE, SECUENCIAL) VALUES (9400162, 'Parque', 0, 0)",
				"INSERT INTO CENLAB_VALUES_PROPERTIES (ID_VALUE_PROPERTY, ID_PROPERTY, CODIFY_ANALYZER) VALUES (9400163, 9400162, 'A'), (9400164, 9400162, 'B')",
				"INSERT INTO CENLAB_TYPE_SAMPLE_PROP (ID_TYPE_SAMPLE_PROP, ID_TYPE_SAMPLE, ID_PROPERTY, COD_FOR, ORDEN) VALUES (9400162, 9400162, 9400162, 9400162, 1)",
				"INSERT INTO CENLAB_TASKS_ANALYSIS (ID_TASK_ANALYSIS, COD_SOURCE_TASK, COD_STATE, COD_TYPE_ACCION, DATE_SAMPLE, ID_TYPE_SAMPLE, ID_SECUENCIAL_ELEMENTS, OPTIMIST_LOCK)"
						+ " SELECT ID, 'MAN', '" + cte("LAB_state_task_pending") + "', '" + cte("LAB_acc_analysis_original") + "', CURRENT_DATE, 9400162, 9400162, 1"
						+ " FROM (VALUES 9400163, 9400164) V(ID)",
				"INSERT INTO CENLAB_TASK_PROPERTIES (ID_TASK_PROP, ID_TASK_ANALYSIS, ID_PROPERTY, ID_VALUE_PROPERTY) VALUES (9400163, 9400163, 9400162, 9400163),"
						+ " (9400164, 9400164, 9400162, 9400164)",
				"INSERT INTO CENLAB_COMUNICATIONS_CENTRAL (ID_COMUNICATION, ID_ANALYZER, DATE_ACQ_SAMPLE_TS, VALUE_STRING, COD_ADVANCE, ID_SECUENCIAL_ELEMENTS, BLOCK, CREATE_DATE, OPTIMIST_LOCK)"
						+ " VALUES (9400163, 9400162, CURRENT_TIMESTAMP, 'M1;" + day + ";9400163;2.5', 'P', 9400162, 9400162, CURRENT_DATE, 1),"
						+ " (9400164, 9400162, CURRENT_TIMESTAMP, 'M1;" + day + ";9400164;3.75', 'P', 9400162, 9400162, CURRENT_DATE, 1)");
		Process daemon = startDaemon();
		try {
			// Polls until no line of the analyzer is left in state P, up to 60 checks at 500 ms
			// each. The assertion follows the finally block, so it runs only after the daemon has
			// been killed.
			for (int i = 0; i < 60 && !"0".equals(query("SELECT COUNT(*) FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_ANALYZER = 9400162 AND COD_ADVANCE = 'P'")); i++) {
				Thread.sleep(500);
			}
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
		// Joins each task's sample to its analysis and parameter value, sorted by task id. The
		// expected string shows that 2.5 went to task 9400163 and 3.75 to task 9400164.
		assertEquals("9400163=2.5,9400164=3.75", query("SELECT LISTAGG(T.ID_TASK_ANALYSIS || '=' || P.VALUE, ',') WITHIN GROUP (ORDER BY T.ID_TASK_ANALYSIS)"
				+ " FROM CENLAB_SAMPLE_TASK T, CENLAB_ANALYSIS A, CENLAB_ANALYSIS_PARAMETER P WHERE T.ID_SAMPLE = A.ID_SAMPLE AND P.ID_ANALYSIS = A.ID_ANALYSIS"
				+ " AND A.ID_ANALYZER = 9400162"));
	}

	/** A row of the test formula 9400162 that takes column orden through formula 9400162, as data of the given constant. */
	private static String formulaData(int orden, String data) throws Exception {
		// For orden 1 this returns , (9400161, 9400162, 1, '<constant value>', NULL, 9400162), a
		// further VALUES row appended to the CENLAB_FORMULAS_DATA insert.
		return ", (" + (9400160 + orden) + ", 9400162, " + orden + ", '" + cte(data) + "', NULL, 9400162)";
	}
}
