// Stand-in for the isf framework's XMLHelper (no registry serves isf).
package isf.xml;

import java.io.PrintWriter;

import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * XML text helpers: the XML declaration, parsing text, and writing documents and nodes.
 */
public class XMLHelper {

	public XMLHelper() {
	}

	/** The XML declaration put before a document built as text. */
	public static String getHeader() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
	}

	public static Document stringToDOM(String xml) {
		return DOMHelper.stringToDOM(xml);
	}

	public static String getDocumentXML(Document document) {
		return DOMHelper.getDocumentXML(document);
	}

	/** Writes the document as XML to writer. */
	public static void documentToWriter(Document document, PrintWriter writer) {
		DOMHelper.transform(document, new StreamResult(writer));
		writer.flush();
	}

	/** Writes node and its content as XML (no declaration) to writer. */
	public static void nodeToXML(Node node, PrintWriter writer) {
		DOMHelper.transform(node, new StreamResult(writer));
		writer.flush();
	}
}
