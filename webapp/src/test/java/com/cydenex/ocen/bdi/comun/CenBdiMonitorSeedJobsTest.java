package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.bdi.comun.domain.CenBdiLogMonitorBatch;

/**
 * BDI-35 y BDI-36 sobre la semilla y el esquema entregados: el monitor de procesos recorre los demonios registrados
 * sin pedir una consulta que ninguno tiene, y la adquisici&oacute;n de ficheros externos lee sus operaciones FTP.
 */
public class CenBdiMonitorSeedJobsTest {

	/** BDI-35 */
	@Test
	public void processMonitorFindsNoDaemonQueryToRun() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			CenBdiLogMonitorBatch.main(new String[0]);
		}
		finally {
			System.setOut(console);
		}
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("No existen demonios configurados."));
	}

	/** BDI-36 */
	@Test
	public void ftpOperationsOfTheAcquisitionAreRead() throws Exception {
		Element root = post(new CenBdiBdmServlet(), "execute", "<method>CENBDI_BDM_FTP_OPERATIONS</method><ArgumentList/>");
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
	}
}
