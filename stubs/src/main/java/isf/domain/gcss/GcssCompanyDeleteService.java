// Stand-in for the isf framework's GcssCompanyDeleteService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssCompanyDeleteExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Deletes the company of gcss_company (by company_id) with its menu, customization and redirection. It works on a connection of its own and commits.
 */
public class GcssCompanyDeleteService
{
	public Result execute(GcssCompanyDeleteExtendedRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssCompanyResultDOMImpl result = new GcssCompanyResultDOMImpl();
			long companyId = request.getMandatoryLong("company_id");
			if (GcssStore.deleteCompany(conn, companyId) == 0)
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
