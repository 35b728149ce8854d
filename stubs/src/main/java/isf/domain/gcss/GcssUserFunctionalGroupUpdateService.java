// Stand-in for the isf framework's GcssUserFunctionalGroupUpdateService (no registry serves isf).
package isf.domain.gcss;

import isf.persistence.GcgcCorruptedRegisterException;
import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssUserFunctionalGroupResultDOMImpl;
import isf.servlets.gcss.GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Moves the user of gcss_user_functional_group to the functional group given in
 * functional_group_id (or perfil_actual).
 */
public class GcssUserFunctionalGroupUpdateService
{
	/**
	 * Works inside the caller's transaction, on the connection given.
	 */
	public Result execute(GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl request, Connection conn, String userId,
			String languageCode, String countryCode) throws BusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		GcssUserFunctionalGroupResultDOMImpl result = new GcssUserFunctionalGroupResultDOMImpl();
		long user = request.getMandatoryLong("user_id");
		Long group = request.getLongField("functional_group_id");
		if (group == null)
			group = Long.valueOf(request.getMandatoryLong("perfil_actual"));
		GcssStore.updateUserFunctionalGroup(conn, user, group.longValue(), request.getDateField("last_assignment_date"));
		result.setFieldValue("user_id", String.valueOf(user));
		result.setFieldValue("functional_group_id", String.valueOf(group));
		return result;
	}

	/**
	 * Works on a connection of its own and commits.
	 */
	public Result execute(GcssUserFunctionalGroupUpdateExtendedRequestDOMImpl request)
			throws BusinessRuleException, SQLException, InvalidRequest, InvalidResult, GcgcCorruptedRegisterException
	{
		Connection conn = GcssStore.open();
		try
		{
			Result result = execute(request, conn, null, null, null);
			GcssStore.commit(conn);
			return result;
		} finally
		{
			GcssStore.close(conn);
		}
	}
}
