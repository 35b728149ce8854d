/*
 * Checks that a block request for a download format that gives no block value flips the stored
 * F_BLOQUEADO flag, from N to S.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * BDI-17: bloqueo de un formato de descarga de medidas (CenBdmBlockDownloadMeasurement): sin valor pedido se alterna.
 */
public class CenBdiDownloadMeasurementsJobsTest {

	@Test
	public void blockWithoutValueTogglesTheDownload() throws Exception {
		long id = 990017000L + System.nanoTime() % 100000;
		update("INSERT INTO CENBDM_DESCARGA (ID_DESCARGA, DES_DESCARGA, TIPO_DESCARGA, F_BLOQUEADO, OPTIMIST_LOCK)"
				+ " VALUES (?, 'Descarga de prueba', 'M', 'N', 1)", id);
		// Only the id and an Optimist_Lock of 1, equal to the inserted row's lock, are sent; no
		// block value is included.
		Element root = post(new CenBdiBdmServlet(), "CenBdmBlockDownloadMeasurement", "<Descarga><Id_Descarga>" + id
				+ "</Id_Descarga><Optimist_Lock>1</Optimist_Lock></Descarga>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The flag was inserted as N, so S shows it was toggled.
		assertEquals("S", query("SELECT F_BLOQUEADO FROM CENBDM_DESCARGA WHERE ID_DESCARGA = ?", id));
	}
}
