// Stand-in for the isf framework's UnableToAccessInRestrictedModeException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the system only admits restricted access.
 */
public class UnableToAccessInRestrictedModeException extends BusinessRuleException
{
	public UnableToAccessInRestrictedModeException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
