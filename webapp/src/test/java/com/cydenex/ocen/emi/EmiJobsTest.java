/*
 * Drives the emissions jobs against the test database the way a client does. Each test clears
 * leftover rows for its own ids in the 93xxxxx range before inserting them, so reruns start from
 * the same state. It then posts an XML request to a new CenEmiServlet, or calls a batch main or
 * helper directly. Finally it checks the reply's attributes and elements and the rows read back
 * with query. sql and query each borrow a "dbcenbdi" connection from the pool and give it back in
 * finally. Tests share the database only; the class keeps no state between them.
 */
package com.cydenex.ocen.emi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.emi.common.servlets.CenEmiServlet;
import com.cydenex.ocen.emi.common.domain.CenEmiBatchSessionObject;
import com.cydenex.ocen.emi.historic.domain.CenEmiGenerateHistData;
import com.cydenex.ocen.emi.manage.domain.CenEmiInterfaceTradingHelper;

import isf.db.Pool;
import isf.servlets.Country;
import isf.servlets.Language;
import isf.servlets.Method;
import isf.servlets.Profile;
import isf.servlets.Session;
import isf.servlets.User;

/**
 * Trabajos del m&oacute;dulo de emisiones (EMI-01 &hellip; EMI-15) llamados como lo hace el cliente:
 * la petici&oacute;n XML enviada al servlet de emisiones.
 */
public class EmiJobsTest {

	/**
	 * Wraps body in a content element that carries the method name and fixed user, profile,
	 * language, country, session and authority attributes, and returns the root element of the
	 * servlet's reply.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenEmiServlet(), "<content method=\"" + method
				+ "\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">"
				+ body + "</content>");
	}

	private static String text(Element root, String tag) {
		// Reads the first element named tag anywhere under root. If there is none, item(0) is null
		// and the call fails with a NullPointerException rather than an assertion message.
		return root.getElementsByTagName(tag).item(0).getTextContent();
	}

	/** The CONTADOR of the only row that a query of the query system answered. */
	private static String counter(Element root, String query) {
		// The result element is named after the query. Only its first row is read and the row
		// count is not checked.
		Element result = (Element) root.getElementsByTagName(query).item(0);
		return ((Element) result.getElementsByTagName("row").item(0)).getAttribute("CONTADOR");
	}

