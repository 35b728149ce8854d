/*
 * Starts the listener, sends one serialized note object to the CenTibcoLibPwayNoteMdb queue on the
 * in-JVM ActiveMQ broker, and checks captured standard output for the bean's receipt and
 * end-of-function traces. The listener must be started before the connection is made, and it is
 * shut down at the end.
 */
package com.cydenex.ocen.start;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibPwayNoteData;

/**
 * Un mensaje puesto en el broker que arranca el listener llega al onMessage de su message bean.
 */
public class CenTibcoStartListenerTest {

	@Test
	public void messageReachesItsBean() throws Exception {
		// The broker URL property is set before start so the listener can read it when it starts.
		System.setProperty("ocen.jms.brokerUrl", "vm://" + CenTibcoStartListener.BROKER_NAME);
		CenTibcoStartListener listener = new CenTibcoStartListener();
		listener.start(Thread.currentThread().getContextClassLoader());
		PrintStream console = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Auto-flushing capture of System.out is the only way the test sees the bean ran; it is
		// swapped in after start, so startup output is not captured.
		System.setOut(new PrintStream(captured, true));
		try {
			// create=false makes the vm transport fail rather than create a second, empty broker,
			// so the message lands on the listener's broker.
			ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://" + CenTibcoStartListener.BROKER_NAME + "?create=false");
			// ActiveMQ only deserializes ObjectMessage payloads from trusted packages, and the
			// note class lives under com.cydenex.ocen.
			factory.setTrustedPackages(java.util.Arrays.asList("com.cydenex.ocen", "java.lang", "java.util"));
			Connection connection = factory.createConnection();
			try {
				Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				CenTibPwayNoteData note = new CenTibPwayNoteData();
				note.setIdMsg("MSG-1");
				note.setNote("nota");
				session.createProducer(session.createQueue("CenTibcoLibPwayNoteMdb")).send(session.createObjectMessage(note));
			}
			finally {
				connection.close();
			}
			String end = "Fin Funcion CenTibcoPwayNoteMdb";
			// Delivery is asynchronous, so the test polls every 50 ms at most 200 times (about 10
			// s) and stops as soon as the end trace appears.
			for (int i = 0; i < 200 && !captured.toString("UTF-8").contains(end); i++) {
				Thread.sleep(50);
			}
			// The captured text is the failure message, so a miss shows what the bean did print.
			assertTrue(captured.toString("UTF-8"), captured.toString("UTF-8").contains("CenIntPwayNote: Se recupera el objeto del mensaje"));
			assertTrue(captured.toString("UTF-8").contains(end));
		}
		finally {
			// The console is restored before the listener stops, even when an assertion fails.
			System.setOut(console);
			listener.contextDestroyed(null);
		}
	}
}
