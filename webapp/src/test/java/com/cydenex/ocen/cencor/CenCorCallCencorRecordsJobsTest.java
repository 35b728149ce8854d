package com.cydenex.ocen.cencor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.cencor.servlets.common.CenCorCommonServlet;

/**
 * COR-08: la llamada directa (CallCencor) con dos registros posicionales de la interfaz OpenLink CCCRF40N que trae la
 * semilla llega al sustituto de OpenLink en 127.0.0.1 (servidor no disponible).
 */
public class CenCorCallCencorRecordsJobsTest {

	@Test
	public void twoPositionalRecordsReachTheOpenLinkServer() throws Exception {
		// The same row is appended twice below to make the two records.
		String row = "<rows><column><value>,</value></column><column><value>20240101</value></column><column><value>20240131</value></column>"
				+ "<column><value>1</value></column><column><value>01</value></column><column><value>01</value></column></rows>";
		PrintStream console = System.out;
		PrintStream errors = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		// Standard error is pointed at the capturing stream too, so the message is caught
		// whichever stream logs it.
		System.setErr(System.out);
		Element root;
		try {
			root = ServletPost.post(new CenCorCommonServlet(), "<content method=\"CallCencor\" user=\"1\" userName=\"tibco\" profileId=\"1\""
					+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><CodeInterfase>CCCRF40N</CodeInterfase>"
					+ "<stringPlaneOutput>S</stringPlaneOutput><listData>" + row + row + "</listData></content>");
		}
		finally {
			// Both streams are restored in finally, so later tests print normally even if the post
			// throws.
			System.setOut(console);
			System.setErr(errors);
		}
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("Openlink server not available: 127.0.0.1"));
	}
}
