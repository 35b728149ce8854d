// Stand-in for the isf framework's LogoffServiceImpl (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcss.LogoffRequestDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * logoff method: closes the session named in the request (its GCSS_ACTIVE_SESSIONS row).
 */
public class LogoffServiceImpl
{
	public Result execute(LogoffRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		String sessionId = String.valueOf(request.getSessionId());
		Connection conn = GcssStore.open();
		try
		{
			GcssStore.execute(conn, "DELETE FROM GCSS_ACTIVE_SESSIONS WHERE SESSION_ID = ?", sessionId);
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
