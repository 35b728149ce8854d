// Stand-in for the isf framework's GcssCompanyResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss company insert, update and delete service: structure gcss_company carrying the company_id.
 */
public class GcssCompanyResultDOMImpl extends GcssResultDOMImpl
{
	public GcssCompanyResultDOMImpl() throws InvalidResult
	{
		super("gcss_company", new String[] {"company_id"});
	}
}
