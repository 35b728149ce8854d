// Stand-in for the isf framework's DBNotAvailableException (no registry serves isf).
package isf.db;

/**
 * The pool cannot give a connection: the database cannot be reached, or no connection came free
 * in time. Unchecked, as Pool.getConnection(profile, caller) declares no exception.
 */
public class DBNotAvailableException extends RuntimeException {

	public DBNotAvailableException(String strMessage) {
		super(strMessage);
	}

	public DBNotAvailableException(String strMessage, Throwable cause) {
		super(strMessage, cause);
	}
}
