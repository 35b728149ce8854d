// Stand-in for JODConverter 3 (org.artofsolving, not served by Maven Central).
package org.artofsolving.jodconverter.document;

/**
 * Lacks the library's input family and store properties.
 */
public class DocumentFormat {
	private final String name;
	private final String extension;
	private final String mediaType;

	public DocumentFormat(String name, String extension, String mediaType) {
		this.name = name;
		this.extension = extension;
		this.mediaType = mediaType;
	}
	public String getName() {
		return name;
	}
	public String getExtension() {
		return extension;
	}
	public String getMediaType() {
		return mediaType;
	}
}
