// Stand-in for the isf framework's GcssProfileUpdateUserMenuResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss.updateProfileMenu service: structure gcss_profileUpdateMenu carrying the profile_id.
 */
public class GcssProfileUpdateUserMenuResultDOMImpl extends GcssResultDOMImpl
{
	public GcssProfileUpdateUserMenuResultDOMImpl() throws InvalidResult
	{
		super("gcss_profileUpdateMenu", new String[] {"profile_id"});
	}
}
