package com.cydenex.ocen.cencor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.cencor.servlets.bills.CenCorBillsServlet;

/**
 * COR-01: la b&uacute;squeda de facturas llama, por la interfaz OpenLink CCCRF40N que trae la semilla, al servidor
 * 127.0.0.1, donde contesta el sustituto de OpenLink (servidor no disponible); el servicio devuelve la lista vac&iacute;a.
 */
public class CenCorOpenLinkJobsTest {

	@Test
	public void billSearchReachesTheOpenLinkServer() throws Exception {
		PrintStream console = System.out;
		PrintStream errors = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		// Standard error writes into the same capture, so the message is caught from either
		// stream.
		System.setErr(System.out);
		Element root;
		try {
			root = ServletPost.post(new CenCorBillsServlet(), "<content method=\"BillManagement\" user=\"1\" userName=\"tibco\" profileId=\"1\""
					+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><functionName>CCCRF40N</functionName>"
					+ "<sepDecimal>,</sepDecimal><fechaInicio>20240101</fechaInicio><fechaFin>20240131</fechaFin><conversacion>1</conversacion>"
					+ "<codEstado>01</codEstado><tipoFacturaList><tipoFactura><codigo>01</codigo></tipoFactura></tipoFacturaList></content>");
		}
		finally {
			// Both original streams are restored in finally, even if the post throws.
			System.setOut(console);
			System.setErr(errors);
		}
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		// With the server unavailable, the answer still succeeds but contains no bill elements.
		assertEquals(0, root.getElementsByTagName("bill").getLength());
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("Openlink server not available: 127.0.0.1"));
	}
}
