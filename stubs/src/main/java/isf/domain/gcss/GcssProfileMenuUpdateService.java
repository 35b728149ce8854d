// Stand-in for the isf framework's GcssProfileMenuUpdateService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssProfileUpdateUserMenuRequestDOMImpl;
import isf.servlets.gcss.GcssProfileUpdateUserMenuResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Stores the menu (and its DTD) of the profile of gcss_profileUpdateMenu. It works inside the caller's transaction, on the connection given.
 */
public class GcssProfileMenuUpdateService
{
	public Result execute(GcssProfileUpdateUserMenuRequestDOMImpl request, Connection conn, String userId)
			throws BusinessRuleException, InvalidRequest, InvalidResult, SQLException
	{
		GcssProfileUpdateUserMenuResultDOMImpl result = new GcssProfileUpdateUserMenuResultDOMImpl();
		long profileId = request.getMandatoryLong("profile_id");
		if (!GcssStore.updateProfileMenu(conn, profileId, request.getFieldContentXML("menu"), request.getFieldValue("dtd")))
			throw new SecurityManagementException("Profile not found: " + profileId, GcssStore.SERVICE_ERROR);
		result.setFieldValue("profile_id", String.valueOf(profileId));
		return result;
	}
}
