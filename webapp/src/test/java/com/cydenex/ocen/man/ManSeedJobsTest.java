/*
 * Tests that run maintenance jobs through CenManServlet against the dbcenbdi test database. Each
 * test seeds rows with query, reading MAN state codes from CENBDT_GLOBAL_CTE through cte
 * subselects, posts an XML request with post, then checks the answer's errorcode and the rows left
 * behind. Each test deletes its fixed IDs before inserting, so a rerun starts from the same rows.
 * The tests share nothing but the database.
 */
package com.cydenex.ocen.man;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.man.common.servlets.CenManServlet;

import isf.db.Pool;

/**
 * Trabajos de mantenimiento que leen sus constantes y par&aacute;metros de instalaci&oacute;n de schema/seed_man.sql sin
 * que el test los escriba.
 */
public class ManSeedJobsTest {

	/**
	 * Wraps body in a content element that carries the method name and a fixed session (user 1,
	 * profile 1, es/ES), and posts it to a new servlet on every call.
	 */
	private static Element post(String method, String body) throws Exception {
		return ServletPost.post(new CenManServlet(), "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	private static String query(String... statements) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try {
			Statement st = conn.createStatement();
			// Holds the first column of the first row of the most recent statement that produced a
			// result set; updates leave it alone, so it stays null if no statement was a query.
			String row = null;
			for (String s : statements) {
				// execute returns true only for statements with a result set, e.g. a trailing
				// SELECT COUNT(*), whose single value becomes the return.
				if (st.execute(s)) {
					ResultSet rs = st.getResultSet();
					row = rs.next() ? rs.getString(1) : null;
				}
			}
			st.close();
			// Commits before the connection goes back to the pool, so seeded rows persist for the
			// servlet request that follows.
			conn.commit();
			return row;
		}
		finally {
			// Returns the connection in finally, including when a statement throws.
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * Yields a scalar subquery, not the value, so the database resolves the constant inside the
	 * INSERT or WHERE; the key is spliced into the SQL text, so it must hold no quote.
	 */
	private static String cte(String key) {
		return "(SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = '" + key + "' AND MODULOS = 'MAN')";
	}

	/** MAN-02: a requested work order is deleted. */
	@Test
	public void requestedWorkOrderIsDeleted() throws Exception {
		query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526002",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526002, '95260200', "
						+ cte("MAN_OT_ESTADO_SOLIC") + ", 1 FROM DUAL");
		Element root = post("CenManEmDeleteWorkOrderService", "<cenman_EmOrdenTrabajoDeleteGlobal><cenman_EmOrdenTrabajo><id_ot>9526002</id_ot>"
				+ "<optimist_lock>1</optimist_lock></cenman_EmOrdenTrabajo></cenman_EmOrdenTrabajoDeleteGlobal>");
		// Expects an empty errorcode and shows extendederrormessage as the failure message.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526002"));
	}

	/** MAN-02: deleting a work order whose number ends in a single zero leaves the other orders of its number prefix in place. */
	@Test
	public void deletingWorkOrderEndingInOneZeroKeepsSiblingOrders() throws Exception {
		// NUM_OT 95260310 and 95260301 share the prefix 952603; only the first ends in a single
		// zero, and only it is the target of the delete.
		query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT IN (9526031, 9526032)",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526031, '95260310', "
						+ cte("MAN_OT_ESTADO_SOLIC") + ", 1 FROM DUAL",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526032, '95260301', "
						+ cte("MAN_OT_ESTADO_SOLIC") + ", 1 FROM DUAL");
		Element root = post("CenManEmDeleteWorkOrderService", "<cenman_EmOrdenTrabajoDeleteGlobal><cenman_EmOrdenTrabajo><id_ot>9526031</id_ot>"
				+ "<optimist_lock>1</optimist_lock></cenman_EmOrdenTrabajo></cenman_EmOrdenTrabajoDeleteGlobal>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("0", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526031"));
		// The other order of the same prefix must survive the deletion.
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526032"));
	}

	/** MAN-21: printing a work order records its print date. */
	@Test
	public void workOrderIsPrinted() throws Exception {
		query("DELETE FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526021",
				"INSERT INTO CENMAN_EM_ORDEN_TRABAJO (ID_OT, NUM_OT, COD_ESTADO, DES_TRABAJO, OPTIMIST_LOCK) SELECT 9526021, '95262100', "
						+ cte("MAN_OT_ESTADO_PLANIF") + ", 'Revisar bomba', 1 FROM DUAL");
		// The request names the order by id_ot, with IMPRESION as cod_parametro.
		Element root = post("CenManEmWorkOrderPrint", "<CenMan_em_work_order><id_ot>9526021</id_ot><id_nodo_conexion>1</id_nodo_conexion>"
				+ "<cod_parametro>IMPRESION</cod_parametro></CenMan_em_work_order>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// Counts the row only once FEC_IMPRESION_TS has been set.
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_EM_ORDEN_TRABAJO WHERE ID_OT = 9526021 AND FEC_IMPRESION_TS IS NOT NULL"));
	}

	/** MAN-33: the contractor sends the offer it received, which becomes offered. */
	@Test
	public void receivedOfferIsSent() throws Exception {
		// The contractor-offer row goes before its parent offer, which shares the same ID.
		query("DELETE FROM CENMAN_RP_OFER_CONTRATISTAS WHERE ID_OFER_CONTRAT = 9526033",
				"DELETE FROM CENMAN_RP_OFERTA WHERE ID_OFERTA = 9526033",
				"INSERT INTO CENMAN_RP_OFERTA (ID_OFERTA, COD_OFERTA, E_MAIL, OPTIMIST_LOCK) VALUES (9526033, 'OF9526033', 'compras@localhost', 1)",
				"INSERT INTO CENMAN_RP_OFER_CONTRATISTAS (ID_OFER_CONTRAT, ID_OFERTA, COD_CONTRATISTA, COD_ESTADO, OPTIMIST_LOCK) SELECT 9526033,"
						+ " 9526033, 7, " + cte("MAN_RP_RECIBIDA_CONTRATISTA") + ", 1 FROM DUAL");
		Element root = post("CenManWebContractSendOffer", "<offer_contract><id_offer_contrat>9526033</id_offer_contrat><optimist_lock>1"
				+ "</optimist_lock></offer_contract>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The state check resolves MAN_RP_OFERTADA_CONTRATISTA in the database, so no state code
		// is written into the test.
		assertEquals("1", query("SELECT COUNT(*) FROM CENMAN_RP_OFER_CONTRATISTAS WHERE ID_OFER_CONTRAT = 9526033 AND COD_ESTADO = "
				+ cte("MAN_RP_OFERTADA_CONTRATISTA")));
	}

	/** MAN-24: the cost-centre query calls the finance system through the seeded OpenLink interface; its stand-in answers no data. */
	@Test
	public void costCentreQueryCallsTheFinanceSystem() throws Exception {
		// Nothing is seeded; the request carries only company 01 and business unit UN1.
		Element root = post("CenmanEmIofCostCentersQuery", "<company>01</company><business_unit>UN1</business_unit>");
		// The test passes only when the servlet answers with this business-rule message.
		assertEquals("Error business rule exception", root.getAttribute("errormessage"));
	}
}
