// Stand-in for the isf framework's DOMHelper (no registry serves isf).
package isf.xml;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * DOM helpers: parse text into documents, write documents as text, and find, read and add
 * elements and attributes. A "key" is an element's tag name; lookups take the first match in
 * document order.
 */
public class DOMHelper {

	public DOMHelper() {
	}

	// ---- parsing and writing

	public static Document stringToDOM(String xml) {
		return parse(new InputSource(new StringReader(xml)));
	}

	public static Document inputStreamToDOM(InputStream in) {
		return parse(new InputSource(in));
	}

	static Document parse(InputSource source) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// a DOCTYPE's external DTD is not fetched
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			return factory.newDocumentBuilder().parse(source);
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot parse XML: " + e.getMessage(), e);
		}
	}

	/** The document as XML text (UTF-8 declaration). */
	public static String getDocumentXML(Document document) {
		StringWriter writer = new StringWriter();
		transform(document, new StreamResult(writer));
		return writer.toString();
	}

	/** Writes the document as UTF-8 XML to out. */
	public static void documentToXML(Document document, ByteArrayOutputStream out) throws IOException {
		try {
			transform(document, new StreamResult(out));
		} catch (IllegalStateException e) {
			throw new IOException(e.getMessage(), e.getCause());
		}
	}

	static void transform(Node node, Result result) {
		try {
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			if (!(node instanceof Document)) {
				t.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
			}
			t.transform(new DOMSource(node), result);
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write XML: " + e.getMessage(), e);
		}
	}

	/**
	 * Escapes the characters that mark up XML (&amp; &lt; &gt; &quot; &apos;) and drops the control
	 * characters that XML does not allow.
	 */
	public static String escapeControlChars(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default:
					if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
						sb.append(c);
					}
			}
		}
		return sb.toString();
	}

	/** text without the control characters that XML does not allow. */
	private static String stripControlChars(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ---- finding

	/** The first element named key in the document, or null. */
	public static Node getNodeByKey(Document document, String key) {
		if (document == null) {
			return null;
		}
		return document.getElementsByTagName(key).item(0);
	}

	/** The first element named key below node (or node itself when it is named key), or null. */
	public static Node getNodeByKeyFromNode(String key, Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.ELEMENT_NODE && key.equals(node.getNodeName())) {
			return node;
		}
		if (node instanceof Element) {
			return ((Element) node).getElementsByTagName(key).item(0);
		}
		if (node instanceof Document) {
			return ((Document) node).getElementsByTagName(key).item(0);
		}
		return null;
	}

	/** All elements named key in the document (live list). */
	public static NodeList getNodeListByKey(Document document, String key) {
		return document.getElementsByTagName(key);
	}

	// ---- reading and changing values

	/** The text of node (its text and CDATA content), or null for a null node. */
	public static String getNodeValue(Node node) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.ATTRIBUTE_NODE || node.getNodeType() == Node.TEXT_NODE
				|| node.getNodeType() == Node.CDATA_SECTION_NODE) {
			return node.getNodeValue();
		}
		return node.getTextContent();
	}

	/** Replaces the content of node by the text value. */
	public static void setNodeValue(Node node, String value) {
		if (node.getNodeType() == Node.ATTRIBUTE_NODE || node.getNodeType() == Node.TEXT_NODE
				|| node.getNodeType() == Node.CDATA_SECTION_NODE) {
			node.setNodeValue(value);
		} else {
			node.setTextContent(value);
		}
	}

	/** The text of the first element named key below node, or null when there is none. */
	public static String getValueFromNode(Node node, String key) {
		return getNodeValue(getNodeByKeyFromNode(key, node));
	}

	/** The text of the first element named key in the document, or null when there is none. */
	public static String getValueFromNode(Document document, String key) {
		return getNodeValue(getNodeByKey(document, key));
	}

	/** The texts of all elements named key in the document, in document order. */
	public static Vector getListValueFromNode(Document document, String key) {
		Vector values = new Vector();
		NodeList list = document.getElementsByTagName(key);
		for (int i = 0; i < list.getLength(); i++) {
			values.add(getNodeValue(list.item(i)));
		}
		return values;
	}

	/** The value of the attribute of node, or null when node has no such attribute. */
	public static String getAttributeValue(Node node, String attribute) {
		if (node == null) {
			return null;
		}
		NamedNodeMap attributes = node.getAttributes();
		Node attr = attributes == null ? null : attributes.getNamedItem(attribute);
		return attr == null ? null : attr.getNodeValue();
	}

	/** Sets (adds or replaces) the attribute of the element node. */
	public static void setAttributeValue(Node node, String attribute, String value) {
		((Element) node).setAttribute(attribute, value);
	}

	// ---- adding

	/** Adds to parent a new element named name holding the text value (none when null). */
	public static Element insertNewChildElement(Node parent, String name, String value) {
		Document document = parent.getNodeType() == Node.DOCUMENT_NODE ? (Document) parent : parent.getOwnerDocument();
		Element child = document.createElement(name);
		if (value != null) {
			child.appendChild(document.createTextNode(value));
		}
		parent.appendChild(child);
		return child;
	}

	/**
	 * As insertNewChildElement, without the control characters XML does not allow (markup in the
	 * value is escaped when the document is written).
	 */
	public static Element insertNewChildElementEscaped(Node parent, String name, String value) {
		return insertNewChildElement(parent, name, stripControlChars(value));
	}

	/** Sets the attribute of element. */
	public static void insertNewAttribute(Element element, String attribute, String value) {
		element.setAttribute(attribute, value);
	}

	/**
	 * Parses xml and adds a copy of its root element to node; returns node.
	 */
	public static Node cloneStringDOMContentsIntoNode(String xml, Node node) {
		Document source = stringToDOM(xml);
		Document target = node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
		node.appendChild(target.importNode(source.getDocumentElement(), true));
		return node;
	}
}
