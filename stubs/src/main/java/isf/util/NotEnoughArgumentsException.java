// Stand-in for the isf framework's NotEnoughArgumentsException (no registry serves isf).
package isf.util;

public class NotEnoughArgumentsException extends Exception {

	public NotEnoughArgumentsException() {
		super();
	}

	public NotEnoughArgumentsException(String message) {
		super(message);
	}
}
