/*
 * Exercises maintenance services end to end against the database that the pools give. Each case
 * first seeds rows under fixed ids through query, which always deletes those ids before inserting
 * so a rerun starts from the same rows. It then either posts an XML request through post, starts a
 * batch's main method, or runs a named query through queryRows, and reads the stored rows back to
 * assert on them. query works on the "dbcenbdi" pool and commits, while queryRows borrows a
 * "dbcenman" connection and runs as ADMIN. ManMoreJobsTest reuses query and queryRows for its own
 * seeding and checks.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.domain.CenManVerifications;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsMain;
import com.cydenex.ocen.man.maint_predic.helper.CenManPrdAlarmsChangeStatusBatch;
import com.cydenex.ocen.man.mobile.servlets.CenManDatosCoordenadasTabletInRequestDOMImpl;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento que paraban en lo que la instalaci&oacute;n no tra&iacute;a (el par&aacute;metro general del
 * registro de estados, los c&oacute;digos de proceso del monitor de logs) o en un indicador no enviado.
 */
public class ManLeftoversJobsTest {

	/**
	 * Wraps the body in a content element that names the service method and carries one fixed
	 * identity (user 1, profile 1, Spanish locale, one session id), so every request in the class
	 * reaches the servlet as the same user. The body is concatenated unescaped, so it must already
	 * be well-formed XML. The returned element is the answer whose errorcode and
	 * extendederrormessage attributes the cases read.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/**
	 * Runs the statements in the given order on one Statement and returns the first column of the
	 * first row of the last statement that produced a result set. For example, DELETE, INSERT,
	 * SELECT COUNT(*) returns the count as a string, such as "1". It returns null when no
	 * statement yields rows or the last query is empty. Seeding calls pass only updates and ignore
	 * the result.
	 */
	static String query(String... statements) throws Exception {
		// The connection is borrowed by pool name and user, and it goes back under the same pair
		// in the finally block.
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			String row = null;
			for (String s : statements) {
				// execute is true only for statements that return rows, so updates leave the
				// remembered row unchanged.
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					// Only the first row's first column is kept. For example, a SELECT MAX over no
					// matching rows gives one row holding NULL, so the result is null as well.
					row = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			// One commit covers every statement of the call, after the last one has run, so a
			// seeding call keeps all of its deletes and inserts together.
			conn.commit();
			return row;
		}
		finally {
			// The connection goes back to the pool even when a statement throws.
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/** The rows of the first query of query method, run as ADMIN (CenManVerifications.callQuerySystem) with the arguments given. */
	static List queryRows(String method, Object[][] params) throws Exception {
		// Index 0 picks the result of the method's first query.
		return queryRows(method, params, 0);
	}

	/** The rows of the query numbered queryIndex (from 0) of query method, run as ADMIN with the arguments given. */
	static List queryRows(String method, Object[][] params, int queryIndex) throws Exception {
		// This pool, "dbcenman", differs from the "dbcenbdi" pool that query uses.
		Connection conn = Pool.getInstance().getConnection("dbcenman", "test");
		try {
			// callQuerySystem answers a list with one entry per query of the method, and
			// get(queryIndex) picks one of them. Callers cast each row of that entry to Object[]
			// and read columns by position. params holds one argument array per query of the
			// method, in order.
			return (List) CenManVerifications.callQuerySystem(params, method, "ADMIN", "es", "ES", 1, 1,
					ResourceBundle.getBundle("com.cydenex.ocen.util.bundle.CenManResourceBundle"), conn).get(queryIndex);
		}
		finally {
			Pool.getInstance().freeConnection("dbcenman", "test", conn);
		}
	}

	/**
	 * MAN-05: a work report on a planned work order is stored and logs the order's move to execution; a work order posted as
	 * the combined request (with its welding flag and mail list, which the insert reads) is stored and answered with its id.
	 */
	@Test
	public void workReportIsStored() throws Exception {
		// The deletes remove the order's reports and state history before the order itself, and
		// then reinsert the order in the state that the global constant MAN_OT_ESTADO_PLANIF
		// holds. Because the INSERT selects that constant, the order is created only when the
		// constant exists for module MAN.
		query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526005", "DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9526005",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526005",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526005, '95260500', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF' AND MODULOS = 'MAN'");
		// Every list element is sent even when empty, and the change-to-executed flag is 0.
		Element root = post("CenManEmWorkOrderPartInsertService", "<work_order_part><id_ot>9526005</id_ot><flg_change_to_state_to_realizate_ot>0"
				+ "</flg_change_to_state_to_realizate_ot><des_parte>Cambio de junta</des_parte><id_secuencial_inventario>1</id_secuencial_inventario>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><fec_ejecucion>2026-03-05</fec_ejecucion><flg_regularizacion>0"
				+ "</flg_regularizacion><own_personnel/><external_personnel/><cash_settlement/><material/><work_units/><others/><tasks/>"
				+ "</work_order_part>");
		// An empty errorcode means success. The extended message is shown when the check fails.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Cambio de junta", query("SELECT DES_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526005"));
		// Exactly one state-history row is expected for the order, since the history was emptied
		// before the request.
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9526005"));

		// This combined request carries the order, its elements, its initial state and empty
		// sub-lists. Its id is not fixed in advance, so it is read from the answer.
		root = post("CenmanEmWOAndPartInsert", "<NodeGlobal><InsertGlobal><OrdenTrabajo><id_planta>1</id_planta><des_trabajo>Revisar bomba"
				+ "</des_trabajo><cod_estado>SOL</cod_estado><cod_solicitante>test</cod_solicitante><cod_prioridad>M</cod_prioridad><id_tipo_tbjo>1"
				+ "</id_tipo_tbjo><id_secuencial_elementos>1</id_secuencial_elementos><id_secuencial_inventario>1</id_secuencial_inventario>"
				+ "<flg_soldadura>0</flg_soldadura>"
				+ "</OrdenTrabajo><OTElementos><elemento><id_secuencial_elementos>1</id_secuencial_elementos><id_secuencial_inventario>1"
				+ "</id_secuencial_inventario></elemento></OTElementos><OTEstados><estado><cod_estado>SOL</cod_estado></estado></OTEstados>"
				+ "<OTParadas/><OTTareas/><SolicitudesAsociadas/><OTIncidence/><email/></InsertGlobal></NodeGlobal>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Reads the first id_ot element of the answer. The id is then concatenated into the next
		// SQL statement.
		String idOt = root.getElementsByTagName("id_ot").item(0).getTextContent();
		assertEquals("Revisar bomba", query("SELECT DES_TRABAJO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = " + idOt));
	}

	/**
	 * MAN-05: a request with two work reports stores each one's progress and summary texts in their own columns and gives
	 * each report its number (1 and 2), not only the last one.
	 */
	@Test
	public void twoWorkReportsKeepTheirTextsAndNumbers() throws Exception {
		// The part-sequence rows of order 9526006 are also deleted, so report numbering restarts
		// and the reports are expected as 1 and 2.
		query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526006", "DELETE FROM CENMAN_EM_OT_PART_SEQUENCE WHERE ID_OT = 9526006",
				"DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9526006", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526006",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526006, '95260600', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF' AND MODULOS = 'MAN'");
		// %s and %1$s both take the first argument. For example, "A" gives des_parte A, des_avance
		// "Avance A" and des_resumen "Resumen A".
		String part = "<work_order_part><id_ot>9526006</id_ot><flg_change_to_state_to_realizate_ot>0</flg_change_to_state_to_realizate_ot>"
				+ "<des_parte>%s</des_parte><id_secuencial_inventario>1</id_secuencial_inventario><id_secuencial_elementos>1"
				+ "</id_secuencial_elementos><fec_ejecucion>2026-03-05</fec_ejecucion><des_avance>Avance %1$s</des_avance><des_resumen>Resumen %1$s"
				+ "</des_resumen><flg_regularizacion>0</flg_regularizacion><own_personnel/><external_personnel/><cash_settlement/><material/>"
				+ "<work_units/><others/><tasks/></work_order_part>";
		// Both reports travel in one request, one after the other.
		Element root = post("CenManEmWorkOrderPartInsertService", String.format(part, "A") + String.format(part, "B"));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("Avance A", query("SELECT DES_AVANCE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526006 AND DES_PARTE = 'A'"));
		assertEquals("Resumen A", query("SELECT DES_RESUMEN FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526006 AND DES_PARTE = 'A'"));
		// The SQL concatenates MIN and MAX, so two reports numbered 1 and 2 give "1-2". Two
		// reports that were both numbered 2 would give "2-2".
		assertEquals("1-2", query("SELECT MIN(NUM_PARTE) || '-' || MAX(NUM_PARTE) FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526006"));
	}

	/** The first save of a work order's measure with a value above its upper alarm counts that alarm on the work order. */
	@Test
	public void firstSavedMeasureAboveItsAlarmIsCounted() throws Exception {
		// Creates measure 9526010 and a planned order that has NUM_ALARMAS 0, so that a single
		// counted alarm shows up as 1.
		query("DELETE FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = 9526010", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526010",
				"DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9526010",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, COD_PERIODO, COD_TIPO_VALOR, GESTION_CALENDARIO, F_EMERGENCIA, OPTIMIST_LOCK)"
						+ " VALUES (9526010, 'Lectura', 4, 1, 'N', 0, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, NUM_ALARMAS, OPTIMIST_LOCK) SELECT 9526010, '95261000', VALOR, 0, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF' AND MODULOS = 'MAN'");
		// The value 90 is above alarma1 80. optimist_lock 0 marks the measure as not saved before.
		Element root = post("CenManEmWorkOrderMeasureDataInsert", "<CenMan_em_work_order_measures><id_ot>9526010</id_ot><cod_responsable>test"
				+ "</cod_responsable><measure_data><measure><id_secuencial_inventario>1</id_secuencial_inventario><id_medida>9526010</id_medida>"
				+ "<valor>90</valor><fecha_medida_ts>2026-03-05 10:00:00</fecha_medida_ts><flg_manual>1</flg_manual><optimist_lock>0</optimist_lock>"
				+ "<alarma1>80</alarma1></measure></measure_data></CenMan_em_work_order_measures>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT = 9526010"));
		// The count goes from 0 to 1 on this first save.
		assertEquals("1", query("SELECT NUM_ALARMAS FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526010"));
	}

