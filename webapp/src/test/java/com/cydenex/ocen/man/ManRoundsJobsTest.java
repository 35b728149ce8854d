/*
 * Tests for maintenance round jobs. Each test seeds rows with SQL through
 * ManLeftoversJobsTest.query, then either runs the round generation batch or posts XML requests to
 * CenManServlet, and finally reads the stored state back with SQL. The shared helpers build the
 * same rows and requests for every test: plan and period build INSERT statements, modify builds
 * the save request, lock reads the current optimistic lock and post asserts that a request
 * succeeded. Every test deletes its fixed ids before inserting, so rows left from an earlier run
 * do not collide. The lock is read again right before each request instead of being reused,
 * because each request is posted with the value stored at that moment.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.man.maint_exec.batch.CenManBatchRoundGenerationMain;
import com.cydenex.ocen.man.maint_exec.servlets.CenmanEmOrdenTrabajoModifyRequestDOMImpl;
import com.cydenex.ocen.man.maint_exec.servlets.ICenmanEmOrdenTrabajoModifyRequest;

/**
 * MAN-10: la generaci&oacute;n de rondas (CenManBatchRoundGenerationMain), sin el planificador por turnos, crea una ronda
 * de cada plan peri&oacute;dico activo que toca hoy, fijo (F) o de repetici&oacute;n (R), y lleva su fecha al periodo
 * siguiente; un plan inactivo no genera. Una ronda generada se ejecuta (CenManEmExOtUpdate), se realiza con sus fechas reales
 * (CenmanEmOrdenTrabajoModify, que lee el interruptor MAN_enable_state_real_ejec) y se cierra (CenManEmRoundCloseUpdateService).
 */
public class ManRoundsJobsTest {

	/**
	 * Builds an INSERT ... SELECT for a plan whose work type comes from the MAN_tipo_tbjo_ronda
	 * constant. If that constant row is missing, the SELECT returns nothing and no plan is
	 * inserted. The arguments are concatenated into the SQL, so they must not contain quotes.
	 */
	private static String plan(long id, String code, String state, String type) {
		// Only periodic generation is flagged on (FLG_GEN_PERIOD 1), and the next generation date
		// is today. ID_CONDIC_GEN is fixed at 9553010, so callers seed that condition row first.
		return "INSERT INTO CENMAN_EM_PLANTILLAS (ID_PLANTILLA, ID_PLANTA, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
				+ " DES_TRABAJO, COD_ESTADO, COD_PRIORIDAD, COD_CONDIC_OP, ID_CONDIC_GEN, ID_TIPO_TBJO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO,"
				+ " FLG_CALENDAR, FLG_CAL_ENTIDAD, DIAS_ADELANTO, FEC_PROXIMA_GEN, OPTIMIST_LOCK) SELECT " + id + ", 1, 1, 1, '" + code + "', 0,"
				+ " 'Ronda " + code + "', '" + state + "', 'M', 'M', 9553010, VALOR, '" + type + "', 1, 0, 0, 0, 0, 0, 0, TRUNC(SYSDATE), 1 FROM CENBDT_GLOBAL_CTE"
				+ " WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'";
	}

	/**
	 * Weekly period: one unit of 'S', with the reference date a week ago and the next generation
	 * date today. After a generation the tests expect today + 7.
	 */
	private static String period(long id) {
		// With today D, the reference is D-7 and the next generation is D, so the plan is due on
		// the day the test runs.
		return "INSERT INTO CENMAN_EM_PLANT_GEN_PERIOD (ID_PLANTILLA, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, FEC_PROX_GEN, OPTIMIST_LOCK)"
				+ " VALUES (" + id + ", TRUNC(SYSDATE) - 7, 1, 'S', TRUNC(SYSDATE), 1)";
	}

