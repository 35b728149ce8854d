// Stand-in for the isf framework's InvalidResult (no registry serves isf).
package isf.servlets;

public class InvalidResult extends Exception {

	public InvalidResult(String message) {
		super(message);
	}
}
