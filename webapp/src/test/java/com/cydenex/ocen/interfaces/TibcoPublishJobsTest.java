package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.CenBdiServlet;

/**
 * Publicaci&oacute;n en el bus de mensajes enviada por XML al servlet de BDI, que la pasa al servicio de publicaci&oacute;n.
 */
public class TibcoPublishJobsTest {

	/** INT-08: publicar el resultado de una carga lanza su interfaz (TIBPINT007, de la semilla), que llama al publicador. */
	@Test
	public void publishLaunchesItsInterface() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		Element root;
		try {
			root = ServletPost.post(new CenBdiServlet(), "<content method=\"CenIntExt15PVNE\" user=\"1\" userName=\"test\" profileId=\"1\""
					+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><Ext15PVNE><FecHorAct>2026-01-01 10:00:00</FecHorAct>"
					+ "<ListaElementos><CodElem>E1</CodElem><Fecha>2026-01-01 10:00:00</Fecha><DesExito>OK</DesExito></ListaElementos></Ext15PVNE></content>");
		}
		finally {
			System.setOut(console);
		}
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper   M"));
		assertTrue(log, log.contains("sendNoticeExt15PV"));
	}
}
