// Stand-in for the isf framework's GcssProfileUpdateUserMenuRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.updateProfileMenu service: structure gcss_profileUpdateMenu with the fields profile_id, menu (XML), dtd.
 */
public class GcssProfileUpdateUserMenuRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssProfileUpdateUserMenuRequestDOMImpl(Document document)
	{
		super(document);
	}
}
