// Stand-in for the isf framework's GcssCompanyUpdateExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.updateCompany service: structure gcss_company with the fields company_id, name.
 */
public class GcssCompanyUpdateExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssCompanyUpdateExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
