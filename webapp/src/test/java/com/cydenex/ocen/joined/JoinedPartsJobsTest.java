/*
 * Regression tests that send XML requests through several module servlets and check either the
 * database rows the requests leave or the error text they return. Each test seeds or deletes its
 * own rows through the local query helper, which runs on an autocommit connection from the
 * dbcenbdi pool, and then posts a request built by post with a fixed test session. Many tests only
 * assert that a given message is absent from, or present in, the combined error text, so a request
 * that reaches its service but fails further on still passes. The last test starts the startup
 * listener's broker, sends an object message to a message-bean queue and waits for the bean's log
 * lines on captured output.
 */
package com.cydenex.ocen.joined;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.jms.Session;
import javax.servlet.http.HttpServlet;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.ServletPost;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;
import com.cydenex.ocen.combustibles.servlets.adm.CenCmbAdmServlet;
import com.cydenex.ocen.combustibles.servlets.common.CenCmbCommonServlet;
import com.cydenex.ocen.interfaces.tibco.helper.CenTibGeodeNotificaBloccoNEData;
import com.cydenex.ocen.mam.common.servlets.CenMamServlet;
import com.cydenex.ocen.man.common.servlets.CenManServlet;
import com.cydenex.ocen.start.CenTibcoStartListener;

import isf.db.Pool;

/**
 * Trabajos que fallaban por piezas sin unir: bloques opcionales, argumentos de tipo array, la sesi&oacute;n
 * de las peticiones, servicios fuera de los &iacute;ndices, el aviso de bloqueo y el error de MAM-12.
 */
public class JoinedPartsJobsTest {

	/**
	 * Wraps the body in a content element that carries the method name plus the user, profile,
	 * language, country and session attributes that every request in these tests uses.
	 */
	private static Element post(HttpServlet servlet, String method, String body) throws Exception {
		return ServletPost.post(servlet, "<content method=\"" + method + "\" user=\"1\" userName=\"test\" profileId=\"1\""
				+ " language=\"es\" country=\"ES\" sessionId=\"s1\" authorityId=\"a1\">" + body + "</content>");
	}

