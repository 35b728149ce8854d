/*
 * Starts the application's broker on the in-JVM URL shared with TibcoJobsTest and initialises
 * JMSInterfaceListener with a proxy ServletContext whose methods all return null. Acting as a
 * client, it sends a SADA request to OCEN.INTERFACES with a temporary reply queue and waits for
 * the reply. It then stops the listener and reads the broker's own destination to check that no
 * consumer is left. The finally block closes the client, stops the listener again and stops the
 * broker.
 */
package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.Proxy;

import javax.jms.Connection;
import javax.jms.Message;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;
import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerRegistry;
import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;

import com.cydenex.ocen.start.CenTibcoStartListener;

/**
 * INT-10: una petici&oacute;n en la cola de recepci&oacute;n de CENBDT_INTERFASE_JMS ejecuta la interfaz que nombra su
 * cabecera (SADA) y recibe la respuesta en su JMSReplyTo, con la cabecera como JMSType; parado el listener, no
 * queda consumidor en la cola.
 */
public class JmsChannelJobsTest {

	@Test
	public void requestOnTheQueueGetsItsReply() throws Exception {
		// Must be set before start so the listener connects to this JVM's broker.
		System.setProperty("ocen.jms.brokerUrl", TibcoJobsTest.BROKER_URL);
		CenTibcoStartListener broker = new CenTibcoStartListener();
		broker.start(Thread.currentThread().getContextClassLoader());
		JMSInterfaceListener listener = new JMSInterfaceListener();
		listener.contextInitialized(new ServletContextEvent((ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ServletContext.class }, (proxy, method, args) -> null)));
		// "create=false" attaches to the running broker rather than starting another one.
		Connection connection = new ActiveMQConnectionFactory(TibcoJobsTest.BROKER_URL + "?create=false").createConnection();
		try {
			// Without start, the consumer's receive would get no messages.
			connection.start();
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			TemporaryQueue replies = session.createTemporaryQueue();
			// Pads "SADA" on the right to 28 characters, so the body is 24 spaces after SADA and
			// then "1".
			String header = String.format("%-28s", "SADA");
			TextMessage request = session.createTextMessage(header + "1");
			request.setJMSReplyTo(replies);
			session.createProducer(session.createQueue("OCEN.INTERFACES")).send(request);
			// Waits up to 20000 ms and returns null on timeout, which assertNotNull reports.
			Message reply = session.createConsumer(replies).receive(20000);
			assertNotNull(reply);
			assertEquals(header, reply.getJMSType());
			listener.contextDestroyed(null);
			// Looks the broker up by name in the registry, so the count comes from the broker
			// rather than from a client.
			assertEquals(0, BrokerRegistry.getInstance().lookup(CenTibcoStartListener.BROKER_NAME)
					.getDestination(new ActiveMQQueue("OCEN.INTERFACES")).getConsumers().size());
		}
		finally {
			connection.close();
			// On success the listener is stopped a second time, so contextDestroyed must tolerate
			// a repeated call with a null event.
			listener.contextDestroyed(null);
			broker.contextDestroyed(null);
		}
	}
}
