// Stand-in for the isf framework's GcssCompanyAuxiliaryUpdateRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.updateCompanyAuxiliary service: structure gcss_companyResourceUpdate with the fields company_id, menu_info (XML), customization_option_update, customization_info, redirection_info.
 */
public class GcssCompanyAuxiliaryUpdateRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssCompanyAuxiliaryUpdateRequestDOMImpl(Document document)
	{
		super(document);
	}
}
