// Stand-in for the isf framework's GcssCompanyInsertExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.insertCompany service: structure gcss_company with the fields name.
 */
public class GcssCompanyInsertExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssCompanyInsertExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
