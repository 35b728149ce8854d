/*
 * Runs maintenance batch jobs, servlet methods and named queries against the database and checks
 * what they store or return. Most tests first delete and then insert rows under fixed ids, so a
 * rerun starts from the same rows. Each test then runs one batch main, servlet post or query
 * method and asserts on table values, response attributes or returned rows. Rows are seeded
 * through ManLeftoversJobsTest.query or BdiJobRequests.update, and servlet calls go through
 * ServletPost with a new CenManServlet. workOrderFile and dailyMeterBatch wrap a batch run
 * together with its setup, and inUse counts pool connections by caller so a test can compare the
 * counts before and after.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.man.common.domain.CenManShared;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchAlarmsMain;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchEquHoursMain;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchGenFichOts;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRequestsMain;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchUpdatePmDailyMeterMain;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchWorkOrderGenerationMain;
import com.cydenex.ocen.man.maint_exec.domain.CenManBatchIntSapABMRptoHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenmanUpdateDatesAmsHelper;
import com.cydenex.ocen.man.maint_exec.domain.CenmanUpdateDatesPlantsHelper;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento que leen SQL de Oracle que el stand-in reescribe para H2 (isf.db.OracleSqlForms):
 * "> =" con espacio, una fecha menos otra, la columna INTERVAL, TABLE(CAST(funci&oacute;n AS tipo)) y SUBSTRB.
 */
public class ManOracleSqlJobsTest {

	/** Generates the work-order file of the year (CenManBatchGenFichOts) and reads it back. */
	private static String workOrderFile(int year) throws Exception {
		// The header data carries the connection the generator works on. That connection is freed
		// in the finally block, so a failing generation does not leave it taken from the pool.
		CenRqHeaderData header = CenManBatchIntSapABMRptoHelper.getHeaderData();
		try {
			CenManBatchGenFichOts.generarFicheroOts(year, header, Boolean.TRUE, true);
		}
		finally {
			Pool.getInstance().freeConnection(header.getConn());
		}
		// The path is the temp folder, then the year, then the report name, then ".CSV"; for year
		// 2025 that gives folder + "2025" + name + ".CSV". ISO-8859-1 maps each byte to one char,
		// so accented texts in the file read back unchanged.
		return new String(Files.readAllBytes(new File(CenManShared.getManTmpFolderRutaFichGenOts() + year
				+ CenManShared.getManOtInform365Name() + ".CSV").toPath()), "ISO-8859-1");
	}

	/**
	 * MAN-09: an active action whose work order in progress was closed this month is released from it; a periodic action
	 * that is due generates a planned work order.
	 */
	@Test
	public void actionOfAClosedOrderIsReleased() throws Exception {
		// Rows are deleted before they are inserted, and each row is inserted after the rows it
		// points to: the condition before action 9533002, and order 9533001 before action 9533001.
		// Action 9533002 has its next generation at SYSDATE - 1, so it is due. Action 9533001 has
		// its next generation at SYSDATE + 25, so it is not due, but its current order 9533001 is
		// in the closed state read from MAN_OT_ESTADO_CERR and was closed at SYSDATE - 1.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (9533001, 9533002)",
				"DELETE FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE ID_ACCION_MTO IN (9533001, 9533002)", "DELETE FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN = 9533002",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533001 OR ID_ACCION_MTO = 9533002",
				"INSERT INTO CENMAN_EM_CONDICION_GEN (ID_CONDIC_GEN, FLG_GEN_AUTO, OPTIMIST_LOCK) VALUES (9533002, 1, 1)",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA, COD_ESTADO,"
						+ " ID_CONDIC_GEN, ID_TIPO_TBJO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, OPTIMIST_LOCK)"
						+ " VALUES (9533002, 1, 1, 'AM9533002', 0, 'A', 9533002, 1, 'F', 1, 0, 0, 0, 1)",
				"INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD (ID_ACCION_MTO, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, FEC_PROX_GEN, OPTIMIST_LOCK)"
						+ " VALUES (9533002, SYSDATE - 31, 1, 'M', SYSDATE - 1, 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, ID_ACCION_MTO, FEC_GENERACION_TS, FEC_CIERRE_OT, FEC_REAL_INICIO_TS,"
						+ " FEC_REAL_FINAL_TS, OPTIMIST_LOCK) SELECT 9533001, '95330010', VALOR, 9533001, SYSDATE - 5, SYSDATE - 1, SYSDATE - 3, SYSDATE - 2, 1"
						+ " FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
						+ " COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, ID_OT_CURSO, OPTIMIST_LOCK)"
						+ " VALUES (9533001, 1, 1, 'AM9533001', 0, 'A', 'F', 1, 0, 0, 0, 9533001, 1)",
				"INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD (ID_ACCION_MTO, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, FEC_PROX_GEN, OPTIMIST_LOCK)"
						+ " VALUES (9533001, SYSDATE - 35, 1, 'M', SYSDATE + 25, 1)");
		// The whole generation batch runs over every action in the database. The assertions
		// therefore look only at the two seeded ids.
		CenManBatchWorkOrderGenerationMain.main(new String[0]);
		// A null ID_OT_CURSO means the action was released from its closed order. "PLA" is the
		// state of the order generated for the due action 9533002.
		assertEquals(null, ManLeftoversJobsTest.query("SELECT ID_OT_CURSO FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = 9533001"));
		assertEquals("PLA", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_ACCION_MTO = 9533002"));
	}

	/** Connections of the pool in use by the caller named. */
	private static int inUse(Class caller) {
		// This counts the status rows whose third column is "0" and whose fourth column is the
		// caller's class name. The test reads that as the caller's connections still in use.
		int n = 0;
		for (String[] row : Pool.getInstance().getStatus())
			n += "0".equals(row[2]) && caller.getName().equals(row[3]) ? 1 : 0;
		return n;
	}

	/** MAN-09, MAN-10: the passes over actions and rounds of closed or cancelled orders give their connection back. */
	@Test
	public void closedOrderPassesGiveTheirConnectionBack() throws Exception {
		// The counts are taken before the calls because other tests may leave connections under
		// these names. Only a change across the two passes counts.
		int actions = inUse(CenmanUpdateDatesAmsHelper.class), rounds = inUse(CenmanUpdateDatesPlantsHelper.class);
		// Each helper runs one pass. If a pass kept its connection, the count after it would be
		// one higher than the count taken before.
		CenmanUpdateDatesAmsHelper.obtenerAms();
		CenmanUpdateDatesPlantsHelper.obtenerAms();
		assertEquals(actions, inUse(CenmanUpdateDatesAmsHelper.class));
		assertEquals(rounds, inUse(CenmanUpdateDatesPlantsHelper.class));
	}

