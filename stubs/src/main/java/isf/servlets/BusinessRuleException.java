// Stand-in for the isf framework's BusinessRuleException (no registry serves isf).
package isf.servlets;

/**
 * A business rule refused the call: error code, description and extended description, which the
 * servlet returns as an error result.
 */
public class BusinessRuleException extends Exception {

	private final long errorCode;
	private String errorDescription;
	private String extendedErrorDescription;

	/** A refusal with no description, code -1. */
	public BusinessRuleException() {
		this(-1, null, null);
	}

	public BusinessRuleException(String errorDescription, long errorCode) {
		this(errorCode, errorDescription, null);
	}

	public BusinessRuleException(long errorCode, String errorDescription, String extendedErrorDescription) {
		super(errorDescription);
		this.errorCode = errorCode;
		this.errorDescription = errorDescription;
		this.extendedErrorDescription = extendedErrorDescription;
	}

	/** Same, with the key (e.g. bundle key) the description was taken from, ahead of it. */
	public BusinessRuleException(long errorCode, String key, String errorDescription, String extendedErrorDescription) {
		this(errorCode, errorDescription != null ? errorDescription : key, extendedErrorDescription);
	}

	public long getErrorCode() {
		return errorCode;
	}

	public String getErrorDescription() {
		return errorDescription;
	}

	public String getExtendedErrorDescription() {
		return extendedErrorDescription;
	}

	public void setErrorDescription(String errorDescription) {
		this.errorDescription = errorDescription;
	}

	public void setExtendedErrorDescription(String extendedErrorDescription) {
		this.extendedErrorDescription = extendedErrorDescription;
	}
}
