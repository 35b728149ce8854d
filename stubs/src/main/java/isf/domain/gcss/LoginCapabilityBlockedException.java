// Stand-in for the isf framework's LoginCapabilityBlockedException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the user may not log in.
 */
public class LoginCapabilityBlockedException extends BusinessRuleException
{
	public LoginCapabilityBlockedException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