	/**
	 * Runs the daily-meter batch (CenManBatchUpdatePmDailyMeterMain) over counters first and first + 1, each the counter of
	 * the inactive action of its own number, with the readings that the statement given inserts.
	 */
	private static void dailyMeterBatch(long first, String readings) throws Exception {
		// The two counters use consecutive ids. Every id here serves as action id, counter code
		// and measure code at once, so one number ties the rows of the four tables together.
		long second = first + 1;
		// Child rows are deleted before their parents: the counter link and the action go first,
		// then the readings and the measure.
		BdiJobRequests.update("DELETE FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO IN (?, ?)", first, second);
		BdiJobRequests.update("DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (?, ?)", first, second);
		BdiJobRequests.update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA IN (?, ?)", first, second);
		BdiJobRequests.update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA IN (?, ?)", first, second);
		BdiJobRequests.update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, F_EMERGENCIA, OPTIMIST_LOCK) VALUES (?, 0, 1), (?, 0, 1)", first, second);
		// Both actions have state 'I' and FLG_GEN_CONTAD 1, and their codes are "AM" plus the id,
		// for example AM9533101.
		BdiJobRequests.update("INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA, COD_ESTADO,"
				+ " TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, OPTIMIST_LOCK)"
				+ " VALUES (?, 1, 1, ?, 0, 'I', 'F', 0, 0, 1, 0, 1), (?, 1, 1, ?, 0, 'I', 'F', 0, 0, 1, 0, 1)", first, "AM" + first, second, "AM" + second);
		BdiJobRequests.update("INSERT INTO CENMAN_EM_AC_MTO_GEN_CONTADOR (ID_ACCION_MTO, COD_CONTADOR, OPTIMIST_LOCK) VALUES (?, ?, 1), (?, ?, 1)",
				first, first, second, second);
		// The caller's statement inserts the readings only after the measures exist. This keeps
		// each test's readings apart from the shared setup.
		ManLeftoversJobsTest.query(readings);
		// The batch reads the readings of every counter and writes DAILY_METER_INCREASE on the
		// counter rows.
		CenManBatchUpdatePmDailyMeterMain.main(new String[0]);
	}

	/**
	 * The daily increase of a counter is (last - first reading of the year) / days between them; two readings of
	 * another counter on one day do not stop it.
	 */
	@Test
	public void dailyMeterIsStoredDespiteReadingsOfOneDay() throws Exception {
		// Counter 9533101 has readings of 100 ten days ago and 200 today: (200 - 100) / 10 = 10.
		// Counter 9533102 has both of its readings on yesterday, at 08:00 and 16:00.
		dailyMeterBatch(9533101, "INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR) VALUES (1, 9533101, TRUNC(SYSDATE) - 10, 100),"
				+ " (1, 9533101, TRUNC(SYSDATE), 200), (1, 9533102, TRUNC(SYSDATE) - 1 + 8 / 24, 100), (1, 9533102, TRUNC(SYSDATE) - 1 + 16 / 24, 150)");
		// The value is cast to INTEGER so the comparison is with the text "10", whatever the scale
		// of the stored number.
		assertEquals("10", ManLeftoversJobsTest.query("SELECT CAST(DAILY_METER_INCREASE AS INTEGER) FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO = 9533101"));
	}

	/** Two readings of one day found only in an older window store no daily meter, and the batch goes on. */
	@Test
	public void dailyMeterOfOneOlderDayIsNotStored() throws Exception {
		// Counter 9533103 has both readings 400 days ago, at 08:00 and 16:00. Counter 9533104 has
		// 100 at 400 days ago and 200 at 390 days ago.
		dailyMeterBatch(9533103, "INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR) VALUES (1, 9533103, TRUNC(SYSDATE) - 400 + 8 / 24, 100),"
				+ " (1, 9533103, TRUNC(SYSDATE) - 400 + 16 / 24, 150), (1, 9533104, TRUNC(SYSDATE) - 400, 100), (1, 9533104, TRUNC(SYSDATE) - 390, 200)");
		// 9533104 gives (200 - 100) / 10 days = 10. This shows the batch went on after the
		// same-day counter 9533103.
		assertEquals("10", ManLeftoversJobsTest.query("SELECT CAST(DAILY_METER_INCREASE AS INTEGER) FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO = 9533104"));
		// Here the cell itself is compared, not a cast, so a stored value of zero would fail this
		// check.
		assertNull(ManLeftoversJobsTest.query("SELECT DAILY_METER_INCREASE FROM CENMAN_EM_AC_MTO_GEN_CONTADOR WHERE ID_ACCION_MTO = 9533103"));
	}

	/** Posts a requested work order (CenmanEmOrdenTrabajoInsert) on the element and inventory of the id given. */
	private static Element insertWorkOrder(long element) throws Exception {
		// One id is used for both the element and the inventory, so callers seed both rows under
		// that id. The order is sent in state SOL with a single SOL state entry and empty child
		// lists.
		return ServletPost.post(new CenManServlet(), "<content method=\"CenmanEmOrdenTrabajoInsert\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><InsertGlobal><OrdenTrabajo><id_planta>1</id_planta><des_trabajo>Revisar"
				+ "</des_trabajo><cod_estado>SOL</cod_estado><cod_solicitante>test</cod_solicitante><cod_prioridad>M</cod_prioridad><id_tipo_tbjo>2</id_tipo_tbjo>"
				+ "<id_secuencial_elementos>" + element + "</id_secuencial_elementos><id_secuencial_inventario>" + element + "</id_secuencial_inventario>"
				+ "<flg_soldadura>0</flg_soldadura></OrdenTrabajo><OTTareas/><OTElementos/><OTParadas/><OTAverias/><OTEstados><estado><cod_estado>SOL</cod_estado></estado></OTEstados><OTIncidence/><OTagrupacion/>"
				+ "<OTasociacion/><SolicitudesAsociadas/><email/></InsertGlobal></content>");
	}

	/** MAN-02: a work order on an element of a plant is stored with that plant (found up the tree with CONNECT BY). */
	@Test
	public void workOrderOnAnElementTakesItsPlant() throws Exception {
		// Element 9543002 ('C9543-B1') has parent code 'C9543', which is element 9543001 of type
		// 'CENTRAL'. The inventory row has COD_ESTADO_ACTIVO 1.
		ManLeftoversJobsTest.query("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9543001, 9543002)",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9543002",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9543001, 'C9543', 'CENTRAL', 'OCEN', 1), (9543002, 'C9543-B1', 'EQU', 'C9543', 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, COD_ESTADO_ACTIVO) VALUES (9543002, 1, 'B9543', 1)");
		Element root = insertWorkOrder(9543002L);
		// An empty errorcode means success. The extended error message is used as the failure
		// text.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new order's id is read from the response, because the servlet assigns it.
		String idOt = root.getElementsByTagName("id_ot").item(0).getTextContent();
		// The plant stored is the id of the 'CENTRAL' ancestor, 9543001, not the element's own id.
		assertEquals("9543001", ManLeftoversJobsTest.query("SELECT ID_PLANTA FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = " + idOt));
	}

	/** A work order on an inactive equipment is refused. */
	@Test
	public void workOrderOnInactiveEquipmentIsRefused() throws Exception {
		// This setup matches workOrderOnAnElementTakesItsPlant apart from the ids, except that the
		// inventory's COD_ESTADO_ACTIVO is 0.
		ManLeftoversJobsTest.query("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9544001, 9544002)",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9544002",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA)"
						+ " VALUES (9544001, 'C9544', 'CENTRAL', 'OCEN', 1), (9544002, 'C9544-B1', 'EQU', 'C9544', 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, COD_ESTADO_ACTIVO) VALUES (9544002, 1, 'B9544', 0)");
		Element root = insertWorkOrder(9544002L);
		// The refusal comes back as errorcode -100 with a fixed message, and no exception is
		// raised to the test.
		assertEquals("-100", root.getAttribute("errorcode"));
		assertEquals("Error ord trab inactivo", root.getAttribute("errormessage"));
	}

	/** MAN-12: a guarantee ending in 5 days, with a red alarm from 10 days left, turns red. */
	@Test
	public void guaranteeAlarmTurnsRed() throws Exception {
		// The guarantee ends at SYSDATE + 5, and the alarm row has 20 and 10 as its day
		// thresholds. Five days left falls under both, so the stronger alarm is expected. The
		// maintenance row starts with alarm code 'G'.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO = 9533012", "DELETE FROM CENMAN_INV_GARANTIAS WHERE ID_GARANTIA = 9533012",
				"DELETE FROM CENMAN_INV_ALARM_GARANTIA WHERE ID_ALARM_GARAN = 9533012",
				"INSERT INTO CENMAN_INV_MANTENIMIENTO (ID_SECUENCIAL_INVENTARIO, COD_ALARMA_GARANTIA, FLG_ALARMA_GARANTIA, OPTIMIST_LOCK) VALUES (9533012, 'G', 1, 1)",
				"INSERT INTO CENMAN_INV_GARANTIAS (ID_GARANTIA, ID_SECUENCIAL_INVENTARIO, FEC_FIN, OPTIMIST_LOCK) VALUES (9533012, 9533012, SYSDATE + 5, 1)",
				"INSERT INTO CENMAN_INV_ALARM_GARANTIA (ID_ALARM_GARAN, ID_GARANTIA, ID_SECUENCIAL_INVENTARIO, NUM_DIAS_AMA, NUM_DIAS_ROJ, OPTIMIST_LOCK)"
						+ " VALUES (9533012, 9533012, 9533012, 20, 10, 1)");
		CenManBatchAlarmsMain.main(new String[0]);
		// The expected code comes from CenManShared, so the test follows whatever code that class
		// gives for red.
		assertEquals(CenManShared.getRedStateAlarm(),
				ManLeftoversJobsTest.query("SELECT COD_ALARMA_GARANTIA FROM CENMAN_INV_MANTENIMIENTO WHERE ID_SECUENCIAL_INVENTARIO = 9533012"));
	}

	/** The order-state batch (SIGN of a date minus a date) finishes an order whose guarantee has ended and that has no end of validity. */
	@Test
	public void orderWithoutValidityEndIsFinished() throws Exception {
		// The order came into force 400 days ago, its guarantee ended 10 days ago, and no validity
		// end is set. SIGN(FEC_FIN_GARANT - SYSDATE) is then -1.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 9533040",
				"INSERT INTO CENMAN_PEDIDO (ID_PEDIDO, FEC_ENT_VIGOR, FEC_FIN_GARANT, OPTIMIST_LOCK) VALUES (9533040, SYSDATE - 400, SYSDATE - 10, 1)");
		CenManBatchRequestsMain.main(new String[0]);
		assertEquals(CenManShared.getManOrderStateFinalizado(), ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_PEDIDO WHERE ID_PEDIDO = 9533040"));
	}

	/** MAN-19: the graphic of a simulation lists the generation dates of the interval asked for only. */
	@Test
	public void simulationGraphicOfOneInterval() throws Exception {
		// The simulation has two details: 9533019 (interval 3, 'M') with a date of 2026-03-10, and
		// 9533020 (interval 6, 'M') with a date of 2026-03-12. Both dates fall inside the
		// requested range.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_AC_MTO_SIM_DETAIL WHERE ID_SIMULATION = 9533019", "DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES WHERE ID_SIMULATION_DETAIL IN (9533019, 9533020)",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL (ID_SIMULATION_DETAIL, ID_SIMULATION, INTERVAL, INTERVAL_TYPE, TYPE, OPTIMIST_LOCK) VALUES (9533019, 9533019, 3, 'M', 'P', 1)",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL (ID_SIMULATION_DETAIL, ID_SIMULATION, INTERVAL, INTERVAL_TYPE, TYPE, OPTIMIST_LOCK) VALUES (9533020, 9533019, 6, 'M', 'P', 1)",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_DET_DATES (ID_SIMULATION_DETAIL_DATE, ID_SIMULATION_DETAIL, GENERATION_DATE) VALUES (9533019, 9533019, DATE '2026-03-10')",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_DET_DATES (ID_SIMULATION_DETAIL_DATE, ID_SIMULATION_DETAIL, GENERATION_DATE) VALUES (9533020, 9533020, DATE '2026-03-12')");
		StringBuilder args = new StringBuilder();
		// The arguments are the simulation id, the date range, interval 3 with type 'M', four
		// "0"/"x" pairs and a final "1", sent in this order.
		for (String v : new String[] { "9533019", "2026-03-01", "2026-03-31", "3", "M", "0", "x", "0", "x", "0", "x", "0", "x", "1" })
			args.append("<argument value=\"").append(v).append("\"/>");
		Element root = ServletPost.post(new CenManServlet(), "<content method=\"execute\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\""
				+ " country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><method>CENMAN_EM_AC_MTO_GET_GRAPHIC_DETAIL_DATA</method><ArgumentList>" + args
				+ "</ArgumentList></content>");
		// Only the interval-3 detail's date is expected. Returning both dates would mean the
		// interval filter was ignored.
		assertEquals(1, root.getElementsByTagName("row").getLength());
		assertEquals("9533019", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("ID_SIMULATION_DETAIL"));
	}

	/** MAN-26: the work-order file names the executing service among the maintenance groups of the order's element. */
	@Test
	public void workOrderFileNamesTheMaintenanceGroup() throws Exception {
		// Last year is used so that the order's fixed June timestamp lies inside a whole past
		// year.
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
		// The table row maps code 'S9533' under IDTAB 'M04' to 'Mecanico 9533', and the order's
		// COD_SERV_EJEC is 'S9533'. The OT_ELEMENTOS row links the order to element 1.
		ManLeftoversJobsTest.query("DELETE FROM CENBDT_TABLA WHERE ID_TABLA = 9533026", "DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO = 9533026",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533026",
				"INSERT INTO CENBDT_TABLA (ID_TABLA, IDTAB, COD, DES, NODO) VALUES (9533026, 'M04', 'S9533', 'Mecanico 9533', 1)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_SERV_EJEC, COD_ESTADO, FEC_GENERACION_TS, OPTIMIST_LOCK)"
						+ " VALUES (9533026, '95330260', 'Cambio de filtro', 'S9533', 'EJE', TIMESTAMP '" + year + "-06-01 10:00:00', 1)",
				"INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS, NUM_ORDEN) VALUES (9533026, 9533026, 1, 1)");
		String csv = workOrderFile(year);
		// The state text is checked only as far as ";En ejecuci", so the accented rest of the word
		// does not have to match. The whole CSV is the failure message.
		assertTrue(csv, csv.contains("95330260;Cambio de filtro;") && csv.contains(";Mecanico 9533;") && csv.contains(";En ejecuci"));
		// the interface COD_INT_GEN_OTS_MINA sends the same lines under the file's own name
		String sent = new String(Files.readAllBytes(new File("/tmp/ocen/man/" + year + CenManShared.getManOtInform365Name() + ".CSV").toPath()),
				"ISO-8859-1");
		// The second copy is read from a fixed /tmp/ocen/man/ path with the same year and name.
		// Only the order's leading fields are checked there.
		assertTrue(sent, sent.contains("95330260;Cambio de filtro;"));
	}

	/** MAN-26: in the work-order CSV each value stands under its own header (work type, real end, closing date). */
	@Test
	public void workOrderFileValuesStandUnderTheirHeaders() throws Exception {
		int year = Calendar.getInstance().get(Calendar.YEAR) - 1;
		// The work type is taken from the row with COD_TIPO_TBJO 'COR', so its id need not be
		// known. The real end (06-03) and the closing date (06-05) fall on different days, so
		// swapped columns would show.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO = 9533027", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533027",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_ESTADO, ID_TIPO_TBJO, FEC_GENERACION_TS, FEC_REAL_FINAL_TS, FEC_CIERRE_OT, OPTIMIST_LOCK)"
						+ " SELECT 9533027, '95330270', 'Revisar', 'CER', ID_TIPO_TBJO, TIMESTAMP '" + year + "-06-01 10:00:00', TIMESTAMP '" + year
						+ "-06-03 08:00:00', DATE '" + year + "-06-05', 1 FROM CENMAN_EM_TIPO_TBJO WHERE COD_TIPO_TBJO = 'COR'",
				"INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS, NUM_ORDEN) VALUES (9533027, 9533027, 1, 1)");
		String[] lines = workOrderFile(year).split("\r\n");
		// The limit -1 keeps trailing empty fields, so header positions and row positions stay
		// aligned.
		java.util.List<String> headers = java.util.Arrays.asList(lines[0].split(";", -1));
		String[] row = null;
		// The last line that starts with the order number wins. If no line matches, row stays null
		// and the first lookup throws.
		for (String line : lines)
			if (line.startsWith("95330270;"))
				row = line.split(";", -1);
		// The header line is the failure message, so a mismatch shows the column layout.
		assertEquals(lines[0], "Correctivo", row[headers.indexOf("Tipo Trabajo")]);
		assertTrue(lines[0], row[headers.indexOf("F Fin Real/Esp")].startsWith(year + "-06-03"));
		assertTrue(lines[0], row[headers.indexOf("Fec Cier/Canc Ot")].startsWith(year + "-06-05"));
	}

	/**
	 * MAN-03: a realized work order with its work part is closed (past its mandatory fields, read with SUBSTRB, and the
	 * count of its loaded cost, CONTADOR).
	 */
	@Test
	public void realizedWorkOrderIsClosed() throws Exception {
		// The starting state comes from the constant MAN_OT_ESTADO_REALI, so the test does not
		// hard-code the code. A work part (parte) row is linked to the order.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 9533003", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533003",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, DES_TRABAJO, COD_ESTADO, ID_TIPO_TBJO, ID_SECUENCIAL_ELEMENTOS, ID_PLANTA,"
						+ " FEC_GENERACION_TS, FEC_REAL_INICIO_TS, FEC_REAL_FINAL_TS, OPTIMIST_LOCK) SELECT 9533003, 95330031, 'Revisar bomba', VALOR, 2, 1, 1,"
						+ " SYSDATE - 5, SYSDATE - 3, SYSDATE - 2, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_REALI'",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, OPTIMIST_LOCK) VALUES (9533003, 9533003, 1)");
		// optimist_lock 1 matches the inserted row's lock. Cost replanning and the SGA and IOF
		// calls are switched off.
		Element root = ServletPost.post(new CenManServlet(), "<content method=\"CenManEmOtCloseUpdate\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><Global><IdOtClose><id_ot>9533003</id_ot><optimist_lock>1</optimist_lock>"
				+ "<replanificar_costs>false</replanificar_costs><call_sga>false</call_sga><call_iof>false</call_iof><id_connection_node>1</id_connection_node>"
				+ "<docs_asociar/></IdOtClose></Global></content>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The closed state is read from the same constant table the batch reads,
		// MAN_OT_ESTADO_CERR.
		assertEquals(ManLeftoversJobsTest.query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_CERR'"),
				ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9533003"));
	}

	/**
	 * The equivalent-hours batch (OCENMTEQU) takes an hours formula that gives no value as not due, and works out the
	 * remaining days instead; the equipment whose formula is positive is marked as calculated.
	 */
	@Test
	public void equivalentHoursFormulaWithoutValueIsNotDue() throws Exception {
		// Formula 9577001 has the SQL text 'NULL' and formula 9577002 has '1'. Both actions belong
		// to rule 9577001, which has FLG_FORMULA_HORAS_EQU 1. Both value rows start with CALCULADO
		// 0 and DIAS_RESTANTES 5.
		ManLeftoversJobsTest.query("DELETE FROM CENBDT_FOR WHERE COD_FOR IN (9577001, 9577002)", "DELETE FROM CENMAN_ML_REGLAMENTO WHERE ID_REGLAMENTO = 9577001",
				"DELETE FROM CENMAN_ML_REGL_TIPO_EQUIPO WHERE ID_REGL_TIPO_EQUIPO = 9577001",
				"DELETE FROM CENMAN_ML_FICHA_ACTUACIONES WHERE ID_ML_TIPO_ACTUACION IN (9577001, 9577002)",
				"DELETE FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT IN (9577001, 9577002)",
				"INSERT INTO CENBDT_FOR (COD_FOR, DES_FOR, DES_IDI_SQL, OPTIMIST_LOCK) VALUES (9577001, 'Sin valor', 'NULL', 1), (9577002, 'Cumplida', '1', 1)",
				"INSERT INTO CENMAN_ML_REGLAMENTO (ID_REGLAMENTO, FLG_FORMULA_HORAS_EQU, OPTIMIST_LOCK) VALUES (9577001, 1, 1)",
				"INSERT INTO CENMAN_ML_REGL_TIPO_EQUIPO (ID_REGL_TIPO_EQUIPO, ID_REGLAMENTO, OPTIMIST_LOCK) VALUES (9577001, 9577001, 1)",
				"INSERT INTO CENMAN_ML_FICHA_ACTUACIONES (ID_ML_TIPO_ACTUACION, ID_REGL_TIPO_EQUIPO, ID_FOR_HORAS_EQ, OPTIMIST_LOCK)"
						+ " VALUES (9577001, 9577001, 9577001, 1), (9577002, 9577001, 9577002, 1)",
				"INSERT INTO CENMAN_ML_VAL_EQUIP_ACT (ID_ML_VAL_EQUIP_ACT, ID_ML_REG_EQUIPOS, ID_ML_TIPO_ACTUACION, CALCULADO, DIAS_RESTANTES, OPTIMIST_LOCK)"
						+ " VALUES (9577001, 9577001, 9577001, 0, 5, 1), (9577002, 9577002, 9577002, 0, 5, 1)");
		// This runs the batch step directly rather than through a main.
		CenManBatchEquHoursMain.executeHorasEqu();
		// The row whose formula gives no value has its remaining days recalculated from 5 to 0.
		assertEquals("0", ManLeftoversJobsTest.query("SELECT DIAS_RESTANTES FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT = 9577001"));
		// The row whose formula returns 1 is flagged CALCULADO 1.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT CALCULADO FROM CENMAN_ML_VAL_EQUIP_ACT WHERE ID_ML_VAL_EQUIP_ACT = 9577002"));
	}

	/** The change history of a maintenance action lists its changes (CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD). */
	@Test
	public void maintenanceActionHistoryIsListed() throws Exception {
		// The history row records that DES_TRABAJO changed from 'Revisar' to 'Revisar bomba'.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_AC_MTO_HISTORICO WHERE ID_ACCION_MTO = 9586001",
				"DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO = 9586001",
				"INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, COD_ACCION_MTO, NUM_TAREA, COD_ESTADO, OPTIMIST_LOCK) VALUES (9586001, 'AM9586001', 0, 'A', 1)",
				"INSERT INTO CENMAN_EM_AC_MTO_HISTORICO (ID_EM_AC_MTO_HISTORICO, ID_ACCION_MTO, CAMPO_HISTORICO, VALOR_HISTORICO, VALOR_NUEVO, COD_USER)"
						+ " VALUES (9586001, 9586001, 'DES_TRABAJO', 'Revisar', 'Revisar bomba', '1')");
		// The only argument is the action id, and one row is expected for the one history entry.
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_EM_AC_MTO_GET_HISTORICO_METHOD", "9586001");
		assertEquals(1, rows.getLength());
		assertEquals("Revisar bomba", ((Element) rows.item(0)).getAttribute("VALOR_NUEVO"));
	}

	/** The price tables of a node list one whose contractor is not (or no longer) a contractor, with no contractor name. */
	@Test
	public void priceTableOfAnUnknownContractorIsListed() throws Exception {
		// Contractor 9586001 has a row in CENBDT_CONTRATA_EMPRESA, while 9586002 has none. Both
		// price tables are on node 1 with codes that match 'CP9586%'.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_CUADRO_PRECIOS WHERE ID_CUADRO IN (9586001, 9586002)",
				"DELETE FROM CENBDT_CONTRATA_EMPRESA WHERE COD_CONTRATA IN (9586001, 9586002)",
				"INSERT INTO CENBDT_CONTRATA_EMPRESA (COD_CONTRATA, EMP_DES_CONTRATA) VALUES (9586001, 'Contrata 9586')",
				"INSERT INTO CENMAN_CUADRO_PRECIOS (ID_CUADRO, ID_NODO, COD_CONTRATISTA, COD_CUADRO, DES_CUADRO, COD_ESTADO, OPTIMIST_LOCK)"
						+ " VALUES (9586001, 1, 9586001, 'CP9586A', 'Mecanica', 'A', 1), (9586002, 1, 9586002, 'CP9586B', 'Electrica', 'A', 1)");
		// The arguments are node 1, the code pattern 'CP9586%', state pattern '%' and fixed filler
		// values, sent in this order.
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_DOC_PRICES_SQUARE_METHOD", "1", "CP9586%", "1", "%", "0", "x", "0", "0", "0");
		// Two rows means the table of the unknown contractor is not dropped by the join to
		// contractors.
		assertEquals(2, rows.getLength());
		// Row order follows the code: CP9586A, whose contractor has a name, comes first, and
		// CP9586B comes second.
		assertEquals("Contrata 9586", ((Element) rows.item(0)).getAttribute("CONTRATISTA"));
		assertEquals("CP9586B", ((Element) rows.item(1)).getAttribute("COD_CUADRO"));
	}

	/**
	 * The parts of a work order (CENMAN_EM_DetailedPartOt_Query) count the contracted cost of an SRF line once, however many
	 * material lines the part has: 2 material lines (1 + 2) and an SRF line of 10 x 2 received make 23.
	 */
	@Test
	public void partCountsItsSrfMaterialOnce() throws Exception {
		// The part has two material lines of 1 x 1 and 1 x 2, which make 3. Its SRF detail has
		// unit price 10 and 2 received, which make 20, so the total is 23. Adding the SRF once per
		// material line would give 3 + 40 = 43.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 9593001", "DELETE FROM CENMAN_EM_PARTE_MATERIAL WHERE ID_PARTE = 9593001",
				"DELETE FROM CENMAN_EM_OT_MASTER_SRF WHERE SRF_NUMBER = 9593001", "DELETE FROM CENMAN_EM_OT_DETAIL_SRF WHERE ID_DETAIL = 9593001",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9593001", "DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9593001",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, ID_SECUENCIAL_EMPRESA) VALUES (9593001, 'C9593', 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO) VALUES (9593001, 1, 'B9593')",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK) VALUES (9593001, 9593001, 9593001, 9593001, 1)",
				"INSERT INTO CENMAN_EM_PARTE_MATERIAL (ID_MATERIAL, ID_PARTE, COD_AMBITO, CAN_REAL, IMP_UNITARIO, OPTIMIST_LOCK)"
						+ " VALUES (9593001, 9593001, 'C', 1, 1, 1), (9593002, 9593001, 'C', 1, 2, 1)",
				"INSERT INTO CENMAN_EM_OT_MASTER_SRF (SRF_NUMBER, ID_PARTE, STATE, OPTIMIST_LOCK) VALUES (9593001, 9593001, 'PLAN', 1)",
				"INSERT INTO CENMAN_EM_OT_DETAIL_SRF (ID_DETAIL, SN, ESTIMATED_UNIT_PRICE, RECEIVED, OPTIMIST_LOCK) VALUES (9593001, 9593001, 10, 2, 1)");
		// There are 17 arguments: positions 7 and 9 are "P", 13 and 15 are "C", and every other
		// position is the shared id 9593001.
		String[] values = new String[17];
		for (int i = 0; i < 17; i++)
			values[i] = i == 7 || i == 9 ? "P" : i == 13 || i == 15 ? "C" : "9593001";
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_EM_DetailedPartOt_Query", values);
		// One row means the part is not repeated once per material line.
		assertEquals(1, rows.getLength());
		assertEquals(23, Double.parseDouble(((Element) rows.item(0)).getAttribute("IMPORTE_CONTRATA")), 0.001);
	}

	/**
	 * The work orders of a simulation without dependences (CENMAN_EM_GET_OT_NODEP) are those of the inventory asked for, among
	 * the element types given, up to the end of the last day: not those of another inventory's element of the same type.
	 */
	@Test
	public void simulationOrdersAreThoseOfTheInventoryUpToTheLastDay() throws Exception {
		// Orders 9733001 and 9733003 are on inventory A's element, and 9733002 is on inventory B's
		// element of the same type T9733. Order 9733003 is generated at 15:00 on 2026-03-20, the
		// last day of the range.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9733001, 9733002, 9733003)",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9733001, 9733002)",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO IN (9733001, 9733002)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO) VALUES (9733001, 'I9733A'), (9733002, 'I9733B')",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, ID_SECUENCIAL_INVENTARIO)"
						+ " VALUES (9733001, 'F9733A', 'T9733', 9733001), (9733002, 'F9733B', 'T9733', 9733002)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, ID_SECUENCIAL_ELEMENTOS, FEC_GENERACION_TS, OPTIMIST_LOCK) VALUES"
						+ " (9733001, '97330010', 'SOL', 9733001, TIMESTAMP '2026-03-10 10:00:00', 1),"
						+ " (9733002, '97330020', 'SOL', 9733002, TIMESTAMP '2026-03-10 10:00:00', 1),"
						+ " (9733003, '97330030', 'SOL', 9733001, TIMESTAMP '2026-03-20 15:00:00', 1)");
		// "0" switches an optional filter off, and a one-element array { "0" } goes with each such
		// switch.
		String[] none = { "0" };
		// This is one parameter row: the element types, then "1" and inventory I9733A, the filter
		// pairs, the state codes, the range 2026-03-01 to 2026-03-20 and a final "1".
		Object[][] params = { { new String[] { "T9733" }, "1", "I9733A", "0", "0", "0", none, "0", none, "0", none, "0", none, "0", none,
				"0", none, "0", "CAN", "SOL", "PLA", "EJE", "REA", "CER", "ESP", "2026-03-01", "2026-03-20", "1" } };
		java.util.Set<Long> ids = new java.util.TreeSet<Long>();
		// Each row is an Object[] whose first column is the order id.
		for (Object row : ManLeftoversJobsTest.queryRows("CENMAN_EM_GET_OT_NODEP", params))
			ids.add(((Number) ((Object[]) row)[0]).longValue());
		// Orders left by other tests may match the same filters, so only the three seeded ids are
		// kept.
		ids.retainAll(java.util.Arrays.asList(9733001L, 9733002L, 9733003L));
		// A TreeSet keeps the ids sorted, which gives a fixed string to compare against.
		assertEquals("[9733001, 9733003]", ids.toString());
	}

	/** The cost of a node's work orders (CENMAN_EM_GET_WO_COST_BY_AREA) counts an order finished in the afternoon of the last day. */
	@Test
	public void costCountsAnOrderFinishedOnTheLastDay() throws Exception {
		// The order finishes at 15:00 on 2026-03-20 with an own-staff cost of 7. A range ending at
		// midnight of 2026-03-20 would leave it out.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9733101",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9733101",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL) VALUES (9733101, 'F9733C')",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_SECUENCIAL_ELEMENTOS, FEC_REAL_FINAL_TS, COD_SERV_EJEC, COD_PRIORIDAD,"
						+ " ID_TIPO_TBJO, COSTE_PERSONAL_PROPIO, OPTIMIST_LOCK)"
						+ " VALUES (9733101, '97331010', 9733101, TIMESTAMP '2026-03-20 15:00:00', 'S9733', 'P9733', 9733, 7, 1)");
		// The parameters are the element code, the date range, and one-element arrays for service,
		// priority and work type, each matching the order's values.
		Object[][] params = { { "F9733C", "2026-03-01", "2026-03-20", new String[] { "S9733" }, new String[] { "P9733" },
				new String[] { "9733" } } };
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_GET_WO_COST_BY_AREA", params);
		assertEquals(1, rows.size());
		// The first column of the single row is the summed cost, 7.
		assertEquals(7, ((Number) ((Object[]) rows.get(0))[0]).doubleValue(), 0.001);
	}

	/** The work orders of an element generated between two days (CENMAN_EM_WORK_ORDER_MIN_METHOD) include one of the last day's afternoon. */
	@Test
	public void elementOrdersIncludeOneGeneratedOnTheLastDay() throws Exception {
		// The order is generated at 15:00 on the last day of the range, 2026-03-20.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9733201",
				"DELETE FROM CENMAN_EM_OT_ELEMENTOS WHERE ID_ELEMENTO = 9733201",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9733201",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL) VALUES (9733201, 'F9733D', 'Bomba 9733')",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, ID_SECUENCIAL_ELEMENTOS, FEC_GENERACION_TS, OPTIMIST_LOCK)"
						+ " VALUES (9733201, '97332010', 'SOL', 9733201, TIMESTAMP '2026-03-20 15:00:00', 1)",
				"INSERT INTO CENMAN_EM_OT_ELEMENTOS (ID_ELEMENTO, ID_OT, ID_SECUENCIAL_ELEMENTOS, NUM_ORDEN, OPTIMIST_LOCK) VALUES (9733201, 9733201, 9733201, 1, 1)");
		// The element id 9733201 is the second argument, and the last two arguments are the date
		// range. The rest are "0" or "x".
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_EM_WORK_ORDER_MIN_METHOD", "0", "9733201", "0", "0", "0", "x", "0", "0", "0", "x",
				"2026-03-01", "2026-03-20");
		assertEquals(1, rows.getLength());
		assertEquals("9733201", ((Element) rows.item(0)).getAttribute("ID_OT"));
	}

	/** Posts query method NAME (the query system of CenManServlet) with the argument values given and answers its rows. */
	static org.w3c.dom.NodeList queryMethodRows(String method, String... values) throws Exception {
		// Each value becomes an argument element, in the order given. Values are inserted verbatim
		// between the quotes of the attribute.
		StringBuilder args = new StringBuilder();
		for (String v : values)
			args.append("<argument value=\"").append(v).append("\"/>");
		Element root = ServletPost.post(new CenManServlet(), "<content method=\"execute\" user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\""
				+ " country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><method>" + method + "</method><ArgumentList>" + args + "</ArgumentList></content>");
		// A query error fails here with the extended message, before any rows are read.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The result holds every "row" element in the response, in document order.
		return root.getElementsByTagName("row");
	}

	/**
	 * The contract economics of a revision (CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_METHOD) count in the planned lump-sum
	 * total (TA, P) an order that has lump-sum lines but no external material or other-cost lines.
	 */
	@Test
	public void revisionContractEconomicsCountALumpSumOrderWithoutMaterial() throws Exception {
		// Order 9812001 has a lump-sum line of 150 and no external material or other-cost lines.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PR_TANTO_ALZADO WHERE ID_OT = 9812001",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9812001",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_REVISION, ID_PEDIDO, FLG_NUEVO, OPTIMIST_LOCK) VALUES (9812001, '98120010', 9812001, 9812001, 0, 1)",
				"INSERT INTO CENMAN_EM_OT_PR_TANTO_ALZADO (ID_OT, IMP_TOTAL, OPTIMIST_LOCK) VALUES (9812001, 150, 1)");
		// There are 36 arguments: every third one (0, 3, 6, ...) is the id 9812001, and all the
		// others are "0".
		Object[] values = new Object[36];
		for (int i = 0; i < 36; i++)
			values[i] = i % 3 == 0 ? "9812001" : "0";
		Double total = null;
		// Column 0 of each row is the amount, and columns 1 and 2 are the concept and its kind.
		// The loop keeps the row whose columns read "TA" and "P".
		for (Object row : ManLeftoversJobsTest.queryRows("CENMAN_RP_REPORT_REV_CONTRACT_INFO_ECO_METHOD", new Object[][] { values }))
			if ("TA".equals(((Object[]) row)[1]) && "P".equals(((Object[]) row)[2]))
				total = ((Number) ((Object[]) row)[0]).doubleValue();
		assertEquals(150, total, 0.001);
	}

	/** The detail of a revision element (CENMAN_RP_TREE_ELEMENT_DETAIL) is one row, with the description of its own level. */
	@Test
	public void revisionElementDetailShowsItsOwnLevel() throws Exception {
		// Revision 9812101 has two levels, 1 'Sistema' and 2 'Equipo'. The element sits on level
		// 9812102.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_RP_ELEMENTOS WHERE ID_ELEMENTO = 9812101",
				"DELETE FROM CENMAN_RP_REVISION_NIVEL WHERE ID_NIVEL IN (9812101, 9812102)",
				"INSERT INTO CENMAN_RP_REVISION_NIVEL (ID_NIVEL, ID_REVISION, NUM_NIVEL, DES_NIVEL, OPTIMIST_LOCK) VALUES (9812101, 9812101, 1, 'Sistema', 1),"
						+ " (9812102, 9812101, 2, 'Equipo', 1)",
				"INSERT INTO CENMAN_RP_ELEMENTOS (ID_ELEMENTO, ID_REVISION, COD_ELEMENTO, DES_ELEMENTO, ID_NIVEL, OPTIMIST_LOCK)"
						+ " VALUES (9812101, 9812101, 'E9812', 'Bomba 9812', 9812102, 1)");
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_RP_TREE_ELEMENT_DETAIL", "9812101");
		// One row means the element is not repeated for each level of its revision.
		assertEquals(1, rows.getLength());
		assertEquals("Equipo", ((Element) rows.item(0)).getAttribute("DES_NIVEL"));
	}

	/** The work orders of a revision still free for an offer (CENMAN_RP_wo_offer_availables) leave out one already in an offer. */
	@Test
	public void workOrdersFreeForAnOfferLeaveOutOneAlreadyOffered() throws Exception {
		// Order 9812202 is already in offer 9812201. The other offer line and the order line point
		// to 9812299, which is not a seeded order. Order 9812201 is in no offer.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9812201, 9812202)",
				"DELETE FROM CENMAN_RP_OFER_ELEMENTOS WHERE ID_OFER_ELEM IN (9812201, 9812202)",
				"DELETE FROM CENMAN_PED_ELEMENTOS WHERE ID_PED_ELEMENTO = 9812201",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, ID_REVISION, COD_ESTADO, OPTIMIST_LOCK) VALUES (9812201, '98122010', 9812201, 'SOL', 1),"
						+ " (9812202, '98122020', 9812201, 'SOL', 1)",
				"INSERT INTO CENMAN_RP_OFER_ELEMENTOS (ID_OFER_ELEM, ID_OFERTA, ID_OT, OPTIMIST_LOCK) VALUES (9812201, 9812201, 9812202, 1),"
						+ " (9812202, 9812201, 9812299, 1)",
				"INSERT INTO CENMAN_PED_ELEMENTOS (ID_PED_ELEMENTO, ID_PEDIDO, ID_OT, OPTIMIST_LOCK) VALUES (9812201, 9812201, 9812299, 1)");
		// After the revision id come the states CAN, CER and ANU, sent in this order.
		org.w3c.dom.NodeList rows = queryMethodRows("CENMAN_RP_wo_offer_availables", "9812201", "CAN", "CER", "ANU");
		assertEquals(1, rows.getLength());
		assertEquals("9812201", ((Element) rows.item(0)).getAttribute("ID_OT"));
	}

	/**
	 * The generic price table of a contractor in an offer (CENMAN_WEB_detail_offer, CENMAN_WEB_GET_PRICE_TABLE_GEN) gives, for a
	 * category priced by two contractors of the offer, the price entry of the contractor asked for.
	 */
	@Test
	public void offerGenericPriceTableGivesTheEntryOfItsContractor() throws Exception {
		// The generic table CPG9812 prices category OF1, hour type 'N', at 30 for contractor
		// '9812301'. The offer has two contractors, whose category entries are priced 30 and 35
		// and have lock values 4 and 7.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_CP_GENERICO WHERE ID_CUADRO_GEN = 9812301",
				"DELETE FROM CENMAN_CP_GENERICO_CAT WHERE ID_CAT_C_PRECIOS_GENERICO = 9812301",
				"DELETE FROM CENMAN_CP_GENERICO_TARIFA WHERE ID_CP_GENERICO_TARIFA = 9812301",
				"DELETE FROM CENMAN_RP_OFERTA WHERE ID_OFERTA = 9812301",
				"DELETE FROM CENMAN_RP_OFER_CUADRO WHERE ID_OFER_CUADRO = 9812301",
				"DELETE FROM CENMAN_RP_OFER_CONTRATISTAS WHERE ID_OFER_CONTRAT IN (9812301, 9812302)",
				"DELETE FROM CENMAN_RP_OFER_CUADRO_CONTR WHERE ID_CUADRO_CONTR IN (9812301, 9812302)",
				"INSERT INTO CENMAN_CP_GENERICO (ID_CUADRO_GEN, COD_CUADRO, OPTIMIST_LOCK) VALUES (9812301, 'CPG9812', 1)",
				"INSERT INTO CENMAN_CP_GENERICO_CAT (ID_CAT_C_PRECIOS_GENERICO, ID_CUADRO_GEN, COD_CATEGORIA, COD_TIPO_HORA, OPTIMIST_LOCK)"
						+ " VALUES (9812301, 9812301, 'OF1', 'N', 1)",
				"INSERT INTO CENMAN_CP_GENERICO_TARIFA (ID_CP_GENERICO_TARIFA, ID_CAT_C_PRECIOS_GENERICO, IMPORTE, COD_CONTRATISTA, OPTIMIST_LOCK)"
						+ " VALUES (9812301, 9812301, 30, '9812301', 1)",
				"INSERT INTO CENMAN_RP_OFERTA (ID_OFERTA, ID_REVISION, COD_OFERTA, COD_CUADRO, OPTIMIST_LOCK) VALUES (9812301, 9812301, 'OF9812', 'CPG9812', 1)",
				"INSERT INTO CENMAN_RP_OFER_CUADRO (ID_OFER_CUADRO, ID_OFERTA, COD_CATEGORIA, TIPO_HORA, OPTIMIST_LOCK) VALUES (9812301, 9812301, 'OF1', 'N', 1)",
				"INSERT INTO CENMAN_RP_OFER_CONTRATISTAS (ID_OFER_CONTRAT, ID_OFERTA, COD_CONTRATISTA, OPTIMIST_LOCK) VALUES (9812301, 9812301, 9812301, 1),"
						+ " (9812302, 9812301, 9812302, 1)",
				"INSERT INTO CENMAN_RP_OFER_CUADRO_CONTR (ID_CUADRO_CONTR, ID_OFER_CUADRO, ID_OFER_CONTRAT, IMP_HORA, OPTIMIST_LOCK)"
						+ " VALUES (9812301, 9812301, 9812301, 30, 4), (9812302, 9812301, 9812302, 35, 7)");
		// There are seven parameter rows, and every id in them is 9812301.
		Object[][] params = { { "9812301", "9812301" }, { "1", "2", "3", "4", "9812301", "9812301", "9812301" }, { "9812301", "9812301", "9812301" },
				{ "9812301", "9812301" }, { "9812301", "9812301" }, { "9812301", "9812301" }, { "9812301", "9812301" } };
		List rows = ManLeftoversJobsTest.queryRows("CENMAN_WEB_detail_offer", params, 6);
		assertEquals(1, rows.size());
		// Column 4 is the contractor asked for, 9812301.
		assertEquals(9812301, ((Number) ((Object[]) rows.get(0))[4]).longValue());
		// Column 5 is 4, the lock of that contractor's own entry. The other contractor's entry
		// would have given 7.
		assertEquals(4, ((Number) ((Object[]) rows.get(0))[5]).longValue());
	}
}
