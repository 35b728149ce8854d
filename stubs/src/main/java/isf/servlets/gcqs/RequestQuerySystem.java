// Stand-in for the isf framework's RequestQuerySystem (no registry serves isf).
package isf.servlets.gcqs;

import isf.servlets.Request;

import java.util.Vector;

/**
 * Request to run a query method: the method name and one argument block per query.
 */
public interface RequestQuerySystem extends Request {

	/** Name of the query method to run. */
	String getQueryMethod();

	/** One Vector of argument values per query of the method. */
	Vector getQuerysArguments();
}
