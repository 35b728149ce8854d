// Stand-in for the isf framework's GcssProfileAuxiliaryInsertResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss.insertProfile service: structure gcss_profileInsert carrying the profile_id of the new profile.
 */
public class GcssProfileAuxiliaryInsertResultDOMImpl extends GcssResultDOMImpl
{
	public GcssProfileAuxiliaryInsertResultDOMImpl() throws InvalidResult
	{
		super("gcss_profileInsert", new String[] {"profile_id"});
	}
}
