/*
 * Drives the maintenance servlet with XML requests sent through ServletPost. It checks how
 * simulations are created, calculated, deleted, moved on the Gantt and changed in state, against
 * rows seeded and read back through ManLeftoversJobsTest.query. Each test first deletes and
 * reinserts its own fixed ids, so reruns start from the same rows. It then asserts on the
 * errorcode, errormessage and extendederrormessage attributes of the reply's root element. The
 * calculation test needs a set order of calls: create, start the calculation, poll until it
 * reports done, read the detail rows, then retry the create with the same code.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.servlets.CenManServlet;

/**
 * MAN-19: la simulaci&oacute;n de recursos de un elemento (CenManEmNewSimulation y CenManEmCalculateSimulation) encuentra
 * sus dos acciones peri&oacute;dicas, con las horas de trabajo al d&iacute;a de la instalaci&oacute;n; un segundo alta con
 * el mismo c&oacute;digo se rechaza.
 */
public class ManSimulationJobsTest {

	/**
	 * Attributes spliced into every content element, so each request carries the same user,
	 * profile, locale, session and authority values.
	 */
	private static final String HEADER = "user=\"1\" userName=\"test\" profileId=\"1\" language=\"es\" country=\"ES\" sessionId=\"s9553019\""
			+ " authorityId=\"a1\"";

	/**
	 * Builds one periodic maintenance action with a duration of 4 hours on element 9553019; 'AM'
	 * plus the id keeps each code distinct, so ids 9553019 and 9553020 give two separate actions.
	 */
	private static String action(long id) {
		return "INSERT INTO CENMAN_EM_ACCION_MANTENIMIENTO (ID_ACCION_MTO, ID_SECUENCIAL_ELEMENTOS, ID_SECUENCIAL_EMPRESA, COD_ACCION_MTO, NUM_TAREA,"
				+ " COD_ESTADO, TIPO_ACTUALIZ, FLG_GEN_PERIOD, FLG_GEN_MEDIDA, FLG_GEN_CONTAD, FLG_GEN_CASO, FLG_ASOCIADAS, HRS_DURACION, OPTIMIST_LOCK)"
				+ " VALUES (" + id + ", 9553019, 1, 'AM" + id + "', 0, 'A', 'F', 1, 0, 0, 0, 0, 4, 1)";
	}

	private static String period(long id) {
		return "INSERT INTO CENMAN_EM_AC_MTO_GEN_PERIOD (ID_ACCION_MTO, FEC_REFERENCIA, CAN_PERIODO, UND_PERIODO, OPTIMIST_LOCK)"
				+ " VALUES (" + id + ", DATE '2026-01-10', 1, 'M', 1)";
	}

