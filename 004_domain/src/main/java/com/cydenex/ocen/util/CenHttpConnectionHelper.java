package com.cydenex.ocen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;

/**
 * Peticiones a servidores HTTP (HttpURLConnection): se env&iacute;an las l&iacute;neas de datos en el cuerpo
 * y se devuelve la respuesta como texto o como stream.
 */
public class CenHttpConnectionHelper {

	/** Formato del contenido que se acepta como respuesta. */
	private static final String _ACCEPT_CONTENT_TYPE = "Accept";
	/** Formato del contenido que se env&iacute;a. */
	private static final String _REQUEST_CONTENT_TYPE = "Content-Type";
	private static final String _AUTHORIZATION = "Authorization";
	private static final String _TYPE_AUTHORIZATION = "Basic ";
	/** Clave de hOptionalInterfaceData con "usuario:contrase&ntilde;a" para la autenticaci&oacute;n b&aacute;sica. */
	private static final String _USER_PASS = "userPass";

	protected CenHttpConnectionHelper() {
	}

	/**
	 * @param hOptionalInterfaceData datos opcionales de la llamada ("userPass": usuario:contrase&ntilde;a).
	 * @return la respuesta del servidor como texto.
	 */
	public static String obtainStringDataFromHttpUrl(String szUrl, List additionalDataLineList, String szInputType,
			String szOutputType, String szRequestMethod, Map hOptionalInterfaceData) throws IOException {
		return inputStreamToString(obtainInputStreamDataFromHttpUrl(szUrl, additionalDataLineList, szInputType, szOutputType,
				szRequestMethod, hOptionalInterfaceData));
	}

	/**
	 * @return el stream de la respuesta del servidor, que cierra quien lo recibe.
	 * @throws IOException si la URL no es v&aacute;lida, la conexi&oacute;n falla o el servidor responde con error.
	 */
	public static InputStream obtainInputStreamDataFromHttpUrl(String szUrl, List additionalDataLineList, String szInputType,
			String szOutputType, String szRequestMethod, Map hOptionalInterfaceData) throws IOException {
		HttpURLConnection objHttpConn = (HttpURLConnection) new URL(szUrl).openConnection();
		objHttpConn.setUseCaches(false);
		if (hOptionalInterfaceData != null && hOptionalInterfaceData.get(_USER_PASS) != null) {
			String userPass = (String) hOptionalInterfaceData.get(_USER_PASS);
			objHttpConn.setRequestProperty(_AUTHORIZATION,
					_TYPE_AUTHORIZATION + Base64.getEncoder().encodeToString(userPass.getBytes(StandardCharsets.UTF_8)));
		}
		sendHttpRequest(objHttpConn, szRequestMethod, additionalDataLineList, szInputType, szOutputType);
		return objHttpConn.getInputStream();
	}

	/**
	 * Prepara y env&iacute;a la petici&oacute;n: m&eacute;todo, tipos de contenido y, si hay, las l&iacute;neas de datos en
	 * el cuerpo (una por l&iacute;nea).
	 */
	protected static void sendHttpRequest(HttpURLConnection objHttpConn, String szRequestMethod, List additionalDataLineList,
			String szInputType, String szOutputType) throws IOException {
		if (szRequestMethod != null) {
			objHttpConn.setRequestMethod(szRequestMethod.toUpperCase());
		}
		if (szInputType != null) {
			objHttpConn.setRequestProperty(_ACCEPT_CONTENT_TYPE, szInputType);
		}
		if (szOutputType != null) {
			objHttpConn.setRequestProperty(_REQUEST_CONTENT_TYPE, szOutputType);
		}
		if (additionalDataLineList != null && !additionalDataLineList.isEmpty()) {
			objHttpConn.setDoOutput(true);
			PrintWriter pwRequest = new PrintWriter(objHttpConn.getOutputStream());
			try {
				for (int index = 0; index < additionalDataLineList.size(); index++) {
					pwRequest.println(additionalDataLineList.get(index));
				}
			}
			finally {
				pwRequest.close();
			}
		}
	}

	/**
	 * Lee el stream hasta el final (y lo cierra) y lo devuelve como texto, en ISO-8859-1: la
	 * codificaci&oacute;n con la que responden los servlets (isf.servlets.characterEncoding).
	 */
	public static String inputStreamToString(InputStream objInputStream) throws IOException {
		Reader reader = new InputStreamReader(objInputStream, StandardCharsets.ISO_8859_1);
		try {
			StringBuilder result = new StringBuilder();
			char[] buffer = new char[2048];
			int read;
			while ((read = reader.read(buffer)) != -1) {
				result.append(buffer, 0, read);
			}
			return result.toString();
		}
		finally {
			reader.close();
		}
	}
}
