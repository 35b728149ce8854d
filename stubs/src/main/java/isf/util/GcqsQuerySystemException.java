// Stand-in for the isf framework's GcqsQuerySystemException (no registry serves isf).
package isf.util;

/**
 * Error of the query system: a numeric code and its description.
 */
public class GcqsQuerySystemException extends Exception {

	private final long lErrorCode;
	private final String strDescription;

	public GcqsQuerySystemException(long lErrorCode, String strDescription) {
		super(strDescription);
		this.lErrorCode = lErrorCode;
		this.strDescription = strDescription;
	}

	public long getErrorCode() {
		return lErrorCode;
	}

	public String getDescription() {
		return strDescription;
	}

	public String toString() {
		return getClass().getName() + ": [" + lErrorCode + "] " + strDescription;
	}
}
