// Stand-in for the isf framework's GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.deleteUserFunctionalGroup service: structure gcss_user_functional_group with the fields functional_group_id, user_id.
 */
public class GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
