/*
 * Laboratory jobs exercised end to end. Each test seeds rows with fixed ids, posts a request to
 * the laboratory servlet as a client would, and checks both the answer and the rows left in the
 * database. The sql helper runs and commits seed statements, query reads the first row back as a
 * pipe-joined string, and cte embeds a laboratory constant as a subquery so that states are
 * compared with their configured values. Some tests call other tests to reuse their setup. The
 * alarm batch tests switch the batch on through the constants servlet and switch it off again in
 * finally.
 */
package com.cydenex.ocen.lab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.bdinst.servlets.CenBdiBdinstServlet;
import com.cydenex.ocen.lab.analysis.domain.CenLabAutomaticAlarmUpgradeBatch;
import com.cydenex.ocen.lab.analysis.domain.CenLabManagementNewParamTaskHelper;
import com.cydenex.ocen.lab.analysis.domain.CenLabResultHelper;
import com.cydenex.ocen.lab.common.domain.CenLabBatchSessionObject;
import com.cydenex.ocen.lab.common.servlets.CenLabServlet;

import isf.db.Pool;

/**
 * Trabajos del laboratorio (LAB-01 &hellip; LAB-21) llamados como lo hace el cliente: la
 * petici&oacute;n XML enviada al servlet del laboratorio.
 */
public class LabJobsTest {

	/**
	 * Every laboratory request shares the same content attributes; only the method name and the
	 * body change.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenLabServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	/**
	 * Returns the text of the first element with the tag anywhere in the answer; it throws
	 * NullPointerException when no such element exists.
	 */
	private static String text(Element root, String tag) {
		return root.getElementsByTagName(tag).item(0).getTextContent();
	}

	/** The CONTADOR of the only row that a query of the query system answered. */
	private static String counter(Element root, String query) {
		// The named query's result element holds row elements whose columns are attributes; only
		// the first row is read.
		Element result = (Element) root.getElementsByTagName(query).item(0);
		return ((Element) result.getElementsByTagName("row").item(0)).getAttribute("CONTADOR");
	}

	/**
	 * Runs the statements in order on one statement object and commits once at the end, so if a
	 * statement throws, this call commits none of the seed before the connection goes back to the
	 * pool.
	 */
	static void sql(String... statements) throws Exception {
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
	 * Returns the columns of the first row joined with "|", each as getString gives it, or an
	 * empty string when there is no row; for example DESCRIPTION 'Nueva' with OPTIMIST_LOCK 2
	 * gives "Nueva|2".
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

	/** The value of a laboratory constant of CENBDT_GLOBAL_CTE, as an SQL scalar subquery. */
	private static String cte(String key) {
		// The key is pasted into the SQL text, so it must be a plain constant name with no quotes
		// in it.
		return "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '" + key + "' AND MODULOS = 'LAB')";
	}

	/** LAB-01: an analyzer is deleted. */
	@Test
	public void analyzerIsDeleted() throws Exception {
		// The delete-then-insert pair makes the test repeatable: any row left by an earlier run is
		// replaced by one with lock 1.
		sql("DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400001",
				"INSERT INTO CENLAB_ANALYZER (ID_ANALYZER, DESCRIPTION, OPTIMIST_LOCK) VALUES (9400001, 'A', 1)");
		// The lock sent matches the seeded OPTIMIST_LOCK 1, and the answer is expected to echo the
		// deleted id.
		Element root = post("CenLabAnalyzerDelete", "<CenLab_analyzer><id_analyzer>9400001</id_analyzer><optimist_lock>1</optimist_lock></CenLab_analyzer>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("9400001", text(root, "id_analyzer"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400001"));
	}

	/** LAB-02: a formula gets a new description. */
	@Test
	public void formulaIsUpdated() throws Exception {
		sql("DELETE FROM CENLAB_FORMULAS WHERE ID_FORMULA = 9400001",
				"INSERT INTO CENLAB_FORMULAS (ID_FORMULA, DESCRIPTION, OPTIMIST_LOCK) VALUES (9400001, 'F', 1)");
		Element root = post("CenLabFormulaUpdate", "<Global><id_formula>9400001</id_formula><description>Nueva</description>"
				+ "<optimist_lock>1</optimist_lock><Composicion></Composicion></Global>");
		// The extended error message is used as the assertion text because it carries the
		// server-side detail.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// A successful update raises the lock from 1 to 2, both in the answer and in the stored
		// row.
		assertEquals("2", text(root, "optimist_lock"));
		assertEquals("Nueva|2", query("SELECT DESCRIPTION, OPTIMIST_LOCK FROM CENLAB_FORMULAS WHERE ID_FORMULA = 9400001"));
	}

