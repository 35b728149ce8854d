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

	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenLabServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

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
			Pool.getInstance().freeConnection(conn);
		}
	}

	private static String cte(String key) throws Exception {
		return query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE MODULOS = 'LAB' AND GLOBAL_CTE = '" + key + "'");
	}

	private static Element newAnalyzer(String code) throws Exception {
		return post("CenLabAnalyzerUpdate", "<Global><Detail><id_analyzer>-1</id_analyzer><id_secuencial_elements>9400101</id_secuencial_elements>"
				+ "<active>1</active><cod_analyzer>" + code + "</cod_analyzer><description>Analizador</description><cod_class_analyzer>C</cod_class_analyzer>"
				+ "<cod_link_patters>D</cod_link_patters><apply_k>0</apply_k><process>0</process><id_formula_dec>0</id_formula_dec>"
				+ "<last_date_acq_analysis_ts>2024-01-01 00:00:00</last_date_acq_analysis_ts><load_field_h>0</load_field_h><create_task>0</create_task>"
				+ "</Detail><ListParamResultAnalysis></ListParamResultAnalysis><ListParamResultAnalyzer></ListParamResultAnalyzer></Global>");
	}

	/** Runs the daemon's main as the README runs a batch: its own JVM, this class path and database, a new folder for its order files. */
	private static Process startDaemon() throws Exception {
		File orders = Files.createTempDirectory("orders").toFile();
		return new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
				"-Disf.db.dir=" + System.getProperty("isf.db.dir"), "-DUbicacionFicheros=" + orders.getPath(),
				"com.cydenex.ocen.lab.analysis.domain.CenLabGenerateResultAnalyzerDaemon", "START").inheritIO().start();
	}

	/** LAB-01: two analyzers are created and one of them is deleted. */
	@Test
	public void analyzersAreCreatedAndOneDeleted() throws Exception {
		query("DELETE FROM CENLAB_ANALYZER WHERE COD_ANALYZER IN ('T101A', 'T101B')");
		Element first = newAnalyzer("T101A");
		assertEquals(first.getAttribute("extendederrormessage"), "", first.getAttribute("errorcode"));
		Element second = newAnalyzer("T101B");
		assertEquals(second.getAttribute("extendederrormessage"), "", second.getAttribute("errorcode"));
		String id = query("SELECT ID_ANALYZER FROM CENLAB_ANALYZER WHERE COD_ANALYZER = 'T101A'");
		// other tests of the shared database may have left lines or analyses under the id the sequence gave
		query("DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_ANALYZER = " + id, "DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYZER = " + id);
		Element root = post("CenLabAnalyzerDelete", "<CenLab_analyzer><id_analyzer>" + id + "</id_analyzer><optimist_lock>"
				+ query("SELECT OPTIMIST_LOCK FROM CENLAB_ANALYZER WHERE ID_ANALYZER = " + id) + "</optimist_lock></CenLab_analyzer>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("T101B", query("SELECT LISTAGG(COD_ANALYZER, ',') FROM CENLAB_ANALYZER WHERE COD_ANALYZER IN ('T101A', 'T101B')"));
	}

	/** LAB-16: a cycle of the analyzer daemon takes the pending line of an analyzer without a decoding formula to the error state. */
	@Test
	public void analyzerDaemonProcessesPendingLines() throws Exception {
		// the cycle reads the action types through this decode view, which the schema's views (issue 22) hold
		Assume.assumeTrue("view CENBDT_V_LAB_TYPE_ACCION missing", "1".equals(query("SELECT COUNT(*) FROM INFORMATION_SCHEMA.VIEWS WHERE TABLE_NAME = 'CENBDT_V_LAB_TYPE_ACCION'")));
		query("DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161",
				"DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400161",
				"INSERT INTO CENLAB_ANALYZER (ID_ANALYZER, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, ACTIVE, OPTIMIST_LOCK) VALUES (9400161, 'A', 9400161, 1, 1)",
				"INSERT INTO CENLAB_COMUNICATIONS_CENTRAL (ID_COMUNICATION, ID_ANALYZER, DATE_ACQ_SAMPLE_TS, VALUE_STRING, COD_ADVANCE, ID_SECUENCIAL_ELEMENTS, "
						+ "BLOCK, CREATE_DATE, OPTIMIST_LOCK) VALUES (9400161, 9400161, CURRENT_TIMESTAMP, 'LINEA;1;2', 'P', 9400161, 9400161, CURRENT_DATE, 1)");
		Process daemon = startDaemon();
		try {
			String advance = cte("LAB_State_avance_pending");
			String pending = advance;
			for (int i = 0; i < 60 && pending.equals(advance); i++) {
				Thread.sleep(500);
				advance = query("SELECT COD_ADVANCE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161");
			}
			assertEquals(cte("LAB_State_avance_error") + " " + cte("LAB_error_analyzer_no_formula"),
					query("SELECT COD_ADVANCE || ' ' || COD_TYPE_ERROR FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_COMUNICATION = 9400161"));
		}
		finally {
			daemon.destroyForcibly().waitFor();
		}
	}
}
