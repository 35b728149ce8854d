// Stand-in for the isf framework's GcssCompanyInsertService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssCompanyInsertExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssCompanyResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Inserts the company of gcss_company into GCSS_COMPANY and answers its company_id. It works on a connection of its own and commits.
 */
public class GcssCompanyInsertService
{
	public Result execute(GcssCompanyInsertExtendedRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssCompanyResultDOMImpl result = new GcssCompanyResultDOMImpl();
			long companyId = GcssStore.insertCompany(conn, request.getFieldValue("name"));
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
