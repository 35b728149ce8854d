// Stand-in for the isf framework's GcssUserInsertService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserInsertRequestDOMImpl;
import isf.servlets.gcss.GcssUserResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Inserts the user of gcss_user into GCSS_USER and answers its user_id. It works on a connection of its own and commits.
 */
public class GcssUserInsertService
{
	public Result execute(GcssUserInsertRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssUserResultDOMImpl result = new GcssUserResultDOMImpl();
			String login = request.getFieldValue("login_name");
			if (GcssStore.loginExists(conn, login, -1))
				throw new SecurityManagementException("Login name already in use: " + login, GcssStore.SERVICE_ERROR);
			long userId = GcssStore.insertUser(conn, request.getMandatoryLong("company_id"), request.getFieldValue("name"),
					login, request.getFieldValue("password"), request.getDateField("creation_date"),
					request.getDateField("programmed_drop_date"), request.getLongField("id_access_configuration"),
					request.getLongField("failed_authentif_attempts"), request.getDateField("next_authentification_date"));
			result.setFieldValue("user_id", String.valueOf(userId));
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
