// Stand-in for the isf framework's InvalidUserException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the user does not exist or has been dropped.
 */
public class InvalidUserException extends BusinessRuleException
{
	public InvalidUserException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
