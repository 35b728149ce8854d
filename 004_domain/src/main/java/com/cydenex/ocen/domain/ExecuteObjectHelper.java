package com.cydenex.ocen.domain;

import com.cydenex.ocen.util.CenBusinessRuleException;
import com.cydenex.ocen.util.CenRqHeaderData;

import isf.servlets.Request;
import isf.servlets.RequestDOMImp;

/**
 * Builds the ExecuteObject for a fixed module from a request header. The module numbers used here,
 * 3, 1 and 4, are the ones RootNode.getNodeName maps to operacion, combustible and medioambiente.
 */
public class ExecuteObjectHelper{

	private final static String _CLASS_NAME = "com.cydenex.ocen.domain.ExecuteObjectHelper";

	/**
	 * Obtiene el ExecuteObject del paquete de Operación
	 */
	public static ExecuteObject getExecuteObjectOpe(CenRqHeaderData rqHeader) throws CenBusinessRuleException{
		ExecuteObject executeObjectOpe = null;
		String str_xml = null;
		org.w3c.dom.Document document = null;
		RequestDOMImp request = null;

		str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		// Header values are escaped because they go inside double-quoted attributes. The header
		// must have a user, language, country and profile, or the getter chain fails. A null id or
		// name becomes the text "null".
		str_xml += ("<content method=\"1\" sessionId=\"1\" authorityId=\"1\"" +
					" user=\"" + escapeXml(rqHeader.getUser().getId()) + "\"" +
					" userName=\"" + escapeXml(rqHeader.getUser().getName()) + "\"" +
					" language=\"" + escapeXml(rqHeader.getLanguage().getLanguageCode()) + "\"" +
					" country=\"" + escapeXml(rqHeader.getCountry().getCountryCode()) + "\"" +
					" profileId=\"" + escapeXml(rqHeader.getProfile().getId()) + "\">");
		str_xml += "</content> ";

		document = isf.xml.DOMHelper.stringToDOM(str_xml);
		request = new RequestDOMImp(document);
		// The class name is passed where StandardService passes getUserName().
		executeObjectOpe = new ExecuteObject(new CenModule(3), request, _CLASS_NAME);
		return executeObjectOpe;
	}

	/**
	 * Obtiene el ExecuteObject del paquete de Combustibles
	 */
	public static ExecuteObject getExecuteObjectCmb(CenRqHeaderData rqHeader) throws CenBusinessRuleException{
		ExecuteObject executeObjectCmb = null;
		String str_xml = null;
		org.w3c.dom.Document document = null;
		RequestDOMImp request = null;

		str_xml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		str_xml += ("<content method=\"1\" sessionId=\"1\" authorityId=\"1\"" +
					" user=\"" + escapeXml(rqHeader.getUser().getId()) + "\"" +
					" userName=\"" + escapeXml(rqHeader.getUser().getName()) + "\"" +
					" language=\"" + escapeXml(rqHeader.getLanguage().getLanguageCode()) + "\"" +
					" country=\"" + escapeXml(rqHeader.getCountry().getCountryCode()) + "\"" +
					" profileId=\"" + escapeXml(rqHeader.getProfile().getId()) + "\">");
		str_xml += "</content> ";

		document = isf.xml.DOMHelper.stringToDOM(str_xml);
		request = new RequestDOMImp(document);
		// Module 1 maps to the "ocen.combustible" node.
		executeObjectCmb = new ExecuteObject(new CenModule(1), request, _CLASS_NAME);
		return executeObjectCmb;
	}

	/**
	 * Obtiene el ExecuteObject del paquete de Mantenimiento de Medio Ambiente
	 */
	public static ExecuteObject getExecuteObjectMam(CenRqHeaderData rqHeader) throws CenBusinessRuleException{
		ExecuteObject executeObjectMam = null;
		String strXml = null;
		org.w3c.dom.Document document = null;
		RequestDOMImp request = null;

		strXml = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>";
		strXml += ("<content method=\"1\" sessionId=\"1\" authorityId=\"1\"" +
					" user=\"" + escapeXml(rqHeader.getUser().getId()) + "\"" +
					" userName=\"" + escapeXml(rqHeader.getUser().getName()) + "\"" +
					" language=\"" + escapeXml(rqHeader.getLanguage().getLanguageCode()) + "\"" +
					" country=\"" + escapeXml(rqHeader.getCountry().getCountryCode()) + "\"" +
					" profileId=\"" + escapeXml(rqHeader.getProfile().getId()) + "\">");
		strXml += "</content> ";

		document = isf.xml.DOMHelper.stringToDOM(strXml);
		request = new RequestDOMImp(document);
		// Module 4 maps to the "ocen.medioambiente" node.
		executeObjectMam = new ExecuteObject(new CenModule(4), request, _CLASS_NAME);
		return executeObjectMam;
	}

	/**
	 * Obtiene el ExecuteObject del paquete de Mantenimiento de Medio Ambiente
	 * a partir de un XML.
	 */
	public static ExecuteObject getExecuteObjectMam(String strXML) throws CenBusinessRuleException{
		ExecuteObject executeObjectMam = null;
		org.w3c.dom.Document document = null;
		RequestDOMImp request = null;
		// The string is parsed as given, with no escaping, so the caller must supply well-formed
		// XML.
		document = isf.xml.DOMHelper.stringToDOM(strXML);
		request = new RequestDOMImp(document);
		executeObjectMam = new ExecuteObject(new CenModule(4), request, _CLASS_NAME);
		return executeObjectMam;
	}

	/**
	 * Obtiene el ExecuteObject del paquete de Mantenimiento de Medio Ambiente
	 * a partir de un Request.
	 */
	public static ExecuteObject getExecuteObjectMam(Request request) throws CenBusinessRuleException{
		ExecuteObject executeObjectMam = null;
		// The request is used directly, with no XML round trip.
		executeObjectMam = new ExecuteObject(new CenModule(4), request, _CLASS_NAME);
		return executeObjectMam;
	}

	/**
	 * Libera la conexi&oacute;n.
	 * @param execute El objeto contenedor con el recurso de persistencia.
	 * Este m&eacute;todo libera la conexi&oacute;n del recurso de persistencia asociado a
	 * <code>execute</code>
	 */
	public static void freeConnection(ExecuteObject execute) {
		//Libera la conexi&oacute;n a la base de datos.
		execute.getDatabaseHandler().freeConnection();
	}

	/**
	 * Escapa los caracteres especiales de XML para usar el valor dentro de un atributo.
	 */
	private static String escapeXml(Object value){
		// "&" must be replaced first, or the entities added by the later replacements would be
		// escaped again. For example, `a"b` becomes `a&quot;b` rather than `a&amp;quot;b`.
		// Apostrophes are left as they are, since every attribute built here is double-quoted.
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;")
				.replace(">", "&gt;").replace("\"", "&quot;");
	}

}