	/**
	 * Posts a create with id_simulation -1 for node 9553019, and callers read the new simulation's
	 * id from the reply's id_simulation element.
	 */
	private static Element newSimulation(String code) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"CenManEmNewSimulation\" " + HEADER + "><Global><id_simulation>-1</id_simulation>"
				+ "<id_node_simulation>9553019</id_node_simulation><simulation_code>" + code + "</simulation_code><description>Carga del elemento"
				+ "</description><cod_state>A</cod_state><id_node>9553019</id_node><flg_dependent>0</flg_dependent><start_date>2026-03-01</start_date>"
				+ "<end_date>2026-05-31</end_date><pm_deactivated>0</pm_deactivated><flg_own_labour>1</flg_own_labour><flg_include_wo>0</flg_include_wo>"
				+ "<flg_include_pm>1</flg_include_pm><optimist_lock>1</optimist_lock></Global></content>");
	}

	/** Borrar una simulaci&oacute;n con un bloqueo pasado se rechaza y sus categor&iacute;as siguen ah&iacute;. */
	@Test
	public void deletingASimulationWithAStaleLockIsRefused() throws Exception {
		// Deletes the category before its simulation, then stores the simulation with lock 2 while
		// the request sends lock 1, so the delete carries an outdated lock.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_AC_MTO_SIM_CATEGORY WHERE ID_SIMULATION = 9553025",
				"DELETE FROM CENMAN_EM_AC_MTO_SIMULATION WHERE ID_SIMULATION = 9553025",
				"INSERT INTO CENMAN_EM_AC_MTO_SIMULATION (ID_SIMULATION, SIMULATION_CODE, OPTIMIST_LOCK) VALUES (9553025, 'SIM9553025', 2)",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_CATEGORY (ID_SIMULATION_CATEGORY, ID_SIMULATION, OPTIMIST_LOCK) VALUES (9553025, 9553025, 1)");
		Element root = ServletPost.post(new CenManServlet(), "<content method=\"CenManEmDeleteSimulation\" " + HEADER + "><Global>"
				+ "<id_simulation>9553025</id_simulation><optimist_lock>1</optimist_lock></Global></content>");
		assertEquals("-100", root.getAttribute("errorcode"));
		// A category count still at 1 shows that nothing was deleted before the refusal.
		assertEquals("1", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_AC_MTO_SIM_CATEGORY WHERE ID_SIMULATION = 9553025"));
	}

	@Test
	public void theSimulationFindsTwoPeriodicActions() throws Exception {
		ManLeftoversJobsTest.query("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9553019",
				"DELETE FROM CENBDE_INVENTARIO WHERE ID_SECUENCIAL_INVENTARIO = 9553019",
				"DELETE FROM CENMAN_EM_ACCION_MANTENIMIENTO WHERE ID_ACCION_MTO IN (9553019, 9553020)",
				"DELETE FROM CENMAN_EM_AC_MTO_GEN_PERIOD WHERE ID_ACCION_MTO IN (9553019, 9553020)",
				"INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, COD_TIPO_ELEMENTO, COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA,"
						+ " ID_SECUENCIAL_INVENTARIO) VALUES (9553019, 'C9553019', 'EQU', 'OCEN', 1, 9553019)",
				"INSERT INTO CENBDE_INVENTARIO (ID_SECUENCIAL_INVENTARIO, ID_SECUENCIAL_EMPRESA, COD_INVENTARIO, COD_ESTADO_ACTIVO) VALUES (9553019, 1, 'B9553019', 1)",
				action(9553019), period(9553019), action(9553020), period(9553020));
		// nanoTime gives a new code on each run, so the first create cannot clash with an earlier
		// run; the same code is then reused to provoke the duplicate.
		String code = "SIM" + System.nanoTime();
		Element root = newSimulation(code);
		// The server's extended message serves as the assertion message, so a failure shows its
		// text; an empty errorcode means success.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String id = root.getElementsByTagName("id_simulation").item(0).getTextContent();
		// Template for the calculate request; %d takes inicio, which is -1 for the first call and
		// 0 for the polls that follow.
		String calculate = "<content method=\"CenManEmCalculateSimulation\" " + HEADER + "><Global><id_simulation>" + id + "</id_simulation>"
				+ "<optimist_lock>1</optimist_lock><inicio>%d</inicio><fecPeticion>2026-03-01 10:00:00</fecPeticion></Global></content>";
		root = ServletPost.post(new CenManServlet(), String.format(calculate, -1));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String done = "0";
		// Polls up to 60 times, one second apart, while terminado reads "0"; a reply without
		// terminado sets done to an empty string, which also ends the loop and fails the next
		// assertion.
		for (int i = 0; i < 60 && "0".equals(done); i++) {
			Thread.sleep(1000);
			root = ServletPost.post(new CenManServlet(), String.format(calculate, 0));
			done = root.getElementsByTagName("terminado").getLength() > 0 ? root.getElementsByTagName("terminado").item(0).getTextContent() : "";
		}
		assertEquals("1", done);
		// One detail row per seeded action: ids 9553019 and 9553020 give a count of 2.
		assertEquals("2", ManLeftoversJobsTest.query("SELECT COUNT(*) FROM CENMAN_EM_AC_MTO_SIM_DETAIL WHERE ID_SIMULATION = " + id
				+ " AND ID_ENTITY IN (9553019, 9553020)"));
		root = newSimulation(code);
		assertEquals("Simulation code exists", root.getAttribute("errormessage"));
	}

	private static Element changeState(String id, long lock) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"CenManEmChangeStateSimulation\" " + HEADER + "><Global><id_simulation>" + id
				+ "</id_simulation><optimist_lock>" + lock + "</optimist_lock><cod_estado>3</cod_estado></Global></content>");
	}

	/** Un cambio de estado con un bloqueo ya superado se contesta con el error de registro corrupto, no como hecho. */
	@Test
	public void aStaleStateChangeIsRefused() throws Exception {
		Element root = newSimulation("SIM" + System.nanoTime());
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The lock 50 is sent instead of the lock the create used, and the reply must carry
		// errorcode -100.
		root = changeState(root.getElementsByTagName("id_simulation").item(0).getTextContent(), 50);
		assertEquals(root.getAttribute("extendederrormessage"), "-100", root.getAttribute("errorcode"));
	}

	/** Mover en el Gantt (CenmanEmUpdateSimulationGantt) una OT simulada tres d&iacute;as desplaza tres d&iacute;as cada una de sus fechas futuras. */
	@Test
	public void movingASimulatedWorkOrderShiftsEachFutureDate() throws Exception {
		// Template for one date row of detail 9553026; %d is the row id and %s the generation
		// date.
		String date = "INSERT INTO CENMAN_EM_AC_MTO_SIM_DET_DATES (ID_SIMULATION_DETAIL_DATE, ID_SIMULATION_DETAIL, GENERATION_DATE, OPTIMIST_LOCK)"
				+ " VALUES (%d, 9553026, DATE '%s', 1)";
		// Seeds one planned WO detail with two date rows, 9553026 and 9553027, after clearing any
		// left over from an earlier run.
		ManLeftoversJobsTest.query("DELETE FROM CENMAN_EM_AC_MTO_SIM_DET_DATES WHERE ID_SIMULATION_DETAIL = 9553026",
				"DELETE FROM CENMAN_EM_AC_MTO_SIM_DETAIL WHERE ID_SIMULATION_DETAIL = 9553026",
				"INSERT INTO CENMAN_EM_AC_MTO_SIM_DETAIL (ID_SIMULATION_DETAIL, TYPE, COD_STATE, NEXT_GENERATION_DATE, REFERENCE_DATE, OPTIMIST_LOCK)"
						+ " VALUES (9553026, 'WO', 'PLA', DATE '2026-03-02', DATE '2026-03-02', 1)",
				String.format(date, 9553026, "2026-04-02"), String.format(date, 9553027, "2026-05-04"));
		Element root = ServletPost.post(new CenManServlet(), "<content method=\"CenmanEmUpdateSimulationGantt\" " + HEADER + "><Global><node>"
				+ "<id_simulation_detail>9553026</id_simulation_detail><generation_date>2026-03-05</generation_date><optimist_lock>1</optimist_lock>"
				+ "<days_moved>3</days_moved></node></Global></content>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Both seeded dates must read back exactly three days later, as YYYY-MM-DD text, so the
		// time of day plays no part in the comparison.
		assertEquals("2026-04-05", ManLeftoversJobsTest.query("SELECT TO_CHAR(GENERATION_DATE, 'YYYY-MM-DD') FROM CENMAN_EM_AC_MTO_SIM_DET_DATES"
				+ " WHERE ID_SIMULATION_DETAIL_DATE = 9553026"));
		assertEquals("2026-05-07", ManLeftoversJobsTest.query("SELECT TO_CHAR(GENERATION_DATE, 'YYYY-MM-DD') FROM CENMAN_EM_AC_MTO_SIM_DET_DATES"
				+ " WHERE ID_SIMULATION_DETAIL_DATE = 9553027"));
	}

	/** Un cambio de estado de una simulaci&oacute;n que no existe no hace nada y no falla. */
	@Test
	public void aStateChangeOfAnUnknownSimulationDoesNothing() throws Exception {
		Element root = changeState("-9553099", 1);
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
	}
}
