// Stand-in for the isf framework's SecurityProcessFactory (no registry serves isf).
package isf.domain.gcss;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Hands out the security processes; users are kept in GCSS_USER.
 */
public class SecurityProcessFactory
{
	private static final SecurityProcessFactory INSTANCE = new SecurityProcessFactory();

	private final IUserUpdater userUpdater = new IUserUpdater()
	{
		public void modifyUser(Connection connection, Locale locale, long userId, long companyId, String name,
				String login, String password, java.util.Date creationDate, java.util.Date programmedDropDate,
				Long accessConfigurationId) throws SecurityManagementException, SQLException, GcgcCorruptedRegisterException
		{
			if (GcssStore.loginExists(connection, login, userId))
				throw new SecurityManagementException("Login name already in use: " + login, GcssStore.SERVICE_ERROR);
			if (password != null && password.length() == 0)
				password = null;
			if (GcssStore.updateUser(connection, userId, companyId, name, login, password, creationDate,
					programmedDropDate, accessConfigurationId, null, null) == 0)
				throw new GcgcCorruptedRegisterException("No rows updated in table GCSS_USER");
		}
	};

	public static SecurityProcessFactory getInstance()
	{
		return INSTANCE;
	}

	public IUserUpdater getUserUpdater()
	{
		return userUpdater;
	}
}
