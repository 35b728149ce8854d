package com.cydenex.ocen.bdi.report;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * BDI-28: informes generados y almacenados: borrado de un informe almacenado (CenBdiReportStoreDelete).
 */
public class CenBdiReportStoreJobsTest {

	@Test
	public void storedReportIsDeleted() throws Exception {
		long id = 990028000L + System.nanoTime() % 100000;
		update("INSERT INTO CENBDT_INFORME_ALMACENADO (ID_INFORME_ALMACENADO, PANEL, NOMBRE_FICHERO, FICHERO, VERSION, OPTIMIST_LOCK)"
				+ " VALUES (?, 'P1', 'informe.xlsx', ?, 1, 1)", id, new byte[] { 1, 2, 3 });
		Element root = post(new CenBdiServlet(), "CenBdiReportStoreDelete", "<id_informe_almacenado>" + id + "</id_informe_almacenado>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("1", text(root, "resultado"));
		assertNull(query("SELECT ID_INFORME_ALMACENADO FROM CENBDT_INFORME_ALMACENADO WHERE ID_INFORME_ALMACENADO = ?", id));
	}
}