	/**
	 * Runs the statements in order on one Statement and commits once at the end, so the commit is
	 * reached only if every statement succeeded. The connection goes back to the pool even when a
	 * statement throws.
	 */
	private static void sql(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			for (String s : statements) {
				st.execute(s);
			}
			st.close();
			// Committing before the request is posted keeps the seeded rows independent of this
			// connection's autocommit setting.
			conn.commit();
		}
		finally {
			Pool.getInstance().freeConnection(conn);
		}
	}

	/**
	 * Returns the first row only, with its columns joined by "|", for example "nueva|P|2". An
	 * empty result gives "" and extra rows are ignored. It only reads, so it does not commit.
	 */
	private static String query(String select) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			ResultSet rs = st.executeQuery(select);
			StringBuilder row = new StringBuilder();
			if (rs.next()) {
				for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
					// JDBC columns start at 1, hence the separator before every column but the
					// first. getString gives null for SQL NULL, and StringBuilder appends that as
					// the text "null".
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
	 * Resets the deal row to an unconsolidated deal with lock 1. The requests that use it send a
	 * matching optimist_lock_deal of 1.
	 */
	private static void deal(long id) throws Exception {
		sql("DELETE FROM CENEMI_TRADING_DEAL WHERE ID_TRADING_DEAL = " + id,
				"INSERT INTO CENEMI_TRADING_DEAL (ID_TRADING_DEAL, NAME, CONSOLIDATED, OPTIMIST_LOCK) VALUES (" + id + ", 'T', 0, 1)");
	}

	/** EMI-01: deleting a trading operation removes the deal and its daily deal. */
	@Test
	public void operationIsDeleted() throws Exception {
		deal(9300002L);
		sql("DELETE FROM CENEMI_TRADING_DAILY_DEAL WHERE ID_TRADING_DAILY_DEAL = 9300002",
				"INSERT INTO CENEMI_TRADING_DAILY_DEAL (ID_TRADING_DAILY_DEAL, ID_TRADING_DEAL, OPTIMIST_LOCK) VALUES (9300002, 9300002, 1)");
		// action 3 is the request's action code; the assertions below check that both the deal and
		// its daily deal rows are gone afterwards.
		Element root = post("CenEmiManagedOperation", "<Global><Data_Deals><action>3</action><id_trading_deal>9300002</id_trading_deal>"
				+ "<id_trading_daily_deal>9300002</id_trading_daily_deal><id_commercial_unit>U</id_commercial_unit><id_commodity>C</id_commodity>"
				+ "<id_product>P</id_product><id_counterpart>X</id_counterpart><operation_type>C</operation_type><id_deal_type>T</id_deal_type>"
				+ "<trace_date>2020-01-01 00:00:00</trace_date><date_from>2020-01-01 00:00:00</date_from><quanty>1</quanty><price>1</price>"
				+ "<amount>1</amount><another_cost>0</another_cost><date_application_from>2020-01-01 00:00:00</date_application_from>"
				+ "<date_application_to>2020-12-31 00:00:00</date_application_to><consolidated>0</consolidated><price_variable>0</price_variable>"
				+ "<optimist_lock_deal>1</optimist_lock_deal><optimist_lock_daily>1</optimist_lock_daily></Data_Deals></Global>");
		// The extended error message is used as the failure message, so a failing run shows the
		// servlet's reason. An empty errorcode is what this test counts as success.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "result"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENEMI_TRADING_DEAL WHERE ID_TRADING_DEAL = 9300002"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENEMI_TRADING_DAILY_DEAL WHERE ID_TRADING_DAILY_DEAL = 9300002"));
	}

	/** EMI-02: a pending deal is marked consolidated. */
	@Test
	public void consolidateMarksTheDeal() throws Exception {
		deal(9300001L);
		// ListDeals can hold several Data_Deals; one is sent here, with the lock 1 that deal
		// seeded.
		Element root = post("CenEmiConsolidatedOperation", "<Global><ListDeals><Data_Deals><id_trading_deal>9300001</id_trading_deal>"
				+ "<optimist_lock_deal>1</optimist_lock_deal></Data_Deals></ListDeals></Global>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "result"));
		assertEquals("1", query("SELECT CONSOLIDATED FROM CENEMI_TRADING_DEAL WHERE ID_TRADING_DEAL = 9300001"));
	}

	/** EMI-05: the funds and projects of a node are listed by the query system. */
	@Test
	public void fundsOfANodeAreListed() throws Exception {
		// ID_NODE is set to the same value that is posted as the query's only argument.
		sql("DELETE FROM CENEMI_FUNDS_PROJECTS WHERE ID_FUND_PROJECT = 9300005",
				"INSERT INTO CENEMI_FUNDS_PROJECTS (ID_FUND_PROJECT, DESCRIPTION, COD_TYPE, ID_NODE, OPTIMIST_LOCK) VALUES (9300005, 'Fondo', 'F', 9300005, 1)");
		// The "execute" method routes to the query system. The method child names the query and
		// each ArgumentList gives its arguments in order.
		Element root = post("execute", "<method>CENEMI_GET_FUNDS_PROJECTS_MTD</method><ArgumentList><argument value=\"9300005\"/></ArgumentList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		Element row = (Element) root.getElementsByTagName("row").item(0);
		assertEquals("9300005", row.getAttribute("ID_FUND"));
		assertEquals("Fondo", row.getAttribute("DESCRIPTION"));
		// Exactly one row is required for node 9300005, so any other row left in the table for
		// that node would fail the test.
		assertEquals(1, root.getElementsByTagName("row").getLength());
	}

	/** EMI-05: the changes of funds and projects are mailed to the group that EMI_GROUP_FUND_PROJECT names by its id. */
	@Test
	public void fundChangesGoToTheShippedMailGroup() throws Exception {
		Element root = post("execute", "<method>CENEMI_GET_MAILS_BY_GROUP_METHOD</method><ArgumentList><argument value=\""
				+ query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'EMI_GROUP_FUND_PROJECT'") + "\"/></ArgumentList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("ocen@127.0.0.1", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("MAIL"));
	}

	/** EMI-15: the delete check of an element counts the reports that use it. */
	@Test
	public void deleteCheckCountsTheReportsOfAnElement() throws Exception {
		// The report row points at element 9300015, so the report count should be 1. No management
		// criterion for that element is seeded here, so that count is expected to be 0.
		sql("DELETE FROM CENEMI_REPORT WHERE ID_REPORT = 9300015",
				"INSERT INTO CENEMI_REPORT (ID_REPORT, ID_SECUENCIAL_ELEMENTOS) VALUES (9300015, 9300015)");
		// Two ArgumentLists, one per query of the check. counter then reads each query's result by
		// its element name.
		Element root = post("execute", "<method>CENEMI_DeleteElementsCheck</method><ArgumentList><argument value=\"9300015\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"9300015\"/></ArgumentList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", counter(root, "CENEMI_INV_EQUIPMENTS_DELETE_MANAGEMENT_CRITERIA"));
		assertEquals("1", counter(root, "CENEMI_INV_EQUIPMENTS_DELETE_REPORT"));
	}

	/** EMI-06: a delivery date is updated and its lock moves on. */
	@Test
	public void deliveryDateIsUpdated() throws Exception {
		// The seeded lock 1 matches the request's optimist_lock. A successful update returns lock
		// 2.
		sql("DELETE FROM CENEMI_DELIVERY_DATE WHERE ID_DELIVERY_DATE = 9300001",
				"INSERT INTO CENEMI_DELIVERY_DATE (ID_DELIVERY_DATE, ID_DELIVERY, DESCRIPTION, OPTIMIST_LOCK) VALUES (9300001, 1, 'old', 1)");
		Element root = post("CenEmiDeliveryDateUpdate", "<Global><Detail><id_delivery_date>9300001</id_delivery_date><id_delivery>1</id_delivery>"
				+ "<des_producto>P</des_producto><description>nueva</description><id_commodity>C</id_commodity>"
				+ "<date_from>2020-01-01</date_from><dec_marc_spot>1</dec_marc_spot><optimist_lock>1</optimist_lock></Detail></Global>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("2", text(root, "optimist_lock"));
		// The request's des_producto is stored in DES_PRODUCT, so the row reads back as
		// description, product and lock: "nueva|P|2".
		assertEquals("nueva|P|2", query("SELECT DESCRIPTION, DES_PRODUCT, OPTIMIST_LOCK FROM CENEMI_DELIVERY_DATE WHERE ID_DELIVERY_DATE = 9300001"));
	}

	/** EMI-07: a management information with no data answers the module's "no data" message. */
	@Test
	public void infoManageQueryWithoutDataSaysSo() throws Exception {
		// Nothing is seeded for information management 9300001. No data is reported through
		// errormessage while errorcode stays empty.
		Element root = post("CenEmiInfoManageQuery", "<idInfoManagement>9300001</idInfoManagement><idFilterPeriod>1</idFilterPeriod>"
				+ "<idManageCriteria>1</idManageCriteria><idSortType>1</idSortType><idSortCriteria>1</idSortCriteria><codInfoType>X</codInfoType>"
				+ "<codModule>EMI</codModule><initialDate>2020-01-01 00:00:00</initialDate><finalDate>2020-02-01 00:00:00</finalDate>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("No se encontraron datos para la búsqueda", root.getAttribute("errormessage"));
	}

	/** EMI-08: the historic snapshot batch runs and records its execution as OK. */
	@Test
	public void historicBatchRecordsItsRun() throws Exception {
		// Removes earlier log rows for OCENHISTEMI, so the query below can only see the row
		// written by this run.
		sql("DELETE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG IN (SELECT ID_LOG_CONFIG FROM CENBDT_LOG_CONFIG WHERE CODE = 'OCENHISTEMI')");
		// Runs the batch's main in this JVM with no arguments.
		CenEmiGenerateHistData.main(new String[0]);
		assertEquals("OK", query("SELECT E.STATE FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENHISTEMI'"));
	}

	/** Deletes the grouping and its historic data, then inserts it due in the batch with its information management and period. */
	private static void grouping(long id, long infoManagement, String periodicity, long numPer, String reference, String generation,
			Long offset) throws Exception {
		// Deletes children before parents: values, historic data, the grouping, its link, then the
		// filter period. It then inserts an active batch grouping whose filter period shares its
		// id. A null offset is concatenated as the text null, which SQL reads as NULL.
		sql("DELETE FROM CENEMI_HIST_DATA_VALUES WHERE ID_HIST_DATA IN (SELECT ID_HIST_DATA FROM CENEMI_HISTORIC_DATA WHERE ID_GROUP_INFO = " + id + ")",
				"DELETE FROM CENEMI_HISTORIC_DATA WHERE ID_GROUP_INFO = " + id, "DELETE FROM CENEMI_GROUP_INFORMATION WHERE ID_GROUP_INFO = " + id,
				"DELETE FROM CENEMI_GROUP_INFO_MANAGE WHERE ID_GROUP_INFO = " + id, "DELETE FROM CENEMI_FILTER_PERIOD WHERE ID_FILTER_PERIOD = " + id,
				"INSERT INTO CENEMI_GROUP_INFORMATION (ID_GROUP_INFO, DESCRIPTION, BATCH, ACTIVE, COD_PERIODICITY, NUM_PER, ID_OFFSET, DATE_REFERENCE_TS,"
						+ " DATE_GENERATION_TS, OPTIMIST_LOCK) VALUES (" + id + ", 'Agrupacion', 1, 1, '" + periodicity + "', " + numPer + ", " + offset
						+ ", TIMESTAMP '" + reference + "', TIMESTAMP '" + generation + "', 1)",
				"INSERT INTO CENEMI_FILTER_PERIOD (ID_FILTER_PERIOD, DESCRIPTION, COD_FOR_DATE_INI, COD_FOR_DATE_END, OPTIMIST_LOCK)"
						+ " VALUES (" + id + ", 'Fecha de referencia', 0, 0, 1)",
				"INSERT INTO CENEMI_GROUP_INFO_MANAGE (ID_INFO_MANAGEMENT, ID_GROUP_INFO, ID_FILTER_PERIOD) VALUES (" + infoManagement + ", " + id + ", " + id + ")");
	}

	/**
	 * EMI-08: the historic-data batch stores the historic data of each due grouping (with the values of its information
	 * management's measures at its dates) and moves its reference date on by its periodicity (BDT_report_periodicity_*: monthly
	 * 6, daily 4) and its generation date to the new reference plus its offset.
	 */
	@Test
	public void historicBatchStoresTheDataOfDueGroupingsAndMovesTheirDates() throws Exception {
		// Offset 9300081 is one day (N_DIA 1) and offset 9300082 is six hours (N_HORA 6). Measure
		// 9300082 has one reading, 12.5 at 2026-04-01. Information management 9300082 has one
		// active column and one active row pointing at that measure.
		sql("DELETE FROM CENBDT_INFORME_DESFASE WHERE ID_DESFASE IN (9300081, 9300082)",
				"DELETE FROM CENEMI_INFO_MANAGEMENT_ROW WHERE ID_INFO_MANAG_ROW = 9300082", "DELETE FROM CENEMI_INFO_MANAGEMENT_COL WHERE ID_INFO_MANAG_COL = 9300082",
				"DELETE FROM CENEMI_INFO_MANAGEMENT WHERE ID_INFO_MANAGEMENT = 9300082", "DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9300082",
				"DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9300082",
				"INSERT INTO CENBDT_INFORME_DESFASE (ID_DESFASE, N_ANO, N_MES, N_DIA, N_HORA, OPTIMIST_LOCK) VALUES (9300081, 0, 0, 1, 0, 1), (9300082, 0, 0, 0, 6, 1)",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_PART_AGR, GESTION_CALENDARIO, OPTIMIST_LOCK) VALUES (9300082, 'CO2', 4, 1, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, FEC_HOR_ACT, OPTIMIST_LOCK)"
						+ " VALUES (20260401, 9300082, TIMESTAMP '2026-04-01 00:00:00', 12.5, 1, CURRENT_TIMESTAMP, 1)",
				"INSERT INTO CENEMI_INFO_MANAGEMENT (ID_INFO_MANAGEMENT, DESCRIPTION, ACTIVE, COD_PERIODICITY, OPTIMIST_LOCK) VALUES (9300082, 'Emisiones', 1, 4, 1)",
				"INSERT INTO CENEMI_INFO_MANAGEMENT_COL (ID_INFO_MANAGEMENT, ID_INFO_MANAG_COL, ACTIVE) VALUES (9300082, 9300082, '1')",
				"INSERT INTO CENEMI_INFO_MANAGEMENT_ROW (ID_INFO_MANAG_ROW, ID_MEASURE, ID_INFO_MANAG_COL, ACTIVE) VALUES (9300082, 9300082, 9300082, '1')");
		// Monthly grouping (periodicity 6), one period, reference 2026-01-31, generation
		// 2026-02-01, one-day offset.
		grouping(9300081L, 9300081L, "6", 1, "2026-01-31 00:00:00", "2026-02-01 00:00:00", 9300081L);
		// Daily grouping (periodicity 4), two periods, reference 2026-04-01, generation six hours
		// later, six-hour offset.
		grouping(9300082L, 9300082L, "4", 2, "2026-04-01 00:00:00", "2026-04-01 06:00:00", 9300082L);
		CenEmiGenerateHistData.main(new String[0]);
		// With both date codes of the filter period 0, the stored data spans the reference date at
		// both ends: 2026-01-31 to 2026-01-31.
		assertEquals("9300081|2026-01-31 00:00:00|2026-01-31 00:00:00|com.cydenex.ocen.emi.historic.domain.CenEmiGenerateHistoricHelper|1", query(
				"SELECT ID_INFO_MANAGEMENT, DATE_INFO_INI_TS, DATE_INFO_END_TS, UPDATE_PROGRAM, BATCH FROM CENEMI_HISTORIC_DATA WHERE ID_GROUP_INFO = 9300081"));
		// Reference 2026-01-31 plus one month is expected to be 2026-02-28, the last day of
		// February. Generation is the new reference plus one day, 2026-03-01, and the lock moves
		// from 1 to 2.
		assertEquals("2026-02-28 00:00:00|2026-03-01 00:00:00|com.cydenex.ocen.emi.historic.domain.CenEmiGenerateHistData|2", query("SELECT"
				+ " DATE_REFERENCE_TS, DATE_GENERATION_TS, UPDATE_PROGRAM, OPTIMIST_LOCK FROM CENEMI_GROUP_INFORMATION WHERE ID_GROUP_INFO = 9300081"));
		// The stored value carries the reading's date, the measure code, 12.5 and the year 2026.
		assertEquals("9300082|2026-04-01 00:00:00|9300082|12.5|2026", query("SELECT H.ID_INFO_MANAGEMENT, V.DATE_VALUE_TS, V.COD_MEASURE, V.VALUE, V.YEAR"
				+ " FROM CENEMI_HISTORIC_DATA H, CENEMI_HIST_DATA_VALUES V WHERE V.ID_HIST_DATA = H.ID_HIST_DATA AND H.ID_GROUP_INFO = 9300082"
				+ " AND V.ID_INFO_MANAG_ROW = 9300082"));
		// Reference 2026-04-01 plus two days is 2026-04-03. Generation is that plus six hours,
		// 2026-04-03 06:00.
		assertEquals("2026-04-03 00:00:00|2026-04-03 06:00:00|2", query("SELECT DATE_REFERENCE_TS, DATE_GENERATION_TS, OPTIMIST_LOCK"
				+ " FROM CENEMI_GROUP_INFORMATION WHERE ID_GROUP_INFO = 9300082"));
	}

	/** EMI-08 (a harmless mistake): a grouping whose periodicity is none of the report periodicities gets its data, its dates stay. */
	@Test
	public void historicBatchLeavesTheDatesOfAnUnknownPeriodicity() throws Exception {
		// Periodicity "M" is neither "6" nor "4", and the offset is null.
		grouping(9300083L, 9300083L, "M", 1, "2026-01-31 00:00:00", "2026-02-01 00:00:00", null);
		CenEmiGenerateHistData.main(new String[0]);
		// The data is still stored, exactly once.
		assertEquals("1", query("SELECT COUNT(*) FROM CENEMI_HISTORIC_DATA WHERE ID_GROUP_INFO = 9300083"));
		// Both dates read back exactly as the grouping seeded them.
		assertEquals("2026-01-31 00:00:00|2026-02-01 00:00:00", query("SELECT DATE_REFERENCE_TS, DATE_GENERATION_TS FROM CENEMI_GROUP_INFORMATION"
				+ " WHERE ID_GROUP_INFO = 9300083"));
	}

	/** EMI-10: the measures of a panel are those whose element lies in the panel's tree below the start element. */
	@Test
	public void panelMeasuresAreThoseOfItsTree() throws Exception {
		// Tree 9310 has root T9301 (element 9301) with child T9302 (element 9302), plus a separate
		// root T9309 (element 9309). Criterion 9311 uses element 9302 and criterion 9312 uses
		// element 9309.
		sql("DELETE FROM CENEMI_PANEL_CONFIGURATION WHERE ID_PANEL_CONFIGURATION = 9310", "DELETE FROM CENEMI_PANEL_CONF_INFO WHERE ID_PANEL_CONF_INFO = 9310",
				"DELETE FROM CENEMI_TYPE_INFO_MANAGE WHERE ID_TYPE_INFO_MANAGE = 9310", "DELETE FROM CENEMI_SORT_CRITERIA WHERE ID_SORT_CRITERIA IN (9311, 9312)",
				"DELETE FROM CENEMI_MANAGEMENT_CRITERIA WHERE ID_MANAGE_CRITERIA IN (9311, 9312)", "DELETE FROM CENBDT_ARBOL_VIRTUAL_ELEM WHERE ID_ARBOL = 9310",
				"INSERT INTO CENEMI_PANEL_CONFIGURATION (ID_PANEL_CONFIGURATION, NAME_PANEL, COD_MODULE, ID_VIRTUAL_TREE) VALUES (9310, 'PANEL_T', 'EMI', 9310)",
				"INSERT INTO CENEMI_PANEL_CONF_INFO (ID_PANEL_CONF_INFO, ID_PANEL_CONFIGURATION, CALC_ORDER, ID_TYPE_INFO_MANAGE) VALUES (9310, 9310, 1, 9310)",
				"INSERT INTO CENEMI_TYPE_INFO_MANAGE (DESCRIPTION, ID_TYPE_INFO_MANAGE, ID_SORT_TYPE, ACTIVE) VALUES ('Emisiones', 9310, 9310, 1)",
				"INSERT INTO CENEMI_MANAGEMENT_CRITERIA (ID_MANAGE_CRITERIA, DESCRIPTION, ID_SEQ_ELEMENT) VALUES (9311, 'Grupo', 9302), (9312, 'Otra', 9309)",
				"INSERT INTO CENEMI_SORT_CRITERIA (ID_SORT_CRITERIA, ID_MANAGE_CRITERIA, ID_SORT_TYPE, DESCRIPTION, SORT_ORDER) VALUES (9311, 9311, 9310, 'Grupo', 1), (9312, 9312, 9310, 'Otra', 2)",
				"INSERT INTO CENBDT_ARBOL_VIRTUAL_ELEM (ID_ELEM_ARBOL, ID_ARBOL, ID_ELEMENTO, ID_ELEM_ARBOL_PADRE) VALUES ('T9301', 9310, 9301, NULL), ('T9302', 9310, 9302, 'T9301'), ('T9309', 9310, 9309, NULL)");
		// The second ArgumentList gives start element 9301. Only criterion 9311's element lies
		// below it, so the nodes list should hold that single row.
		Element root = post("execute", "<method>CENEMI_MEASURES_FORMULA_MNG</method><ArgumentList><argument value=\"PANEL_T\"/><argument value=\"EMI\"/></ArgumentList>"
				+ "<ArgumentList><argument value=\"EMI\"/><argument value=\"9301\"/><argument value=\"PANEL_T\"/></ArgumentList>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		Element nodes = (Element) root.getElementsByTagName("CENEMI_MEASURES_NODES_LIST").item(0);
		assertEquals(1, nodes.getElementsByTagName("row").getLength());
		assertEquals("9311", ((Element) nodes.getElementsByTagName("row").item(0)).getAttribute("ID_MANAGE_CRITERIA"));
	}

	/** EMI-12: the IG report of a panel is generated. */
	@Test
	public void igReportIsGenerated() throws Exception {
		// The panel, date, code and grouping are fixed values. Only an empty errorcode and
		// resultado "0" are checked.
		Element root = post("CenEmiIgGenerateReportService", "<Global><nombre_panel>X</nombre_panel><fecha>2020-01-01</fecha>"
				+ "<codigo>X</codigo><id_agrupacion>1</id_agrupacion></Global>");
		assertEquals("", root.getAttribute("errorcode"));
		assertEquals("0", text(root, "resultado"));
	}

	/** EMI-14: the shared caches are emptied. */
	@Test
	public void resetSharedEmptiesTheCache() throws Exception {
		// The message is passed as the failure text, so a failing run shows what the servlet
		// answered.
		Element root = post("CenEmiResetShared", "<cenEmi_reset_shared>ALL</cenEmi_reset_shared>");
		assertEquals("", root.getAttribute("errorcode"));
		assertTrue(text(root, "mensaje"), text(root, "mensaje").contains("tabla hash"));
	}

	/** EMI-14 (error path): a batch process that has no settings is not launched. */
	@Test
	public void unknownBatchProcessIsRefused() throws Exception {
		// The class name does not exist. The refusal comes back as errorcode "-1" with the name
		// inside errormessage.
		Element root = post("CenEmibatchProcess", "<listProcess><Process><nameClass>com.cydenex.ocen.emi.NoSuchBatch</nameClass></Process></listProcess>");
		assertEquals("-1", root.getAttribute("errorcode"));
		assertTrue(root.getAttribute("errormessage").contains("com.cydenex.ocen.emi.NoSuchBatch"));
	}

	/**
	 * EMI-03: one cycle of the periodification daemon (CenEmiPeriodificationThread: its session, then
	 * CenEmiInterfaceTradingHelper.doPeriodification) splits a pending deal's quantity over its days in proportion to its
	 * measure's readings (CENBDM_F_1 of each day, CENBDM_F_5 accumulated); a deal whose application ends before it starts is
	 * marked erroneous.
	 */
	@Test
	public void dealQuantityIsSplitByTheMeasureOfItsBook() throws Exception {
		// Measure 9303001 reads 1 on 2031-06-01 and 3 on 2031-06-02. Book '9303' of table E26 has
		// COD_ALTER '9303001'. Deal 9303001 runs from 06-01 to 06-02 with a real quantity of 100.
		// Deal 9303002 has its end before its start. Both recalculations start pending 'P'.
		sql("DELETE FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_DEAL IN (9303001, 9303002)",
				"DELETE FROM CENEMI_TRADING_DAILY_DEAL WHERE ID_TRADING_DEAL = 9303001",
				"DELETE FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC IN (9303001, 9303002)",
				"DELETE FROM CENEMI_TRADING_DEAL WHERE ID_TRADING_DEAL IN (9303001, 9303002)",
				"DELETE FROM CENBDT_TABLA WHERE IDTAB = 'E26' AND COD = '9303'",
				"DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9303001", "DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9303001",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, GESTION_CALENDARIO, OPTIMIST_LOCK) VALUES (9303001, 'Emisiones', 4, 'N', 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG, OPTIMIST_LOCK) VALUES"
						+ " (20310601, 9303001, TIMESTAMP '2031-06-01 00:00:00', 1, 1, 1), (20310601, 9303001, TIMESTAMP '2031-06-02 00:00:00', 3, 1, 1)",
				"INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, COD_ALTER, OPTIMIST_LOCK) VALUES (9303001, 'E26', '9303', 'Libro', '9303001', 1)",
				"INSERT INTO CENEMI_TRADING_DEAL (ID_TRADING_DEAL, ID_DEAL, NAME, ID_COMMERCIAL_BOOK_EMI, APPL_DATE_FROM, APPL_DATE_TO, CONSOLIDATED,"
						+ " OPTIMIST_LOCK) VALUES (9303001, 9303001, 'T', '9303', DATE '2031-06-01', DATE '2031-06-02', 0, 1),"
						+ " (9303002, 9303002, 'T', '9303', DATE '2031-06-02', DATE '2031-06-01', 0, 1)",
				"INSERT INTO CENEMI_TRADING_DAILY_DEAL (ID_TRADING_DAILY_DEAL, ID_TRADING_DEAL, REAL_QUANTITY, OPTIMIST_LOCK) VALUES (9303001, 9303001, 100, 1)",
				"INSERT INTO CENEMI_DEAL_RECALC (ID_DEAL_RECALC, ID_DEAL, TOTAL, STATUS, OPTIMIST_LOCK) VALUES (9303001, 9303001, 1, 'P', 1),"
						+ " (9303002, 9303002, 1, 'P', 1)");
		// Uses the "dbcenemi" pool with autocommit switched off before the helper runs on it. The
		// test itself does not commit on this connection.
		Connection conn = Pool.getInstance().getConnection("dbcenemi", "test");
		try {
			conn.setAutoCommit(false);
			// Builds the session the helper is given: user 1 named tibco, profile 1, es/ES, and
			// the daemon's method name.
			User user = new User();
			user.setId(1);
			user.setName("tibco");
			Country country = new Country();
			country.setCountryCode("ES");
			Language language = new Language();
			language.setLanguageCode("es");
			Profile profile = new Profile();
			profile.setId(1);
			Method method = new Method();
			method.setMethodName("ocen.emi.CenEmiPeriodificationDaemon");
			// The resource bundle is loaded for Spanish, Spain, matching the session's language
			// and country.
			CenEmiInterfaceTradingHelper.doPeriodification(new CenEmiBatchSessionObject(conn, new Session(user, country, language, profile, method),
					java.util.ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenEmiResourceBundle", new java.util.Locale("es", "ES"))));
		}
		finally {
			// The connection goes back to the pool even if the helper throws.
			Pool.getInstance().freeConnection(conn);
		}
		assertEquals("OK", query("SELECT STATUS FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC = 9303001"));
		// 100 split in proportion to readings 1 and 3 gives 100 × 1/4 = 25 on the first day. The
		// tolerance allows for floating-point rounding.
		assertEquals(25, Double.parseDouble(query("SELECT QUANTITY FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_DEAL = 9303001"
				+ " AND DATE_VALUE_TS = TIMESTAMP '2031-06-01 00:00:00'")), 1e-9);
		// And 100 × 3/4 = 75 on the second day.
		assertEquals(75, Double.parseDouble(query("SELECT QUANTITY FROM CENEMI_TRADING_PER_DEAL WHERE ID_TRADING_DEAL = 9303001"
				+ " AND DATE_VALUE_TS = TIMESTAMP '2031-06-02 00:00:00'")), 1e-9);
		// The deal whose application ends before it starts is marked "E".
		assertEquals("E", query("SELECT STATUS FROM CENEMI_DEAL_RECALC WHERE ID_DEAL_RECALC = 9303002"));
	}

	/**
	 * EMI's recalculation (CenEmiRecalMeasuresHelper): the query of the measures to recalculate for a deal gives each its
	 * dates moved by its deviation's date formulas (CENBDM_F_8: the day before and the day after the application date).
	 */
	@Test
	public void measuresToRecalculateGetTheirDeviatedDates() throws Exception {
		// Formula 9309001 is the deviation's start formula and 9309002 its end formula. The
		// CENBDM_MEDIDAS_FOR row links the measure to formula 9309002 from 2031-01-01.
		sql("DELETE FROM CENEMI_MEASURES_DESV WHERE ID_MEASURE_DESV = 9309001", "DELETE FROM CENBDM_MEDIDAS_FOR WHERE COD_MEDIDA = 9309001",
				"DELETE FROM CENBDT_FOR WHERE COD_FOR IN (9309001, 9309002)",
				"INSERT INTO CENBDT_FOR (COD_FOR, DES_IDI_SQL) VALUES (9309001, 'FECHA_ACTUAL - 1'), (9309002, 'FECHA_ACTUAL + 1')",
				"INSERT INTO CENBDM_MEDIDAS_FOR (COD_MEDIDA, COD_FOR, FECHA_DESDE, OPTIMIST_LOCK) VALUES (9309001, 9309002, TIMESTAMP '2031-01-01 00:00:00', 1)",
				"INSERT INTO CENEMI_MEASURES_DESV (ID_MEASURE_DESV, COD_MEDIDA, COD_FOR_INI, COD_FOR_FIN, STRING_DATE, ID_COMMODITY, ID_OPERATION_TYPE,"
						+ " ID_COMMERCIAL_UNIT, OPTIMIST_LOCK) VALUES (9309001, 9309001, 9309001, 9309002, 'APPL_DATE_FROM', 'CO2-9309', 'C', 'U9309', 1)");
		// Arguments: from and to date (both 15/05/2031), commercial unit, commodity and operation
		// type. The last three match the seeded deviation row.
		Element root = post("execute", "<method>CENEMI_OBTAIN_MEASURES_RECAL_METHOD</method><ArgumentList><argument value=\"15/05/2031\"/>"
				+ "<argument value=\"15/05/2031\"/><argument value=\"U9309\"/><argument value=\"CO2-9309\"/><argument value=\"C\"/></ArgumentList>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// All attribute values of the first row are collected, because the test checks which dates
		// appear, not which column holds them.
		org.w3c.dom.NamedNodeMap row = root.getElementsByTagName("row").item(0).getAttributes();
		java.util.List<String> values = new java.util.ArrayList<>();
		for (int i = 0; i < row.getLength(); i++) {
			values.add(row.item(i).getNodeValue());
		}
		// Expects one day before and one day after 15/05/2031, in the dotted time format the query
		// system returns. The list is printed on failure.
		assertTrue(values.toString(), values.contains("2031-05-14 00.00.00") && values.contains("2031-05-16 00.00.00"));
	}
}
