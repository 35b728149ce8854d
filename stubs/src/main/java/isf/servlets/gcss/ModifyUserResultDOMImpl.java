// Stand-in for the isf framework's ModifyUserResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;
import isf.servlets.ResultDOMImpl;

/**
 * Result of the modifyUser method; it carries no data besides the header.
 */
public class ModifyUserResultDOMImpl extends ResultDOMImpl
{
	public ModifyUserResultDOMImpl() throws InvalidResult
	{
		super();
	}
}
