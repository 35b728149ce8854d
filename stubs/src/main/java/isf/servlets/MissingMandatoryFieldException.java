// Stand-in for the isf framework's MissingMandatoryFieldException (no registry serves isf).
package isf.servlets;

public class MissingMandatoryFieldException extends Exception {

	public MissingMandatoryFieldException(String message) {
		super(message);
	}
}
