/*
 * Exercises the load template services: one test stores a template with one field, and two drive
 * the online load by handing a file straight to the online servlet through proxy request and
 * response objects, then poll the online service until the background load reports an outcome. The
 * first poll, sent without a session key, returns the key that the later polls send. The stored
 * file is read back over a pooled JDBC connection so its bytes can be compared with the upload.
 */
package com.cydenex.ocen.bdi.comun;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.comun.domain.CenBdiPlantillaCargaOnlineServlet;
import com.cydenex.ocen.bdi.comun.servlets.CenBdiServlet;

import isf.db.Pool;

/**
 * BDI-34: alta de una plantilla de carga de datos desde Excel (CenBdiLoadTemplateInsUpService).
 */
public class CenBdiLoadTemplateJobsTest {

	@Test
	public void newTemplateIsInsertedWithItsFields() throws Exception {
		// The nanoTime suffix keeps the template code new on each run.
		String code = "PL" + System.nanoTime();
		// Id -1 asks for a new template and, inside fields_data, for a new field on column B of
		// sheet Hoja1.
		Element root = post(new CenBdiServlet(), "CenBdiLoadTemplateInsUpService", "<template_data>"
				+ "<id_plantilla_carga>-1</id_plantilla_carga><tipo_plantilla>1</tipo_plantilla><codigo>" + code + "</codigo>"
				+ "<descripcion>Plantilla de prueba</descripcion><activo>1</activo><tipo_acceso>L</tipo_acceso>"
				+ "<ruta_acceso>/tmp</ruta_acceso><nombre_fichero>carga.xlsx</nombre_fichero><borrar>0</borrar><renombrar>1</renombrar>"
				+ "<renombrar_error>0</renombrar_error><periodicidad>D</periodicidad><optimist_lock>1</optimist_lock>"
				+ "<convertir_csv>0</convertir_csv><separador_csv>;</separador_csv><concepto>P</concepto></template_data>"
				+ "<fields_data><register><id_plantilla_campo>-1</id_plantilla_campo><id_tipo_campo>2</id_tipo_campo>"
				+ "<hoja>Hoja1</hoja><columna>B</columna><activo>1</activo><optimist_lock>1</optimist_lock></register></fields_data>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The new template id comes back in the reply and keys both checks.
		Long id = Long.valueOf(text(root, "id_plantilla_carga"));
		assertEquals(code, query("SELECT CODIGO FROM CENBDT_PLANTILLA_CARGA WHERE ID_PLANTILLA_CARGA = ?", id));
		assertEquals("B", query("SELECT COLUMNA FROM CENBDT_PLANTILLA_CAMPOS WHERE ID_PLANTILLA_CARGA = ?", id));
	}

	/**
	 * BDI-34 online: the file posted to the online servlet is stored (through Oracle's empty LOB and its locator)
	 * and the online load service reads it as a workbook and loads it.
	 */
	@Test
	public void uploadedFileIsStoredAndLoaded() throws Exception {
		// The template takes the type registered for interface MAN_CARGA_OT.
		String type = query("SELECT ID_TIPO_PLANTILLA FROM CENBDT_TIPO_PLANTILLA_CARGA WHERE COD_INTERFAZ_UPDATE = 'MAN_CARGA_OT'");
		Element root = post(new CenBdiServlet(), "CenBdiLoadTemplateInsUpService", "<template_data>"
				+ "<id_plantilla_carga>-1</id_plantilla_carga><tipo_plantilla>" + type + "</tipo_plantilla><codigo>OL" + System.nanoTime()
				+ "</codigo><descripcion>Ordenes de trabajo</descripcion><activo>1</activo><tipo_acceso>D</tipo_acceso>"
				+ "<ruta_acceso>/tmp</ruta_acceso><nombre_fichero>ordenes.xlsx</nombre_fichero><borrar>0</borrar>"
				+ "<renombrar>0</renombrar><renombrar_error>0</renombrar_error><periodicidad>H</periodicidad><optimist_lock>1</optimist_lock>"
				+ "<convertir_csv>0</convertir_csv><separador_csv>;</separador_csv><concepto>P</concepto></template_data><fields_data/>");
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// A one-sheet workbook with a header cell and one data row, written to bytes so the upload
		// and the stored copy can be compared.
		XSSFWorkbook wb = new XSSFWorkbook();
		XSSFSheet sheet = wb.createSheet("Hoja1");
		sheet.createRow(0).createCell(0).setCellValue("Orden");
		sheet.createRow(1).createCell(0).setCellValue("OT-1");
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		wb.write(file);
		// Online load id above 900000000: a remainder of 12345 from nanoTime % 100000000 gives
		// 900012345.
		String online = Long.toString(900000000L + System.nanoTime() % 100000000L);
		// Map.of rejects null keys and values, so every parameter must have one.
		upload(file.toByteArray(), Map.of("fichero", "ordenes.xlsx", "id_plant_carga_online", online, "id_plantilla_carga",
				text(root, "id_plantilla_carga"), "user_id", "1", "tipo_carga", "O"));
		// The stored PLANTILLA_CARGA bytes must equal the file exactly.
		assertArrayEquals(file.toByteArray(), stored(online));
		String data = "<data><id_plantilla_carga_online>" + online + "</id_plantilla_carga_online>";
		// The first request, without id_key_session, replies with the key_session the polls send.
		String key = text(post(new CenBdiServlet(), "CenBdiPlantillaCargaOnlineService", data + "</data>"), "key_session");
		String state = "0";
		// Polls every 500 ms, at most 60 times (about 30 seconds), while the state stays 0; the
		// last reply stays in root.
		for (int i = 0; i < 60 && "0".equals(state); i++) {
			Thread.sleep(500);
			root = post(new CenBdiServlet(), "CenBdiPlantillaCargaOnlineService", data + "<id_key_session>" + key + "</id_key_session></data>");
			state = text(root, "estado");
		}
		// State 1 is expected; otherwise resultado_hilo becomes the failure message.
		assertEquals(text(root, "resultado_hilo"), "1", state);
		// The online row must end with PROCESADO 1.
		assertEquals("1", query("SELECT PROCESADO FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE ID_PLANTILLA_CARGA_ONLINE = ?", Long.valueOf(online)));
	}

	/** Posts the file to the online servlet with the parameters of its address, as the client's upload does. */
	private static void upload(byte[] file, Map<String, String> parameters) throws Exception {
		ByteArrayInputStream body = new ByteArrayInputStream(file);
		// Serves the bytes by blocking reads only: isFinished turns true once nothing is left,
		// isReady is always true and read listeners are ignored.
		ServletInputStream in = new ServletInputStream() {
			public int read() {
				return body.read();
			}

			public boolean isFinished() {
				return body.available() == 0;
			}

			public boolean isReady() {
				return true;
			}

			public void setReadListener(ReadListener listener) {
			}
		};
		// The request answers getInputStream, getParameter (null for a name not in the map) and
		// getMethod, and null for any other call; a method with a primitive return, such as
		// getContentLength, would make the proxy throw NullPointerException.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(CenBdiLoadTemplateJobsTest.class.getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> "getInputStream".equals(method.getName()) ? in
						: "getParameter".equals(method.getName()) ? parameters.get(args[0]) : "getMethod".equals(method.getName()) ? "POST" : null);
		// Any sendError from the servlet fails the test with the status it sent; every other
		// response call does nothing.
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(CenBdiLoadTemplateJobsTest.class.getClassLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					if ("sendError".equals(method.getName()))
						throw new AssertionError("online servlet answered " + args[0]);
					return null;
				});
		// The servlet is called directly with no container, so init is never run before doPost.
		new CenBdiPlantillaCargaOnlineServlet().doPost(request, response);
	}

	private static byte[] stored(String online) throws Exception {
		// Connection from the pool for dbcenbdi and test; the finally block hands it back even
		// when the query throws.
		Connection conn = Pool.getInstance().getConnection("dbcenbdi", "test");
		try (PreparedStatement ps = conn.prepareStatement("SELECT PLANTILLA_CARGA FROM CENBDT_PLANTILLA_CARGA_ONLINE WHERE ID_PLANTILLA_CARGA_ONLINE = ?")) {
			ps.setLong(1, Long.parseLong(online));
			try (ResultSet rs = ps.executeQuery()) {
				// null when the online row is missing, which makes the array comparison fail.
				return rs.next() ? rs.getBytes(1) : null;
			}
		}
		finally {
			Pool.getInstance().freeConnection("dbcenbdi", "test", conn);
		}
	}

	/**
	 * BDI-34 online: a file that is no workbook fails its load, and the client polling the load is told why.
	 */
	@Test
	public void failedOnlineLoadTellsTheClientWhy() throws Exception {
		String online = Long.toString(900000000L + System.nanoTime() % 100000000L);
		// Plain text under an xlsx name and template id 1: the upload is accepted and the failure
		// only shows in the load.
		upload("no es un libro".getBytes(), Map.of("fichero", "ordenes.xlsx", "id_plant_carga_online", online, "id_plantilla_carga", "1",
				"user_id", "1", "tipo_carga", "O"));
		String data = "<data><id_plantilla_carga_online>" + online + "</id_plantilla_carga_online>";
		String key = text(post(new CenBdiServlet(), "CenBdiPlantillaCargaOnlineService", data + "</data>"), "key_session");
		String message = null;
		// Polls until resultado_hilo is non-empty, at most 60 times at 500 ms; a null from text
		// keeps polling too.
		for (int i = 0; i < 60 && (message == null || message.isEmpty()); i++) {
			Thread.sleep(500);
			message = text(post(new CenBdiServlet(), "CenBdiPlantillaCargaOnlineService", data + "<id_key_session>" + key + "</id_key_session></data>"),
					"resultado_hilo");
		}
		assertTrue(message != null && !message.isEmpty());
	}
}
