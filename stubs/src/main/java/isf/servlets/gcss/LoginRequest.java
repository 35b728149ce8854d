// Stand-in for the isf framework's LoginRequest (no registry serves isf).
package isf.servlets.gcss;

import isf.servlets.InvalidRequest;
import isf.servlets.Request;

/**
 * Request of the login method: &lt;content ...&gt;&lt;credentials login="" password="" newPassword=""/&gt;&lt;/content&gt;.
 */
public interface LoginRequest extends Request
{
	public String getLogin() throws InvalidRequest;

	public String getPassword() throws InvalidRequest;
}
