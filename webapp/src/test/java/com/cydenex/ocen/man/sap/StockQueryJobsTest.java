/*
 * Runs this package's servlets and batch programs without a container. post() feeds a trame to a
 * servlet through proxy request and response objects and returns the body. sendToListener() runs a
 * batch while a local HTTP server records every trame it sends. Tests first delete and then seed
 * fixed rows, so reruns start clean, and then check the reply text or the flags the code under
 * test updates.
 */
package com.cydenex.ocen.man.sap;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.BeforeClass;
import org.junit.Test;

import com.cydenex.ocen.util.Properties_helper;
import com.sun.net.httpserver.HttpServer;

import isf.util.PropertiesLoader;

/**
 * MAN-25: la consulta de existencias de SAP (StockQuery) contesta con los almacenes, cantidades y
 * precio medio que la base de datos de SAP (su sustituta, la de ocen.mantenimiento.sap) guarda del
 * material pedido.
 */
public class StockQueryJobsTest {

	private static final String NODE = "ocen.mantenimiento.sap";

	/** A connection to SAP's database (its stand-in, that of ocen.mantenimiento.sap). */
	private static Connection sap() throws Exception {
		return DriverManager.getConnection(Properties_helper.getPropertyFromNode(NODE, "url"), Properties_helper.getPropertyFromNode(NODE, "user"),
				Properties_helper.getPropertyFromNode(NODE, "password"));
	}

	/**
	 * Seeds one material with two locations under P001, A001 holding 12.5 and A002 holding 3, plus
	 * a description and a price of 45.75, which the stock tests read.
	 */
	@BeforeClass
	public static void twoStoresOfOneMaterial() throws Exception {
		try (Connection con = sap(); Statement st = con.createStatement()) {
			st.execute("DELETE FROM MARD WHERE MATNR = '000000000000123456'");
			st.execute("DELETE FROM MAKT WHERE MATNR = '000000000000123456'");
			st.execute("DELETE FROM MBEW WHERE MATNR = '000000000000123456'");
			st.execute("INSERT INTO MARD VALUES ('000000000000123456', 'P001', 'A001', 12.5)");
			st.execute("INSERT INTO MARD VALUES ('000000000000123456', 'P001', 'A002', 3)");
			st.execute("INSERT INTO MAKT VALUES ('000000000000123456', 'VALVULA')");
			st.execute("INSERT INTO MBEW VALUES ('000000000000123456', 'P001', 45.75)");
		}
	}

	private static String query(String trame) throws Exception {
		return post(new StockQuery(), trame);
	}

