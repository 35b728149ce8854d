// Stand-in for JODConverter 3 (org.artofsolving, not served by Maven Central).
package org.artofsolving.jodconverter.document;

import java.util.HashMap;
import java.util.Map;

// the usual office formats by extension.
public class DocumentFormatRegistry {
	private final Map<String, DocumentFormat> byExtension = new HashMap<String, DocumentFormat>();

	/**
	 * Builds a fixed eleven-format table; the library's DocumentFormatRegistry is an interface,
	 * and its default registry also finds formats by media type.
	 */
	public DocumentFormatRegistry() {
		add("Portable Document Format", "pdf", "application/pdf");
		add("Microsoft Excel", "xls", "application/vnd.ms-excel");
		add("Microsoft Excel 2007 XML", "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
		add("OpenDocument Spreadsheet", "ods", "application/vnd.oasis.opendocument.spreadsheet");
		add("Microsoft Word", "doc", "application/msword");
		add("Microsoft Word 2007 XML", "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
		add("OpenDocument Text", "odt", "application/vnd.oasis.opendocument.text");
		add("Rich Text Format", "rtf", "text/rtf");
		add("Comma Separated Values", "csv", "text/csv");
		add("HTML", "html", "text/html");
		add("Plain Text", "txt", "text/plain");
	}
	private void add(String name, String extension, String mediaType) {
		byExtension.put(extension, new DocumentFormat(name, extension, mediaType));
	}
	public DocumentFormat getFormatByExtension(String extension) {
		return extension == null ? null : byExtension.get(extension.toLowerCase());
	}
}