	/** LAB-03: a parameter is deleted. */
	@Test
	public void parameterIsDeleted() throws Exception {
		sql("DELETE FROM CENLAB_PARAMETER WHERE ID_PARAMETER = 9400001",
				"INSERT INTO CENLAB_PARAMETER (ID_PARAMETER, DESCRIPTION, OPTIMIST_LOCK) VALUES (9400001, 'Par', 1)");
		// The parameter delete also takes a CenLab_sample block, which is sent with zero values.
		Element root = post("CenLabParameterDelete", "<CenLab_parameter><id_parameter>9400001</id_parameter><optimist_lock>1</optimist_lock></CenLab_parameter>"
				+ "<CenLab_sample><id_type_sample_param>0</id_type_sample_param><optimist_lock>0</optimist_lock></CenLab_sample>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENLAB_PARAMETER WHERE ID_PARAMETER = 9400001"));
	}

	/** LAB-09: the reception of the sample of an analysis request is registered. */
	@Test
	public void sampleReceptionIsRegistered() throws Exception {
		// The task row is deleted and not re-inserted, so the count below can only reach 1 if the
		// reception itself writes a row with RECEPTION = 1.
		sql("DELETE FROM CENLAB_TASK_COMMON WHERE ID_TASK_ANALYSIS = 9400031");
		Element root = post("CenLabReceptionSample", "<Global><action>1</action><ListTaskSample><DataTaskSample>"
				+ "<id_task_sample>9400031</id_task_sample></DataTaskSample></ListTaskSample></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "result"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENLAB_TASK_COMMON WHERE ID_TASK_ANALYSIS = 9400031 AND RECEPTION = 1"));
	}

	/** LAB-04: a pattern is deleted. */
	@Test
	public void patternIsDeleted() throws Exception {
		sql("DELETE FROM CENLAB_PATTERNS WHERE ID_PATTERN = 9400001",
				"INSERT INTO CENLAB_PATTERNS (ID_PATTERN, DESCRIPTION, ID_PARAMETER, OPTIMIST_LOCK) VALUES (9400001, 'P', 1, 1)");
		Element root = post("CenLabPatterDelete", "<CenLab_patter><id_patter>9400001</id_patter><optimist_lock>1</optimist_lock></CenLab_patter>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENLAB_PATTERNS WHERE ID_PATTERN = 9400001"));
	}

	/** LAB-05: the limits of a parameter range are changed. */
	@Test
	public void rangeLimitsAreUpdated() throws Exception {
		sql("DELETE FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400001",
				"INSERT INTO CENLAB_RANGE_ANALYSIS_PARAM (ID_RANGE_ANALYSIS_PARAM, LOWER_LIMIT, UPPER_LIMIT, OPTIMIST_LOCK) VALUES (9400001, 1, 2, 1)");
		// Sample type 1 wraps a list of limit rows; only row 9400001, seeded with limits 1 and 2,
		// is changed.
		Element root = post("CenLabLimTMUpdate", "<DataTypeSample><id_type_sample>1</id_type_sample><ListParameter><DataLimParam>"
				+ "<id_range_analysis_param>9400001</id_range_analysis_param><lowerLimit>5</lowerLimit><upperLimit>7</upperLimit>"
				+ "<optimist_lock>1</optimist_lock></DataLimParam></ListParameter></DataTypeSample>");
		assertEquals("", root.getAttribute("errorcode"));
		// The new limits 5 and 7 come back as 5.0 and 7.0, and the lock moves from 1 to 2.
		assertEquals("5.0|7.0|2", query("SELECT LOWER_LIMIT, UPPER_LIMIT, OPTIMIST_LOCK FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400001"));
	}

	/** LAB-06: the observations of a history entry are changed. */
	@Test
	public void historyObservationsAreUpdated() throws Exception {
		sql("DELETE FROM CENLAB_HISTORY WHERE ID_HISTORY = 9400001",
				"INSERT INTO CENLAB_HISTORY (ID_HISTORY, OBSERVATIONS, OPTIMIST_LOCK) VALUES (9400001, 'old', 1)");
		// The request is a list of history entries; this one sends the seeded lock 1 with new
		// observations.
		Element root = post("CenLabHistoricUpdate", "<ListHistoric><Historic><id_history>9400001</id_history><observations>nueva</observations>"
				+ "<optimist_lock>1</optimist_lock></Historic></ListHistoric>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("nueva|2", query("SELECT OBSERVATIONS, OPTIMIST_LOCK FROM CENLAB_HISTORY WHERE ID_HISTORY = 9400001"));
	}

	/** LAB-07: an analysis request is deleted. */
	@Test
	public void analysisRequestIsDeleted() throws Exception {
		// The task is seeded in the pending state read from the constants table rather than from a
		// literal value.
		sql("DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS = 9400002",
				"INSERT INTO CENLAB_TASKS_ANALYSIS (ID_TASK_ANALYSIS, COD_STATE, OPTIMIST_LOCK) VALUES (9400002, " + cte("LAB_state_task_pending") + ", 1)");
		Element root = post("CenLabTaskAnalysisDelete", "<CenLabTaskAnalysis><id_task_analysis>9400002</id_task_analysis><optimist_lock>1</optimist_lock></CenLabTaskAnalysis>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS = 9400002"));
	}

	/** LAB-08: closing a manual analysis request leaves it in the completed state. */
	@Test
	public void analysisRequestIsClosed() throws Exception {
		sql("DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS = 9400001",
				"INSERT INTO CENLAB_TASKS_ANALYSIS (ID_TASK_ANALYSIS, COD_SOURCE_TASK, COD_STATE, OPTIMIST_LOCK) VALUES (9400001, 'MAN', " + cte("LAB_state_task_pending") + ", 1)");
		Element root = post("CenLabTaskAnalysisClose", "<ListTaskAnalysis><CenLabTaskAnalysis><id_task_analysis>9400001</id_task_analysis>"
				+ "<optimist_lock>1</optimist_lock></CenLabTaskAnalysis></ListTaskAnalysis>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The expected state is read from the constants table, so the test follows whatever value
		// LAB_state_task_param_completed holds.
		assertEquals(query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'LAB_state_task_param_completed' AND MODULOS = 'LAB'"),
				query("SELECT COD_STATE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS = 9400001"));
	}

	/**
	 * Seeds an analysis in state '3' whose sample id equals its own id, and removes any
	 * sample-task link and request left from earlier runs. When withRequest is set, it links the
	 * sample to a pending manual request. It then asks for the analysis to be unconsolidated with
	 * close 0.
	 */
	private static Element unconsolidate(long sample, boolean withRequest) throws Exception {
		sql("DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = " + sample,
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, COD_STATE_ANALYSIS, OPTIMIST_LOCK) VALUES (" + sample + ", " + sample + ", '3', 1)",
				"DELETE FROM CENLAB_SAMPLE_TASK WHERE ID_SAMPLE = " + sample,
				"DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS = " + sample);
		if (withRequest) {
			// The sample-task link uses the same number as its own id, the sample id and the task
			// id, so one value ties the analysis, the sample and the request together.
			sql("INSERT INTO CENLAB_TASKS_ANALYSIS (ID_TASK_ANALYSIS, COD_SOURCE_TASK, COD_STATE, OPTIMIST_LOCK) VALUES (" + sample + ", 'MAN', " + cte("LAB_state_task_pending") + ", 1)",
					"INSERT INTO CENLAB_SAMPLE_TASK (ID_SAMPLE_TASK, ID_SAMPLE, ID_TASK_ANALYSIS, OPTIMIST_LOCK) VALUES (" + sample + ", " + sample + ", " + sample + ", 1)");
		}
		return post("CenLabUnconsolidateAnalysis", "<Global><close>0</close><ListSample><DataSample><id_sample>" + sample
				+ "</id_sample></DataSample></ListSample></Global>");
	}

	/** LAB-13: two analyses are grouped under a new grouping analysis of the first sample. */
	@Test
	public void analysesAreGrouped() throws Exception {
		// Also deletes any group analysis coded S131-98 from an earlier run, so the lookup after
		// grouping finds exactly one row.
		sql("DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS IN (9400131, 9400132) OR COD_ANALYSIS_END = 'S131-98'",
				"DELETE FROM CENLAB_SAMPLES WHERE ID_SAMPLE IN (9400131, 9400132)",
				"INSERT INTO CENLAB_SAMPLES (ID_SAMPLE, ID_TYPE_SAMPLE, COD_SAMPLE_END, OPTIMIST_LOCK) VALUES (9400131, 1, 'S131', 1)",
				"INSERT INTO CENLAB_SAMPLES (ID_SAMPLE, ID_TYPE_SAMPLE, COD_SAMPLE_END, OPTIMIST_LOCK) VALUES (9400132, 1, 'S132', 1)",
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, ID_ANALYZER, COD_STATE_ANALYSIS, OPTIMIST_LOCK) VALUES (9400131, 9400131, 1, '1', 1)",
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, ID_ANALYZER, COD_STATE_ANALYSIS, OPTIMIST_LOCK) VALUES (9400132, 9400132, 1, '1', 1)");
		// Both members are sent with lock 1, matching the seeded rows.
		Element root = post("CenLabAnalysisAgroupService", "<analysisList><analysis><id_analysis>9400131</id_analysis><optimist_lock>1</optimist_lock>"
				+ "</analysis><analysis><id_analysis>9400132</id_analysis><optimist_lock>1</optimist_lock></analysis></analysisList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "codigo"));
		// The new group row is found by its end code and GROUPING flag; both members must then
		// point to its id, so for group id G the expected answer is "G|G".
		String group = query("SELECT ID_ANALYSIS FROM CENLAB_ANALYSIS WHERE COD_ANALYSIS_END = 'S131-98' AND GROUPING = 1");
		assertEquals(group + "|" + group, query("SELECT A.ID_ANALYSIS_GROUP, B.ID_ANALYSIS_GROUP FROM CENLAB_ANALYSIS A, CENLAB_ANALYSIS B "
				+ "WHERE A.ID_ANALYSIS = 9400131 AND B.ID_ANALYSIS = 9400132"));
	}

	/** LAB-14: the consolidated analysis of a sample goes back to validated. */
	@Test
	public void analysisIsUnconsolidated() throws Exception {
		// With a pending request linked, the service answers result 0 and the analysis goes from
		// '3' to '2'.
		Element root = unconsolidate(9400014L, true);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "result"));
		assertEquals("2", query("SELECT COD_STATE_ANALYSIS FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = 9400014"));
	}

	/** LAB-14 (rule): the analysis of a sample that belongs to no request stays consolidated. */
	@Test
	public void analysisWithoutRequestStaysConsolidated() throws Exception {
		// Without a request the service still returns no errorcode, but answers -1 and leaves the
		// state at '3'.
		Element root = unconsolidate(9400015L, false);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("-1", text(root, "result"));
		assertEquals("3", query("SELECT COD_STATE_ANALYSIS FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = 9400015"));
	}

	/** LAB-15: a line sent by an analyzer is taken in as a pending communication of its plant. */
	@Test
	public void analyzerLineIsImported() throws Exception {
		// The analyzer is linked to element 9400015, and that element's earlier communications are
		// removed so the query below reads only the one imported now.
		sql("DELETE FROM CENLAB_ANALYZER WHERE ID_ANALYZER = 9400015",
				"INSERT INTO CENLAB_ANALYZER (ID_ANALYZER, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, OPTIMIST_LOCK) VALUES (9400015, 'A', 9400015, 1)",
				"DELETE FROM CENLAB_COMUNICATIONS_CENTRAL WHERE ID_SECUENCIAL_ELEMENTS = 9400015");
		Element root = post("CenLabInsertAnalysis", "<Global><id_analyzer>9400015</id_analyzer><ListAnalysis><Analysis>"
				+ "<description>LINEA;1;2</description></Analysis></ListAnalysis></Global>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "result"));
		// The analyzer line is expected to be stored unchanged as VALUE_STRING, with advance code
		// P.
		assertEquals("9400015|LINEA;1;2|P", query("SELECT ID_ANALYZER, VALUE_STRING, COD_ADVANCE FROM CENLAB_COMUNICATIONS_CENTRAL "
				+ "WHERE ID_SECUENCIAL_ELEMENTS = 9400015"));
	}

	/** LAB-18: the automatic alarm update batch runs and records its execution as OK. */
	@Test
	public void automaticAlarmBatchRecordsItsRun() throws Exception {
		// Earlier execution records for OCENLAAA are removed so the state read below belongs to
		// this run.
		sql("DELETE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG IN (SELECT ID_LOG_CONFIG FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENLAAA')");
		// The batch's main is called in-process with no arguments, the same way it is started on
		// its own.
		CenLabAutomaticAlarmUpgradeBatch.main(new String[0]);
		assertEquals("OK", query("SELECT E.STATE FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENLAAA'"));
	}

	/**
	 * LAB-18: with the batch switched on for a plant, a range of a sample type's parameter gets the limits of
	 * the parameter's validated values (2 and 6: mean 4, deviation 2.83), stored though the batch frees its
	 * connection without a commit.
	 */
	@Test
	public void automaticAlarmBatchStoresTheNewLimits() throws Exception {
		// Builds a sample type at element 9400018 with one parameter and a range with limits 5 and
		// 7 under formula 9400018. It adds two samples whose analyses, in state '2', give that
		// parameter the values 2 and 6.
		sql("DELETE FROM CENLAB_TYPE_SAMPLE WHERE ID_TYPE_SAMPLE = 9400018",
				"DELETE FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM = 9400018",
				"DELETE FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400018",
				"DELETE FROM CENBDT_FOR WHERE COD_FOR = 9400018",
				"DELETE FROM CENLAB_SAMPLES WHERE ID_SAMPLE IN (9400181, 9400182)",
				"DELETE FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS IN (9400181, 9400182)",
				"DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM IN (9400181, 9400182)",
				"DELETE FROM CENLAB_SAMPLE_PROPERTIES WHERE ID_SAMPLE_PROPERTY IN (9400181, 9400182)",
				"INSERT INTO CENLAB_TYPE_SAMPLE (ID_TYPE_SAMPLE, ID_SECUENCIAL_ELEMENTS, COD_TYPE_SOURCE, OPTIMIST_LOCK) VALUES (9400018, 9400018, 'MAN', 1)",
				"INSERT INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER, OPTIMIST_LOCK) VALUES (9400018, 9400018, 9400018, 1)",
				"INSERT INTO CENBDT_FOR (COD_FOR, FEC_HOR_ACT, COD_USUARIO_ACT, DES_FOR, FINALIZADA, VALIDADA, COMPROBADA, DES_IDI_SQL, IGNORA_NULOS, OPTIMIST_LOCK)"
						+ " VALUES (9400018, CURRENT_TIMESTAMP, 'test', 'Siempre', 'S', 'S', 'S', '1', 0, 1)",
				"INSERT INTO CENLAB_RANGE_ANALYSIS_PARAM (ID_RANGE_ANALYSIS_PARAM, ID_TYPE_SAMPLE_PARAM, COD_FOR, LOWER_LIMIT, UPPER_LIMIT, OPTIMIST_LOCK)"
						+ " VALUES (9400018, 9400018, 9400018, 5, 7, 1)",
				"INSERT INTO CENLAB_SAMPLES (ID_SAMPLE, ID_TYPE_SAMPLE, OPTIMIST_LOCK) VALUES (9400181, 9400018, 1), (9400182, 9400018, 1)",
				"INSERT INTO CENLAB_SAMPLE_PROPERTIES (ID_SAMPLE_PROPERTY, ID_SAMPLE, ID_PROPERTY, ID_VALUE_PROPERTY, OPTIMIST_LOCK)"
						+ " VALUES (9400181, 9400181, 9400018, 1, 1), (9400182, 9400182, 9400018, 1, 1)",
				"INSERT INTO CENLAB_ANALYSIS (ID_ANALYSIS, ID_SAMPLE, COD_STATE_ANALYSIS, OPTIMIST_LOCK) VALUES (9400181, 9400181, '2', 1), (9400182, 9400182, '2', 1)",
				"INSERT INTO CENLAB_ANALYSIS_PARAMETER (ID_ANALYSIS_PARAM, ID_ANALYSIS, ID_PARAMETER, VALUE, PARAM_ANALYZER, OPTIMIST_LOCK)"
						+ " VALUES (9400181, 9400181, 9400018, 2, 0, 1), (9400182, 9400182, 9400018, 6, 0, 1)");
		// The batch is switched on for the element id that matches the sample type's
		// ID_SECUENCIAL_ELEMENTS; the off constant switches it back.
		String on = "<Constant><Cte_Name>BATCH_AUTOMATIC_ALARM_UPGRADE</Cte_Name><Value>S</Value></Constant>";
		String plant = "<Constant><Cte_Name>CENTRALS_BATCH_AUTOMATIC_ALARM</Cte_Name><Value>9400018</Value></Constant>";
		String off = "<Constant><Cte_Name>BATCH_AUTOMATIC_ALARM_UPGRADE</Cte_Name><Value>N</Value></Constant>";
		// Both constants go in one modifyConstant request.
		assertEquals("", constants(on + plant).getAttribute("errorcode"));
		try {
			// Shared caches are reset after the change so the batch does not run on values cached
			// before it.
			post("CenLabResetShared", "<cenLab_reset_shared>ALL</cenLab_reset_shared>");
			CenLabAutomaticAlarmUpgradeBatch.main(new String[0]);
		}
		finally {
			// Switching off and resetting again in finally keeps the batch disabled for other
			// tests, even when this run fails.
			constants(off);
			post("CenLabResetShared", "<cenLab_reset_shared>ALL</cenLab_reset_shared>");
		}
		String[] limits = query("SELECT LOWER_LIMIT, UPPER_LIMIT FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400018").split("\\|");
		// The mean of 2 and 6 is 4; the squared deviations 4 + 4 divided by n − 1 = 1 give 8, so
		// the limits are 4 ± √8, about 1.17 and 6.83, checked to within 1e-6.
		assertEquals(4 - Math.sqrt(8), Double.parseDouble(limits[0]), 1e-6);
		assertEquals(4 + Math.sqrt(8), Double.parseDouble(limits[1]), 1e-6);
	}

	/** LAB-18: every parameter of the sample type gets its range recalculated, not only the first (values 1 and 3: mean 2, deviation 1.41). */
	@Test
	public void automaticAlarmBatchStoresTheLimitsOfEveryParameter() throws Exception {
		// Adds a second parameter, 9400019, to the same sample type, with its own range and the
		// values 1 and 3 on the same two analyses. These rows survive the called test's setup,
		// which only deletes the 9400018-range rows and the analysis parameters 9400181 and
		// 9400182.
		sql("DELETE FROM CENLAB_TYPE_SAMPLE_PARAM WHERE ID_TYPE_SAMPLE_PARAM = 9400019",
				"DELETE FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400019",
				"DELETE FROM CENLAB_ANALYSIS_PARAMETER WHERE ID_ANALYSIS_PARAM IN (9400183, 9400184)",
				"INSERT INTO CENLAB_TYPE_SAMPLE_PARAM (ID_TYPE_SAMPLE_PARAM, ID_TYPE_SAMPLE, ID_PARAMETER, OPTIMIST_LOCK) VALUES (9400019, 9400018, 9400019, 1)",
				"INSERT INTO CENLAB_RANGE_ANALYSIS_PARAM (ID_RANGE_ANALYSIS_PARAM, ID_TYPE_SAMPLE_PARAM, COD_FOR, LOWER_LIMIT, UPPER_LIMIT, OPTIMIST_LOCK)"
						+ " VALUES (9400019, 9400019, 9400018, 5, 7, 1)",
				"INSERT INTO CENLAB_ANALYSIS_PARAMETER (ID_ANALYSIS_PARAM, ID_ANALYSIS, ID_PARAMETER, VALUE, PARAM_ANALYZER, OPTIMIST_LOCK)"
						+ " VALUES (9400183, 9400181, 9400019, 1, 0, 1), (9400184, 9400182, 9400019, 3, 0, 1)");
		// Reuses the first test's setup and batch run, which also checks the limits of parameter
		// 9400018 before this test reads those of 9400019.
		automaticAlarmBatchStoresTheNewLimits();
		String[] limits = query("SELECT LOWER_LIMIT, UPPER_LIMIT FROM CENLAB_RANGE_ANALYSIS_PARAM WHERE ID_RANGE_ANALYSIS_PARAM = 9400019").split("\\|");
		// The mean of 1 and 3 is 2, and (1 + 1) / 1 = 2, so the limits are 2 ± √2, about 0.59 and
		// 3.41.
		assertEquals(2 - Math.sqrt(2), Double.parseDouble(limits[0]), 1e-6);
		assertEquals(2 + Math.sqrt(2), Double.parseDouble(limits[1]), 1e-6);
	}

	/** LAB-13: ungrouping with a member's stale lock is refused, not answered as done. */
	@Test
	public void ungroupingWithAStaleLockIsRefused() throws Exception {
		// Grouping first puts 9400131 in a group; the ungroup below sends lock 1, the value the
		// member was seeded with before grouping.
		analysesAreGrouped();
		String group = query("SELECT ID_ANALYSIS FROM CENLAB_ANALYSIS WHERE COD_ANALYSIS_END = 'S131-98' AND GROUPING = 1");
		Element root = post("CenLabAnalysisDesGroupService", "<analysisAgrupList><analysisAgrup><id_analysis>" + group + "</id_analysis><analysisList>"
				+ "<analysis><id_analysis>9400131</id_analysis><optimist_lock>1</optimist_lock></analysis></analysisList></analysisAgrup></analysisAgrupList>");
		// Any errorcode counts as a refusal, and the member must also still point to its group.
		assertTrue(root.getAttribute("errorcode").length() > 0);
		assertEquals(group, query("SELECT ID_ANALYSIS_GROUP FROM CENLAB_ANALYSIS WHERE ID_ANALYSIS = 9400131"));
	}

	/**
	 * Posts a modifyConstant request to the BDI installation servlet; the list holds one Constant
	 * element for each name and value.
	 */
	private static Element constants(String list) throws Exception {
		return ServletPost.post(new CenBdiBdinstServlet(), "<content method=\"modifyConstant\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + list + "</content>");
	}

	/** LAB-06: the history of a pattern is read by its entity type (1, patterns) and the pattern. */
	@Test
	public void patternHistoryIsRead() throws Exception {
		sql("DELETE FROM CENLAB_HISTORY WHERE ID_HISTORY = 9400006",
				"INSERT INTO CENLAB_HISTORY (ID_HISTORY, ID_FIELD, ID_ENTITY, INIT_VALUE, MODIF_VALUE, CREATE_DATE, UPDATE_DATE, OPTIMIST_LOCK)"
						+ " VALUES (9400006, 7, 9400006, '5', '6', TIMESTAMP '2026-03-02 10:00:00', TIMESTAMP '2026-03-02 10:00:00', 1)");
		// The arguments, in order, are -1, entity type 1 for patterns, the pattern id, and a date
		// range that brackets the seeded row's timestamps.
		Element root = post("execute", "<method>CENLAB_MNTO_HISTORY_METHOD</method><ArgumentList><argument value=\"-1\"/>"
				+ "<argument value=\"1\"/><argument value=\"9400006\"/><argument value=\"2026/03/01\"/><argument value=\"2026/03/03\"/></ArgumentList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		Element row = (Element) root.getElementsByTagName("row").item(0);
		// The first row is expected with DES_FIELD "Límite superior" and the seeded MODIF_VALUE 6.
		assertEquals("L\u00edmite superior", row.getAttribute("DES_FIELD"));
		assertEquals("6", row.getAttribute("MODIF_VALUE"));
	}

	/** LAB-20: the shared caches are emptied. */
	@Test
	public void resetSharedEmptiesTheCache() throws Exception {
		Element root = post("CenLabResetShared", "<cenLab_reset_shared>ALL</cenLab_reset_shared>");
		assertEquals("", root.getAttribute("errorcode"));
		// The answer's mensaje text is expected to mention the hash table that was emptied.
		assertTrue(text(root, "mensaje"), text(root, "mensaje").contains("tabla hash"));
	}

	/** LAB-20: the batch processes that can be launched are listed from the settings. */
	@Test
	public void batchProcessesAreListed() throws Exception {
		Element root = post("CenLabBatchProcessList", "");
		assertEquals("", root.getAttribute("errorcode"));
		// Only the first listed process is checked, and only by the end of its class name.
		assertTrue(text(root, "className").endsWith("CenLabAutomaticAlarmUpgradeBatch"));
	}

	/**
	 * LAB-19, the daemon's new-parameter stage: a pending request for a task that doesn't exist ends in error; one for an
	 * existing task ends processed, and the task gets the parameter, pending.
	 */
	@Test
	public void newParameterStageSettlesPendingRequests() throws Exception {
		// Request 9400191 points at task 9400191, which is deleted and not re-created. Request
		// 9400192 points at an existing pending task that has no task parameters yet. Both
		// requests start in the pending new-parameter state.
		sql("DELETE FROM CENLAB_TASK_NEW_PARAMETER WHERE ID_TASK_NEW_PARAM IN (9400191, 9400192)",
				"DELETE FROM CENLAB_TASKS_ANALYSIS WHERE ID_TASK_ANALYSIS IN (9400191, 9400192)",
				"DELETE FROM CENLAB_TASK_PARAMETERS WHERE ID_TASK_ANALYSIS = 9400192",
				"INSERT INTO CENLAB_TASKS_ANALYSIS (ID_TASK_ANALYSIS, COD_SOURCE_TASK, COD_STATE, OPTIMIST_LOCK) VALUES (9400192, 'CMB', "
						+ cte("LAB_state_task_pending") + ", 1)",
				"INSERT INTO CENLAB_TASK_NEW_PARAMETER (ID_TASK_NEW_PARAM, ID_TASK_ANALYSIS, ID_PARAMETER, COD_STATE, OPTIMIST_LOCK) VALUES (9400191, 9400191, 9400191, "
						+ cte("LAB_state_new_param_pending") + ", 1)",
				"INSERT INTO CENLAB_TASK_NEW_PARAMETER (ID_TASK_NEW_PARAM, ID_TASK_ANALYSIS, ID_PARAMETER, COD_STATE, OPTIMIST_LOCK) VALUES (9400192, 9400192, 9400192, "
						+ cte("LAB_state_new_param_pending") + ", 1)");
		// initialize opens a batch session for user "test", and the stage works on that session's
		// connection; the test commits the connection itself and frees it in finally.
		CenLabBatchSessionObject batch = CenLabResultHelper.initialize("test");
		try {
			CenLabManagementNewParamTaskHelper.managementNewParamTask(batch);
			batch.getConnection().commit();
		}
		finally {
			Pool.getInstance().freeConnection(batch.getConnection());
		}
		// Expected outcomes: the request with no task ends in the error state, the other ends
		// processed, and task 9400192 holds parameter 9400192 in the pending parameter state.
		assertEquals("1", query("SELECT COUNT(*) FROM CENLAB_TASK_NEW_PARAMETER WHERE ID_TASK_NEW_PARAM = 9400191 AND COD_STATE = "
				+ cte("LAB_state_new_param_error")));
		assertEquals("1", query("SELECT COUNT(*) FROM CENLAB_TASK_NEW_PARAMETER WHERE ID_TASK_NEW_PARAM = 9400192 AND COD_STATE = "
				+ cte("LAB_state_new_param_process")));
		assertEquals("1", query("SELECT COUNT(*) FROM CENLAB_TASK_PARAMETERS WHERE ID_TASK_ANALYSIS = 9400192 AND ID_PARAMETER = 9400192"
				+ " AND COD_STATE_PARAM = " + cte("LAB_state_task_param_pending")));
	}

	/** LAB-21: the delete check of an element counts the patterns that use it. */
	@Test
	public void deleteCheckCountsThePatternsOfAnElement() throws Exception {
		sql("DELETE FROM CENLAB_PATTERNS WHERE ID_PATTERN = 9400021",
				"INSERT INTO CENLAB_PATTERNS (ID_PATTERN, DESCRIPTION, ID_SECUENCIAL_ELEMENTS, OPTIMIST_LOCK) VALUES (9400021, 'P', 9400021, 1)");
		// CENLAB_DeleteElementsCheck takes nine argument lists, and each one here holds the
		// element id.
		StringBuilder args = new StringBuilder();
		for (int i = 0; i < 9; i++) {
			args.append("<ArgumentList><argument value=\"9400021\"/></ArgumentList>");
		}
		Element root = post("execute", "<method>CENLAB_DeleteElementsCheck</method>" + args);
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// The counts come from the CONTADOR of each named query: one pattern uses the element, and
		// no analyzer does.
		assertEquals("1", counter(root, "CENLAB_INV_EQUIPMENTS_DELETE_PATTERNS_QUERY"));
		assertEquals("0", counter(root, "CENLAB_INV_EQUIPMENTS_DELETE_ANALYZER_QUERY"));
	}
}
