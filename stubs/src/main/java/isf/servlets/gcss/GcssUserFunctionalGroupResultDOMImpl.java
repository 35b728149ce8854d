// Stand-in for the isf framework's GcssUserFunctionalGroupResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss user functional group insert, update and delete service: structure gcss_user_functional_group carrying the user_id and functional_group_id.
 */
public class GcssUserFunctionalGroupResultDOMImpl extends GcssResultDOMImpl
{
	public GcssUserFunctionalGroupResultDOMImpl() throws InvalidResult
	{
		super("gcss_user_functional_group", new String[] {"user_id", "functional_group_id"});
	}
}
