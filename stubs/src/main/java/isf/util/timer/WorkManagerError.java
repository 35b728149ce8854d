// Stand-in for the isf framework's WorkManagerError (no registry serves isf).
package isf.util.timer;

/**
 * The work manager system cannot be set up (e.g. its factory class cannot be made).
 */
public class WorkManagerError extends Error {

	public WorkManagerError(String message, Throwable cause) {
		super(message, cause);
	}
}
