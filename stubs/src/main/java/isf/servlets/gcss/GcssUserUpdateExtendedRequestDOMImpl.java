// Stand-in for the isf framework's GcssUserUpdateExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.updateUser service: structure gcss_user with the fields user_id and those of the insert.
 */
public class GcssUserUpdateExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserUpdateExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
