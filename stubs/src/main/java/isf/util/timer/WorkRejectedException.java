// Stand-in for the isf framework's WorkRejectedException (no registry serves isf).
package isf.util.timer;

/**
 * The work manager did not take the work.
 */
public class WorkRejectedException extends WorkException {

	public WorkRejectedException(String message) {
		super(message);
	}

	public WorkRejectedException(String message, Throwable cause) {
		super(message, cause);
	}
}