	/** MAN-05: a work report with a cash settlement without total amount and a material without scope code is stored. */
	@Test
	public void workReportWithoutTotalAndScopeIsStored() throws Exception {
		// The settlement and material rows are found through a subquery on the order's report ids,
		// so they are deleted before the reports they belong to.
		query("DELETE FROM CENMAN_EM_PARTE_TANTO_ALZADO WHERE ID_PARTE IN (SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526020)",
				"DELETE FROM CENMAN_EM_PARTE_MATERIAL WHERE ID_PARTE IN (SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526020)",
				"DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526020", "DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9526020",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526020",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526020, '95262000', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF' AND MODULOS = 'MAN'");
		// Both flags are T, and the lists carry one settlement with only num_horas (no total) and
		// one material with no scope code.
		Element root = post("CenManEmWorkOrderPartInsertService", "<work_order_part><id_ot>9526020</id_ot><flg_change_to_state_to_realizate_ot>0"
				+ "</flg_change_to_state_to_realizate_ot><des_parte>Tanto alzado</des_parte><id_secuencial_inventario>1</id_secuencial_inventario>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><fec_ejecucion>2026-03-05</fec_ejecucion><flg_regularizacion>0"
				+ "</flg_regularizacion><Boo_Ext_Per_Ta>T</Boo_Ext_Per_Ta><Boo_Material>T</Boo_Material><own_personnel/><external_personnel/>"
				+ "<cash_settlement><cash_settlement_list><num_horas>4</num_horas></cash_settlement_list></cash_settlement>"
				+ "<material><material_list><des_material>Junta</des_material><can_real>2</can_real><imp_unitario>5</imp_unitario></material_list>"
				+ "</material><work_units/><others/><tasks/></work_order_part>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// A shared WHERE suffix limits each check to the reports of order 9526020.
		String part = " WHERE ID_PARTE IN (SELECT ID_PARTE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_OT = 9526020)";
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_PARTE_TANTO_ALZADO" + part + " AND IMP_TOTAL IS NULL"));
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_PARTE_MATERIAL" + part + " AND COD_AMBITO IS NULL"));
	}

	/** MAN-12: the alarm batch registers its run in the log monitor under its process code. */
	@Test
	public void alarmBatchRegistersItsRun() throws Exception {
		String sql = "SELECT COUNT(*) FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENMTWF'";
		// The count before the run is kept because earlier runs may already be logged. The check
		// only needs one more.
		int before = Integer.parseInt(query(sql));
		// The count is read again as soon as main returns, so the run must already be logged by
		// then.
		CenManBatchAlarmsMain.main(new String[0]);
		assertEquals(before + 1, Integer.parseInt(query(sql)));
	}

	/** MAN-29: the batch that changes the state of predictive alarms ends its run well (its header and its state codes). */
	@Test
	public void predictiveAlarmStatesBatchEndsWell() throws Exception {
		String runs = " FROM CENBDT_LOG_EXE E, CENBDT_LOG_CONFIG C WHERE E.ID_LOG_CONFIG = C.ID_LOG_CONFIG AND C.CODE = 'OCENMTAE'";
		// COALESCE gives 0 when the process has no run yet, so the later "ID_LOG_EXE >" filter
		// still works.
		String last = query("SELECT COALESCE(MAX(E.ID_LOG_EXE), 0)" + runs);
		// The batch takes one timestamp argument.
		CenManPrdAlarmsChangeStatusBatch.main(new String[] { "2026-03-02:00:00:00" });
		String state = null;
		// The loop polls up to 100 times at 200 ms, about 20 seconds in all. It stops at the first
		// run newer than last that has an end date, because MAX(STATE) stays null until such a run
		// exists.
		for (int i = 0; i < 100 && state == null; i++) {
			Thread.sleep(200);
			state = query("SELECT MAX(E.STATE)" + runs + " AND E.ID_LOG_EXE > " + last + " AND E.END_DATE_TS IS NOT NULL");
		}
		// When polling times out, state is still null and this check fails.
		assertEquals("OK", state);
	}

	/** A mobile user is assigned to a requested work order without a work team. */
	@Test
	public void mobileUserIsAssignedWithoutWorkTeam() throws Exception {
		// MERGE with KEY upserts table entry 9526101 under IDTAB M09. The order is then reinserted
		// in the state that MAN_OT_ESTADO_SOLIC holds.
		query("MERGE INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES) KEY (ID_TABLA) VALUES (9526101, 'M09', 'EQ9526101', 'Equipo')",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526101",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526101, '95261010', VALOR, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_SOLIC' AND MODULOS = 'MAN'");
		// The request names the order by its NUM_OT (95261010), not by its ID_OT. It also carries
		// a mobile user name.
		Element root = post("CenManAsignarOT", "<usuario>test</usuario><idioma>es</idioma><sis_invoca>T</sis_invoca>"
				+ "<id_incidencia>1</id_incidencia><id_ot>95261010</id_ot><tipo_act>A</tipo_act><usuario_mob>tibco</usuario_mob>"
				+ "<estado>E</estado>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("OK", root.getElementsByTagName("retorno").item(0).getTextContent());
		// The order's mobile user id is expected to become 1.
		assertEquals("1", query("SELECT ID_USUARIO_INGEN_MOBILE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526101"));
	}

	/** The spare parts a tablet of a node receives (CENMAN_GET_REPUESTOS_TABLET_QUERY) are those of the node's warehouses only. */
	@Test
	public void tabletSparePartsAreThoseOfTheNodesWarehouses() throws Exception {
		// The deletes run children first: locations, warehouse stock, parts, warehouse-node links,
		// elements. Then two nodes are seeded, each with its own warehouse and one part: R9721A in
		// A9721A on node 9721101, and R9721B in A9721B on node 9721102.
		query("DELETE FROM CENMAN_UBICACION_RPTO_ALMACEN WHERE COD_RPTO IN ('R9721A', 'R9721B')", "DELETE FROM CENMAN_RPTO_ALMACEN WHERE ID_RPTO_ALM IN (9721101, 9721102)",
				"DELETE FROM CENMAN_REPUESTO WHERE ID_RPTO IN (9721101, 9721102)", "DELETE FROM CENMAN_ALMACEN_NODO WHERE ID_ALMACEN_NODO IN (9721101, 9721102)",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9721101, 9721102)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9721101, 'K9721A', 'CENTRAL', 'OCEN', 1), (9721102, 'K9721B', 'CENTRAL', 'OCEN', 1)",
				"INSERT INTO CENMAN_ALMACEN_NODO (ID_ALMACEN_NODO, COD_ALMACEN, ID_NODO) VALUES (9721101, 'A9721A', 9721101), (9721102, 'A9721B', 9721102)",
				"INSERT INTO CENMAN_REPUESTO (ID_RPTO, COD_RPTO, DES_RPTO) VALUES (9721101, 'R9721A', 'Junta'), (9721102, 'R9721B', 'Valvula')",
				"INSERT INTO CENMAN_RPTO_ALMACEN (ID_RPTO_ALM, ID_RPTO, COD_ALMACEN, STOCK) VALUES (9721101, 9721101, 'A9721A', 5), (9721102, 9721102, 'A9721B', 7)",
				"INSERT INTO CENMAN_UBICACION_RPTO_ALMACEN (COD_RPTO, COD_ALMACEN, COD_UBICACION, COD_ESTADO, STOCK)"
						+ " VALUES ('R9721A', 'A9721A', 'U1', 'LIB', 5), ('R9721B', 'A9721B', 'U1', 'LIB', 7)");
		// The first argument is the node id 9721101.
		Object[][] params = { { "9721101", "01/01/2026 00:00:00", "0" } };
		List rows = queryRows("CENMAN_GET_REPUESTOS_TABLET_QUERY", params);
		assertEquals(1, rows.size());
		// Column 1 of the row holds the part code, so only the part of node 9721101's warehouse is
		// expected.
		assertEquals("R9721A", ((Object[]) rows.get(0))[1]);
	}

