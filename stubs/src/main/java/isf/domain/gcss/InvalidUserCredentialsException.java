// Stand-in for the isf framework's InvalidUserCredentialsException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the user's password does not match.
 */
public class InvalidUserCredentialsException extends BusinessRuleException
{
	public InvalidUserCredentialsException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
