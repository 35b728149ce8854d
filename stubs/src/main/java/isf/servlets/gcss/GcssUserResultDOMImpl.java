// Stand-in for the isf framework's GcssUserResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss user insert, update and delete service: structure gcss_user carrying the user_id.
 */
public class GcssUserResultDOMImpl extends GcssResultDOMImpl
{
	public GcssUserResultDOMImpl() throws InvalidResult
	{
		super("gcss_user", new String[] {"user_id"});
	}
}
