// Stand-in for the isf framework's GcssProfileInsertService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertRequestDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryInsertResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Creates the profile of gcss_profileInsert (a functional group of the company with its own profile user) and answers its profile_id. It works on a connection of its own and commits.
 */
public class GcssProfileInsertService
{
	public Result execute(GcssProfileAuxiliaryInsertRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssProfileAuxiliaryInsertResultDOMImpl result = new GcssProfileAuxiliaryInsertResultDOMImpl();
			long profileId = GcssStore.insertProfile(conn, request.getMandatoryLong("company_id"),
					request.getFieldValue("profile_name"), request.getFieldValue("profile_description"));
			result.setFieldValue("profile_id", String.valueOf(profileId));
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
