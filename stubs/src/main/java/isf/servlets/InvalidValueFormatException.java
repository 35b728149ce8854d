// Stand-in for the isf framework's InvalidValueFormatException (no registry serves isf).
package isf.servlets;

public class InvalidValueFormatException extends Exception {

	public InvalidValueFormatException(String message) {
		super(message);
	}
}
