// Stand-in for the isf framework's ResourceFileNotFound (no registry serves isf).
package isf.util;

/** A resource file that should exist could not be found or read. */
public class ResourceFileNotFound extends RuntimeException {

	public ResourceFileNotFound(String message) {
		super(message);
	}
}
