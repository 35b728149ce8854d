// Stand-in for the isf framework's DeleteUserServiceImpl (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcss.DeleteUserRequestDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * deleteUser method: deletes the user named by user/@targetUserId with its menus, memberships
 * and sessions.
 */
public class DeleteUserServiceImpl
{
	public Result execute(DeleteUserRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		long userId = request.getTargetUserId();
		Connection conn = GcssStore.open();
		try
		{
			if (GcssStore.deleteUser(conn, userId) == 0)
				throw new InvalidUserException("User not found: " + userId, LoginServiceImpl.USER_ERROR);
			GcssStore.commit(conn);
		} catch (SQLException e)
		{
			throw GcssStore.error(e);
		} finally
		{
			GcssStore.close(conn);
		}
		return new ResultDOMImpl();
	}
}
