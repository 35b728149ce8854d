// Stand-in for the isf framework's GcssUserFunctionalGroupDeleteService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Takes the user of gcss_user_functional_group out of its functional group. It works inside the caller's transaction, on the connection given.
 */
public class GcssUserFunctionalGroupDeleteService
{
	public Result execute(GcssUserFunctionalGroupDeleteExtendedRequestDOMImpl request, Connection conn, String userId, String languageCode, String countryCode)
			throws BusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		GcssUserFunctionalGroupResultDOMImpl result = new GcssUserFunctionalGroupResultDOMImpl();
		long user = request.getMandatoryLong("user_id");
		long group = request.getMandatoryLong("functional_group_id");
		GcssStore.deleteUserFunctionalGroup(conn, user, group);
		result.setFieldValue("user_id", String.valueOf(user));
		result.setFieldValue("functional_group_id", String.valueOf(group));
		return result;
	}
}
