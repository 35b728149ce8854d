// Stand-in for the isf framework's DOM plumbing of the exchange layer (no registry serves isf).
package isf.servlets;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/** Creating, parsing and writing the XML documents of requests and results. */
final class DomSupport {

	/** Name of the root element of every request and result document. */
	static final String ROOT = "content";

	private DomSupport() {
	}

	private static DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(false);
		factory.setExpandEntityReferences(false);
		factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return factory.newDocumentBuilder();
	}

	/** A new document whose root element is &lt;content&gt;. */
	static Document newDocument() {
		try {
			Document document = builder().newDocument();
			document.appendChild(document.createElement(ROOT));
			return document;
		}
		catch (Exception e) {
			throw new IllegalStateException("Cannot create an XML document", e);
		}
	}

	static Document parse(String xml) throws Exception {
		return builder().parse(new InputSource(new StringReader(xml)));
	}

	static Document parse(InputStream in) throws Exception {
		return builder().parse(in);
	}

	static Document parse(byte[] xml) throws Exception {
		return parse(new ByteArrayInputStream(xml));
	}

	/** The document as XML text, declaring the configured character encoding. */
	static String toXml(Document document) {
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, IsfSettings.CHARACTER_ENCODING);
			transformer.setOutputProperty(OutputKeys.INDENT, "no");
			StringWriter out = new StringWriter();
			transformer.transform(new DOMSource(document), new StreamResult(out));
			return out.toString();
		}
		catch (Exception e) {
			throw new IllegalStateException("Cannot write the XML document", e);
		}
	}

	static void setAttribute(Element element, String name, String value) {
		if (value == null) {
			element.removeAttribute(name);
		}
		else {
			element.setAttribute(name, value);
		}
	}

	static String attribute(Element element, String name) {
		if (element == null || !element.hasAttribute(name)) {
			return null;
		}
		return element.getAttribute(name);
	}
}
