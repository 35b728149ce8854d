// Stand-in for JODConverter 3 (org.artofsolving, not served by Maven Central).
package org.artofsolving.jodconverter;

import java.io.File;
import org.artofsolving.jodconverter.document.DocumentFormatRegistry;

// no office program runs here, so a conversion reports that it is not available.
public class OfficeDocumentConverter {
	private final DocumentFormatRegistry formatRegistry = new DocumentFormatRegistry();

	public OfficeDocumentConverter() {
	}
	public DocumentFormatRegistry getFormatRegistry() {
		return formatRegistry;
	}
	public void convert(File inputFile, File outputFile) {
		throw new IllegalStateException("No office program available to convert " + inputFile + " to " + outputFile);
	}
}
