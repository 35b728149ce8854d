// Stand-in for the isf framework's GcssUserFunctionalGroupInsertExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.insertUserFunctionalGroup service: structure gcss_user_functional_group with the fields functional_group_id, user_id, assignment_date, last_assignment_date.
 */
public class GcssUserFunctionalGroupInsertExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserFunctionalGroupInsertExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
