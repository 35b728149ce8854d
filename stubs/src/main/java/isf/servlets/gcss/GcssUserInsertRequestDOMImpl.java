// Stand-in for the isf framework's GcssUserInsertRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import org.w3c.dom.Document;

/**
 * Request of the gcss.insertUser service: structure gcss_user with the fields company_id, name, password, login_name, creation_date, id_access_configuration, programmed_drop_date, failed_authentif_attempts, next_authentification_date.
 */
public class GcssUserInsertRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssUserInsertRequestDOMImpl(Document document)
	{
		super(document);
	}
}
