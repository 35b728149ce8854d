// Stand-in for the isf framework's GcssUserFunctionalGroupInsertService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserFunctionalGroupInsertExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Adds the user of gcss_user_functional_group to its functional group. It works inside the caller's transaction, on the connection given.
 */
public class GcssUserFunctionalGroupInsertService
{
	public Result execute(GcssUserFunctionalGroupInsertExtendedRequestDOMImpl request, Connection conn, String userId)
			throws BusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		GcssUserFunctionalGroupResultDOMImpl result = new GcssUserFunctionalGroupResultDOMImpl();
		long user = request.getMandatoryLong("user_id");
		long group = request.getMandatoryLong("functional_group_id");
		GcssStore.insertUserFunctionalGroup(conn, user, group, request.getDateField("assignment_date"),
				request.getDateField("last_assignment_date"));
		result.setFieldValue("user_id", String.valueOf(user));
		result.setFieldValue("functional_group_id", String.valueOf(group));
		return result;
	}
}
