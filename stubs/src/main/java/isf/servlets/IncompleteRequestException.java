// Stand-in for the isf framework's IncompleteRequestException (no registry serves isf).
package isf.servlets;

public class IncompleteRequestException extends InvalidRequest {

	public IncompleteRequestException(String message) {
		super(message);
	}
}
