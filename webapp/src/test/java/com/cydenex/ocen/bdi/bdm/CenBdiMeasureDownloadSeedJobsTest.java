/*
 * Tests two services against seeded rows: the acquisition-point list of a location and the
 * fixed-format measurement download. Both tests first call measure() to rewrite one measure row,
 * then add the rows their service reads. The list test posts XML through the shared post helper
 * and reads the reply element. The download test cannot use that helper, so get builds proxy
 * request and response objects and captures the bytes the servlet writes.
 */
package com.cydenex.ocen.bdi.bdm;

import static com.cydenex.ocen.bdi.BdiJobRequests.post;
import static com.cydenex.ocen.bdi.BdiJobRequests.text;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.w3c.dom.Element;

import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementServlet;
import com.cydenex.ocen.bdi.bdm.servlets.CenBdiBdmServlet;

/**
 * BDI-11 y BDI-17 sobre la semilla y el esquema entregados: la lista de puntos de adquisici&oacute;n de una
 * ubicaci&oacute;n (TO_NUMBER de functions.sql) y la descarga de formato fijo FOR01 (constantes de descarga, vista
 * de formatos de fecha).
 */
public class CenBdiMeasureDownloadSeedJobsTest {

	/**
	 * Measure code shared by both tests; measure() deletes and re-inserts it so repeated runs
	 * start from the same row.
	 */
	private static final long MEASURE = 9917011L;

	/**
	 * Deletes before inserting so a row left by an earlier run cannot cause a duplicate-key
	 * failure. The row points at location, origin and parameter 991711, which the list test then
	 * makes sure exist.
	 */
	private static void measure() throws Exception {
		update("DELETE FROM CENBDM_MEDIDAS WHERE COD_MEDIDA = ?", MEASURE);
		update("INSERT INTO CENBDM_MEDIDAS (COD_MEDIDA, DES_MEDIDA, ID_UBICACION, COD_TIPO_MEDIDA, COD_PERIODO, COD_ORIGEN, COD_PARAM,"
				+ " OPTIMIST_LOCK) VALUES (?, 'Caudal 17', 991711, 1, 3, 991711, 991711, 1)", MEASURE);
	}

	/** BDI-11 */
	@Test
	public void acquisitionPointsOfALocationListItsMeasure() throws Exception {
		measure();
		// MERGE with KEY inserts or overwrites the location, so the test passes whether or not the
		// row was already seeded.
		update("MERGE INTO CENBDM_UBICACION (ID_UBICACION, COD_UBICACION, COD_TIPO_UBICACION) KEY (ID_UBICACION) VALUES (991711, 991711, 1)");
		update("MERGE INTO CENBDM_MEDIDAS_ORIGEN (COD_ORIGEN, DES_ORIGEN) KEY (COD_ORIGEN) VALUES (991711, 'Origen 17')");
		update("MERGE INTO CENBDM_MEDIDAS_PARAM (COD_PARAM, DES_PARAM) KEY (COD_PARAM) VALUES (991711, 'Caudal')");
		// Asks for the acquisition points of position 991711 with position type 1, the location
		// the measure row was given.
		Element root = post(new CenBdiBdmServlet(), "CenBdiGetAcqPoints", "<Md_Select_P_A><Md_Position_Type>1</Md_Position_Type>"
				+ "<Md_Position>991711</Md_Position></Md_Select_P_A>");
		// Expects an empty errorcode, with the extended error message shown as the failure text if
		// the call fails.
		assertEquals(root.getAttribute("extendederrormessage"), "", root.getAttribute("errorcode"));
		// The list must contain the measure inserted by measure(), matched through its location.
		assertEquals(String.valueOf(MEASURE), text(root, "MD_CODE"));
	}

