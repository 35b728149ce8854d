// Stand-in for the isf framework's NameNotFoundException (no registry serves isf).
package isf.domain.gcqs;

import isf.util.GcqsQuerySystemException;

/**
 * A query name that the method does not publish.
 */
public class NameNotFoundException extends GcqsQuerySystemException {

	public NameNotFoundException(long lErrorCode, String strName) {
		super(lErrorCode, strName);
	}
}
