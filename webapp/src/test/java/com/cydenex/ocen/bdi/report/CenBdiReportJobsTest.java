/*
 * Exercises the report services end to end by posting XML requests to servlets and then checking
 * the response's errorcode attribute and the rows left in the report tables. Each test stands
 * alone and builds its own data, using System.nanoTime to make names unique across runs. One test
 * calls the merged-PDF servlet's doPost directly, with request and response proxies built by stub.
 * Another starts a local HTTPS server with a freshly generated self-signed key so that the
 * dashboard client has something real to connect to.
 */
package com.cydenex.ocen.bdi.report;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.http.client.methods.HttpGet;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.CenBdiServlet;
import com.cydenex.ocen.bdi.dashboard.helper.CenBdiDashboardHelper;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportImprMultiPdfServlet;
import com.lowagie.text.Document;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * BDI-27: definici&oacute;n de un informe con sus criterios por CenBdiReportInsertUpdate.
 */
public class CenBdiReportJobsTest {

	@Test
	public void reportTemplateIsDefinedWithItsCriteria() throws Exception {
		String name = "Informe " + System.nanoTime();
		// Id -1 asks for a new template. It carries one mandatory FECHA criterion with accion 1
		// and id_criteria -1.
		Element root = post(new CenBdiServlet(), "CenBdiReportInsertUpdate", "<Global><Detail>"
				+ "<id_informe_plantilla>-1</id_informe_plantilla><descripcion>" + name + "</descripcion><plantilla>1</plantilla>"
				+ "<nodo>1</nodo><tipo_informe>XLS</tipo_informe><clase_informe>GEN</clase_informe><modulo>BDI</modulo>"
				+ "<optimist_lock>1</optimist_lock><activo>1</activo><almacenar>0</almacenar><envio_content>0</envio_content></Detail>"
				+ "<criteriaList><dataCriteria><id_criteria>-1</id_criteria><orden>1</orden><description>Fecha</description>"
				+ "<id_type_criteria>FECHA</id_type_criteria><opcional>0</opcional><opcional_dep>0</opcional_dep><accion>1</accion>"
				+ "<optimist_lock>1</optimist_lock></dataCriteria></criteriaList></Global>");
		// The expected errorcode is the empty string. The extendederrormessage attribute becomes
		// the failure text, so a rejected save shows the server's reason.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The generated template id comes back in the response and keys both database checks
		// below.
		Long id = Long.valueOf(text(root, "id_informe_plantilla"));
		assertEquals(name, query("SELECT DESCRIPCION FROM CENBDT_INFORME_PLANTILLA WHERE COD_INFORME_PLANTILLA = ?", id));
		assertEquals("FECHA", query("SELECT ID_TIPO_CRITERIO FROM CENBDT_INFORME_CRITERIO WHERE COD_INFORME_PLANTILLA = ?", id));
	}

	/**
	 * Saving a report sending that no longer exists (another user deleted it) answers an error, not a result for a sending
	 * that was not saved.
	 */
	@Test
	public void sendingThatNoLongerExistsIsRefused() throws Exception {
		String offset = "<n_ano>0</n_ano><n_mes>0</n_mes><n_dia>0</n_dia><n_hora>0</n_hora>";
		// This request goes to the CenBdiServlet in the comun.servlets package, not the one
		// imported. Sending 998401 is expected to have no row.
		Element root = post(new com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet(), "CenBdiReportCreateUpdateSending",
				"<InformeEnvioList><InformeEnvio><id_envio>998401</id_envio><id_informe_conf>1</id_informe_conf><id_grupo_correo>1</id_grupo_correo>"
				+ "<activo>1</activo><periodicidad>D</periodicidad><n_periodicidad>1</n_periodicidad><fec_referencia>2031-05-01 00:00:00</fec_referencia>"
				+ "<fec_ult_generacion>2031-05-01 00:00:00</fec_ult_generacion><periodicidad_desde>D</periodicidad_desde>"
				+ "<periodicidad_hasta>D</periodicidad_hasta><optimist_lock>1</optimist_lock><DesfaseInicial>" + offset + "</DesfaseInicial>"
				+ "<DesfaseDesde>" + offset + "</DesfaseDesde><DesfaseHasta>" + offset + "</DesfaseHasta></InformeEnvio></InformeEnvioList>");
		assertEquals("-100", root.getAttribute("errorcode"));
	}

