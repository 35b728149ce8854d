// Stand-in for the isf framework's WorkException (no registry serves isf).
package isf.util.timer;

public class WorkException extends Exception {

	public WorkException(String message) {
		super(message);
	}

	public WorkException(String message, Throwable cause) {
		super(message, cause);
	}
}
