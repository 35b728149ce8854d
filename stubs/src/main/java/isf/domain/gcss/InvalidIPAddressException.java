// Stand-in for the isf framework's InvalidIPAddressException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the address the session comes from is not allowed.
 */
public class InvalidIPAddressException extends BusinessRuleException
{
	public InvalidIPAddressException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
