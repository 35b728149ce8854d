package com.cydenex.ocen.util;

import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Conversi&oacute;n entre texto XML y DOM (javax.xml).
 */
public final class CenXMLHelper {

	private static final int _EVENT_ACTION = -100;
	private static final String _INVALID_XML = "InvalidXMLFormat";
	private static final String _ENCODING = "UTF-8";

	private CenXMLHelper() {
	}

	/**
	 * @param bNamespaceAware si es true el documento se lee con los espacios de nombres.
	 * @throws CenBusinessRuleException con la clave InvalidXMLFormat si el texto no es XML v&aacute;lido.
	 */
	public static Document getDocument(String szXml, boolean bNamespaceAware, ResourceBundle bundle)
			throws CenBusinessRuleException {
		try {
			return parse(szXml, bNamespaceAware);
		}
		catch (Exception e) {
			String message = null;
			try {
				message = bundle != null ? bundle.getString(_INVALID_XML) : null;
			}
			catch (MissingResourceException me) {
				message = null;
			}
			throw Exception_helper.convertToCenBusinessRuleException(e, _EVENT_ACTION, _INVALID_XML,
					message != null ? message : e.getMessage());
		}
	}

	/** @throws IllegalArgumentException si el texto no es XML v&aacute;lido. */
	public static Document stringToDOM(String szXml) {
		try {
			return parse(szXml, false);
		}
		catch (Exception e) {
			throw new IllegalArgumentException("Invalid XML: " + e.getMessage(), e);
		}
	}

	private static Document parse(String szXml, boolean bNamespaceAware) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(bNamespaceAware);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(szXml)));
	}

	/** @return el documento como texto XML, con su declaraci&oacute;n (UTF-8). */
	public static String documentToString(Document document) {
		StringWriter writer = new StringWriter();
		transform(document, new StreamResult(writer), _ENCODING, false);
		return writer.toString();
	}

	/** @return el nodo y su contenido como texto XML, sin declaraci&oacute;n. */
	public static String nodeToXMLString(Node node) {
		StringWriter writer = new StringWriter();
		transform(node, new StreamResult(writer), _ENCODING, true);
		return writer.toString();
	}

	/** Escribe el documento como XML en la codificaci&oacute;n dada (UTF-8 si es null). */
	public static void documentToXML(Document document, OutputStream out, String szEncoding) {
		transform(document, new StreamResult(out), szEncoding != null ? szEncoding : _ENCODING, false);
	}

	/**
	 * Cambia el nombre del elemento ra&iacute;z del XML.
	 * @param bKeepAttributes si es false se quitan los atributos de la ra&iacute;z (los datos de la
	 * llamada que lleva un resultado).
	 * @return el XML con la ra&iacute;z renombrada.
	 */
	public static String replaceContent(String szXml, String szRootName, boolean bKeepAttributes) {
		Document document = stringToDOM(szXml);
		Element root = document.getDocumentElement();
		if (!bKeepAttributes) {
			NamedNodeMap attributes = root.getAttributes();
			while (attributes.getLength() > 0) {
				root.removeAttributeNode((org.w3c.dom.Attr) attributes.item(0));
			}
		}
		document.renameNode(root, root.getNamespaceURI(), szRootName);
		return documentToString(document);
	}

	private static void transform(Node node, StreamResult result, String szEncoding, boolean bOmitDeclaration) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, szEncoding);
			if (bOmitDeclaration) {
				transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
			transformer.transform(new DOMSource(node), result);
		}
		catch (TransformerException e) {
			throw new IllegalStateException("Can't write XML: " + e.getMessage(), e);
		}
	}
}
