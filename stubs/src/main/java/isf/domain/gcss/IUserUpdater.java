// Stand-in for the isf framework's IUserUpdater (no registry serves isf).
package isf.domain.gcss;

import isf.persistence.GcgcCorruptedRegisterException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Locale;

/**
 * Changes the data of an existing user.
 */
public interface IUserUpdater
{
	/**
	 * A null password keeps the current one.
	 */
	public void modifyUser(Connection connection, Locale locale, long userId, long companyId, String name,
			String login, String password, java.util.Date creationDate, java.util.Date programmedDropDate,
			Long accessConfigurationId) throws SecurityManagementException, SQLException, GcgcCorruptedRegisterException;
}
