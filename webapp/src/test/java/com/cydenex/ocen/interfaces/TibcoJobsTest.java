package com.cydenex.ocen.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

import javax.ejb.CreateException;
import javax.jms.Connection;
import javax.jms.Session;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;

import com.cydenex.ocen.bdi.BdiJobRequests;
import com.cydenex.ocen.interfaces.tibco.ejb.CenTibcoLibEjbHome;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeInvioConsumiData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibRupAnagraficaUPData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSapPmOdmPmidNewData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringCentralData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringData;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibSirapMeeteringFechaHoraData;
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
		return deliver(queue, data, end, replyQueue, reply, null);
	}

	/** As above; started, when given, runs once the listener has started, before the data is sent. */
	private static String deliver(String queue, Serializable data, String end, String replyQueue, Object[] reply, Runnable started) throws Exception {
		System.setProperty("ocen.jms.brokerUrl", BROKER_URL);
		CenTibcoStartListener listener = new CenTibcoStartListener();
		listener.start(Thread.currentThread().getContextClassLoader());
		if (started != null) {
			started.run();
		}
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

	/**
	 * INT-01: un consumo recibido cuando el EJB no se puede crear no se pierde: vuelve a la cola y, entregado de nuevo,
	 * llega a la interfaz.
	 */
	@Test
	public void fuelConsumptionIsDeliveredAgainWhenTheEjbFails() throws Exception {
		CenTibGeodeInvioConsumiData data = new CenTibGeodeInvioConsumiData();
		data.setIdMsg("MSG-INT01-2");
		data.setId1(1L);
		data.setDataCons(new java.util.Date());
		data.setGrupProd("GRUPO-INEXISTENTE");
		data.setClassComb(new ArrayList());
		String log = deliver("CenTibcoLibGeodeInvioConsumiMdb", data, "Se destruye el EJB", null, null, TibcoJobsTest::failFirstCreate);
		assertTrue(log, log.contains("Error CreateException"));
		assertTrue(log, log.contains("CenTibcoLibEjbBean.receivedGeodeSendConsumption"));
	}

	/** Binds in place of the EJB's home one whose first create() fails, as while the EJB is not deployed yet. */
	private static void failFirstCreate() {
		try {
			InitialContext jndi = new InitialContext();
			CenTibcoLibEjbHome home = (CenTibcoLibEjbHome) jndi.lookup(CenTibcoStartListener.JNDI_EJB_NAME);
			boolean[] failed = {false};
			jndi.rebind(CenTibcoStartListener.JNDI_EJB_NAME, Proxy.newProxyInstance(CenTibcoLibEjbHome.class.getClassLoader(),
					new Class[] {CenTibcoLibEjbHome.class}, (proxy, method, args) -> {
						if (method.getName().equals("create") && !failed[0]) {
							failed[0] = true;
							throw new CreateException("EJB no disponible");
						}
						return method.invoke(home, args);
					}));
		}
		catch (NamingException e) {
			throw new IllegalStateException(e);
		}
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

	/** INT-03: las lecturas de dos mensajes seguidos se guardan las dos (el segundo no escribe por la conexi&oacute;n del primero). */
	@Test
	public void plantMeasurementsOfTwoMessagesAreStored() throws Exception {
		BdiJobRequests.update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9203011");
		BdiJobRequests.update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = 9203011");
		BdiJobRequests.update("DELETE FROM CENBDM_UBICACION WHERE ID_UBICACION = 9203001");
		BdiJobRequests.update("DELETE FROM CENBDE_ELEMENTOS WHERE ID_SECUENCIAL_ELEMENTOS = 9203001");
		BdiJobRequests.update("INSERT INTO CENBDE_ELEMENTOS (ID_SECUENCIAL_ELEMENTOS, COD_FUNCIONAL, NOM_FUNCIONAL, COD_TIPO_ELEMENTO,"
				+ " COD_FUNCIONAL_PADRE, ID_SECUENCIAL_EMPRESA) VALUES (9203001, 'S9203', 'Central', 'CEN', 'OCEN', 1)");
		BdiJobRequests.update("INSERT INTO CENBDM_UBICACION (ID_UBICACION, COD_TIPO_UBICACION, COD_UBICACION, DES_UBICACION)"
				+ " VALUES (9203001, 1, '9203001', 'Central')");
		BdiJobRequests.update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_PARAM, COD_PERIODO, COD_TIPO_VALOR,"
				+ " GESTION_CALENDARIO, F_EMERGENCIA, COD_PART_AGR, OPTIMIST_LOCK) SELECT 9203011, 'Energia neta', 9203001, CODIGO, 4, 1, 'N', 0, 1, 1"
				+ " FROM CENBDT_REF_COD_PARAM WHERE COD_CLAVE = 10460");
		for (int day = 1; day <= 2; day++) {
			CenTibSirapMeeteringFechaHoraData reading = new CenTibSirapMeeteringFechaHoraData();
			reading.setFechaHora(java.sql.Timestamp.valueOf("2024-03-0" + day + " 00:00:00"));
			reading.setEnergiaNeta(10 * day);
			CenTibSirapMeeteringCentralData central = new CenTibSirapMeeteringCentralData();
			central.setCodigoCentral("S9203");
			central.setListaFechaHora(new ArrayList(java.util.Collections.singletonList(reading)));
			CenTibSirapMeeteringData data = new CenTibSirapMeeteringData();
			data.setIdMsg("MSG-INT03-" + day);
			data.setListaCentrales(new ArrayList(java.util.Collections.singletonList(central)));
			deliver("CenTibcoLibSirapMeeteringMdb", data, "Se destruye el EJB");
		}
		assertEquals("2", BdiJobRequests.query("SELECT COUNT(*) FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = 9203011"));
	}

	/** INT-18: un cambio del RUP de una UP ya recibida y sin assetos se guarda en la UP abierta. */
	@Test
	public void rupChangeOfAUpWithoutAssetosIsStored() throws Exception {
		BdiJobRequests.update("DELETE FROM CENBDT_IT_UP WHERE COD_UP = 'UP9218'");
		for (int i = 1; i <= 2; i++) {
			CenTibRupAnagraficaUPData data = new CenTibRupAnagraficaUPData();
			data.setIdMsg("MSG-INT18-" + i);
			data.setCodUP("UP9218");
			data.setFecHorDiv(java.sql.Timestamp.valueOf("2024-03-0" + i + " 00:00:00"));
			data.setProprietario("P");
			data.setOperador("OP" + i);
			data.setCodCentral("OCEN");
			data.setTipoUP("T");
			data.setSuptipoUP("S");
			data.setQualifMA("A");
			data.setQualifMGP("G");
			data.setQualifMSD("D");
			deliver("CenTibcoLibRupAnagraficaUPMdb", data, "Se destruye el EJB");
		}
		assertEquals("OP2", BdiJobRequests.query("SELECT OPERADOR FROM CENBDT_IT_UP WHERE COD_UP = 'UP9218' AND FEC_HOR_DFV IS NULL"));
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