	/**
	 * BDI-27: a report of a panel configuration that is changed (accion 2) stays in its configuration, not moved to the
	 * configuration whose id equals the report's.
	 */
	@Test
	public void panelReportThatIsChangedStaysInItsPanel() throws Exception {
		// The format slots, in order, are id_configure, the panel's optimist_lock, accion,
		// id_config_informe and visible.
		String panel = "<global><detail><id_configure>%s</id_configure><description>Panel</description><des_panel>P" + System.nanoTime()
				+ "</des_panel><modulo>BDI</modulo><id_arbol_virtual>1</id_arbol_virtual><active>1</active><optimist_lock>%s</optimist_lock>"
				+ "</detail><informesList><dataInforme><accion>%s</accion><id_config_informe>%s</id_config_informe><id_informe>990027</id_informe>"
				+ "<cod_informe_plantilla>990027</cod_informe_plantilla><visible>%s</visible><optimist_lock>1</optimist_lock><oficial>0</oficial>"
				+ "</dataInforme></informesList></global>";
		// The first save creates the panel (id -1) together with a new report link (accion 1, link
		// id -1, visible 1).
		Element root = post(new CenBdiServlet(), "CenBdiConfigPanelInsertUpdate", String.format(panel, "-1", "1", "1", "-1", "1"));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		String configure = text(root, "id_configure");
		// This reads back the link id that was generated for the new panel.
		String report = query("SELECT ID_CONFIG_INFORME FROM CENBDT_CONFIG_PANEL_INFORMES WHERE ID_CONFIGURACION = ?", Long.valueOf(configure));
		// The second save keeps the same panel and changes the existing link with accion 2 and
		// visible 0. For example, with panel 5 and link 7, the body carries id_configure 5, accion
		// 2 and id_config_informe 7.
		root = post(new CenBdiServlet(), "CenBdiConfigPanelInsertUpdate", String.format(panel, configure, "1", "2", report, "0"));
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The link must still point at its own panel, whatever the link id is.
		assertEquals(configure, query("SELECT ID_CONFIGURACION FROM CENBDT_CONFIG_PANEL_INFORMES WHERE ID_CONFIG_INFORME = ?", Long.valueOf(report)));
	}

	/**
	 * A document path whose ".." leads out of the report folder (here the working directory) is listed on the error page
	 * of the merged PDF, not read into it.
	 */
	@Test
	public void documentPathOutOfTheReportFolderIsNotRead() throws Exception {
		// The document has two pages, so if it were merged the output would have more than the
		// single error page.
		File pdf = File.createTempFile("documento", ".pdf");
		pdf.deleteOnExit();
		Document document = new Document();
		PdfWriter.getInstance(document, new FileOutputStream(pdf));
		document.open();
		document.add(new Paragraph("Documento"));
		document.newPage();
		document.add(new Paragraph("Documento"));
		document.close();
		// This path is relative to the working directory, so it climbs out through "..". For
		// example, /work against /tmp/documento1.pdf gives ../tmp/documento1.pdf.
		String path = Paths.get("").toAbsolutePath().relativize(pdf.toPath()).toString();
		ByteArrayInputStream body = new ByteArrayInputStream(("<content user=\"1\"><opciones><cabecera>Informe</cabecera></opciones>"
				+ "<documentos><documento><ruta>" + path + "</ruta></documento></documentos></content>").getBytes("UTF-8"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The proxies hand the servlet only these streams. Body bytes come from the array, and
		// written bytes go into out.
		new CenBdiGenReportImprMultiPdfServlet().doPost(stub(HttpServletRequest.class, new ServletInputStream() {
			public int read() {
				return body.read();
			}

			public boolean isFinished() {
				// The stream counts as finished once every body byte has been read.
				return body.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		}), stub(HttpServletResponse.class, new ServletOutputStream() {
			public void write(int b) {
				out.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		}));
		// One page means the path was only listed on the error page and the two-page file was not
		// appended.
		assertEquals("only the page listing the path", 1, new PdfReader(out.toByteArray()).getNumberOfPages());
	}

	/** The dashboard client reaches a dashboard server with a self-signed certificate over a TLS that Java 17 allows. */
	@Test
	public void dashboardClientReachesTheDashboardServer() throws Exception {
		// Only the temporary name is kept, so keytool creates the keystore at that path itself.
		File keyStore = File.createTempFile("dashboard", ".p12");
		keyStore.delete();
		keyStore.deleteOnExit();
		new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-keystore", keyStore.getPath(), "-storepass",
				"dashboard", "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1").start().waitFor();
		KeyManagerFactory keys = KeyManagerFactory.getInstance("SunX509");
		keys.init(KeyStore.getInstance(keyStore, "dashboard".toCharArray()), "dashboard".toCharArray());
		// With null trust managers and a null random source, the defaults are used. Only the
		// server side needs the key.
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keys.getKeyManagers(), null, null);
		// Port 0 lets the system pick a free port, which is read back when the URL is built.
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(context));
		// Every path answers 200 with no body, since a length of -1 sends no content.
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
		try {
			// A 200 status proves that the client completed the TLS handshake against the
			// self-signed certificate.
			assertEquals(200, CenBdiDashboardHelper.createClient().execute(new HttpGet("https://127.0.0.1:" + server.getAddress().getPort()
					+ "/controlpanel/api/dashboards")).getStatusLine().getStatusCode());
		}
		finally {
			// Stopping in finally frees the port even when the assertion fails.
			server.stop(0);
		}
	}

	/** A request or response whose only stream is the one given. */
	@SuppressWarnings("unchecked")
	private static <T> T stub(Class<T> type, Object stream) {
		// The proxy returns the given stream for any method whose name ends in "Stream", such as
		// getInputStream or getOutputStream. It returns FALSE for methods that return a boolean
		// and null for all others.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> method.getName()
				.endsWith("Stream") ? stream : method.getReturnType() == boolean.class ? Boolean.FALSE : null);
	}
}
