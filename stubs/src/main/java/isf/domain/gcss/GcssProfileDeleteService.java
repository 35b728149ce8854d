// Stand-in for the isf framework's GcssProfileDeleteService (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Result;
import isf.servlets.gcss.GcssProfileAuxiliaryDeleteRequestDOMImpl;
import isf.servlets.gcss.GcssProfileAuxiliaryDeleteResultDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Deletes the profile of gcss_profileDelete (by profile_id) with its memberships and profile user. It works on a connection of its own and commits.
 */
public class GcssProfileDeleteService
{
	public Result execute(GcssProfileAuxiliaryDeleteRequestDOMImpl request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		Connection conn = GcssStore.open();
		try
		{
			GcssProfileAuxiliaryDeleteResultDOMImpl result = new GcssProfileAuxiliaryDeleteResultDOMImpl();
			long profileId = request.getMandatoryLong("profile_id");
			if (GcssStore.deleteProfile(conn, profileId) == 0)
				throw new SecurityManagementException("Profile not found: " + profileId, GcssStore.SERVICE_ERROR);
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
