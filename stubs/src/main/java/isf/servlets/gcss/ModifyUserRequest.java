// Stand-in for the isf framework's ModifyUserRequest (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request of the modifyUser method: as the newUser request, plus the targetUserId attribute
 * naming the user to change.
 */
public interface ModifyUserRequest extends Request
{
	public long getTargetUserId() throws InvalidRequest;

	public String getLogin() throws InvalidRequest;

	public String getName() throws InvalidRequest;

	public String getPassword() throws InvalidRequest;

	public long getCompanyId() throws InvalidRequest;

	public java.util.Date getCreationDate() throws InvalidRequest;

	public java.util.Date getProgrammedDropDate() throws InvalidRequest;

	public Long getAccessConfigurationId() throws InvalidRequest;
}