	/**
	 * Uses three plans: 9553010 is active and fixed (F), 9553011 is active and repeating (R), and
	 * 9553012 is inactive (I). All three have the same weekly period.
	 */
	@Test
	public void twoPeriodicPlansGenerateTheirRounds() throws Exception {
		// Rounds and periods are deleted along with the plans. Condition 9553010 is recreated
		// because every plan row points to it.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA IN (9553010, 9553011, 9553012)",
				"DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA IN (9553010, 9553011, 9553012)",
				"DELETE FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA IN (9553010, 9553011, 9553012)",
				"DELETE FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN = 9553010",
				"INSERT INTO CENMAN_EM_CONDICION_GEN (ID_CONDIC_GEN, FLG_GEN_AUTO, OPTIMIST_LOCK) VALUES (9553010, 1, 1)",
				plan(9553010, "RN9553010", "A", "F"), period(9553010), plan(9553011, "RN9553011", "A", "R"), period(9553011),
				plan(9553012, "RN9553012", "I", "R"), period(9553012));
		// Runs the generation batch in this JVM with no arguments, against the rows seeded above.
		CenManBatchRoundGenerationMain.main(new String[0]);
		// One round for each active plan, two in all. The helper's result is compared as text.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA IN (9553010, 9553011)"));
		// Both active periods moved their next date from today to today + 7, one weekly step.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA IN (9553010, 9553011)"
				+ " AND FEC_PROX_GEN = TRUNC(SYSDATE) + 7"));
		// The inactive plan has the same due period but generated no round.
		assertEquals("0", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA = 9553012"));
		// Assumes the fixed plan produced exactly one round, whose id drives the rest of the test.
		String round = ManLeftoversJobsTest.query("SELECT ID_RONDA FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA = 9553010");
		// Executes the round, posting the lock that is stored right now.
		post("CenManEmExOtUpdate", "<Ot_Global><Ot_Data><id_ot>" + round + "</id_ot><optimist_lock>" + lock(round) + "</optimist_lock></Ot_Data></Ot_Global>");
		// Saves the round on equipment 1 with real start and end dates. The lock is read again
		// because the execute step came before it.
		post("CenmanEmOrdenTrabajoModify", modify(round, lock(round), "1", "<fec_real_inicio_ts>2025-06-02 08:00:00</fec_real_inicio_ts>"
				+ "<fec_real_final_ts>2025-06-02 09:00:00</fec_real_final_ts>"));
		// Giving real dates is what moves the round to REA before it is closed.
		assertEquals("REA", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = " + round));
		// Closes the round with cost replanning and the SGA and IOF call flags all set to false.
		// No documents are attached.
		post("CenManEmRoundCloseUpdateService", "<Global><IdOtClose><id_ot>" + round + "</id_ot><optimist_lock>" + lock(round) + "</optimist_lock>"
				+ "<replanificar_costs>false</replanificar_costs><call_sga>false</call_sga><call_iof>false</call_iof><id_connection_node>1"
				+ "</id_connection_node><docs_asociar/></IdOtClose></Global>");
		// A closed round is stored as CER.
		assertEquals("CER", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = " + round));
	}

	/** Un plan con horas de generaci&oacute;n (PER_HORA) crea una ronda por hora, cada una con su hora de inicio prevista. */
	@Test
	public void planWithGenerationHoursStartsEachRoundAtItsHour() throws Exception {
		// Same fixed plan, but the period lists two generation hours in PER_HORA.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA = 9553040", "DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = 9553040",
				"DELETE FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA = 9553040", "DELETE FROM CENMAN_EM_CONDICION_GEN WHERE ID_CONDIC_GEN = 9553010",
				"INSERT INTO CENMAN_EM_CONDICION_GEN (ID_CONDIC_GEN, FLG_GEN_AUTO, OPTIMIST_LOCK) VALUES (9553010, 1, 1)",
				plan(9553040, "RN9553040", "A", "F"), period(9553040),
				"UPDATE CENMAN_EM_PLANT_GEN_PERIOD SET PER_HORA = '08:00,14:30' WHERE ID_PLANTILLA = 9553040");
		// The batch should create one round for each listed hour.
		CenManBatchRoundGenerationMain.main(new String[0]);
		// The start times are formatted as HH:mm and joined in start order, so two rounds at 08:00
		// and 14:30 give exactly "08:00,14:30".
		assertEquals("08:00,14:30", ManLeftoversJobsTest.query("SELECT LISTAGG(FORMATDATETIME(FEC_PREV_INICIO_TS, 'HH:mm'), ',')"
				+ " WITHIN GROUP (ORDER BY FEC_PREV_INICIO_TS) FROM CENMAN_EM_RONDAS WHERE ID_PLANTILLA = 9553040"));
	}

	/**
	 * Al cerrar la ronda de un plan fijo, el plan que comprende (sin OT en curso) guarda su pr&oacute;xima fecha de generaci&oacute;n,
	 * la de su periodo (referencia semanal hace 20 d&iacute;as: ma&ntilde;ana).
	 */
	@Test
	public void closingARoundSavesTheIncludedPlanDate() throws Exception {
		// Plan 9553060 (active) has round 9553060 in REA as its current order and includes plan
		// 9553061 (inactive). Plan 9553061 has a weekly period referenced 20 days ago. Worked
		// steps: D-20, D-13, D-6, D+1, so the first date after today is tomorrow.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553060", "DELETE FROM CENMAN_EM_RONDA_ESTADOS WHERE ID_RONDA = 9553060",
				"DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA IN (9553060, 9553061)",
				"DELETE FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA IN (9553060, 9553061)",
				"DELETE FROM CENMAN_EM_PLANT_COMPRENDIDAS WHERE ID_COMPRENDIDA = 9553060",
				plan(9553060, "RN9553060", "A", "F"), period(9553060), plan(9553061, "RN9553061", "I", "F"),
				"INSERT INTO CENMAN_EM_PLANT_GEN_PERIOD (ID_PLANTILLA, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, FEC_PROX_GEN, OPTIMIST_LOCK)"
						+ " VALUES (9553061, TRUNC(SYSDATE) - 20, 1, 'S', TRUNC(SYSDATE), 1)",
				"INSERT INTO CENMAN_EM_PLANT_COMPRENDIDAS (ID_COMPRENDIDA, ID_PLANTILLA, ID_PLANT_COMP, OPTIMIST_LOCK) VALUES (9553060, 9553060, 9553061, 1)",
				"INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, ID_PLANTILLA, NUM_OT, COD_ESTADO, ID_TIPO_TBJO, FEC_REAL_INICIO_TS, FEC_REAL_FINAL_TS, OPTIMIST_LOCK)"
						+ " SELECT 9553060, 9553060, 95530601, 'REA', VALOR, TRUNC(SYSDATE) - 1, TRUNC(SYSDATE) - 1 + 1 / 24, 1 FROM CENBDT_GLOBAL_CTE"
						+ " WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'",
				"UPDATE CENMAN_EM_PLANTILLAS SET ID_OT_CURSO = 9553060 WHERE ID_PLANTILLA = 9553060");
		// Posted lock 1 matches the seeded OPTIMIST_LOCK of round 9553060.
		post("CenManEmRoundCloseUpdateService", "<Global><IdOtClose><id_ot>9553060</id_ot><optimist_lock>1</optimist_lock>"
				+ "<replanificar_costs>false</replanificar_costs><call_sga>false</call_sga><call_iof>false</call_iof><id_connection_node>1"
				+ "</id_connection_node><docs_asociar/></IdOtClose></Global>");
		// The round itself closes as CER.
		assertEquals("CER", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553060"));
		// The included plan's period took tomorrow, the next weekly step from its own reference
		// date.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_PLANT_GEN_PERIOD WHERE ID_PLANTILLA = 9553061"
				+ " AND FEC_PROX_GEN = TRUNC(SYSDATE) + 1"));
		// The plan row's own FEC_PROXIMA_GEN is set to the same date.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA = 9553061"
				+ " AND FEC_PROXIMA_GEN = TRUNC(SYSDATE) + 1"));
	}

	/** Una ronda planificada se borra (CenmanEmOrdenTrabajoDelete); un borrado con un bloqueo pasado se rechaza y la deja. */
	@Test
	public void plannedRoundIsDeletedButNotWithAStaleLock() throws Exception {
		// Planned round whose lock is 2, so a request carrying 1 is out of date.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553020", "INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, NUM_OT, COD_ESTADO, OPTIMIST_LOCK)"
				+ " SELECT 9553020, 95530201, VALOR, 2 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF'");
		// Delete request template; %s receives the lock value.
		String body = "<cenman_EmOrdenTrabajoDeleteGlobal><cenman_EmOrdenTrabajo><id_ot>9553020</id_ot><optimist_lock>%s</optimist_lock>"
				+ "</cenman_EmOrdenTrabajo></cenman_EmOrdenTrabajoDeleteGlobal>";
		// Calls BdiJobRequests.post directly because the local post helper would fail on any
		// non-empty error code.
		Element stale = BdiJobRequests.post(new CenManServlet(), "CenmanEmOrdenTrabajoDelete", String.format(body, "1"));
		// The out-of-date lock is refused with error code -1.
		assertEquals("-1", stale.getAttribute("errorcode"));
		// The lock is still 2, which shows the refused delete left the round untouched.
		assertEquals("2", lock("9553020"));
		// With the current lock, the delete must succeed.
		post("CenmanEmOrdenTrabajoDelete", String.format(body, "2"));
		assertEquals("0", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553020"));
	}

	/** The measures of a plan (CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY) name its action code, not another plan's. */
	@Test
	public void planMeasuresNameThePlanActionCode() throws Exception {
		// Round template: the first value is the round id, the second the plan id.
		String round = "INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, ID_PLANTILLA, OPTIMIST_LOCK) VALUES (%d, %d, 1)";
		// %1$d reuses the single argument, so format(measure, 9553031) inserts measure row 9553031
		// for round 9553031.
		String measure = "INSERT INTO CENMAN_EM_RONDA_MEDIDAS (ID_RONDA_MEDIDAS, ID_RONDA, ID_MEDIDA) VALUES (%d, %1$d, 9553030)";
		// Rounds 9553030 and 9553031 belong to plan 9553030, and round 9553032 belongs to plan
		// 9553031. All three rounds carry measure 9553030, but only plan 9553030 defines that
		// measure.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDA_MEDIDAS WHERE ID_MEDIDA = 9553030", "DELETE FROM CENMAN_EM_PLANT_MEDIDAS WHERE ID_PLANT_MEDIDAS = 9553030",
				"DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA IN (9553030, 9553031, 9553032)", "DELETE FROM CENMAN_EM_PLANTILLAS WHERE ID_PLANTILLA IN (9553030, 9553031)",
				plan(9553030, "RN9553030", "A", "F"), plan(9553031, "RN9553031", "A", "F"),
				"INSERT INTO CENMAN_EM_PLANT_MEDIDAS (ID_PLANT_MEDIDAS, ID_PLANTILLA, COD_MEDIDA) VALUES (9553030, 9553030, 9553030)",
				String.format(round, 9553030, 9553030), String.format(round, 9553031, 9553030), String.format(round, 9553032, 9553031),
				String.format(measure, 9553030), String.format(measure, 9553031), String.format(measure, 9553032));
		// Runs the named query through the generic execute method, with 9553030 as its only
		// argument.
		Element root = BdiJobRequests.post(new CenManServlet(), "execute", "<method>CENMAN_EM_GET_MEASURES_SYNC_ALL_NEW_MTD_MODIFY</method>"
				+ "<ArgumentList><argument value=\"9553030\"/></ArgumentList>");
		// Exactly one row is expected. The error message is shown if the count is wrong.
		assertEquals(root.getAttribute("errormessage"), 1, root.getElementsByTagName("row").getLength());
		// The row names plan 9553030's action code, not RN9553031.
		assertEquals("RN9553030", ((Element) root.getElementsByTagName("row").item(0)).getAttribute("COD_ACCION_MTO"));
	}

	/** A round's work report updated with its progress and summary texts (CenManEmWorkOrderPartUpdate) keeps each in its own column. */
	@Test
	public void roundPartUpdateKeepsProgressAndSummary() throws Exception {
		// Round 9553050 with its work report 9553051, both at lock 1.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 9553051", "DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553050",
				"INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, NUM_OT, ID_SECUENCIAL_INVENTARIO, OPTIMIST_LOCK) VALUES (9553050, 95530501, 1, 1)",
				"INSERT INTO CENMAN_EM_OT_PARTE_TRABAJO (ID_PARTE, ID_OT, OPTIMIST_LOCK) VALUES (9553051, 9553050, 1)");
		// Only the progress and summary texts are set; every sub-list is sent empty.
		post("CenManEmWorkOrderPartUpdate", "<work_order_part><id_parte>9553051</id_parte><id_secuencial_inventario>1</id_secuencial_inventario>"
				+ "<id_secuencial_elementos>1</id_secuencial_elementos><des_avance>Avance</des_avance><des_resumen>Resumen</des_resumen>"
				+ "<flg_regularizacion>false</flg_regularizacion><flg_change_to_state_to_realizate_ot>false</flg_change_to_state_to_realizate_ot>"
				+ "<optimist_lock>1</optimist_lock><own_personnel/><external_personnel/><cash_settlement/><material/><work_units/><others/><tasks/></work_order_part>");
		// Both columns are read in one string, so texts stored in swapped columns would give
		// "Resumen Avance".
		assertEquals("Avance Resumen", ManLeftoversJobsTest.query("SELECT DES_AVANCE || ' ' || DES_RESUMEN FROM CENMAN_EM_OT_PARTE_TRABAJO WHERE ID_PARTE = 9553051"));
	}

	/** A round is not moved onto an inactive piece of equipment (CenmanEmOrdenTrabajoModify); an active one takes it. */
	@Test
	public void roundIsNotModifiedOntoInactiveEquipment() throws Exception {
		// Equipment 9553070 is inactive (COD_ESTADO_ACTIVO 0). The planned round starts on
		// equipment 1.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553070", "DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9553070",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, NOM_INVENTARIO, COD_ESTADO_ACTIVO, OPTIMIST_LOCK)"
						+ " VALUES (9553070, 1, 'INV9553070', 'INV9553070', 0, 1)",
				"INSERT INTO CENMAN_EM_RONDAS (ID_RONDA, NUM_OT, ID_PLANTA, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_INVENTARIO, COD_ESTADO, OPTIMIST_LOCK)"
						+ " SELECT 9553070, 95530701, 1, 1, 1, VALOR, 1 FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_OT_ESTADO_PLANIF'");
		// Asks to move the round onto the inactive equipment 9553070.
		Element root = BdiJobRequests.post(new CenManServlet(), "CenmanEmOrdenTrabajoModify", modify("9553070", "1", "9553070", ""));
		// Refused as a business error (-100).
		assertEquals("-100", root.getAttribute("errorcode"));
		// The round still points to equipment 1.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT ID_SECUENCIAL_INVENTARIO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553070"));
		// The same save with equipment 1 and the current lock must succeed.
		post("CenmanEmOrdenTrabajoModify", modify("9553070", lock("9553070"), "1", ""));
		// The round row was inserted without DES_TRABAJO, so "Ronda", which comes from modify(),
		// shows the save was stored.
		assertEquals("Ronda", ManLeftoversJobsTest.query("SELECT DES_TRABAJO FROM CENMAN_EM_RONDAS WHERE ID_RONDA = 9553070"));
	}

	/** A routine-task date of CenmanEmOrdenTrabajoModify is read with its own request's session, though another thread meanwhile
	 * reads in a request with no user (the session was one static field, so the date read that request's user). */
	@Test
	public void taskDateIsReadWithItsOwnRequestSession() throws Exception {
		// Builds a request that carries a user, on this thread.
		ICenmanEmOrdenTrabajoModifyRequest mine = taskRequest(" user=\"1\" userName=\"test\"");
		// A second thread builds a request with no user attributes while the first request is
		// still held.
		Thread other = new Thread(() -> taskRequest(""));
		other.start();
		// join makes sure the other request has been built before the date is read.
		other.join();
		// The routine task date of the first request must still come back as a value.
		assertNotNull(mine.getModifyGlobal().getListaTareasRut().getTareasRut(0).getFecha());
	}

	/** GuardarRondasService: a work order deleted on the tablet and sent with no state code goes back to its state before the
	 * download (the missing state code stopped the whole save with a null pointer error). */
	@Test
	public void deletedMobileWorkOrderWithoutStateIsRestored() throws Exception {
		// Order in ESP whose history is PLA and then ESP. Its download row uses tablet -1 and
		// state ESP.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9553080", "DELETE FROM CENMAN_EM_OT_DESCARGAS WHERE ID_OT = 9553080",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9553080",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_MOTIVO, OPTIMIST_LOCK) VALUES (9553080, '95530800', 'ESP', 'MOTIVO_ESPERA_DESC_PDA', 1)",
				"INSERT INTO CENMAN_EM_OT_ESTADOS (ID_ESTADO, ID_OT, FEC_ESTADO_TS, COD_ESTADO, OPTIMIST_LOCK) VALUES (9553080, 9553080, TIMESTAMP '2025-06-01 08:00:00', 'PLA', 1)",
				"INSERT INTO CENMAN_EM_OT_ESTADOS (ID_ESTADO, ID_OT, FEC_ESTADO_TS, COD_ESTADO, OPTIMIST_LOCK) VALUES (9553081, 9553080, TIMESTAMP '2025-06-02 08:00:00', 'ESP', 1)",
				"INSERT INTO CENMAN_EM_OT_DESCARGAS (ID_EM_OT_DESCARGAS, ID_OT, ID_TABLET, COD_ESTADO, OPTIMIST_LOCK) VALUES (9553080, 9553080, -1, 'ESP', 1)");
		// The order is marked deleted and sent with no cod_estado.
		post("GuardarRondasService", "<nombrePDA>PDA9553080</nombrePDA><ListaOtMedidas/><ListaOtsMov><DatosOtMov><id_ot>9553080</id_ot>"
				+ "<optimist_lock>1</optimist_lock><flg_borrado>1</flg_borrado></DatosOtMov></ListaOtsMov>");
		// It goes back to PLA, the state before the last ESP entry.
		assertEquals("PLA", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9553080"));
	}

	/** GuardarRondas: a mobile work order sent without dates nor a known status keeps its state (it failed with no state to compare). */
	@Test
	public void mobileWorkOrderWithoutDatesKeepsItsState() throws Exception {
		// Same waiting order, but with no history rows at all.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9553090", "DELETE FROM CENMAN_EM_OT_DESCARGAS WHERE ID_OT = 9553090",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9553090",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_MOTIVO, OPTIMIST_LOCK) VALUES (9553090, '95530900', 'ESP', 'MOTIVO_ESPERA_DESC_PDA', 1)",
				"INSERT INTO CENMAN_EM_OT_DESCARGAS (ID_EM_OT_DESCARGAS, ID_OT, ID_TABLET, COD_ESTADO, OPTIMIST_LOCK) VALUES (9553090, 9553090, -1, 'ESP', 1)");
		// Sends state PEN with no dates.
		post("GuardarRondasService", "<nombrePDA>PDA9553090</nombrePDA><ListaOtMedidas/><ListaOtsMov><DatosOtMov><id_ot>9553090</id_ot>"
				+ "<optimist_lock>1</optimist_lock><cod_estado>PEN</cod_estado></DatosOtMov></ListaOtsMov>");
		// The order keeps ESP.
		assertEquals("ESP", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9553090"));
	}

	/**
	 * Builds a CenmanEmOrdenTrabajoModify request whose only content is one routine task dated
	 * 2025-06-02 08:00:00. The user argument is inserted as raw attributes of the content element.
	 */
	private static ICenmanEmOrdenTrabajoModifyRequest taskRequest(String user) {
		String xml = "<content method=\"CenmanEmOrdenTrabajoModify\"" + user + "><ModifyGlobal><listaTareasRut><tareasRut><id_ot_tareas_rutinas>"
				+ "957070001</id_ot_tareas_rutinas><fecha>2025-06-02 08:00:00</fecha><optimist_lock>1</optimist_lock></tareasRut></listaTareasRut>"
				+ "</ModifyGlobal></content>";
		try {
			// Parses the XML with ManServiceJobsTest.document and wraps it in the DOM request.
			return new CenmanEmOrdenTrabajoModifyRequestDOMImpl(ManServiceJobsTest.document(xml));
		}
		catch (Exception e) {
			// Checked exceptions are wrapped so that the method can be called from the lambda
			// passed to a Thread.
			throw new RuntimeException(e);
		}
	}

	/**
	 * GuardarDatos: of two waiting OTs synced together, the one sent with its real end date is realized and the one sent
	 * without dates nor a known status keeps its state (it took the other OT's state, or failed alone).
	 */
	@Test
	public void syncedOtWithoutDatesKeepsItsState() throws Exception {
		// %1$d also uses the id as the text NUM_OT, so each order is seeded as waiting (ESP).
		String ot = "INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_MOTIVO, OPTIMIST_LOCK) VALUES (%d, '%1$d', 'ESP', 'MOTIVO_ESPERA_DESC_PDA', 1)";
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT IN (9557101, 9557102)",
				"DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9557101, 9557102)", String.format(ot, 9557101), String.format(ot, 9557102));
		// Order 9557101 carries a real end date and the literal text "null" as its state. Order
		// 9557102 carries PEN and no dates.
		post("GuardarDatos", "<ListaOts><DatosOt><id_ot>9557101</id_ot><fechaRealFinal>2025-06-02 09:00:00</fechaRealFinal><optimist_lock>1"
				+ "</optimist_lock><cod_estado>null</cod_estado></DatosOt><DatosOt><id_ot>9557102</id_ot><optimist_lock>1</optimist_lock>"
				+ "<cod_estado>PEN</cod_estado></DatosOt></ListaOts><ListaOtAuxiliar/><ListaInfFinal/><ListaOtPartes/><ListaOtMedidas/><ListaSolicitudes/>");
		// The order with an end date becomes REA.
		assertEquals("REA", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9557101"));
		// The order without dates stays ESP and does not take the other order's state.
		assertEquals("ESP", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9557102"));
	}

	/** GuardarDatos: a sync that fails (a measure of an OT no longer in the office) is answered with an error and saves nothing. */
	@Test
	public void failedSyncIsReportedAndSavesNothing() throws Exception {
		// Order 9557103 exists, while 9557104 is deleted, so the measure sent for it refers to an
		// order that is not there.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_OT_ESTADOS WHERE ID_OT = 9557103", "DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9557103, 9557104)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, COD_MOTIVO, OPTIMIST_LOCK) VALUES (9557103, '9557103', 'ESP', 'MOTIVO_ESPERA_DESC_PDA', 1)");
		// Posted directly so that the error code can be read.
		Element failed = BdiJobRequests.post(new CenManServlet(), "GuardarDatos", "<ListaOts><DatosOt><id_ot>9557103</id_ot><fechaRealFinal>2025-06-02 09:00:00"
				+ "</fechaRealFinal><optimist_lock>1</optimist_lock></DatosOt></ListaOts><ListaOtAuxiliar/><ListaInfFinal/><ListaOtPartes/><ListaOtMedidas><Medida>"
				+ "<id_ot>9557104</id_ot><cod_medida>1</cod_medida><des_medida>T</des_medida><id_sec_elementos>1</id_sec_elementos><fecha>2025-06-02 09:00:00</fecha>"
				+ "<flg_cod_barras>0</flg_cod_barras></Medida></ListaOtMedidas><ListaSolicitudes/>");
		// The failing measure turns the whole sync into a -100 answer.
		assertEquals("-100", failed.getAttribute("errorcode"));
		// Order 9557103 keeps ESP even though its end date was sent in the same request.
		assertEquals("ESP", ManLeftoversJobsTest.query("SELECT COD_ESTADO FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9557103"));
	}

	/** The inventory report of a node lists the equipment of the spare-part group type under the node, not one elsewhere. */
	@Test
	public void inventoryReportListsOnlyTheEquipmentUnderTheNode() throws Exception {
		// Node F9736A contains F9736B, which carries equipment 9736002. F9736C sits outside the
		// node under F9736X and carries equipment 9736003. Both pieces of equipment belong to
		// group type 9736000.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_INV_GRUPO_RPTO WHERE ID_GRUPO_RPTO IN (9736002, 9736003)",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO IN (9736002, 9736003)",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9736001, 9736002, 9736003)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_INVENTARIO, NUM_NIVEL)"
						+ " VALUES (9736001, 'F9736A', 'F9736X', NULL, 1), (9736002, 'F9736B', 'F9736A', 9736002, 2), (9736003, 'F9736C', 'F9736X', 9736003, 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO) VALUES (9736002, 'I9736B'), (9736003, 'I9736C')",
				"INSERT INTO CENMAN_INV_GRUPO_RPTO (ID_GRUPO_RPTO, ID_SECUENCIAL_INVENTARIO, ID_TIPO_GRUPO_RPTO) VALUES (9736002, 9736002, 9736000), (9736003, 9736003, 9736000)");
		// Two parameter sets, in the form queryRows takes them. Both use node 9736001 and group
		// type 9736000.
		Object[][] params = { { "9736001", "9736000", "9736001", "9736000" }, { "9736001", "9736000", "A9736" } };
		java.util.List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_PRINT_REPORT_RPTOS", params);
		// Only the equipment under the node is listed.
		assertEquals(1, rows.size());
		// The second column holds the equipment code, I9736B.
		assertEquals("I9736B", ((Object[]) rows.get(0))[1]);
	}

	/** The equipment of a spare-part group type under a node is shown with its element there, not with another element of it elsewhere. */
	@Test
	public void groupEquipmentIsShownWithItsElementUnderTheNode() throws Exception {
		// Equipment 9736012 hangs from two elements: F9736L under node F9736K, and F9736N under
		// F9736Y, outside the node.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_INV_GRUPO_RPTO WHERE ID_GRUPO_RPTO = 9736012",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9736012",
				"DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS IN (9736011, 9736012, 9736014)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_INVENTARIO, NUM_NIVEL)"
						+ " VALUES (9736011, 'F9736K', 'F9736Y', NULL, 1), (9736012, 'F9736L', 'F9736K', 9736012, 2), (9736014, 'F9736N', 'F9736Y', 9736012, 1)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, COD_INVENTARIO) VALUES (9736012, 'I9736L')",
				"INSERT INTO CENMAN_INV_GRUPO_RPTO (ID_GRUPO_RPTO, ID_SECUENCIAL_INVENTARIO, ID_TIPO_GRUPO_RPTO) VALUES (9736012, 9736012, 9736010)");
		// Parameters are the node twice, then the group type 9736010.
		Object[][] params = { { "9736011", "9736011", "9736010" } };
		java.util.List rows = ManLeftoversJobsTest.queryRows("CENMAN_EM_WarehouseEquipmentSparePartsGroup_Query", params);
		// One row is expected, not one per element of the equipment.
		assertEquals(1, rows.size());
		// The fourth column holds the element that lies inside the node, F9736L.
		assertEquals("F9736L", ((Object[]) rows.get(0))[3]);
	}

	/** The CenmanEmOrdenTrabajoModify request that saves the round with its lock, its equipment and the real dates given (if any). */
	private static String modify(String round, String lock, String inventory, String realDates) throws Exception {
		// Fixed plant 1, element 1, priority and operating condition M, and a planned start of
		// 2025-06-02 07:00. The work type is read from MAN_tipo_tbjo_ronda. The realDates text is
		// spliced in before the notification flag; an empty string sends no real dates.
		return "<ModifyGlobal><OrdenTrabajo><id_ot_original>" + round + "</id_ot_original><optimist_lock>" + lock
				+ "</optimist_lock><id_planta>1</id_planta><des_trabajo>Ronda</des_trabajo><id_secuencial_elementos>1</id_secuencial_elementos>"
				+ "<id_secuencial_inventario>" + inventory + "</id_secuencial_inventario><cod_prioridad>M</cod_prioridad><cod_cond_op>M</cod_cond_op><id_tipo_tbjo>"
				+ ManLeftoversJobsTest.query("SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'MAN_tipo_tbjo_ronda'") + "</id_tipo_tbjo>"
				+ "<fec_prev_inicio_ts>2025-06-02 07:00:00</fec_prev_inicio_ts>" + realDates + "<flg_notificacion>0</flg_notificacion>"
				+ "<gama_automat>false</gama_automat></OrdenTrabajo><OTTareas/><OTElementos/><OTEstados><estado/></OTEstados></ModifyGlobal>";
	}

	/**
	 * Returns the round's current OPTIMIST_LOCK as text, ready to be inserted into a request.
	 */
	private static String lock(String round) throws Exception {
		return ManLeftoversJobsTest.query("SELECT OPTIMIST_LOCK FROM CENMAN_EM_RONDAS WHERE ID_RONDA = " + round);
	}

	private static void post(String method, String body) throws Exception {
		// Every request goes to a new CenManServlet.
		Element root = BdiJobRequests.post(new CenManServlet(), method, body);
		// Success means an empty error code. The failure text joins both error messages, so tests
		// that expect an error call BdiJobRequests.post directly.
		assertEquals(root.getAttribute("errormessage") + root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}
}
