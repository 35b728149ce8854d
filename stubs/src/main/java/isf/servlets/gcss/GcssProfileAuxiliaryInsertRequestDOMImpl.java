// Stand-in for the isf framework's GcssProfileAuxiliaryInsertRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.insertProfile service: structure gcss_profileInsert with the fields company_id, profile_name, profile_description.
 */
public class GcssProfileAuxiliaryInsertRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssProfileAuxiliaryInsertRequestDOMImpl(Document document)
	{
		super(document);
	}
}