	/**
	 * BDI-17: con la coma decimal pedida (SEP_DEC COM), TO_CHAR(valor, formato, 'NLS_NUMERIC_CHARACTERS = ...') la escribe,
	 * tambi&eacute;n sin separador de miles (SEP_MIL NUL).
	 */
	@Test
	public void fixedFormatDownloadWritesTheReadings() throws Exception {
		// The deletes clear the download, its measure link and the measure's readings, so the
		// single reading inserted below is the only one in the output.
		measure();
		update("DELETE FROM CENBDM_DESCARGA WHERE ID_DESCARGA = 991701");
		update("DELETE FROM CENBDM_DESCARGA_MEDIDAS WHERE ID_DESCARGA = 991701");
		update("DELETE FROM CENBDM_MEDICION_S WHERE COD_MEDIDA = ?", MEASURE);
		// Download type, format type and format are read from global constants in
		// CENBDT_GLOBAL_CTE rather than written as literal values.
		update("INSERT INTO CENBDM_DESCARGA (ID_DESCARGA, DES_DESCARGA, TIPO_DESCARGA, TIPO_FORMATO, FORMATO_PRE, OPTIMIST_LOCK) VALUES"
				+ " (991701, 'caudal17', (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDM_type_download_text'),"
				+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_TYPE'),"
				+ " (SELECT VALOR FROM CENBDT_GLOBAL_CTE WHERE GLOBAL_CTE = 'BDI_DOWNLOAD_MEASUREMENT_FIXED_FORMAT_FOR01'), 1)");
		// Links the measure to download 991701 as its first column (ORDEN 1).
		update("INSERT INTO CENBDM_DESCARGA_MEDIDAS (ID_DESCARGA_MED, ID_DESCARGA, COD_MEDIDA, ORDEN) VALUES (991701, 991701, ?, 1)", MEASURE);
		// One reading of 12.5 at 10:00 on 2031-03-01, inside the date range the parameters ask
		// for.
		update("INSERT INTO CENBDM_MEDICION_S (COD_PART_MES_AGR, COD_MEDIDA, FECHA, VALOR, FLAG) VALUES"
				+ " (CENBDM_F_MESAGRCODE(TIMESTAMP '2031-03-01 10:00:00', 0), ?, TIMESTAMP '2031-03-01 10:00:00', 12.5, 0)", MEASURE);
		// Request parameters read by the servlet through getParameter in the proxy request built
		// by get.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ID_DESCARGA", "991701");
		params.put("SEP_CAMPO", "PYC");
		params.put("FOR_FECHA", "1");
		params.put("SEP_DEC", "COM");
		params.put("SEP_MIL", "PUN");
		params.put("TIPO_FICHERO", "TXT");
		params.put("FEC_INI_MED", "01/03/2031");
		params.put("FEC_FIN_MED", "02/03/2031");
		// Expected text is a header line with FECHA and the measure description, then one line
		// with the reading's date and time and 12.5 written with a comma and two decimals.
		assertEquals("FECHA;Caudal 17\n01/03/2031 10:00:00;12,50\n", get(params));
		// 12.5 is below a thousand, so the output is the same with no thousands separator.
		params.put("SEP_MIL", "NUL");
		assertEquals("FECHA;Caudal 17\n01/03/2031 10:00:00;12,50\n", get(params));
	}

	/** La p&aacute;gina o el fichero que el servlet escribe en su salida para los par&aacute;metros dados. */
	private static String get(final Map<String, String> params) throws Exception {
		// Only these four request methods give values; getParameter looks up the map, so a name
		// not in it answers null. Every other method answers null.
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(loader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, method, args) -> {
					switch (method.getName()) {
					case "getMethod":
						// Answering GET makes HttpServlet.service dispatch the call to doGet.
						return "GET";
					case "getProtocol":
						return "HTTP/1.1";
					case "getParameter":
						return params.get(args[0]);
					case "getRemoteAddr":
						return "127.0.0.1";
					default:
						return null;
					}
				});
		// Collects every byte the servlet writes, so the result can be read once service returns.
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
		// isReady answers true and the write listener is ignored, since writing here is
		// synchronous into memory.
		final ServletOutputStream out = new ServletOutputStream() {
			public void write(int b) {
				body.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		};
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(loader(), new Class<?>[] { HttpServletResponse.class },
				(proxy, method, args) -> {
					// Only getOutputStream gives a real object; the servlet's output reaches body
					// only through it.
					if ("getOutputStream".equals(method.getName())) {
						return out;
					}
					// Boolean-returning methods answer FALSE because a proxy returning null for a
					// primitive boolean would throw NullPointerException.
					return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
				});
		new CenBdmDownloadMeasurementServlet().service(request, response);
		// Decodes as ISO-8859-1, which maps each byte to one character, so the expected strings
		// compare byte for byte.
		return body.toString("ISO-8859-1");
	}

	private static ClassLoader loader() {
		return CenBdiMeasureDownloadSeedJobsTest.class.getClassLoader();
	}
}
