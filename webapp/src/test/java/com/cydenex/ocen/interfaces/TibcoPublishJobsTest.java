/*
 * Tests that drive the message-bus publish path from outside and check where each notice arrives.
 * The first two tests post the same XML request to the BDI servlet. One of them captures standard
 * output to find the publisher helper's log lines. The other starts the startup listener's broker
 * and reads the published object back from its queue. The third test parses two catalogue requests
 * on different threads and checks that the first request's date still converts after the second,
 * user-less request has been read.
 */
package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.CenBdiServlet;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVElemNEData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibExt15PVNEData;
import com.cydenex.ocen.interfaces.tibco.servlets.CenTibSapPmCatAdmNERequestDOMImpl;
import com.cydenex.ocen.start.CenTibcoStartListener;

/**
 * Publicaci&oacute;n en el bus de mensajes enviada por XML al servlet de BDI, que la pasa al servicio de publicaci&oacute;n.
 */
public class TibcoPublishJobsTest {

	/** INT-08: publicar el resultado de una carga lanza su interfaz (TIBPINT007, de la semilla), que llama al publicador. */
	@Test
	public void publishLaunchesItsInterface() throws Exception {
		// Standard output is swapped for a UTF-8 buffer so the helper's log lines can be searched;
		// the finally block puts the console back even when the post throws, so later tests print
		// normally.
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
		// The error message is the assertion text, so a failure shows why the servlet refused the
		// request; an empty errorcode means the request succeeded.
		assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
		String log = captured.toString("UTF-8");
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenTibPubHelper   M"));
		assertTrue(log, log.contains("sendNoticeExt15PV"));
	}

	/** INT-08: el aviso publicado llega a su cola en el broker que abre el listener de arranque (-Docen.jms.brokerUrl). */
	@Test
	public void publishedNoticeReachesTheListenersBroker() throws Exception {
		// The property must be set before start, because the listener opens its broker at the URL
		// this property holds.
		System.setProperty("ocen.jms.brokerUrl", TibcoJobsTest.BROKER_URL);
		CenTibcoStartListener listener = new CenTibcoStartListener();
		listener.start(Thread.currentThread().getContextClassLoader());
		try {
			Element root = ServletPost.post(new CenBdiServlet(), "<content method=\"CenIntExt15PVNE\" user=\"1\" userName=\"test\" profileId=\"1\""
					+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\"><Ext15PVNE><FecHorAct>2026-01-01 10:00:00</FecHorAct>"
					+ "<ListaElementos><CodElem>E8</CodElem><Fecha>2026-01-01 10:00:00</Fecha><DesExito>OK</DesExito></ListaElementos></Ext15PVNE></content>");
			assertEquals(root.getAttribute("errormessage"), "", root.getAttribute("errorcode"));
			// With create=false the ActiveMQ vm transport only connects to a broker that already
			// exists, so the test reads from the listener's broker instead of quietly creating an
			// empty one.
			javax.jms.Connection connection = new org.apache.activemq.ActiveMQConnectionFactory(TibcoJobsTest.BROKER_URL + "?create=false").createConnection();
			try {
				((org.apache.activemq.ActiveMQConnection) connection).setTrustedPackages(java.util.Arrays.asList("com.cydenex.ocen", "java.lang", "java.util"));
				connection.start();
				javax.jms.Session session = connection.createSession(false, javax.jms.Session.AUTO_ACKNOWLEDGE);
				// receive waits up to 5000 ms and returns null on timeout, which the next
				// assertion reports as a readable failure instead of a NullPointerException on
				// getObject.
				javax.jms.ObjectMessage message = (javax.jms.ObjectMessage) session.createConsumer(session.createQueue("sendNoticeExt15PV")).receive(5000);
				assertTrue("nothing published on sendNoticeExt15PV", message != null);
				CenTibExt15PVNEData notice = (CenTibExt15PVNEData) message.getObject();
				assertEquals("E8", ((CenTibExt15PVElemNEData) notice.getListaElementos().get(0)).getCodElem());
			}
			finally {
				connection.close();
			}
		}
		finally {
			// The listener is shut down in finally so it is not left running after a failed
			// assertion or a timeout.
			listener.contextDestroyed(null);
		}
	}

	/** A request's date is converted with its own session, also after another thread has read a request without a user. */
	@Test
	public void requestDateKeepsItsSessionWhenAnotherThreadReadsARequest() throws Exception {
		// This request carries a user and the other thread's request carries none; the date is
		// read only after the other thread has joined, so the conversion is checked after the
		// user-less request has been parsed.
		CenTibSapPmCatAdmNERequestDOMImpl request = catAdm(" user=\"1\" userName=\"test\"");
		Thread other = new Thread(() -> catAdm(""));
		other.start();
		other.join();
		assertEquals(java.sql.Timestamp.valueOf("2026-01-01 10:00:00").getTime(), request.getSapPmCatAdmNE().getFecHorAct().getTime());
	}

	/**
	 * Builds the request from literal XML, adding the given attributes to the content element;
	 * checked exceptions are rethrown as IllegalStateException so the method can run inside the
	 * Runnable lambda, whose run cannot throw them.
	 */
	private static CenTibSapPmCatAdmNERequestDOMImpl catAdm(String user) {
		try {
			return new CenTibSapPmCatAdmNERequestDOMImpl(javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(
					new org.xml.sax.InputSource(new java.io.StringReader("<content method=\"CenIntSapPmCatAdmNE\"" + user
							+ "><SapPmCatAdmNE><FecHorAct>2026-01-01 10:00:00</FecHorAct></SapPmCatAdmNE></content>"))));
		}
		catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
