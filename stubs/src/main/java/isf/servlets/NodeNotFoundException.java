// Stand-in for the isf framework's NodeNotFoundException (no registry serves isf).
package isf.servlets;

public class NodeNotFoundException extends Exception {

	public NodeNotFoundException(String message) {
		super(message);
	}
}
