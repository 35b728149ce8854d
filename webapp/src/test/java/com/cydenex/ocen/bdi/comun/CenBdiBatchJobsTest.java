/*
 * Queues a process from the batch list through CenbdiThrowBatch and checks the command stored for
 * the daemon. The list entry is inserted only if absent, and a nanoTime user name identifies the
 * queued row.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

/**
 * BDI-35: lanzamiento de un proceso de la lista de batch (CenbdiThrowBatch) para que el demonio lo ejecute.
 */
public class CenBdiBatchJobsTest {

	@Test
	public void batchOfTheListIsQueuedWithItsParameters() throws Exception {
		// INSERT ... WHERE NOT EXISTS keeps reruns from failing on a duplicate list id.
		update("INSERT INTO CENBDT_BATCH_LIST (ID_BATCH_LIST, COMANDO, DESCRIPCION, MODULO, LOG) SELECT 990035, 'calc.sh',"
				+ " 'Calculo de prueba', 'BDI', 'calc.log' FROM DUAL WHERE NOT EXISTS (SELECT 1 FROM CENBDT_BATCH_LIST WHERE ID_BATCH_LIST = 990035)");
		// A per-run user name lets the stored process row be found without matching rows from
		// earlier runs.
		String user = "U" + System.nanoTime();
		Element root = post(new CenBdiServlet(), "CenbdiThrowBatch", "<DatosBatch><id_batch_list>990035</id_batch_list>"
				+ "<param>-d 2024</param><nodo>1</nodo><correo>a@example.org</correo><user>" + user + "</user></DatosBatch>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		assertEquals("true", text(root, "ok"));
		// The stored command is the list's command, a space, then the param given in the request.
		assertEquals("calc.sh -d 2024", query("SELECT COMANDO FROM CENBDT_CHECK_PROCESS WHERE USUARIO = ?", user));
	}
}
