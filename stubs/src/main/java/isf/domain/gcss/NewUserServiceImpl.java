// Stand-in for the isf framework's NewUserServiceImpl (no registry serves isf).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcss.UserRequestDOMImpl;

import java.sql.Connection;
import java.sql.SQLException;

import org.w3c.dom.Element;

/**
 * newUser method: creates the user described by the first element of content (login, password,
 * name, companyId, creationDate, programmedDropDate, accessConfigurationId) and answers its id
 * as the text of the first element of the result.
 */
public class NewUserServiceImpl
{
	public Result execute(Request request) throws BusinessRuleException, InvalidRequest, InvalidResult,
			SecurityManagementException, UnableToPerformInNormalModeException
	{
		// Read from the document as it is now (the caller may have rewritten the login).
		UserRequestDOMImpl user = new UserRequestDOMImpl(request.getDocument());
		String login = user.getLogin();
		Connection conn = GcssStore.open();
		try
		{
			if (GcssStore.loginExists(conn, login, -1))
				throw new SecurityManagementException("Login name already in use: " + login, GcssStore.SERVICE_ERROR);
			long userId = GcssStore.insertUser(conn, user.getCompanyId(), user.getName(), login, user.getPassword(),
					user.getCreationDate(), user.getProgrammedDropDate(), user.getAccessConfigurationId(), null, null);
			GcssStore.commit(conn);

			ResultDOMImpl result = new ResultDOMImpl();
			Element root = result.getDocument().getDocumentElement();
			Element id = result.getDocument().createElement("userId");
			id.setTextContent(String.valueOf(userId));
			root.insertBefore(id, root.getFirstChild());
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
