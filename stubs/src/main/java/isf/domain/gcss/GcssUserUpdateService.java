// Stand-in for the isf framework's GcssUserUpdateService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserUpdateExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssUserResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Rewrites the user of gcss_user (by user_id) and answers its user_id. It works on a connection of its own and commits.
 */
public class GcssUserUpdateService
{
	public Result execute(GcssUserUpdateExtendedRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssUserResultDOMImpl result = new GcssUserResultDOMImpl();
			long userId = request.getMandatoryLong("user_id");
			String login = request.getFieldValue("login_name");
			if (GcssStore.loginExists(conn, login, userId))
				throw new SecurityManagementException("Login name already in use: " + login, GcssStore.SERVICE_ERROR);
			if (GcssStore.updateUser(conn, userId, request.getMandatoryLong("company_id"), request.getFieldValue("name"),
					login, request.getFieldValue("password"), request.getDateField("creation_date"),
					request.getDateField("programmed_drop_date"), request.getLongField("id_access_configuration"),
					request.getLongField("failed_authentif_attempts"), request.getDateField("next_authentification_date")) == 0)
				throw new InvalidUserException("User not found: " + userId, GcssStore.SERVICE_ERROR);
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
