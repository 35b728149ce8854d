// Stand-in for the isf framework's NewUserRequest (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request of the newUser method: the first element of content (user) carries the new user's
 * data as attributes (login, password, name, companyId, creationDate, programmedDropDate,
 * accessConfigurationId).
 */
public interface NewUserRequest extends Request
{
	public String getLogin() throws InvalidRequest;

	public long getCompanyId() throws InvalidRequest;
}
