// Stand-in for the isf framework's GcssCompanyAuxiliaryUpdateService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssCompanyAuxiliaryUpdateRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResourceUpdateResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stores the menu, customization and redirection of the company of gcss_companyResourceUpdate. It works inside the caller's transaction, on the connection given.
 */
public class GcssCompanyAuxiliaryUpdateService
{
	public Result execute(GcssCompanyAuxiliaryUpdateRequestDOMImpl request, Connection conn, String userId)
			throws BusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		GcssCompanyResourceUpdateResultDOMImpl result = new GcssCompanyResourceUpdateResultDOMImpl();
		long companyId = request.getMandatoryLong("company_id");
		GcssStore.updateCompanyResources(conn, companyId, request.getFieldContentXML("menu_info"),
				request.getFieldValue("customization_info"), request.getFieldContentXML("redirection_info"));
		result.setFieldValue("company_id", String.valueOf(companyId));
		return result;
	}
}
