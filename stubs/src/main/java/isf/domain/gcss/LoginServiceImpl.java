// Stand-in for the isf framework's LoginServiceImpl (no registry serves isf); checks the credentials against GCSS_USER only (no outside directory or single sign-on).
package isf.domain.gcss;

import isf.servlets.BusinessRuleException;
import isf.servlets.InvalidRequest;
import isf.servlets.InvalidResult;
import isf.servlets.Request;
import isf.servlets.Result;
import isf.servlets.ResultDOMImpl;
import isf.servlets.gcss.UserRequestDOMImpl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * login method: checks the credentials (login, password) of the request against GCSS_USER,
 * opens a row in GCSS_ACTIVE_SESSIONS and answers userId, userName, sessionId and authorityId.
 */
public class LoginServiceImpl
{
	/** Error codes of a refused login. */
	static final long USER_ERROR = -1007;
	static final long PASSWORD_ERROR = -1002;
	static final long DROPPED_USER_ERROR = -1009;

	/** Authority of the sessions when the request names none. */
	private static final String DEFAULT_AUTHORITY = "localhost";

	public Result execute(Request request) throws BusinessRuleException, InvalidRequest, InvalidResult
	{
		// The credentials are read from the document as it is now (callers rewrite them).
		UserRequestDOMImpl credentials = new UserRequestDOMImpl(request.getDocument());
		String login = credentials.getLogin();
		String password = credentials.getPassword();
		String authorityId = request.getDocument().getDocumentElement().getAttribute("authorityId");
		if (authorityId == null || authorityId.length() == 0)
			authorityId = DEFAULT_AUTHORITY;

		Connection conn = GcssStore.open();
		try
		{
			long userId;
			String userName;
			PreparedStatement ps = conn.prepareStatement(
					"SELECT USER_ID, NAME, PASSWORD, PROGRAMMED_DROP_DATE FROM GCSS_USER WHERE LOGIN_NAME = ?");
			try
			{
				ps.setString(1, login);
				ResultSet rs = ps.executeQuery();
				if (!rs.next())
					throw new InvalidUserException("Unknown user: " + login, USER_ERROR);
				userId = rs.getLong("USER_ID");
				userName = rs.getString("NAME");
				String stored = rs.getString("PASSWORD");
				Timestamp dropDate = rs.getTimestamp("PROGRAMMED_DROP_DATE");
				if (dropDate != null && dropDate.getTime() <= System.currentTimeMillis())
					throw new InvalidUserException("Dropped user: " + login, DROPPED_USER_ERROR);
				if (stored == null || password == null || !stored.equals(password))
					throw new InvalidUserCredentialsException("Invalid credentials for user: " + login, PASSWORD_ERROR);
			} finally
			{
				ps.close();
			}

			String sessionId = UUID.randomUUID().toString().replace("-", "");
			Timestamp now = GcssStore.now();
			GcssStore.execute(conn, "INSERT INTO GCSS_ACTIVE_SESSIONS (SESSION_ID, USER_ID, AUTHORITY_ID, IP_ADDRESS, "
					+ "LOGIN_DATE, LAST_RECORDED_ACTIVITY_DATE) VALUES (?, ?, ?, ?, ?, ?)", sessionId, Long.valueOf(userId),
					authorityId, request.getIPAddress(), now, now);
			GcssStore.commit(conn);

			ResultDOMImpl result = new ResultDOMImpl();
			Document document = result.getDocument();
			Element root = document.getDocumentElement();
			appendValue(document, root, "userId", String.valueOf(userId));
			appendValue(document, root, "userName", userName);
			appendValue(document, root, "sessionId", sessionId);
			appendValue(document, root, "authorityId", authorityId);
			return result;
		} catch (SQLException e)
		{
			throw GcssStore.error(e);
		} finally
		{
			GcssStore.close(conn);
		}
	}

	private static void appendValue(Document document, Element parent, String tag, String value)
	{
		Element element = document.createElement(tag);
		element.setTextContent(value == null ? "" : value);
		parent.appendChild(element);
	}
}
