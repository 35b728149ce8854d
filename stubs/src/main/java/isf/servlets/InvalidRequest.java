// Stand-in for the isf framework's InvalidRequest (no registry serves isf).
package isf.servlets;

public class InvalidRequest extends Exception {

	public InvalidRequest(String message) {
		super(message);
	}
}
