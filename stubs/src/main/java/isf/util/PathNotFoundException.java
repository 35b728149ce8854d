// Stand-in for the isf framework's PathNotFoundException (no registry serves isf).
package isf.util;

public class PathNotFoundException extends Exception {

	public PathNotFoundException() {
		super();
	}

	public PathNotFoundException(String message) {
		super(message);
	}
}
