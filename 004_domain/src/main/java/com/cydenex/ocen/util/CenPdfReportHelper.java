package com.cydenex.ocen.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.avalon.framework.logger.ConsoleLogger;
import org.apache.fop.apps.Driver;
import org.w3c.dom.Document;

/**
 * Informes PDF: los datos XML se transforman con la plantilla XSL-FO y FOP genera el PDF.
 */
public final class CenPdfReportHelper {

	private CenPdfReportHelper() {
	}

	/**
	 * Escribe en out el PDF de los datos con la plantilla.
	 * @param xslTemplate plantilla XSL que produce XSL-FO a partir de los datos.
	 * @throws IOException si la plantilla no se puede aplicar o el PDF no se puede generar.
	 */
	public static void renderXMLToPDF(Document data, InputStream xslTemplate, OutputStream out) throws IOException {
		if (xslTemplate == null) {
			throw new IOException("No XSL template for the PDF report");
		}
		Driver driver = new Driver();
		driver.setLogger(new ConsoleLogger(ConsoleLogger.LEVEL_WARN));
		driver.setRenderer(Driver.RENDER_PDF);
		driver.setOutputStream(out);
		try {
			Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xslTemplate));
			transformer.transform(new DOMSource(data), new SAXResult(driver.getContentHandler()));
		}
		catch (TransformerException e) {
			throw new IOException("Can't render the PDF report: " + e.getMessage(), e);
		}
		out.flush();
	}
}
