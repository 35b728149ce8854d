// Stand-in for the isf framework's SecurityManagementException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when a security operation (user, profile, company) fails.
 */
public class SecurityManagementException extends BusinessRuleException
{
	public SecurityManagementException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