	/** Env&iacute;a la trama como par&aacute;metro "trame" de un POST al servlet y devuelve lo que contesta. */
	static String post(HttpServlet servlet, String trame) throws Exception {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// Collects in memory everything the servlet writes; isReady is always true and the
		// listener is ignored, so writes stay synchronous.
		ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		// Answers getParameter("trame") with the trame, getParameterNames with that one name and
		// getMethod with POST, and returns null for every other call; a proxy throws when null is
		// returned for a primitive return type.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(StockQueryJobsTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> "getParameter".equals(method.getName())
						&& "trame".equals(args[0]) ? trame : "getParameterNames".equals(method.getName())
						? Collections.enumeration(Collections.singleton("trame")) : "getMethod".equals(method.getName()) ? "POST" : null);
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(StockQueryJobsTest.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> "getOutputStream".equals(method.getName()) ? out : null);
		servlet.service(request, response);
		// ISO-8859-1 maps each byte to one char, so the string length equals the number of bytes
		// written.
		return body.toString("ISO-8859-1");
	}

	@Test
	public void aMaterialAnswersItsStoresQuantitiesAndAveragePrice() throws Exception {
		String zeros = "0000000000000";
		String answer = query("1000123456");
		// One status character plus two records of 71: an 8-character location pair, a 13-digit
		// quantity, three 13-digit fields and an 11-digit price, so 2 * 71 + 1 = 143.
		assertEquals(2 * (8 + 13 + 3 * 13 + 11) + 1, answer.length());
		assertEquals("0", answer.substring(0, 1));
		// 12.5 shows as 0000000012500 and 45.75 as 00000004575, zero-padded with three and two
		// decimals; the three middle fields are all zeros.
		assertEquals(true, answer.contains("P001A0010000000012500" + zeros + zeros + zeros + "00000004575"));
		assertEquals(true, answer.contains("P001A0020000000003000" + zeros + zeros + zeros + "00000004575"));
	}

	@Test
	public void anUnknownMaterialAnswersNoData() throws Exception {
		assertEquals("1No data available for the supply.", query("1000999999"));
	}

	@Test
	public void aStockQueryLeavesNoConnectionToSapOpen() throws Exception {
		// The counting connection is open in both counts, so only a session the servlet leaves
		// open can change the result.
		try (Connection con = sap(); Statement st = con.createStatement()) {
			String sessions = "SELECT COUNT(*) FROM INFORMATION_SCHEMA.SESSIONS";
			ResultSet before = st.executeQuery(sessions);
			before.next();
			int open = before.getInt(1);
			query("1000123456");
			ResultSet after = st.executeQuery(sessions);
			after.next();
			assertEquals(open, after.getInt(1));
		}
	}

	/**
	 * MAN-25: la relaci&oacute;n valorada (Fin02, operaci&oacute;n S) de una reparaci&oacute;n mayor guarda como mano de
	 * obra y transporte los importes de las cuentas sexta y primera en el orden de la trama.
	 */
	@Test
	public void aMajorRepairStatementKeepsTheAccountsInTrameOrder() throws Exception {
		// Builds the trame from the S1000 prefix, thirteen left-justified header fields that
		// include statement ST95301, then MAJ00 and a 10-character request code.
		StringBuilder trame = new StringBuilder("S1000").append(String.format("%-20s%-10s%-20s%-50s%-70s%-20s%-10s%-10s%-10s%-20s%-25s%-40s%-12s",
				"WO95301", "1100000001", "JOB", "INST", "Reparacion", "C95301", "SUP", "APR", "CRE", "ZONA", "ST95301", "Contrata", "IO1"));
		trame.append("MAJ00").append(String.format("%-10s", "RQ1"));
		// Six accounts, 31000001 to 31000006, each with a 14-digit amount of i * 1000, so the
		// first carries 1000 and the sixth 6000.
		for (int i = 1; i <= 6; i++) {
			trame.append("3100000").append(i).append(String.format("%014d", i * 1000));
		}
		try (Connection con = sap(); Statement st = con.createStatement()) {
			st.execute("DELETE FROM ZSTATEMENT WHERE ZSTATEMENT_NO = 'ST95301'");
			st.execute("DELETE FROM ZLTCONTRACT WHERE ZSTATEMENT_NO = 'ST95301'");
			assertEquals("0", post(new Fin02(), trame.toString()));
			try (ResultSet rs = st.executeQuery("SELECT ZLABOUR, ZTRANSPORT FROM ZSTATEMENT WHERE ZSTATEMENT_NO = 'ST95301'")) {
				rs.next();
				// The sixth amount, 6000, must land in labour as 6.0, and the first, 1000, in
				// transport as 1.0.
				assertEquals("6.0 1.0", rs.getDouble(1) + " " + rs.getDouble(2));
			}
		}
	}

	/** A batch program run with the interface listener. */
	interface Batch {
		void run() throws Exception;
	}

	/**
	 * Runs the batch with the interface listener (listenerUrl of ocen.mantenimiento.sap) answering reply to every
	 * trame, and returns the trames it received.
	 */
	static List<String> sendToListener(String reply, Batch batch) throws Exception {
		// Synchronized because the server's handler thread adds to the list while the test thread
		// reads it afterwards.
		List<String> trames = Collections.synchronizedList(new ArrayList<String>());
		// Port 0 lets the system pick a free port, which is read back to build the listener URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			trames.add(new String(exchange.getRequestBody().readAllBytes(), "ISO-8859-1"));
			byte[] body = reply.getBytes("ISO-8859-1");
			// A length of -1 sends no body when reply is empty.
			exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		// Both property sets the loader keeps for the node get the local URL; in finally, the
		// value read from the first set is written back to both and the server is stopped, even if
		// the batch throws.
		Properties[] settings = { PropertiesLoader.getInstance().getProperties(NODE), PropertiesLoader.getInstance().getProperties(NODE + ".properties") };
		String listenerUrl = settings[0].getProperty("listenerUrl");
		try {
			for (Properties node : settings) {
				node.setProperty("listenerUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/listener");
			}
			batch.run();
		} finally {
			for (Properties node : settings) {
				node.setProperty("listenerUrl", listenerUrl);
			}
			server.stop(0);
		}
		return trames;
	}

	/**
	 * MAN-25: un movimiento de material (MaterialMovement) que el sistema de &oacute;rdenes acepta (su respuesta empieza
	 * por 0) queda marcado como enviado.
	 */
	@Test
	public void anAcceptedMaterialMovementIsMarkedSent() throws Exception {
		try (Connection con = sap(); Statement st = con.createStatement()) {
			st.execute("DELETE FROM MKPF WHERE MBLNR = '4900095301'");
			st.execute("DELETE FROM MSEG WHERE MBLNR = '4900095301'");
			st.execute("DELETE FROM MBEW WHERE MATNR = '000000000000095301'");
			st.execute("INSERT INTO MKPF VALUES ('4900095301', 'T95301', 'DTMMS', '20261216')");
			st.execute("INSERT INTO MSEG VALUES ('4900095301', '000000000000095301', '261', '0000560434', 2, 'OT95301', 10, 'P001', 'A001', ' ', 'SR1')");
			st.execute("INSERT INTO MBEW VALUES ('000000000000095301', 'P001', 5)");
			List<String> trames = sendToListener("0\n", () -> MaterialMovement.main(new String[0]));
			// Every trame from this run is counted, not only this movement's.
			assertEquals(1, trames.size());
			try (ResultSet rs = st.executeQuery("SELECT ZZDCSFLAG FROM MSEG WHERE MBLNR = '4900095301'")) {
				rs.next();
				assertEquals("Y", rs.getString(1));
			}
		}
	}

	/**
	 * MAN-25: un art&iacute;culo nuevo de SPMS (MaterialNewResend) se env&iacute;a con la descripci&oacute;n de su almac&eacute;n y,
	 * aceptado, deja de estar pendiente.
	 */
	@Test
	public void aNewArticleIsSentWithItsStoreDescription() throws Exception {
		try (Connection con = DriverManager.getConnection(Properties_helper.getPropertyFromNode(NODE, "spms.url"),
				Properties_helper.getPropertyFromNode(NODE, "spms.user"), Properties_helper.getPropertyFromNode(NODE, "spms.password"));
				Statement st = con.createStatement()) {
			st.execute("DELETE FROM PEMS_ARTICLE_BACK WHERE CODE_ARTICLE = 'ART95301'");
			st.execute("DELETE FROM ARTICLES WHERE CODE_ARTICLE = 'ART95301'");
			st.execute("DELETE FROM UNITS WHERE CODE_UNIT = 'U95'");
			st.execute("DELETE FROM STORES WHERE CODE_STORE = 'A95301'");
			st.execute("INSERT INTO PEMS_ARTICLE_BACK VALUES ('1', 'ART95301', 'A95301', 'NEW')");
			st.execute("INSERT INTO ARTICLES VALUES ('ART95301', 'VALVULA DE BOLA', 'VALVULA DE BOLA DE DOS PULGADAS', 'U95', NULL)");
			st.execute("INSERT INTO UNITS VALUES ('U95', 'UNIDAD')");
			st.execute("INSERT INTO STORES VALUES ('A95301', 'ALMACEN CENTRAL')");
			List<String> trames = sendToListener("0\n", () -> MaterialNewResend.main(new String[0]));
			// anyMatch lets other articles be sent in the same run; the match needs the store code
			// and its description joined by a single space.
			assertEquals(true, trames.stream().anyMatch(t -> t.contains("ART95301") && t.contains("A95301 ALMACEN CENTRAL")));
			try (ResultSet rs = st.executeQuery("SELECT STATUS FROM PEMS_ARTICLE_BACK WHERE CODE_ARTICLE = 'ART95301'")) {
				rs.next();
				// Acceptance changes the status from NEW to OLD.
				assertEquals("OLD", rs.getString(1));
			}
		}
	}
}
