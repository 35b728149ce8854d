// Stand-in for the isf framework's GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.updateUserFunctionalGroup service: structure gcss_user_functional_group with the fields user_id and functional_group_id (or perfil_actual), assignment_date, last_assignment_date.
 */
public class GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}
}
