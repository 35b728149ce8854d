// Stand-in for another product of the same maker (com.cydenex.ocsf), not part of this one; hands on to the JDK's XML parser.
package com.cydenex.ocsf.util.xml;

import java.io.StringReader;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class DOMHelper {
	public static Document stringToDOM(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}
}
