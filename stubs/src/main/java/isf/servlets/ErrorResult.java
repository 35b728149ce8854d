// Stand-in for the isf framework's ErrorResult (no registry serves isf).
package isf.servlets;

/** Result that reports a failed call: code, description, extended description and call stack. */
public interface ErrorResult extends Result {

	void setErrorCode(long errorCode) throws InvalidResult;

	void setErrorDescription(String errorDescription) throws InvalidResult;

	void setExtendedErrorDescription(String extendedErrorDescription) throws InvalidResult;

	void setCallStack(String callStack) throws InvalidResult;
}
