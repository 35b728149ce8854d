// Stand-in for the isf framework's UnableToPerformInNormalModeException (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;

/**
 * Raised when the operation is not allowed in normal mode.
 */
public class UnableToPerformInNormalModeException extends BusinessRuleException
{
	public UnableToPerformInNormalModeException(String message, long errorCode)
	{
		super(message, errorCode);
	}
}
