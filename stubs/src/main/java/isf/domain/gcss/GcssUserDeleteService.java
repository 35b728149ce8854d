// Stand-in for the isf framework's GcssUserDeleteService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserDeleteRequestDOMImpl;
import isf.servlets.gcss.GcssUserResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Deletes the user of gcss_user (by user_id) with its menus, memberships and sessions. It works on a connection of its own and commits.
 */
public class GcssUserDeleteService
{
	public Result execute(GcssUserDeleteRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssUserResultDOMImpl result = new GcssUserResultDOMImpl();
			long userId = request.getMandatoryLong("user_id");
			if (GcssStore.deleteUser(conn, userId) == 0)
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
