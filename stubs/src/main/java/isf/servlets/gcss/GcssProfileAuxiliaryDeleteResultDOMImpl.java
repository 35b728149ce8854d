// Stand-in for the isf framework's GcssProfileAuxiliaryDeleteResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss.deleteProfile and gcss.updateUserFunctionalGroup service: structure gcss_profileDelete carrying the profile_id.
 */
public class GcssProfileAuxiliaryDeleteResultDOMImpl extends GcssResultDOMImpl
{
	public GcssProfileAuxiliaryDeleteResultDOMImpl() throws InvalidResult
	{
		super("gcss_profileDelete", new String[] {"profile_id"});
	}
}
