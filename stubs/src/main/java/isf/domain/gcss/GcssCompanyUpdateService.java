// Stand-in for the isf framework's GcssCompanyUpdateService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssCompanyUpdateExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Renames the company of gcss_company (by company_id) and answers its company_id. It works on a connection of its own and commits.
 */
public class GcssCompanyUpdateService
{
	public Result execute(GcssCompanyUpdateExtendedRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssCompanyResultDOMImpl result = new GcssCompanyResultDOMImpl();
			long companyId = request.getMandatoryLong("company_id");
			if (GcssStore.updateCompany(conn, companyId, request.getFieldValue("name")) == 0)
				throw new SecurityManagementException("Company not found: " + companyId, GcssStore.SERVICE_ERROR);
			result.setFieldValue("company_id", String.valueOf(companyId));
			GcssStore.commit(conn);
			return result;
		} catch (SQLException e)
		{
			throw GcssStore.error(e);
		} finally
		{
			GcssStore.close(conn);
		}
	}
}
