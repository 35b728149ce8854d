package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.util.ArrayList;

import javax.jms.Connection;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.start.CenTibcoStartListener;

/**
 * Mensajes puestos en el broker que arranca la aplicaci&oacute;n: llegan al onMessage de su message bean,
 * que los pasa al EJB, y &eacute;ste a la l&oacute;gica de la interfaz.
 */
public class TibcoJobsTest {

	/** The broker URL of the tests: the start listener's broker in this JVM, which the publish settings also follow. */
	static final String BROKER_URL = "vm://" + CenTibcoStartListener.BROKER_NAME;

	/**
	 * Starts the listener, sends data to the bean's queue, waits for end in the log and returns the log; with a reply
	 * queue, the object published there is put in reply[0].
	 */
	static String deliver(String queue, Serializable data, String end, String replyQueue, Object[] reply) throws Exception {
		System.setProperty("ocen.jms.brokerUrl", BROKER_URL);
		CenTibcoStartListener listener = new CenTibcoStartListener();
		listener.start(Thread.currentThread().getContextClassLoader());
		PrintStream console = System.out;
		PrintStream errors = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
		System.setErr(System.out);
		try {
			ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://" + CenTibcoStartListener.BROKER_NAME + "?create=false");
			factory.setTrustedPackages(java.util.Arrays.asList("com.cydenex.ocen", "java.lang", "java.util", "java.sql"));
			Connection connection = factory.createConnection();
			try {
				Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				session.createProducer(session.createQueue(queue)).send(session.createObjectMessage(data));
			}
			finally {
				connection.close();
			}
			for (int i = 0; i < 200 && !captured.toString("UTF-8").contains(end); i++) {
				Thread.sleep(50);
			}
			if (replyQueue != null) {
				connection = factory.createConnection();
				try {
					connection.start();
					Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
					javax.jms.ObjectMessage message = (javax.jms.ObjectMessage) session.createConsumer(session.createQueue(replyQueue)).receive(5000);
					reply[0] = message == null ? null : message.getObject();
				}
				finally {
					connection.close();
				}
			}
			return captured.toString("UTF-8");
		}
		finally {
			System.setOut(console);
			System.setErr(errors);
			listener.contextDestroyed(null);
		}
	}

	private static String deliver(String queue, Serializable data, String end) throws Exception {
		return deliver(queue, data, end, null, null);
	}

	/**
	 * INT-01: un consumo de combustible recibido llega por el EJB a la interfaz TIBSINT132 que trae la semilla, y por
	 * ella a su clase.
	 */
	@Test
	public void fuelConsumptionReachesTheInterface() throws Exception {
		CenTibGeodeInvioConsumiData data = new CenTibGeodeInvioConsumiData();
		data.setIdMsg("MSG-INT01");
		data.setId1(1L);
		data.setDataCons(new java.util.Date());
		data.setGrupProd("GRUPO-INEXISTENTE");
		data.setClassComb(new ArrayList());
		String log = deliver("CenTibcoLibGeodeInvioConsumiMdb", data, "Se destruye el EJB");
		assertTrue(log, log.contains("CenTibcoLibEjbBean.receivedGeodeSendConsumption"));
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenCmbIntTibcoGeodeConsume"));
	}

	/** INT-03: una lectura de una central llega por la interfaz TIBSINT105 a su clase. */
	@Test
	public void plantMeasurementReachesItsInterfaceClass() throws Exception {
		CenTibSirapMeeteringCentralData central = new CenTibSirapMeeteringCentralData();
		central.setCodigoCentral("OCEN");
		central.setListaFechaHora(new ArrayList());
		CenTibSirapMeeteringData data = new CenTibSirapMeeteringData();
		data.setIdMsg("MSG-INT03");
		data.setListaCentrales(new ArrayList(java.util.Collections.singletonList(central)));
		String log = deliver("CenTibcoLibSirapMeeteringMdb", data, "Se destruye el EJB");
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenBdiIntTibcoSirapMeetering   M"));
	}

	/** INT-06: una orden de SAP PM llega por la interfaz TIBSINT124 a su clase, y se contesta por TIBPINT024. */
	@Test
	public void sapPmWorkOrderReachesItsInterfaceClass() throws Exception {
		CenTibSapPmOdmPmidNewData data = new CenTibSapPmOdmPmidNewData();
		data.setIdMsg("MSG-INT06");
		String log = deliver("CenTibcoLibSapPmOdmPmidNewMdb", data, "Se destruye el EJB");
		assertTrue(log, log.contains("Clase : com.cydenex.ocen.interfaces.tibco.helper.CenOpeIntTibcoSapPmOdmPmidNew   M"));
		assertTrue(log, log.contains("sendNoticeSapPmOdmPmidNew"));
	}
}