	/** The work-load count of a person without a service and with no element filter runs. */
	@Test
	public void workLoadIsCountedForPersonWithoutService() throws Exception {
		// The seeded person has only an id and a code, with no service.
		query("DELETE FROM CENMAN_PERSONAL WHERE ID_PERSONAL = 9526102",
				"INSERT INTO CENMAN_PERSONAL (ID_PERSONAL, COD_PERSONAL) VALUES (9526102, 'P9526102')");
		// usuario carries the person's code P9526102, not a user id.
		Element root = post("CenManListadoCargas", "<contador>0</contador><empresa>1</empresa><usuario>P9526102</usuario>"
				+ "<lang>es</lang><fec_ini>2026-01-01 00:00:00</fec_ini><fec_fin>2026-12-31 00:00:00</fec_fin>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}

	/** MAN-29: an alarm template is updated with its own unchanged text while duplicate texts are forbidden (reference code 88). */
	@Test
	public void alarmTemplateIsUpdatedWithItsOwnText() throws Exception {
		// Reference code 88 is upserted, then template 9526202 is seeded with its text and
		// OPTIMIST_LOCK 1.
		query("MERGE INTO CENBDT_REF_COD_PARAM (COD_CLAVE, CODIGO, DESCRIPCION, OPTIMIST_LOCK) KEY (COD_CLAVE)"
				+ " VALUES (88, '1', 'Textos de alarma sin duplicados', 1)", "DELETE FROM CENMAN_PRD_ALARMA_HIS WHERE COD_ALARMA = 9526202",
				"DELETE FROM CENMAN_PRD_ALARMA_DEF WHERE COD_ALARMA = 9526202",
				"INSERT INTO CENMAN_PRD_ALARMA_DEF (COD_ALARMA, TEXTO_ALARMA, CRITICIDAD, ACTIVO, OPTIMIST_LOCK) VALUES (9526202, 'Vibracion 9526202', 1, 'N', 1)");
		// The text is sent unchanged, the criticality changes from 1 to 2, and Optimist_Lock 1
		// matches the stored lock.
		Element root = post("CenManPrdUpdateTemplateAlert", "<Update_Template_Alert><Cod_Alarm>9526202</Cod_Alarm><Text_Alarm>Vibracion 9526202"
				+ "</Text_Alarm><Criticidad>2</Criticidad><Optimist_Lock>1</Optimist_Lock></Update_Template_Alert>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("2", query("SELECT CRITICIDAD FROM CENMAN_PRD_ALARMA_DEF WHERE COD_ALARMA = 9526202"));
	}

	/** A tablet position's date is converted with its own request's session while another thread reads a request without user. */
	@Test
	public void tabletPositionDateKeepsItsSessionWhileAnotherRequestIsRead() throws Exception {
		// The body ends with the closing content tag, so each caller prepends only its own opening
		// tag.
		final String body = "<DatosCoordenadas><nodo><mac_tablet>AA</mac_tablet><id_usuario>1</id_usuario><longitud>1</longitud><latitud>2</latitud>"
				+ "<fecha_hora>2025-06-02 08:00:00</fecha_hora></nodo></DatosCoordenadas></content>";
		// The request built on this thread carries user attributes. Its position date is read
		// after the other thread has finished.
		CenManDatosCoordenadasTabletInRequestDOMImpl mine = new CenManDatosCoordenadasTabletInRequestDOMImpl(ManServiceJobsTest.document(
				"<content method=\"CenManDatosCoordenadasTabletIn\" user=\"1\" userName=\"test\">" + body));
		// The second request has no user attributes and is parsed on another thread.
		Thread other = new Thread(() -> {
			try {
				new CenManDatosCoordenadasTabletInRequestDOMImpl(ManServiceJobsTest.document("<content method=\"CenManDatosCoordenadasTabletIn\">" + body));
			}
			catch (Exception e) {
				// Wraps the checked exception, since the lambda cannot throw it.
				throw new RuntimeException(e);
			}
		});
		other.start();
		// join makes sure the other request is fully built before the first one's date is checked.
		other.join();
		assertNotNull(mine.getDatosCoordenadas().getNodo(0).getFechaHora());
	}

	/**
	 * A round point of a work order shows the reading taken on that order (CENMAN_EM_GET_PUNTOS_RONDA_METHOD), also where the
	 * measure was read on another order at another time, and the measures of a work order (CENMAN_EM_RONDAS_Measures) show a
	 * measure's reading at its own time, not at the time another measure of the order was read.
	 */
	@Test
	public void roundPointShowsTheReadingOfItsOwnWorkOrderAndTime() throws Exception {
		// Seeds one location with two measures and two orders on the same inventory id. A document
		// of order 9734001 has a task on measure 9734001. Order 9734001 reads measure 9734001 at a
		// first time and measure 9734002 a day later. Order 9734002 reads measure 9734001 at that
		// later time. The stored readings of measure 9734001 are 12 at the first time and 99 at
		// the later one.
		query("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (9734001, 9734002)", "DELETE FROM CENMAN_EM_OT_MEDIDAS WHERE ID_OT_MEDIDAS IN (9734001, 9734002, 9734003)",
				"DELETE FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = 9734001", "DELETE FROM CENMAN_EM_OT_DOC_INT WHERE ID_OT = 9734001",
				"DELETE FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = 9734001", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9734001, 9734002)",
				"DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (9734001, 9734002)", "DELETE FROM CENBDM_UBICACION WHERE ID_UBICACION = 9734001",
				"INSERT INTO CENBDM_UBICACION (ID_UBICACION, COD_TIPO_UBICACION, COD_UBICACION) VALUES (9734001, 1, '9734001')",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_PARAM, OPTIMIST_LOCK)"
						+ " VALUES (9734001, 'Presion', 9734001, 9734001, 1), (9734002, 'Caudal', 9734001, 9734002, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK) VALUES (9734001, '97340001', 9734001, 1),"
						+ " (9734002, '97340002', 9734001, 1)",
				"INSERT INTO CENMAN_EM_DOCUMENTO_INT (ID_DOCUMENTO, COD_DOCUMENTO) VALUES (9734001, 'D9734001')",
				"INSERT INTO CENMAN_EM_OT_DOC_INT (ID_OT, ID_DOCUMENTO) VALUES (9734001, 9734001)",
				"INSERT INTO CENMAN_EM_DOC_TAREAS (ID_DOC_TAREA, ID_DOCUMENTO, DES_TAREA, COD_PARAM, COD_MEDIDA) VALUES (9734001, 9734001, 'Punto', 9734001, 9734001)",
				"INSERT INTO CENMAN_EM_OT_MEDIDAS (ID_OT_MEDIDAS, ID_OT, ID_MEDIDA, FECHA_MEDIDA_TS, FLG_MANUAL, OPTIMIST_LOCK)"
						+ " VALUES (9734001, 9734001, 9734001, TIMESTAMP '2026-03-05 10:00:00', 0, 1), (9734002, 9734001, 9734002, TIMESTAMP '2026-03-06 10:00:00', 0, 1),"
						+ " (9734003, 9734002, 9734001, TIMESTAMP '2026-03-06 10:00:00', 0, 1)",
				"INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR) VALUES (1, 9734001, TIMESTAMP '2026-03-05 10:00:00', 12),"
						+ " (1, 9734001, TIMESTAMP '2026-03-06 10:00:00', 99)");
		List points = queryRows("CENMAN_EM_GET_PUNTOS_RONDA_METHOD", new Object[][] { { "9734001" } });
		assertEquals(1, points.size());
		// Column 1 must be 12, the reading at order 9734001's own time. The 99 taken on order
		// 9734002 must not appear.
		assertEquals(12, ((Number) ((Object[]) points.get(0))[1]).doubleValue(), 0.001);
		List measures = queryRows("CENMAN_EM_RONDAS_Measures", new Object[][] { { "1", "2", "9734001" } });
		int nSeen = 0;
		for (Object row : measures)
			if (((Number) ((Object[]) row)[12]).longValue() == 9734001) {
				assertEquals(12, ((Number) ((Object[]) row)[14]).doubleValue(), 0.001);
				nSeen++;
			}
		// Two rows for measure 9734001 are expected, and each must show 12 rather than 99, the
		// value at the time the other measure was read.
		assertEquals(2, nSeen);
	}

	/** The alarm texts of a measure of an internal document are the descriptions of the measure's own enumeration type. */
	@Test
	public void measureAlarmTextIsOfItsOwnEnumerationType() throws Exception {
		// Two enumeration rows share ID_ENUM 9734011 but differ in type: 9734011 is 'Abierta' and
		// 9734012 is 'Cerrada'. The measure's COD_TIPO_ENUM and ALARMA_SUP are both 9734011.
		query("DELETE FROM CENBDM_MED_ENUM WHERE ID_ENUM = 9734011", "DELETE FROM CENMAN_EM_DOC_TAREAS WHERE ID_DOC_TAREA = 9734011",
				"DELETE FROM CENMAN_EM_DOCUMENTO_INT WHERE ID_DOCUMENTO = 9734011", "DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9734011",
				"DELETE FROM CENBDM_UBICACION WHERE ID_UBICACION = 9734011",
				"INSERT INTO CENBDM_UBICACION (ID_UBICACION, COD_TIPO_UBICACION, COD_UBICACION) VALUES (9734011, 1, '9734011')",
				"INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_PARAM, COD_TIPO_ENUM, ALARMA_SUP, OPTIMIST_LOCK)"
						+ " VALUES (9734011, 'Valvula', 9734011, 9734011, 9734011, 9734011, 1)",
				"INSERT INTO CENMAN_EM_DOCUMENTO_INT (ID_DOCUMENTO, COD_DOCUMENTO) VALUES (9734011, 'D9734011')",
				"INSERT INTO CENMAN_EM_DOC_TAREAS (ID_DOC_TAREA, ID_DOCUMENTO, NUM_TAREA, COD_PARAM) VALUES (9734011, 9734011, 1, 9734011)",
				"INSERT INTO CENBDM_MED_ENUM (ID_ENUM, COD_TIPO_ENUM, DES_ENUM) VALUES (9734011, 9734011, 'Abierta'), (9734011, 9734012, 'Cerrada')");
		List rows = queryRows("CENMAN_EM_GET_MEASURES_FROM_INTERNAL_DOC_METHOD",
				new Object[][] { { new String[] { "9734011" }, "1", "'9734011'", "1", "'9734011'" } });
		assertEquals(1, rows.size());
		// Column 14 must be 'Abierta', the description of the measure's own type 9734011, and not
		// 'Cerrada'.
		assertEquals("Abierta", ((Object[]) rows.get(0))[14]);
	}
}
