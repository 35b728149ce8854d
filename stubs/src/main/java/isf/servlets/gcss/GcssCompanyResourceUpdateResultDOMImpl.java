// Stand-in for the isf framework's GcssCompanyResourceUpdateResultDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidResult;

/**
 * Result of the gcss.updateCompanyAuxiliary service: structure gcss_companyResourceUpdate carrying the company_id.
 */
public class GcssCompanyResourceUpdateResultDOMImpl extends GcssResultDOMImpl
{
	public GcssCompanyResourceUpdateResultDOMImpl() throws InvalidResult
	{
		super("gcss_companyResourceUpdate", new String[] {"company_id"});
	}
}
