// Stand-in for the isf framework's GcssUserDeleteRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.DeleteUser service: structure gcss_user with the fields user_id.
 */
public class GcssUserDeleteRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserDeleteRequestDOMImpl(Document document)
	{
		super(document);
	}
}