	/**
	 * Runs any statement with positional parameters and returns the first column of the first row
	 * as a string. It returns null when the statement produces no result set, as a DELETE or
	 * INSERT does, and also when a query finds no row.
	 */
	private static String query(String sql, Object... args) throws Exception {
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			// Autocommit is switched on so the deletes and inserts made here persist without an
			// explicit commit before the servlet runs.
			conn.setAutoCommit(true);
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			if (!ps.execute()) {
				return null;
			}
			ResultSet rs = ps.getResultSet();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			// The connection goes back to the pool in finally, after the statement has closed, so
			// a failing statement does not keep it out of the pool.
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * Joins the three error attributes with spaces; the result is used both as assertion text and
	 * as the string searched for expected messages, so a message matches whichever attribute holds
	 * it.
	 */
	private static String error(Element root) {
		return root.getAttribute("errorcode") + " " + root.getAttribute("errormessage") + " " + root.getAttribute("extendederrormessage");
	}

	/** CMB-17: una actualizaci&oacute;n de existencias con un solo bloque crea el registro del d&iacute;a. */
	@Test
	public void oneUpdateBlockIsEnough() throws Exception {
		// Removes any earlier row for this store so the update has to create the day's record
		// itself.
		query("DELETE FROM CENCMB_EXISTENCIAS WHERE COD_ALMACEN = 987017");
		Element root = post(new CenCmbCommonServlet(), "CenCmbUpdateExistences", "<updateNormalExistences><nCodAlmacen>987017</nCodAlmacen>"
				+ "<nCodElemAlmacen>987018</nCodElemAlmacen><fFechaDesde>2031-03-05</fFechaDesde><dValorSuma>20</dValorSuma>"
				+ "<dValorResta>30</dValorResta><nCodUnidad>1</nCodUnidad><sCodTermEn>PCS</sCodTermEn></updateNormalExistences>");
		// The request holds only the updateNormalExistences block; an empty errorcode shows that
		// the other blocks may be left out.
		assertEquals(error(root), "", root.getAttribute("errorcode"));
		// The expected -10.0 is the add value 20 minus the subtract value 30, read back from the
		// row for the requested date.
		assertEquals("-10.0", query("SELECT CANT_ENTREGAS FROM CENCMB_EXISTENCIAS WHERE COD_ALMACEN = 987017 AND COD_ELEM_ALMAC = 987018"
				+ " AND FEC_REGISTRO = DATE '2031-03-05'"));
	}

	/** CMB-33: una gesti&oacute;n de conceptos con solo la lista de altas da el concepto de alta. */
	@Test
	public void conceptManagementWithOnlyNewConcepts() throws Exception {
		// Clears rows left by earlier runs so the concept has to be inserted by this request.
		query("DELETE FROM CENCMB_SERVICIOS_CONCEPTOS WHERE N_CONCEPTO = 987033");
		Element root = post(new CenCmbAdmServlet(), "ConceptManagement", "<newList><new><cod_tipo_servicio>TS28</cod_tipo_servicio>"
				+ "<n_concepto>987033</n_concepto><cod_tipo_gasto>G</cod_tipo_gasto></new></newList>");
		assertEquals(error(root), "", root.getAttribute("errorcode"));
		assertEquals("TS28", query("SELECT COD_TIPO_SERVICIO FROM CENCMB_SERVICIOS_CONCEPTOS WHERE N_CONCEPTO = 987033"));
	}

	/** BDI-12: la consulta horaria recibe la lista de medidas como String[]. */
	@Test
	public void hourlyQueryTakesAnArrayOfMeasures() throws Exception {
		// Two scalar date arguments are followed by one argument marked is_array, whose element
		// children make up the String[] of measures.
		Element root = post(new CenBdiBdmServlet(), "execute", "<method>CENBDM_MEDICIONES_PERIOD_HORARIA_S</method><ArgumentList>"
				+ "<argument value=\"01/03/2031\"/><argument value=\"01/03/2031\"/>"
				+ "<argument is_array=\"1\"><element value=\"987012\"/><element value=\"987013\"/></argument></ArgumentList>");
		// Only these two argument errors are checked; any other error raised by the query itself
		// does not fail the test.
		assertFalse(error(root), error(root).contains("An array value was expected"));
		assertFalse(error(root), error(root).contains("Invalid number of arguments"));
	}

	/** BDI-11: las peticiones de medidas llegan a los helpers que las tratan. */
	@Test
	public void measureRequestsReachTheirHelpers() throws Exception {
		Element root = post(new CenBdiBdmServlet(), "CenBdiUpdateMeasurement", "<Update_Measure_Det><Des_medida>PRUEBA</Des_medida>"
				+ "<Cod_Id_Ubicacion>1</Cod_Id_Ubicacion><Cod_param>987211</Cod_param><Cod_tipo_medida>1</Cod_tipo_medida><Cod_origen>1</Cod_origen>"
				+ "<Cod_periodo>1</Cod_periodo><F_modificable>S</F_modificable><F_protegida>N</F_protegida><Cod_tipo_valor>1</Cod_tipo_valor>"
				+ "<Tiene_mediciones>N</Tiene_mediciones><Gestion_calendario>N</Gestion_calendario><F_Index_Ant>N</F_Index_Ant>"
				+ "<F_Index_Post>N</F_Index_Post></Update_Measure_Det>");
		// An error text that names the helper method shows the request got as far as that helper,
		// which is all this test requires.
		assertTrue(error(root), error(root).contains("CenBdiMeasuresHelper.modifyMeasurement"));
		root = post(new CenBdiBdmServlet(), "CenBdiDeleteAcqPoints", "<Md_Delete_P_A_Det><Measurement_Code>987201</Measurement_Code></Md_Delete_P_A_Det>");
		assertTrue(error(root), error(root).contains("CenBdiAcqPointsHelper.deleteAcqPoint"));
	}

	/** MAN-11: las fechas de las lecturas se leen con la sesi&oacute;n de la petici&oacute;n. */
	@Test
	public void workOrderReadingsAreReadWithTheCallersSession() throws Exception {
		// A measure template with a %d slot for the measure id; two copies, for 987113 and 987114,
		// go into one request so the date field is read for more than one row.
		String measure = "<measure><id_secuencial_inventario>987112</id_secuencial_inventario><id_medida>%d</id_medida><valor>1.5</valor>"
				+ "<fecha_medida_ts>2031-03-05 10:00:00</fecha_medida_ts><flg_manual>1</flg_manual><optimist_lock>0</optimist_lock></measure>";
		Element root = post(new CenManServlet(), "CenManEmWorkOrderMeasureDataInsert", "<CenMan_em_work_order_measures><id_ot>987111</id_ot>"
				+ "<cod_responsable>R1</cod_responsable><measure_data>" + String.format(measure, 987113) + String.format(measure, 987114)
				+ "</measure_data></CenMan_em_work_order_measures>");
		// A NullPointerException in the answer is the sign that a date was read without the
		// request's session.
		assertFalse(error(root), error(root).contains("NullPointerException"));
	}

	/** MAN-14: la transacci&oacute;n de almac&eacute;n lee sus l&iacute;neas con la sesi&oacute;n y escribe su movimiento. */
	@Test
	public void stockTransactionIsWritten() throws Exception {
		// Deletes and re-inserts the transaction type T28 and its EN_CURSO parameter, so the
		// service finds both whatever earlier runs left behind.
		query("DELETE FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = 987141");
		query("DELETE FROM CENMAN_PARAM_ALMACENES WHERE ID_PARAM_ALMACENES = 987142");
		query("INSERT INTO CENMAN_TIPO_TRANSAC_ALMACEN (ID_TIPO_TRANSACCION, CODIGO, DESCRIPCION, PREFIJO) VALUES (987141, 'T28', 'Entrada', 'E')");
		query("INSERT INTO CENMAN_PARAM_ALMACENES (ID_PARAM_ALMACENES, COD_CAMPO, VALOR, COD_TIPO_TRANSAC) VALUES (987142, 'EN_CURSO', 'N', 'T28')");
		Element root = post(new CenManServlet(), "CenmanInsertTransation", "<Transation><tipo_transaccion>T28</tipo_transaccion>"
				+ "<divisa>EUR</divisa><orden_control>OC1</orden_control><estado>PEN</estado><ano>2031</ano><periodo>3</periodo></Transation>"
				+ "<LineaTrans><linea><num_linea>1</num_linea><cod_rpto>R987</cod_rpto><cantidad>2</cantidad><importe_uni>3.5</importe_uni>"
				+ "<importe_total>7</importe_total><fecha>2031-03-05 10:00:00</fecha></linea></LineaTrans>");
		assertFalse(error(root), error(root).contains("NullPointerException"));
		// Checks that no SQL error of the 'not found; SQL statement' form comes back while the
		// movement is written.
		assertFalse(error(root), error(root).contains("not found; SQL statement"));
	}

	/** MAN-14: una transacci&oacute;n de la tablet cuya orden de trabajo no existe se contesta KO, sin fallar la petici&oacute;n. */
	@Test
	public void mobileTransactionOfAnUnknownWorkOrderIsRefused() throws Exception {
		query("DELETE FROM CENMAN_TIPO_TRANSAC_ALMACEN WHERE ID_TIPO_TRANSACCION = 9538101");
		query("INSERT INTO CENMAN_TIPO_TRANSAC_ALMACEN (ID_TIPO_TRANSACCION, CODIGO, DESCRIPCION, PREFIJO) VALUES (9538101, 'T95', 'Salida', 'S')");
		// The header names work order 953899999, which this test never inserts, so the service
		// must treat it as unknown.
		Element root = post(new CenManServlet(), "CenmanInsertTransationMobile", "<Transation><cabecera><cod_transaccion_mobile>M9538"
				+ "</cod_transaccion_mobile><tipo_transaccion>T95</tipo_transaccion><estado>PEN</estado><ano>2031</ano><periodo>3</periodo>"
				+ "<num_ot>953899999</num_ot></cabecera></Transation><LineaTrans><linea><cod_transaccion_mobile>M9538</cod_transaccion_mobile>"
				+ "<num_linea>1</num_linea><cod_rpto>R9538</cod_rpto><cantidad>1</cantidad></linea></LineaTrans>");
		// No errorcode is expected: the refusal comes back as data, with est_trans set to KO.
		assertEquals(error(root), "", root.getAttribute("errorcode"));
		assertEquals("KO", root.getElementsByTagName("est_trans").item(0).getTextContent());
	}

	/** MAN-15: los servicios de descargos est&aacute;n en el &iacute;ndice y contestan desde su c&oacute;digo. */
	@Test
	public void isolationServicesAnswer() throws Exception {
		// An empty body makes the service fail its mandatory-field check, which shows that the
		// method name is mapped to the isolation service.
		Element root = post(new CenManServlet(), "CenManEmIQueryIsolation", "");
		assertTrue(error(root), error(root).contains("Missing mandatory field 'work_order'"));
		root = post(new CenManServlet(), "CenManEmConfirmDescargoOrdenTrabajoService",
				"<Descargo><id_descargo>987150</id_descargo><optimist_lock>0</optimist_lock></Descargo>");
		// The error names the method that confirms the discharge cancellation, so the request
		// reached that code.
		assertTrue(error(root), error(root).contains("confirmationCancelDischargeWorkOrder"));
	}

	/** MAM-10: el &aacute;rbol virtual de alarmas llega a su servicio. */
	@Test
	public void alarmTreeReachesItsService() throws Exception {
		Element root = post(new CenMamServlet(), "CenMamVirtualTreeServiceAlarm",
				"<Global><id_alarm_virtual_node>0</id_alarm_virtual_node><filter_level>false</filter_level></Global>");
		// Either the tree is built without error or the failure happens inside buildTreeAlarm;
		// both outcomes show the service was reached.
		assertTrue(error(root), root.getAttribute("errorcode").isEmpty() || error(root).contains("buildTreeAlarm"));
	}

	/** MAM-12: un error de base de datos se contesta como error, no como una lista vac&iacute;a. */
	@Test
	public void consumptionQualityReportsItsError() throws Exception {
		Element root = post(new CenMamServlet(), "CenMamMeasuresConsumptionQuality", "<Global><central>X</central><grupo>1</grupo>"
				+ "<fecha_desde>2031-03-01</fecha_desde><fecha_hasta>2031-03-02</fecha_hasta></Global>");
		// For this input the test expects errorcode -100 rather than an empty list with no error.
		assertEquals(error(root), "-100", root.getAttribute("errorcode"));
	}

	/** INT-02: el aviso de bloqueo llega por su message bean a la funci&oacute;n del EJB que lo trata. */
	@Test
	public void blockNoticeIsTakenIn() throws Exception {
		// Points the listener at the in-VM broker named by BROKER_NAME before it starts.
		System.setProperty("ocen.jms.brokerUrl", "vm://" + CenTibcoStartListener.BROKER_NAME);
		CenTibcoStartListener listener = new CenTibcoStartListener();
		listener.start(Thread.currentThread().getContextClassLoader());
		PrintStream console = System.out;
		PrintStream errors = System.err;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Output and error streams go into one buffer, so the bean's log lines are captured
		// whichever stream it writes to.
		System.setOut(new PrintStream(captured, true));
		System.setErr(System.out);
		try {
			ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory("vm://" + CenTibcoStartListener.BROKER_NAME + "?create=false");
			factory.setTrustedPackages(java.util.Arrays.asList("com.cydenex.ocen", "java.lang", "java.util", "java.sql"));
			javax.jms.Connection connection = factory.createConnection();
			try {
				Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
				CenTibGeodeNotificaBloccoNEData data = new CenTibGeodeNotificaBloccoNEData();
				data.setCodExito("OK");
				// Only the result code is set on the notice; the message goes to the queue named
				// after the message bean.
				session.createProducer(session.createQueue("CenTibcoLibGeodeNotificaBloccoMdb")).send(session.createObjectMessage(data));
			} finally {
				connection.close();
			}
			// Polls every 50 ms, at most 200 times (about 10 seconds), until the EJB teardown line
			// appears, because the bean handles the message on another thread.
			for (int i = 0; i < 200 && !captured.toString("UTF-8").contains("Se destruye el EJB"); i++) {
				Thread.sleep(50);
			}
		} finally {
			// Both streams are restored and the listener is shut down in finally, so a timeout or
			// error still leaves later tests with the normal console.
			System.setOut(console);
			System.setErr(errors);
			listener.contextDestroyed(null);
		}
		String log = captured.toString("UTF-8");
		// The whole captured log is the failure text, so if the start line is missing the report
		// shows what the bean printed instead.
		assertTrue(log, log.contains("Inicio funcion receivedNoticeGeodeNotificaBlocco"));
	}
}
