// Stand-in for the isf framework's GcssProfileAuxiliaryDeleteRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.deleteProfile service: structure gcss_profileDelete with the fields profile_id.
 */
public class GcssProfileAuxiliaryDeleteRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssProfileAuxiliaryDeleteRequestDOMImpl(Document document)
	{
		super(document);
	}
}
