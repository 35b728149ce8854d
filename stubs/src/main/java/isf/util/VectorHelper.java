// Stand-in for the isf framework's VectorHelper (no registry serves isf).
package isf.util;

import java.util.Vector;

/**
 * Vector helpers.
 */
public class VectorHelper {

	private VectorHelper() {
	}

	/** Adds the elements of source to the end of target and returns target. */
	public static Vector joinVectors(Vector target, Vector source) {
		if (source != null) {
			target.addAll(source);
		}
		return target;
	}
}
