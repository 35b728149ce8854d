package com.cydenex.ocen.bdi;

import static com.cydenex.ocen.bdi.BdiJobRequests.query;
import static com.cydenex.ocen.bdi.BdiJobRequests.update;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

import com.cydenex.ocen.bdi.bdm.domain.CenBdiDeleteMeasurementMain;
import com.cydenex.ocen.bdi.bdm.helper.CenBdmDownloadMeasurementServlet;
import com.cydenex.ocen.bdi.report.servlets.CenBdiGenReportTemplateServlet;

/**
 * Settings and page templates that ship with the web app: a batch program runs with its own settings
 * node, and the download and report servlets answer an unknown id with their error page.
 */
public class ShippedSettingsAndPagesTest {

	/** BDI-18: the purge batch reads its node (ocen.bdi.bdm.CenBdiDeleteMeasurement) and ends its run as OK. */
	@Test
	public void deleteMeasurementBatchRunsWithItsSettings() throws Exception {
		update("DELETE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG = 9230018");
		update("DELETE FROM CENBDT_LOG_CONFIG WHERE ID_LOG_CONFIG = 9230018 OR CODE = 'OCENMDEL'");
		update("INSERT INTO CENBDT_LOG_CONFIG (ID_LOG_CONFIG, TYPE, MODULE, CODE, ACTIVE, ENABLE_EXECUTION, OPTIMIST_LOCK) "
				+ "VALUES (9230018, 'B', 'BDI', 'OCENMDEL', 1, 1, 1)");
		CenBdiDeleteMeasurementMain.main(new String[0]);
		assertEquals("OK", query("SELECT STATE FROM CENBDT_LOG_EXE WHERE ID_LOG_CONFIG = 9230018"));
	}

	/** BDI-17: a download that no row holds is answered with the error page and its message. */
	@Test
	public void downloadOfAnUnknownIdAnswersTheErrorPage() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("ID_DESCARGA", "x");
		params.put("SEP_CAMPO", ";");
		params.put("FOR_FECHA", "dd/MM/yyyy");
		params.put("SEP_DEC", ",");
		params.put("SEP_MIL", ".");
		String page = post(new CenBdmDownloadMeasurementServlet(), params);
		assertTrue(page, page.contains("<h3>Error</h3>"));
		assertTrue(page, message(page).length() > 0);
	}

	/** BDI-28: a report that no configuration holds is answered with the error page and its message. */
	@Test
	public void reportOfAnUnknownIdAnswersTheErrorPage() throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", "999999923");
		params.put("u", "1");
		String page = post(new CenBdiGenReportTemplateServlet(), params);
		assertTrue(page, page.contains("<h3>Error</h3>"));
		assertTrue(page, message(page).contains("999999923"));
	}

	/** The message the servlet puts in the page: the second paragraph of the error page. */
	private static String message(String page) {
		String[] parts = page.split("<p>");
		return parts.length > 2 ? parts[2].substring(0, parts[2].indexOf("</p>")).trim() : "";
	}

	/** Posts a form to the servlet and returns the page it writes to its output stream. */
	private static String post(HttpServlet servlet, final Map<String, String> params) throws Exception {
		HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					switch (method.getName()) {
					case "getMethod":
						return "POST";
					case "getProtocol":
						return "HTTP/1.1";
					case "getQueryString":
						return params.isEmpty() ? null : "q";
					case "getParameter":
						return params.get(args[0]);
					case "getParameterValues":
						return params.containsKey(args[0]) ? new String[] { params.get(args[0]) } : null;
					case "getRemoteAddr":
						return "127.0.0.1";
					default:
						return null;
					}
				});
		final ByteArrayOutputStream body = new ByteArrayOutputStream();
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
		HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(getLoader(),
				new Class<?>[] { HttpServletResponse.class }, (proxy, method, args) -> {
					if ("getOutputStream".equals(method.getName())) {
						return out;
					}
					if (method.getReturnType() == boolean.class) {
						return false;
					}
					return null;
				});
		servlet.service(request, response);
		return body.toString("ISO-8859-1");
	}

	private static ClassLoader getLoader() {
		return ShippedSettingsAndPagesTest.class.getClassLoader();
	}
}
