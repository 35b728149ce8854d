package com.cydenex.ocen.util;

import isf.util.log.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Llamada por HTTP a un servicio de la aplicaci&oacute;n (arquitectura v1.0): se env&iacute;a el XML de la
 * petici&oacute;n por POST al servlet y se devuelve el XML del resultado.
 */
public final class CenCallServiceV10 {

	/** Fichero de propiedades con la URL base de los servlets (clave serviceBaseUrl). */
	private static final String _PROPERTIES = "ocen.util.HTTPClient";
	private static final String _BASE_URL_KEY = "serviceBaseUrl";
	private static final String _DEFAULT_BASE_URL = "http://127.0.0.1:8080";

	private CenCallServiceV10() {
	}

	/**
	 * @param szServlet ruta del servlet, p.ej. "/servlet/com...CenBdiBdmServlet".
	 * @param szXmlRequest XML de la petici&oacute;n (ISO-8859-1).
	 * @param szBaseUrl URL base del servidor; vac&iacute;a o null toma la configurada.
	 * @return el XML del resultado, o null si la llamada falla (el error queda en el log).
	 */
	public static String callServiceAsString(String szServlet, String szXmlRequest, String szBaseUrl) {
		String base = szBaseUrl;
		if (base == null || base.trim().length() == 0) {
			base = CenFilePropertiesHelper.getPropertyWithoutException(_PROPERTIES, _BASE_URL_KEY);
		}
		if (base == null || base.trim().length() == 0) {
			base = _DEFAULT_BASE_URL;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(base.trim() + szServlet).openConnection();
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/xml; charset=ISO-8859-1");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(szXmlRequest.getBytes(StandardCharsets.ISO_8859_1));
			}
			finally {
				out.close();
			}
			return CenHttpConnectionHelper.inputStreamToString(conn.getInputStream());
		}
		catch (IOException e) {
			Log.getInstance().error("Error calling " + base + szServlet + ": " + e);
			return null;
		}
	}
}
