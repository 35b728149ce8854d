package com.cydenex.ocen.interfaces.helper;

import com.cydenex.ocen.bdi.persistence.CenbdtInterfaseConfigNodo;
import com.cydenex.ocen.util.Exception_helper;

import isf.db.Pool;
import isf.util.log.Log;

import java.sql.Connection;

import javax.xml.namespace.QName;
import javax.xml.rpc.handler.Handler;
import javax.xml.rpc.handler.HandlerInfo;
import javax.xml.rpc.handler.MessageContext;
import javax.xml.rpc.handler.soap.SOAPMessageContext;
import javax.xml.soap.SOAPMessage;

/**
 * Gestore delle chiamate SOAP al Maximo.
 * 
 * Consente di personalizzare il messaggio SOAP in partenza prima della elaborazione.
 * Per i port il cui nome termina con "_MAXIMO_Port" aggiunge ai MimeHeaders del messaggio
 * l'header di autenticazione letto dalla configurazione del nodo; l'id della configurazione
 * è la parte iniziale del nome del port.
 */
public class CenBdiMaximoHandlerMonitor implements Handler {

	// Costanti
	public static final String MAXIMO_PORT = "_MAXIMO_Port";
	
	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#init(javax.xml.rpc.handler.HandlerInfo)
	 */
	@Override
	public void init(HandlerInfo info) {
	}
	
	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#destroy()
	 */
	@Override
	public void destroy() {
	}

	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#getHeaders()
	 */
	@Override
	public QName[] getHeaders() {
		return null;
	}

	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#handleFault(javax.xml.rpc.handler.MessageContext)
	 */
	@Override
	public boolean handleFault(MessageContext messageContext) {
		// Returning true lets the other handlers in the chain process the fault.
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#handleRequest(javax.xml.rpc.handler.MessageContext)
	 */
	@Override
	public boolean handleRequest(MessageContext messageContext) {

		String stProperty = null;
    	SOAPMessage messageSoap = null;
		String idInterfaseConfigNodo = null;
		Connection conn = null;
		CenbdtInterfaseConfigNodo pConfigNodo = null;

		// Interviene solo sui port il cui nome termina con MAXIMO_PORT

		// Prende il nome del port
		if (messageContext instanceof SOAPMessageContext) {
			Object portName = messageContext.getProperty("wsdl.portName");
			// A missing port name leaves the message untouched.
			stProperty = (portName != null) ? portName.toString() : null;
			// Lo analizza per capire se è quello di interesse
			messageSoap = ((SOAPMessageContext) messageContext).getMessage();
			if ((stProperty != null) && (stProperty.endsWith(MAXIMO_PORT))) {
				// Estrae la parte iniziale da cui capire l'idInterfConfigNodo
				idInterfaseConfigNodo = stProperty.substring(0, (stProperty.length() - MAXIMO_PORT.length()));
				try {
					conn = Pool.getInstance().getConnection("dbcenbdi", this.getClass().getName()) ;
					
					// The configured auth header name becomes the MIME header name, and getUsuario
					// supplies its value.
					pConfigNodo = CenbdtInterfaseConfigNodo.read(conn, Long.valueOf(idInterfaseConfigNodo));

					// Salva in MimeHeaders il valore recuperato dal db
					messageSoap.getMimeHeaders().addHeader(
			    			pConfigNodo.getHeaderAuth(), pConfigNodo.getUsuario());
				} catch (Exception ex) {
					// Errors are only logged, and the request goes on without the header.
					Log.getInstance().error(Exception_helper.getStackTrace(ex));
				} finally {
					if (conn != null) {
						// Once obtained, the connection goes back to the pool on every path.
						Pool.getInstance().freeConnection("dbcenbdi", conn);
					}
				}
			}
		}
		// Always true, so the handler chain and the call proceed even when the header could not be
		// added.
		return true;
	}

	/* (non-Javadoc)
	 * @see javax.xml.rpc.handler.Handler#handleResponse(javax.xml.rpc.handler.MessageContext)
	 */
	@Override
	public boolean handleResponse(MessageContext messageContext) {
		return true;
	}
}
