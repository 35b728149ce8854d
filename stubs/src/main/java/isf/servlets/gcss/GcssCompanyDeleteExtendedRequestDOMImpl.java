// Stand-in for the isf framework's GcssCompanyDeleteExtendedRequestDOMImpl (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidValueFormatException;
import isf.servlets.MissingMandatoryFieldException;

import org.w3c.dom.Document;

/**
 * Request of the gcss.deleteCompany service: structure gcss_company with the field company_id.
 */
public class GcssCompanyDeleteExtendedRequestDOMImpl extends GcssRequestDOMImpl
{
	public GcssCompanyDeleteExtendedRequestDOMImpl(Document document)
	{
		super(document);
	}

	/**
	 * company_id must be present and numeric.
	 */
	public void validateMandatoryFields() throws MissingMandatoryFieldException, InvalidValueFormatException
	{
		String value = getFieldValue("company_id");
		if (value == null || value.trim().length() == 0)
			throw new MissingMandatoryFieldException("gcss_company.company_id");
		try
		{
			Long.parseLong(value.trim());
		} catch (NumberFormatException e)
		{
			throw new InvalidValueFormatException("gcss_company.company_id: " + value);
		}
	}
}
