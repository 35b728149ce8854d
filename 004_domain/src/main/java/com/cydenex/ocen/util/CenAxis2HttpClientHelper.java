package com.cydenex.ocen.util;

import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.rmi.RemoteException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.apache.axis2.client.Options;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.MessageContext;
import org.apache.axis2.context.OperationContext;
import org.apache.axis2.transport.http.HTTPConstants;
import org.apache.axis2.wsdl.WSDLConstants;
import org.apache.commons.httpclient.ConnectTimeoutException;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;

/**
 * Configuraci&oacute;n del cliente HTTP de los stubs Axis2 de los servicios web externos: conexiones,
 * autenticaci&oacute;n b&aacute;sica, tiempos m&aacute;ximos y traza de los mensajes SOAP enviados y recibidos.
 */
public final class CenAxis2HttpClientHelper {

	private CenAxis2HttpClientHelper() {
	}

	/**
	 * Da al stub un cliente HTTP propio, reutilizado entre llamadas.
	 * @param szMaxConnectionsPerHost conexiones simult&aacute;neas por servidor.
	 * @param iMaxTotalConnections conexiones simult&aacute;neas en total (negativo: las de por defecto).
	 */
	public static void configureHttpClient(Stub stub, String szMaxConnectionsPerHost, int iMaxTotalConnections) {
		MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
		HttpConnectionManagerParams params = manager.getParams();
		if (String_helper.isNumeric(szMaxConnectionsPerHost)) {
			params.setDefaultMaxConnectionsPerHost(Integer.parseInt(szMaxConnectionsPerHost.trim()));
		}
		if (iMaxTotalConnections > 0) {
			params.setMaxTotalConnections(iMaxTotalConnections);
		}
		Options options = stub._getServiceClient().getOptions();
		options.setProperty(HTTPConstants.REUSE_HTTP_CLIENT, Boolean.TRUE);
		options.setProperty(HTTPConstants.CACHED_HTTP_CLIENT, new HttpClient(manager));
	}

	/** Autenticaci&oacute;n b&aacute;sica (preventiva: la cabecera Authorization va en cada llamada). */
	public static void configureBasicAuthentication(Stub stub, String szUser, String szPassword) {
		String credentials = (szUser != null ? szUser : "") + ":" + (szPassword != null ? szPassword : "");
		List<Header> headers = new ArrayList<Header>();
		headers.add(new Header("Authorization",
				"Basic " + Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8))));
		stub._getServiceClient().getOptions().setProperty(HTTPConstants.HTTP_HEADERS, headers);
	}

	/** Tiempo m&aacute;ximo de conexi&oacute;n, de espera de respuesta y de la llamada, en milisegundos. */
	public static void configureTimeouts(Stub stub, long lTimeoutMillis) {
		Options options = stub._getServiceClient().getOptions();
		options.setTimeOutInMilliSeconds(lTimeoutMillis);
		options.setProperty(HTTPConstants.SO_TIMEOUT, Integer.valueOf((int) lTimeoutMillis));
		options.setProperty(HTTPConstants.CONNECTION_TIMEOUT, Integer.valueOf((int) lTimeoutMillis));
	}

	/**
	 * Conserva los mensajes de la &uacute;ltima llamada para printRequest/printResponse (el contexto de
	 * la operaci&oacute;n no se limpia al terminar).
	 */
	public static void enablePrintMessages(Stub stub) {
		stub._getServiceClient().getOptions().setCallTransportCleanup(false);
	}

	/** @return el sobre SOAP enviado en la &uacute;ltima llamada ("" si no hay). */
	public static String printRequest(Stub stub) {
		return printMessage(stub, WSDLConstants.MESSAGE_LABEL_OUT_VALUE);
	}

	/** @return el sobre SOAP recibido en la &uacute;ltima llamada ("" si no hay). */
	public static String printResponse(Stub stub) {
		return printMessage(stub, WSDLConstants.MESSAGE_LABEL_IN_VALUE);
	}

	private static String printMessage(Stub stub, String szLabel) {
		try {
			OperationContext context = stub._getServiceClient().getLastOperationContext();
			MessageContext message = context != null ? context.getMessageContext(szLabel) : null;
			return message != null && message.getEnvelope() != null ? message.getEnvelope().toString() : "";
		}
		catch (Exception e) {
			return "";
		}
	}

	/** @return true si la llamada fall&oacute; por agotar el tiempo m&aacute;ximo. */
	public static boolean isTimeoutError(RemoteException e) {
		for (Throwable cause = e; cause != null; cause = cause.getCause()) {
			if (cause instanceof SocketTimeoutException || cause instanceof ConnectTimeoutException
					|| cause instanceof InterruptedIOException) {
				return true;
			}
			if (cause.getCause() == cause) {
				break;
			}
		}
		return false;
	}
}
